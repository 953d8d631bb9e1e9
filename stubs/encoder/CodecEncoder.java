// Stand-in for the RTMP/RTSP streaming library (served by no registry): what the audio and video
// encoders share: the codec, the thread that takes its output, and stopping both.
package encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

import rtmp.StreamController;

public abstract class CodecEncoder implements Runnable {
    protected MediaCodec codec;
    protected volatile boolean active;
    private Thread thread;

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Starts the codec and the thread that takes its output. */
    public void prepare() {
        codec.start();
        thread = new Thread(this, getClass().getSimpleName());
        thread.start();
    }

    /** The codec's output format (its config), once known. */
    protected abstract void onFormat(MediaFormat format);

    /** One encoded frame. */
    protected abstract void onFrame(ByteBuffer buffer, MediaCodec.BufferInfo info);

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (active) {
            int index = codec.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                onFormat(codec.getOutputFormat());
            } else if (index >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && buffer != null) {
                    onFrame(buffer, info);
                }
                codec.releaseOutputBuffer(index, false);
            }
        }
    }

    public void stop() {
        active = false;
        StreamController.join(thread);
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            codec.release();
            codec = null;
        }
    }
}
