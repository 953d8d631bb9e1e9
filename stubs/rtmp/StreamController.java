// Stand-in for the RTMP/RTSP streaming library (served by no registry): a screen stream, the encoders,
// the GL thread, the microphone, the MediaProjection and the RTMP (protocol 0) or RTSP client.
package rtmp;

import android.content.Context;
import android.content.Intent;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.MediaCodec;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import java.nio.ByteBuffer;

import app.editor.AudioCaptureHelper;
import checker.ConnectChecker;
import editor.StreamEncoder;
import encoder.AudioEncoder;
import encoder.EncoderClock;
import encoder.MicrophoneManager;
import encoder.VideoEncoder;
import rtsp.RtspStreamer;

public class StreamController {
    public int resultCode;
    public Intent resultData;
    public final StreamEncoder streamEncoder = new StreamEncoder();
    public volatile boolean streaming;
    public boolean audioEnabled;
    public final int protocol;
    public final VideoEncoder videoEncoder = new VideoEncoder(this);
    public final AudioEncoder audioEncoder = new AudioEncoder(this);
    public MicrophoneManager microphone;
    public MediaProjection mediaProjection;
    public final MediaProjectionManager projectionManager;
    public final Streamer streamer;

    public StreamController(Context context, ConnectChecker checker) {
        this(context, checker, 0);
    }

    public StreamController(Context context, ConnectChecker checker, int protocol) {
        this.protocol = protocol;
        this.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        this.streamer = protocol == 0 ? new RtmpStreamer(checker) : new RtspStreamer(checker);
    }

    public boolean isStreaming() {
        return streaming;
    }

    /** AAC at 32 kHz stereo (the clock AudioPacketSender stamps) from the microphone. */
    public boolean prepareMicrophone() {
        return prepareAudio(null);
    }

    /** As prepareMicrophone, but records what other apps play (media, games, unknown), API 29+. */
    public void prepareInternalAudio() {
        if (mediaProjection == null) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        }
        AudioPlaybackCaptureConfiguration.Builder builder = AudioCaptureHelper.createCaptureBuilder(mediaProjection);
        AudioCaptureHelper.addUsageMedia(builder);
        AudioCaptureHelper.addUsageGame(builder);
        AudioCaptureHelper.addUsageUnknown(builder);
        prepareAudio(builder.build());
    }

    /** Audio is off when the codec or the recorder (no RECORD_AUDIO) cannot be made. */
    private boolean prepareAudio(AudioPlaybackCaptureConfiguration capture) {
        if (microphone != null) {
            microphone.stop();
            microphone = null;
        }
        audioEncoder.stop();
        audioEnabled = audioEncoder.prepareAudio(32000, true, 128 * 1024);
        if (audioEnabled) {
            microphone = new MicrophoneManager(audioEncoder, capture);
            audioEnabled = microphone.ready;
        }
        streamer.audioEnabled = audioEnabled;
        return audioEnabled;
    }

    public void onVideoInfo(byte[] sps, byte[] pps) {
        streamer.setVideoInfo(sps, pps);
    }

    public void onVideoFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        streamer.sendVideo(buffer, info);
    }

    public void onAudioInfo(byte[] config, int sampleRate, boolean stereo) {
        streamer.setAudioInfo(config, sampleRate, stereo);
    }

    public void onAudioFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        streamer.sendAudio(buffer, info);
    }

    /** Disconnects, then stops the capture, the encoders and the projection. */
    public void stopStream() {
        streaming = false;
        streamer.disconnect();
        if (microphone != null) {
            microphone.stop();
            microphone = null;
        }
        streamEncoder.stop();
        videoEncoder.stop();
        audioEncoder.stop();
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        EncoderClock.startTimeUs = 0;
    }

    /** Waits for a worker thread to end, unless it is the caller. */
    public static void join(Thread thread) {
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
