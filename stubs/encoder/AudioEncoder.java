// Stand-in for the RTMP/RTSP streaming library (served by no registry): AAC-LC encoder fed with PCM by
// the MicrophoneManager; hands its config and each encoded frame to the StreamController.
package encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

import rtmp.StreamController;

public class AudioEncoder extends CodecEncoder {
    public int sampleRate;
    public boolean stereo;
    private final StreamController controller;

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
    protected void onFormat(MediaFormat format) {
        ByteBuffer config = format.getByteBuffer("csd-0");
        byte[] bytes = new byte[config.remaining()];
        config.get(bytes);
        controller.onAudioInfo(bytes, sampleRate, stereo);
    }

    @Override
    protected void onFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        controller.onAudioFrame(buffer, info);
    }
}
