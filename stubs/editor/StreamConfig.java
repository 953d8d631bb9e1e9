// Stand-in for the RTMP/RTSP streaming library (served by no registry): what the RTMP commands need,
// the parts of the URL, the video size and the stream id the server gave.
package editor;

public final class StreamConfig {
    public String host = "";
    public int port;
    public String app = "";
    public String stream = "";
    /** The tcUrl: the URL without the stream name. */
    public String url = "";
    public int width;
    public int height;
    public int fps;
    public int streamId;
}
