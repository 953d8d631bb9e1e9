package recorder.encoder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes the video and audio encoders' output into one mp4. The encoders add themselves; the file
 * starts once each has its track and is finished when the last one ends. Paused time is cut out of
 * the timestamps.
 */
public final class MuxerWrapper {
    public final String outputPath;
    public final MediaMuxer muxer;
    public MediaEncoder videoEncoder;
    public AudioEncoder audioEncoder;
    /** Called once the file is finished (or given up). */
    public Runnable onStopped;
    /** True once at least one sample went into the file. */
    public volatile boolean written;
    private boolean started;
    private int tracks;
    private int finished;
    private boolean recording;
    private volatile boolean paused;
    private long pauseStartUs;
    private long pausedUs;

    public MuxerWrapper(String outputPath) throws IOException {
        this.outputPath = outputPath;
        this.muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    synchronized void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof AudioEncoder) {
            audioEncoder = (AudioEncoder) encoder;
        } else {
            videoEncoder = encoder;
        }
    }

    private int encoderCount() {
        return (videoEncoder != null ? 1 : 0) + (audioEncoder != null ? 1 : 0);
    }

    public synchronized void startRecording() {
        recording = true;
        if (videoEncoder != null) {
            videoEncoder.startRecording();
        }
        if (audioEncoder != null) {
            audioEncoder.startRecording();
        }
    }

    public synchronized void stopRecording() {
        if (videoEncoder != null) {
            videoEncoder.stopRecording();
        }
        if (audioEncoder != null) {
            audioEncoder.stopRecording();
        }
        if (!recording) {
            release();
        }
    }

    public synchronized boolean running() {
        return recording;
    }

    public void pauseRecording() {
        if (!paused) {
            pauseStartUs = System.nanoTime() / 1000;
            paused = true;
        }
    }

    public void resumeRecording() {
        if (paused) {
            pausedUs += System.nanoTime() / 1000 - pauseStartUs;
            paused = false;
        }
    }

    synchronized int addTrack(MediaFormat format) {
        int track = muxer.addTrack(format);
        tracks++;
        if (tracks == encoderCount()) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return track;
    }

    /** Writes one encoded sample; dropped while paused or before every track is known. */
    synchronized void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (!started) {
            try {
                // The other encoder's track is usually only a moment away.
                wait(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!started || paused || info.size == 0) {
            return;
        }
        info.presentationTimeUs -= pausedUs;
        muxer.writeSampleData(track, buffer, info);
        written = true;
    }

    /** One encoder has ended; after the last one the file is closed. */
    synchronized void encoderFinished() {
        finished++;
        if (finished >= encoderCount()) {
            recording = false;
            release();
        }
    }

    /** Closes the file and lets go of encoders that never ran. */
    public synchronized void release() {
        if (videoEncoder != null && !recording) {
            videoEncoder.release();
        }
        if (audioEncoder != null && !recording) {
            audioEncoder.release();
        }
        try {
            if (started) {
                muxer.stop();
            }
        } catch (Exception e) {
            written = false;
        }
        started = false;
        try {
            muxer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Runnable callback = onStopped;
        onStopped = null;
        if (callback != null) {
            callback.run();
        }
    }
}
