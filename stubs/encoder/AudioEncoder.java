// Stand-in for the RTMP/RTSP streaming library (served by no registry): AAC-LC encoder fed with PCM by
// the MicrophoneManager; hands its config and each encoded frame to the StreamController.
package encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

import rtmp.StreamController;

public class AudioEncoder implements Runnable {
    public int sampleRate;
    public boolean stereo;
    private final StreamController controller;
    private MediaCodec codec;
    private volatile boolean active;
    private Thread thread;

    public AudioEncoder(StreamController controller) {
        this.controller = controller;
    }

    public boolean prepareAudio(int sampleRate, boolean stereo, int bitrate) {
        this.sampleRate = sampleRate;
        this.stereo = stereo;
        try {
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, stereo ? 2 : 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MicrophoneManager.BUFFER_SIZE);
            codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (Exception e) {
            Log.e("AudioEncoder", "Create AudioEncoder failed.", e);
            return false;
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Starts the codec and the thread that takes its output. */
    public void prepare() {
        codec.start();
        thread = new Thread(this, "AudioEncoder");
        thread.start();
    }

    /** Queues PCM read from the microphone, stamped with the time since the stream started. */
    public void queueInput(byte[] pcm, int size) {
        if (!active) {
            return;
        }
        int index = codec.dequeueInputBuffer(10000);
        if (index >= 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            int length = Math.min(size, input.remaining());
            input.put(pcm, 0, length);
            codec.queueInputBuffer(index, 0, length, System.nanoTime() / 1000 - EncoderClock.startTimeUs, 0);
        }
    }

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (active) {
            int index = codec.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                ByteBuffer config = codec.getOutputFormat().getByteBuffer("csd-0");
                byte[] bytes = new byte[config.remaining()];
                config.get(bytes);
                controller.onAudioInfo(bytes, sampleRate, stereo);
            } else if (index >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && buffer != null) {
                    controller.onAudioFrame(buffer, info);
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
