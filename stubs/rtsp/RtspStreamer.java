// Stand-in for the RTMP/RTSP streaming library (served by no registry): RTSP publishing client. It
// announces the stream, sets up both tracks over TCP, records, and sends the RTP packets of
// H264RtpPacketizer and AudioPacketSender with SenderReportBase's reports (DispatchRunnable 17);
// DispatchRunnable 16 tears the session down.
package rtsp;

import android.media.MediaCodec;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.regex.Pattern;

import app.bitrate.BitrateCalculator;
import app.editor.AudioPacketSender;
import app.editor.DispatchRunnable;
import app.editor.H264RtpPacketizer;
import app.rtp.TcpStreamSocket;
import app.rtsp.RtspCommands;
import app.rtsp.SenderReportTcp;
import checker.ConnectChecker;
import rtmp.Streamer;

public final class RtspStreamer extends Streamer {
    public static final Pattern urlPattern = Pattern.compile("^rtsps?://([^/:]+)(?::(\\d+))*/([^/]+)/?([^*]*)$");
    public final RtspCommands commands = new RtspCommands();
    public Socket socket;
    public BufferedReader reader;
    public BufferedWriter writer;
    private H264RtpPacketizer videoPacketizer;
    private AudioPacketSender audioPacketizer;

    public RtspStreamer(ConnectChecker listener) {
        super(listener, 17);
    }

    /** Runs on the executor (RtspConnectTask). */
    void connect(String host, int port, String path) {
        commands.host = host;
        commands.port = port;
        commands.path = path;
        try {
            if (!waitForMediaInfo()) {
                listener.onConnectionFailed("sps or pps is null");
                return;
            }
            socket = openSocket(host, port);
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            request(commands.createOptions());
            int status = request(commands.createAnnounce(sps, pps, audioEnabled ? audioConfig : null, stereo));
            // A 401 ends the attempt with onAuthError, since this stub never sends credentials.
            // When the library's RTSP client has a user and password, it instead repeats the
            // ANNOUNCE with an Authorization header. It reports onAuthError only if that second
            // try is also refused.
            if (status == 401) {
                listener.onAuthError();
                return;
            }
            if (status != 200) {
                listener.onConnectionFailed("Error configure stream, announce " + status);
                return;
            }
            for (int track = 0; track < (audioEnabled ? 2 : 1); track++) {
                if (request(commands.createSetup(track)) != 200) {
                    listener.onConnectionFailed("Error configure stream, setup " + track);
                    return;
                }
            }
            if (request(commands.createRecord()) != 200) {
                listener.onConnectionFailed("Error configure stream, record");
                return;
            }
            startSending();
            listener.onConnectionSuccess();
        } catch (IOException e) {
            Log.e("RtspClient", "connection error", e);
            if (started) {
                listener.onConnectionFailed("Error configure stream, " + e.getMessage());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Writes a request and reads the response; returns its status code and keeps its Session id. */
    private int request(String request) throws IOException {
        writer.write(request);
        writer.flush();
        String line = reader.readLine();
        if (line == null || !line.startsWith("RTSP/")) {
            throw new IOException("No RTSP response");
        }
        int status = Integer.parseInt(line.split(" ")[1]);
        int contentLength = 0;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            String name = colon < 0 ? "" : line.substring(0, colon).trim();
            String value = colon < 0 ? "" : line.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Session")) {
                commands.sessionId = value.split(";")[0];
            } else if (name.equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(value);
            }
        }
        reader.skip(contentLength);
        return status;
    }

    private void startSending() throws IOException {
        OutputStream output = socket.getOutputStream();
        SenderReportTcp report = new SenderReportTcp();
        report.writeTo(output, commands.host);
        videoPacketizer = new H264RtpPacketizer(sps, pps, sender);
        audioPacketizer = new AudioPacketSender(sender);
        sender.sink = report;
        sender.packetSink = new TcpStreamSocket(output);
        sender.videoPacketizer = videoPacketizer;
        sender.audioPacketizer = audioPacketizer;
        sender.limiter = new BitrateCalculator();
        sender.start();
    }

    @Override
    public void sendVideo(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (sender.isRunning()) {
            videoPacketizer.sendBuffer(buffer, info);
        }
    }

    @Override
    public void sendAudio(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (sender.isRunning()) {
            audioPacketizer.sendBuffer(buffer, info);
        }
    }

    @Override
    protected Runnable closeTask() {
        return new DispatchRunnable(16, this);
    }
}
