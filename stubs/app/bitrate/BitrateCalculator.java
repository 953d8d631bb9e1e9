// Stand-in for the RTMP/RTSP streaming library (served by no registry): bits sent in the last second.
package app.bitrate;

public final class BitrateCalculator {
    private long bits;
    private long since = System.currentTimeMillis();
    /** Bits per second of the last full second. */
    public volatile long bitrate;

    public synchronized void add(long sentBits) {
        bits += sentBits;
        long now = System.currentTimeMillis();
        if (now - since >= 1000) {
            bitrate = bits * 1000 / (now - since);
            bits = 0;
            since = now;
        }
    }
}
