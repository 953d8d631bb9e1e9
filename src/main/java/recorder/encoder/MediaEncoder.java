package recorder.encoder;

import android.media.MediaCodec;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * One encoder of a recording: prepare() sets up its codec, then a thread of its own feeds it and
 * passes what it encodes to the muxer until stopRecording().
 */
public abstract class MediaEncoder implements Runnable {
    public final MuxerWrapper muxer;
    public MediaCodec codec;
    protected volatile boolean endRequested;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int track = -1;
    private long lastTimeUs;
    private boolean released;
    /** True once the codec gave the end of its stream. */
    private boolean outputEnded;

    public MediaEncoder(MuxerWrapper muxer) {
        this.muxer = muxer;
        muxer.addEncoder(this);
    }

    public abstract void prepare() throws Exception;

    /** Feeds the codec until stopRecording(), then ends its stream; drain() takes the output. */
    protected abstract void encode() throws Exception;

    public void startRecording() {
        new Thread(this, getClass().getSimpleName()).start();
    }

    public void stopRecording() {
        endRequested = true;
    }

    @Override
    public void run() {
        try {
            encode();
        } catch (Exception e) {
            Log.e("MediaEncoder", "encoding failed", e);
        } finally {
            release();
            muxer.encoderFinished();
        }
    }

    /** Passes the codec's output to the muxer; with endOfStream, until the stream's end. */
    protected final void drain(boolean endOfStream) {
        while (!outputEnded) {
            int index = codec.dequeueOutputBuffer(bufferInfo, 10000);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec's setup data already went into the track format.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size > 0 && track >= 0 && data != null && bufferInfo.presentationTimeUs >= lastTimeUs) {
                    data.position(bufferInfo.offset);
                    data.limit(bufferInfo.offset + bufferInfo.size);
                    lastTimeUs = bufferInfo.presentationTimeUs;
                    muxer.writeSampleData(track, data, bufferInfo);
                }
                codec.releaseOutputBuffer(index, false);
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    outputEnded = true;
                }
            }
        }
    }

    public synchronized void release() {
        if (released) {
            return;
        }
        released = true;
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                // never started
            }
            codec.release();
        }
    }
}
