// Stand-in for the RTMP/RTSP streaming library (served by no registry): the start time the audio and
// video timestamps count from.
package encoder;

public final class EncoderClock {
    /** Microseconds of System.nanoTime() at the start of the stream; 0 before it. */
    public static long startTimeUs;

    private EncoderClock() {
    }
}
