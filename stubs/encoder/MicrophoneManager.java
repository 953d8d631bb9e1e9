// Stand-in for the RTMP/RTSP streaming library (served by no registry): reads 16-bit PCM from the
// microphone, or from other apps' playback (API 29+), into the AudioEncoder.
package encoder;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import rtmp.StreamController;

public class MicrophoneManager implements Runnable {
    static final int BUFFER_SIZE = 4096;
    private final AudioEncoder encoder;
    private final AudioRecord record;
    /** False without RECORD_AUDIO or when capture is not possible. */
    public final boolean ready;
    private volatile boolean running;
    private Thread thread;

    /** capture null records the microphone. */
    @SuppressLint("MissingPermission")
    public MicrophoneManager(AudioEncoder encoder, AudioPlaybackCaptureConfiguration capture) {
        this.encoder = encoder;
        int channel = encoder.stereo ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int size = Math.max(BUFFER_SIZE, AudioRecord.getMinBufferSize(encoder.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord created;
        try {
            if (capture != null && Build.VERSION.SDK_INT >= 29) {
                AudioFormat format = new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(encoder.sampleRate).setChannelMask(channel).build();
                created = new AudioRecord.Builder().setAudioFormat(format).setBufferSizeInBytes(size)
                        .setAudioPlaybackCaptureConfig(capture).build();
            } else {
                created = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, encoder.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT, size);
            }
        } catch (RuntimeException e) {
            Log.e("MicrophoneManager", "create microphone error", e);
            created = null;
        }
        record = created;
        ready = created != null && created.getState() == AudioRecord.STATE_INITIALIZED;
    }

    public void start() {
        record.startRecording();
        running = true;
        thread = new Thread(this, "Microphone");
        thread.start();
    }

    @Override
    public void run() {
        byte[] pcm = new byte[BUFFER_SIZE];
        while (running) {
            int size = record.read(pcm, 0, pcm.length);
            if (size > 0) {
                encoder.queueInput(pcm, size);
            }
        }
    }

    public void stop() {
        running = false;
        StreamController.join(thread);
        if (record != null) {
            record.release();
        }
    }
}
