// Stand-in for the RTMP/RTSP streaming library (served by no registry): builds the RTSP requests of a
// publishing client (OPTIONS, ANNOUNCE with the SDP, SETUP over TCP, RECORD, TEARDOWN).
package app.rtsp;

import android.util.Base64;

public final class RtspCommands {
    public String host = "";
    public int port;
    public String path = "";
    public String sessionId;
    public String authorization;
    public String nonce;
    public String realm;
    public int cSeq;

    private String url() {
        return "rtsp://" + host + ":" + port + path;
    }

    private String request(String method, String url, String extra) {
        cSeq++;
        return method + " " + url + " RTSP/1.0\r\nCSeq: " + cSeq + "\r\n"
                + (sessionId != null ? "Session: " + sessionId + "\r\n" : "")
                + (authorization != null ? "Authorization: " + authorization + "\r\n" : "")
                + extra + "\r\n";
    }

    public String createOptions() {
        return request("OPTIONS", url(), "");
    }

    /**
     * The SDP: H.264 (payload 96, 90 kHz) and, with audio, AAC as MPEG4-GENERIC (payload 97, the 32 kHz
     * clock of AudioPacketSender).
     */
    public String createAnnounce(byte[] sps, byte[] pps, byte[] audioConfig, boolean stereo) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=Unnamed\r\ni=N/A\r\nc=IN IP4 ")
                .append(host).append("\r\nt=0 0\r\na=recvonly\r\n")
                .append("m=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\na=fmtp:96 packetization-mode=1;sprop-parameter-sets=")
                .append(Base64.encodeToString(sps, Base64.NO_WRAP)).append(',').append(Base64.encodeToString(pps, Base64.NO_WRAP))
                .append("\r\na=control:streamid=0\r\n");
        if (audioConfig != null) {
            StringBuilder config = new StringBuilder();
            for (byte b : audioConfig) {
                config.append(String.format("%02x", b & 0xFF));
            }
            sdp.append("m=audio 0 RTP/AVP 97\r\na=rtpmap:97 MPEG4-GENERIC/32000/").append(stereo ? 2 : 1)
                    .append("\r\na=fmtp:97 streamtype=5;profile-level-id=15;mode=AAC-hbr;config=").append(config)
                    .append(";sizelength=13;indexlength=3;indexdeltalength=3\r\na=control:streamid=1\r\n");
        }
        return request("ANNOUNCE", url(), "Content-Type: application/sdp\r\nContent-Length: " + sdp.length() + "\r\n") + sdp;
    }

    /** Track 0 video, 1 audio, each on its interleaved RTP/RTCP channel pair. */
    public String createSetup(int track) {
        return request("SETUP", url() + "/streamid=" + track,
                "Transport: RTP/AVP/TCP;unicast;interleaved=" + 2 * track + "-" + (2 * track + 1) + ";mode=record\r\n");
    }

    public String createRecord() {
        return request("RECORD", url(), "Range: npt=0.000-\r\n");
    }

    public String createTeardown() {
        return request("TEARDOWN", url(), "");
    }
}
