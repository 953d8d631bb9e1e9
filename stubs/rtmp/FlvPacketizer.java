// Stand-in for the RTMP/RTSP streaming library (served by no registry): packs the encoders' H.264 and
// AAC into FLV tag bodies (FlvPacket) for the RTMP sender's queue, each stream's sequence header first.
package rtmp;

import android.media.MediaCodec;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

import app.editor.FlvPacket;
import app.editor.MediaType;
import app.sender.PacketCallback;

public final class FlvPacketizer {
    private final Streamer streamer;
    private boolean videoConfigSent;
    private boolean audioConfigSent;

    public FlvPacketizer(Streamer streamer) {
        this.streamer = streamer;
    }

    public void reset() {
        videoConfigSent = false;
        audioConfigSent = false;
    }

    public void sendVideo(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        byte[] sps = streamer.sps;
        byte[] pps = streamer.pps;
        boolean keyFrame = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        long timeMs = info.presentationTimeUs / 1000;
        if (!videoConfigSent) {
            if (!keyFrame || sps == null) {
                return;
            }
            // AVC sequence header: an AVCDecoderConfigurationRecord with the one SPS and PPS.
            ByteArrayOutputStream config = new ByteArrayOutputStream();
            config.write(new byte[]{0x17, 0, 0, 0, 0, 1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1}, 0, 11);
            writeLength(config, sps.length, 2);
            config.write(sps, 0, sps.length);
            config.write(1);
            writeLength(config, pps.length, 2);
            config.write(pps, 0, pps.length);
            queue(config.toByteArray(), timeMs, MediaType.VIDEO);
            videoConfigSent = true;
        }
        byte[] frame = new byte[info.size];
        buffer.position(info.offset);
        buffer.get(frame);
        // Each NAL unit goes behind a 4-byte length instead of its start code; SPS, PPS and access
        // unit delimiters stay out, the sequence header carries them.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(new byte[]{(byte) (keyFrame ? 0x17 : 0x27), 1, 0, 0, 0}, 0, 5);
        int start = nextStart(frame, 0);
        while (start < frame.length) {
            int next = nextStart(frame, start);
            int end = next == frame.length ? next : next - startCodeLength(frame, next);
            int type = frame[start] & 0x1F;
            if (type != 7 && type != 8 && type != 9) {
                writeLength(body, end - start, 4);
                body.write(frame, start, end - start);
            }
            start = next;
        }
        queue(body.toByteArray(), timeMs, MediaType.VIDEO);
    }

    public void sendAudio(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        long timeMs = info.presentationTimeUs / 1000;
        // 0xAF: AAC, 44 kHz, 16 bit, stereo, the fixed flags FLV gives AAC.
        if (!audioConfigSent) {
            byte[] config = streamer.audioConfig;
            if (config == null) {
                return;
            }
            byte[] header = new byte[2 + config.length];
            header[0] = (byte) 0xAF;
            System.arraycopy(config, 0, header, 2, config.length);
            queue(header, timeMs, MediaType.AUDIO);
            audioConfigSent = true;
        }
        byte[] body = new byte[2 + info.size];
        body[0] = (byte) 0xAF;
        body[1] = 1;
        buffer.position(info.offset);
        buffer.get(body, 2, info.size);
        queue(body, timeMs, MediaType.AUDIO);
    }

    private void queue(byte[] body, long timeMs, MediaType type) {
        PacketCallback sender = streamer.sender;
        try {
            sender.queue.add(new FlvPacket(body, timeMs, body.length, type));
        } catch (IllegalStateException e) {
            Log.i("RtmpSender", (type == MediaType.VIDEO ? "Video" : "Audio") + " frame discarded");
        }
    }

    /** Index of the byte after the next start code from index from, or the length when none. */
    private static int nextStart(byte[] data, int from) {
        for (int i = from; i + 2 < data.length; i++) {
            if (data[i] == 0 && data[i + 1] == 0 && data[i + 2] == 1) {
                return i + 3;
            }
        }
        return data.length;
    }

    private static int startCodeLength(byte[] data, int afterStartCode) {
        return afterStartCode >= 4 && data[afterStartCode - 4] == 0 ? 4 : 3;
    }

    private static void writeLength(ByteArrayOutputStream out, int length, int bytes) {
        for (int shift = 8 * (bytes - 1); shift >= 0; shift -= 8) {
            out.write(length >>> shift);
        }
    }
}
