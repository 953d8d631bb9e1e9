// Stand-in for the RTMP/RTSP streaming library (served by no registry): one RTP packet made by a
// packetizer, with the channel it goes out on.
package app.rtp;

public final class RtpPacket {
    public final byte[] buffer;
    public final long timestamp;
    public final int length;
    public final int rtpPort;
    public final int rtcpPort;
    /** 0 video, 1 audio; over TCP the interleaved channel is twice this (RTCP one more). */
    public final int channelIdentifier;

    public RtpPacket(byte[] buffer, long timestamp, int length, int rtpPort, int rtcpPort, int channelIdentifier) {
        this.buffer = buffer;
        this.timestamp = timestamp;
        this.length = length;
        this.rtpPort = rtpPort;
        this.rtcpPort = rtcpPort;
        this.channelIdentifier = channelIdentifier;
    }
}
