// Stand-in for the RTMP/RTSP streaming library (served by no registry): RTMP publishing client. It does
// the handshake, connect / createStream / publish with AMF0 commands and onMetaData, then sends the
// FlvPackets of FlvPacketizer (DispatchRunnable 14) while it reads the server's messages.
package rtmp;

import android.media.MediaCodec;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

import amf.AmfNull;
import amf.AmfNumber;
import amf.AmfString;
import amf.AmfValue;
import app.editor.AbortMessage;
import app.editor.AmfObject;
import app.editor.ChunkBasicHeader;
import app.editor.ChunkType;
import app.editor.MediaUtils;
import app.editor.MessageType;
import app.editor.SetChunkSizeMessage;
import app.editor.ThrottledLruCache;
import app.editor.WindowAcknowledgementSizeMessage;
import app.rtmp.CommandMessage;
import app.rtmp.RtmpMessage;
import checker.ConnectChecker;
import editor.StreamConfig;

public final class RtmpStreamer extends Streamer {
    public final Pattern urlPattern = Pattern.compile("^rtmpt?s?://([^/:]+)(?::(\\d+))*/([^/]+)/?([^*]*)$");
    public final StreamConfig config = new StreamConfig();
    private final FlvPacketizer packetizer = new FlvPacketizer(this);
    private Socket socket;
    private InputStream input;
    private OutputStream output;
    private int readChunkSize = 128;
    private final HashMap<Integer, ChunkBasicHeader> readHeaders = new HashMap<>();
    private final HashMap<Integer, ByteArrayOutputStream> readPayloads = new HashMap<>();

    public RtmpStreamer(ConnectChecker listener) {
        super(listener, 14);
    }

    /** Runs on the executor (RtmpConnectTask 1): connects, publishes, then reads until the end. */
    void connect() {
        try {
            socket = openSocket(config.host, config.port);
            input = new BufferedInputStream(socket.getInputStream());
            output = new BufferedOutputStream(socket.getOutputStream());
            handshake();
            SetChunkSizeMessage chunkSize = new SetChunkSizeMessage(new ChunkBasicHeader(2, 0, ChunkType.TYPE_0));
            chunkSize.chunkSize = 4096;
            chunkSize.writeTo(output);
            RtmpMessage.writeChunkSize = chunkSize.chunkSize;

            AmfObject info = new AmfObject();
            info.putString("app", config.app);
            info.putString("flashVer", "FMLE/3.0 (compatible; Lavf57.56.101)");
            info.putString("tcUrl", config.url);
            info.putString("type", "nonprivate");
            info.putNumber("capabilities", 239);
            info.putNumber("audioCodecs", 3191);
            info.putNumber("videoCodecs", 252);
            info.putNumber("videoFunction", 1);
            command(0, "connect", 1, info);
            CommandMessage reply = awaitReply(1);
            if (!reply.getName().equals("_result")) {
                String description = String.valueOf(property(reply, "description"));
                if (description.contains("authmod")) {
                    listener.onAuthError();
                } else {
                    listener.onConnectionFailed("Error configure stream, " + description);
                }
                return;
            }
            command(0, "releaseStream", 2, new AmfNull(), new AmfString(config.stream));
            command(0, "FCPublish", 3, new AmfNull(), new AmfString(config.stream));
            command(0, "createStream", 4, new AmfNull());
            reply = awaitReply(4);
            if (!reply.getName().equals("_result") || !(reply.values.get(3) instanceof AmfNumber)) {
                listener.onConnectionFailed("Error configure stream, createStream failed");
                return;
            }
            config.streamId = (int) ((AmfNumber) reply.values.get(3)).value;
            command(config.streamId, "publish", 5, new AmfNull(), new AmfString(config.stream), new AmfString("live"));
            String code = awaitStatus();
            if (!code.equals("NetStream.Publish.Start")) {
                listener.onConnectionFailed("Error configure stream, " + code);
                return;
            }
            sendMetadata();
            startSending();
            listener.onConnectionSuccess();
            while (started) {
                handle(readMessage());
            }
        } catch (IOException e) {
            Log.e("RtmpClient", "connection error", e);
            if (started) {
                listener.onConnectionFailed("Error configure stream, " + e.getMessage());
            }
        }
    }

    /** C0+C1, then S0+S1+S2 are read and S1 is echoed as C2. */
    private void handshake() throws IOException {
        byte[] c1 = new byte[1536];
        new Random().nextBytes(c1);
        MediaUtils.writeLongBytes(System.currentTimeMillis() / 1000, c1, 0, 4);
        MediaUtils.writeLongBytes(0, c1, 4, 8);
        output.write(3);
        output.write(c1);
        output.flush();
        byte[] s0s1 = new byte[1537];
        byte[] s2 = new byte[1536];
        MediaUtils.readFully(input, s0s1);
        MediaUtils.readFully(input, s2);
        output.write(s0s1, 1, 1536);
        output.flush();
    }

    private void command(int streamId, String name, int transactionId, AmfValue... args) throws IOException {
        AmfValue[] values = new AmfValue[args.length + 2];
        values[0] = new AmfString(name);
        values[1] = new AmfNumber(transactionId);
        System.arraycopy(args, 0, values, 2, args.length);
        new CommandMessage(streamId == 0 ? 3 : 8, streamId, MessageType.COMMAND_AMF0, values).writeTo(output);
    }

    private void sendMetadata() throws IOException {
        AmfObject metadata = new AmfObject();
        metadata.putNumber("width", config.width);
        metadata.putNumber("height", config.height);
        metadata.putNumber("framerate", config.fps);
        metadata.putNumber("videocodecid", 7);
        if (audioEnabled) {
            metadata.putNumber("audiocodecid", 10);
            metadata.putNumber("audiosamplerate", sampleRate);
            metadata.putNumber("audiosamplesize", 16);
            metadata.putBoolean("stereo", stereo);
        }
        new CommandMessage(4, config.streamId, MessageType.DATA_AMF0,
                new AmfString("@setDataFrame"), new AmfString("onMetaData"), metadata).writeTo(output);
    }

    private void startSending() {
        ThrottledLruCache counter = new ThrottledLruCache();
        counter.interval = 0;
        counter.lastTime = System.currentTimeMillis();
        packetizer.reset();
        sender.sink = output;
        sender.videoPacketizer = config;
        sender.limiter = counter;
        sender.start();
    }

    /** Reads until the _result or _error of the transaction. */
    private CommandMessage awaitReply(int transactionId) throws IOException {
        while (true) {
            RtmpMessage message = readMessage();
            handle(message);
            if (message instanceof CommandMessage && ((CommandMessage) message).getTransactionId() == transactionId
                    && ((CommandMessage) message).getName().startsWith("_")) {
                return (CommandMessage) message;
            }
        }
    }

    /** Reads until the server's onStatus and returns its code. */
    private String awaitStatus() throws IOException {
        while (true) {
            RtmpMessage message = readMessage();
            handle(message);
            if (message instanceof CommandMessage && ((CommandMessage) message).getName().equals("onStatus")) {
                return String.valueOf(property((CommandMessage) message, "code"));
            }
        }
    }

    private static AmfValue property(CommandMessage message, String key) {
        for (AmfValue value : message.values) {
            if (value instanceof AmfObject && ((AmfObject) value).getProperty(key) != null) {
                return ((AmfObject) value).getProperty(key);
            }
        }
        return null;
    }

    /** Applies the protocol control messages: the server's chunk size, a window size and aborts. */
    private void handle(RtmpMessage message) throws IOException {
        if (message instanceof SetChunkSizeMessage) {
            readChunkSize = ((SetChunkSizeMessage) message).chunkSize;
        } else if (message instanceof AbortMessage) {
            readPayloads.remove(((AbortMessage) message).chunkStreamId);
        } else if (message.getMessageType() == MessageType.SET_PEER_BANDWIDTH && sender.sink == null) {
            new WindowAcknowledgementSizeMessage(2500000, 0).writeTo(output);
        }
    }

    /** Reads chunks until one completes a message. */
    private RtmpMessage readMessage() throws IOException {
        while (true) {
            int first = input.read();
            if (first < 0) {
                throw new EOFException("Connection closed by server");
            }
            int format = first >>> 6;
            int chunkStreamId = first & 0x3F;
            if (chunkStreamId == 0) {
                chunkStreamId = 64 + input.read();
            } else if (chunkStreamId == 1) {
                chunkStreamId = 64 + input.read() + 256 * input.read();
            }
            ChunkBasicHeader header = readHeaders.get(chunkStreamId);
            if (header == null) {
                header = new ChunkBasicHeader(chunkStreamId, 0, ChunkType.TYPE_0);
                readHeaders.put(chunkStreamId, header);
            }
            header.chunkType = ChunkType.values()[format];
            int timestamp = format <= 2 ? MediaUtils.readUnsignedInt24(input) : 0;
            if (format <= 1) {
                header.messageLength = MediaUtils.readUnsignedInt24(input);
                header.messageType = input.read();
            }
            if (format == 0) {
                header.messageStreamId = input.read() | input.read() << 8 | input.read() << 16 | input.read() << 24;
            }
            if (timestamp == 0xFFFFFF) {
                timestamp = MediaUtils.readUnsignedInt32(input);
            }
            header.timestamp = format == 0 ? timestamp : header.timestamp + timestamp;
            ByteArrayOutputStream payload = readPayloads.get(chunkStreamId);
            if (payload == null) {
                payload = new ByteArrayOutputStream();
                readPayloads.put(chunkStreamId, payload);
            }
            byte[] chunk = new byte[Math.min(readChunkSize, header.messageLength - payload.size())];
            MediaUtils.readFully(input, chunk);
            payload.write(chunk, 0, chunk.length);
            if (payload.size() >= header.messageLength) {
                readPayloads.remove(chunkStreamId);
                return RtmpMessage.create(header, payload.toByteArray());
            }
        }
    }

    @Override
    public void sendVideo(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (sender.isRunning()) {
            packetizer.sendVideo(buffer, info);
        }
    }

    @Override
    public void sendAudio(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (sender.isRunning()) {
            packetizer.sendAudio(buffer, info);
        }
    }

    /** RtmpConnectTask 0 closes the stream on the server and the socket. */
    @Override
    protected Runnable closeTask() {
        return new RtmpConnectTask(this, 0);
    }

    void close() {
        try {
            if (output != null && sender.sink != null) {
                command(config.streamId, "FCUnpublish", 6, new AmfNull(), new AmfString(config.stream));
                command(config.streamId, "deleteStream", 7, new AmfNull(), new AmfNumber(config.streamId));
            }
        } catch (IOException e) {
            Log.e("RtmpClient", "disconnect error", e);
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e("RtmpClient", "disconnect error", e);
        }
        socket = null;
        sender.sink = null;
        readHeaders.clear();
        readPayloads.clear();
        readChunkSize = 128;
        RtmpMessage.writeChunkSize = 128;
    }
}
