// Stand-in for the RTMP/RTSP streaming library (served by no registry): H.264 encoder fed through its
// input Surface; hands SPS/PPS and each encoded frame to the StreamController.
package encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.editor.MediaUtils;
import rtmp.StreamController;

public class VideoEncoder extends CodecEncoder {
    public int width;
    public int height;
    public int fps;
    public int rotation;
    public Surface surface;
    private final StreamController controller;

    public VideoEncoder(StreamController controller) {
        this.controller = controller;
    }

    /**
     * Configures the codec and creates its input surface. The screen stream always feeds a Surface,
     * so inputFormat is not read; profile and level below 1 leave the codec's default.
     */
    public boolean prepareVideo(int width, int height, int fps, int bitrate, int rotation, int iFrameInterval, int inputFormat, int profile, int level) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.rotation = rotation;
        try {
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
            if (profile > 0) {
                format.setInteger(MediaFormat.KEY_PROFILE, profile);
            }
            if (level > 0) {
                format.setInteger(MediaFormat.KEY_LEVEL, level);
            }
            codec = MediaCodec.createEncoderByType("video/avc");
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            surface = codec.createInputSurface();
            return true;
        } catch (Exception e) {
            Log.e("VideoEncoder", "Create VideoEncoder failed.", e);
            return false;
        }
    }

    @Override
    protected void onFormat(MediaFormat format) {
        controller.onVideoInfo(withoutStartCode(format.getByteBuffer("csd-0")), withoutStartCode(format.getByteBuffer("csd-1")));
    }

    @Override
    protected void onFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Frames carry the System.nanoTime() of their drawing; streams count from the start.
        info.presentationTimeUs -= EncoderClock.startTimeUs;
        controller.onVideoFrame(buffer, info);
    }

    @Override
    public void stop() {
        super.stop();
        if (surface != null) {
            surface.release();
        }
    }

    static byte[] withoutStartCode(ByteBuffer buffer) {
        int start = MediaUtils.getStartCodeSize(buffer);
        byte[] bytes = new byte[buffer.remaining() - start];
        buffer.position(start);
        buffer.get(bytes);
        return bytes;
    }
}
