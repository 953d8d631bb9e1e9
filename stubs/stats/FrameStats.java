// Stand-in for the RTMP/RTSP streaming library (served by no registry): keeps the drawn frames at the
// frame rate.
package stats;

public final class FrameStats {
    public long startMs;
    /** Milliseconds between frames, 1000 / fps. */
    public long targetIntervalMs;
    /** Stream time of the next frame to draw. */
    public long frameIntervalMs;

    /** True when a frame comes before its time and is to be skipped. */
    public boolean skipFrame() {
        if (frameIntervalMs < System.currentTimeMillis() - startMs) {
            frameIntervalMs += targetIntervalMs;
            return false;
        }
        return true;
    }
}
