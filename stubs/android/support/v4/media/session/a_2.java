// Stand-in for the RTMP/RTSP streaming library (served by no registry), under the name the callers use:
// the socket RTP packets go out on; u(packet, debug) sends one.
package android.support.v4.media.session;

import java.io.IOException;

import app.rtp.RtpPacket;

public abstract class a_2 {
    public abstract void u(RtpPacket packet, boolean debug) throws IOException;
}
