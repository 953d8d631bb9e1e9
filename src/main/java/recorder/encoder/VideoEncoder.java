/*
 * Records the projected screen as H.264. prepare sets up an AVC encoder that takes its frames from
 * an input surface, and points a mirroring virtual display of the projection at that surface.
 * encode drains the output until an end is requested, then ends the stream. release takes the
 * display down first, then the base encoder, then the surface.
 */
package recorder.encoder;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.view.Surface;

/** Encodes the projected screen to H.264 through a virtual display drawing on the codec's surface. */
public final class VideoEncoder extends MediaEncoder {
    public final MediaProjection projection;
    public final int width;
    public final int height;
    public final int densityDpi;
    public final int bitRate;
    public final int frameRate;
    public Surface surface;
    public VirtualDisplay virtualDisplay;

    public VideoEncoder(MuxerWrapper muxer, MediaProjection projection, int width, int height, int densityDpi, int bitRate, int frameRate) {
        super(muxer);
        this.projection = projection;
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;
        this.bitRate = bitRate;
        this.frameRate = frameRate;
    }

    @Override
    public void prepare() throws Exception {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        // Frames arrive through the input surface, not through input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Asks for one key frame per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec only allows createInputSurface after configure and before start.
        surface = codec.createInputSurface();
        codec.start();
        // The display is made after start, so each frame it draws lands on a running encoder.
        virtualDisplay = projection.createVirtualDisplay("Screen Recorder", width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
    }

    @Override
    protected void encode() {
        while (!endRequested) {
            drain(false);
        }
        // With surface input, the end is marked this way rather than by queueing an empty buffer.
        // drain(true) then takes out whatever output is left.
        codec.signalEndOfInputStream();
        drain(true);
    }

    @Override
    public synchronized void release() {
        // The display goes first, so nothing keeps drawing into the surface while the rest is let
        // go.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        super.release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
