/*
 * Drives the live-streaming screen end to end under Robolectric: MainActivity is opened on the
 * live tab, the streaming service it asks for is created, and tests type a URL, tap start and
 * answer the capture consent through go. SampleCodec replaces the platform encoders, so real H.264
 * and AAC frames come out paced by the wall clock; makeSample cuts these frames once from clips
 * ffmpeg generates. For the end-to-end test, a local ffmpeg process listens for RTMP or RTSP and
 * shows in its log whether the stream decodes. Results are read from toasts, that log, the
 * service's controller and the history list, and the last tests exercise the AMF reader and the
 * RTSP teardown directly.
 */
package com.android.screen.recorder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import amf.AmfString;
import amfcodec.AmfReader;
import app.editor.AmfObject;
import app.editor.DispatchRunnable;
import app.editor.StringTriple;
import app.media.MultiViewAdapter;
import app.recycler.RecyclerViewHolder;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.recorder.MainActivity;
import com.android.screen.recorder.service.StreamingService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.spectrem.android.screen.recorder.free.R;

import encoder.EncoderClock;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.Channels;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import rtsp.RtspStreamer;

/** ffmpeg on 127.0.0.1 is the server; the encoders put out a short H.264/AAC sample that it made. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveFragmentTest.SampleCodec.class)
public class LiveFragmentTest {
    /**
     * Filled once by makeSample and shared by every SampleCodec instance; each array starts with a
     * 4-byte start code, and a later SPS or PPS in the stream overwrites an earlier one.
     */
    static byte[] sps, pps;
    /**
     * Video holds only slice NAL units (types 1 and 5) in stream order; audio holds bare AAC
     * frames with their ADTS headers removed.
     */
    static final List<byte[]> video = new ArrayList<>(), audio = new ArrayList<>();
    private MainActivity activity;
    private LiveFragment fragment;
    /**
     * Created in open from the intent the fragment started, destroyed in close.
     */
    private ServiceController<StreamingService> service;

    /** An encoder whose output is the sample (looped, in real time): H.264 at 30 fps, AAC at 32 kHz stereo. */
    @Implements(MediaCodec.class)
    public static class SampleCodec extends ShadowMediaCodec {
        /**
         * Number of frames handed out so far; -1 until the first dequeue, which reports the format
         * change instead of a frame.
         */
        private int sent = -1;
        /**
         * Wall-clock time in microseconds of that first dequeue; frame n is released only once n
         * frame durations have passed since it.
         */
        private long startUs;
        /**
         * The frame last returned, which getBuffer serves whatever index is asked for.
         */
        private ByteBuffer out;

        /**
         * The role is taken from the MIME type of the configured input format, so one shadow class
         * serves both encoders.
         */
        private boolean isVideo() {
            return getInputFormat().getString(MediaFormat.KEY_MIME).startsWith("video");
        }

        @Implementation
        protected MediaFormat getOutputFormat() {
            MediaFormat format = new MediaFormat();
            // Audio: the AudioSpecificConfig of AAC LC, 32 kHz, stereo.
            format.setByteBuffer("csd-0", ByteBuffer.wrap(isVideo() ? sps : new byte[]{0x12, (byte) 0x90}));
            format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            return format;
        }

        @Implementation
        protected int native_dequeueInputBuffer(long timeoutUs) {
            // No input buffer is ever offered: after the requested wait this returns -1,
            // INFO_TRY_AGAIN_LATER, so all output comes from the sample.
            pause(timeoutUs / 1000);
            return -1;
        }

        @Implementation
        protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            // The first call starts the clock and returns INFO_OUTPUT_FORMAT_CHANGED, so the
            // caller reads getOutputFormat before any frame.
            if (sent < 0) {
                sent = 0;
                startUs = System.nanoTime() / 1000;
                return MediaCodec.INFO_OUTPUT_FORMAT_CHANGED;
            }
            List<byte[]> frames = isVideo() ? video : audio;
            // 33,333 µs per video frame gives 30 fps, and 32,000 µs per audio frame is 1024
            // samples at 32 kHz; the fourth video frame (sent = 3) is due at 99,999 µs.
            long ptsUs = sent * (isVideo() ? 33_333L : 32_000L);
            // A frame not yet due makes the caller wait and retry, which keeps the output in real
            // time.
            if (startUs + ptsUs > System.nanoTime() / 1000) {
                pause(timeoutUs / 1000);
                return -1;
            }
            // The modulo loops the one-second sample indefinitely while the timestamps keep
            // rising.
            byte[] frame = frames.get(sent++ % frames.size());
            out = ByteBuffer.wrap(frame);
            // Byte 4 is the NAL header after the start code; type 5 is an IDR slice, flagged as a
            // key frame.
            boolean key = isVideo() && (frame[4] & 0x1F) == 5;
            // Video timestamps are shifted by EncoderClock.startTimeUs and audio ones are not; the
            // data always starts at offset 0 and spans the whole frame.
            info.set(0, frame.length, ptsUs + (isVideo() ? EncoderClock.startTimeUs : 0), key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            return 0;
        }

        @Implementation
        protected ByteBuffer getBuffer(boolean input, int index) {
            return out;
        }

        /**
         * Nothing to release: every output buffer is a wrapped array.
         */
        @Implementation
        protected void releaseOutputBuffer(int index, boolean render) {
        }
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /** Starts ffmpeg; what it prints goes to the log (or nowhere). */
    private static Process ffmpeg(File log, String... args) throws Exception {
        // -nostdin keeps ffmpeg from reading the console, and -y lets it overwrite the temp files
        // that already exist when it runs.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y"));
        command.addAll(Arrays.asList(args));
        // Error output is merged into standard output, so the log also holds ffmpeg's stream
        // report and progress lines.
        return new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(log == null ? ProcessBuilder.Redirect.DISCARD : ProcessBuilder.Redirect.to(log)).start();
    }

    /** The sample: H.264 NAL units behind 4-byte start codes, one slice a frame; raw AAC frames. */
    @BeforeClass
    public static void makeSample() throws Exception {
        File v = File.createTempFile("sample", ".h264"), a = File.createTempFile("sample", ".aac");
        // One second of a generated test pattern, baseline profile with a key frame every 15
        // frames, written as a raw Annex B stream.
        ffmpeg(null, "-f", "lavfi", "-i", "testsrc=size=854x480:rate=30", "-t", "1", "-pix_fmt", "yuv420p",
                "-c:v", "libx264", "-profile:v", "baseline", "-g", "15", "-f", "h264", v.getPath()).waitFor();
        // One second of a sine tone at 32 kHz stereo, written with ADTS headers so the frames can
        // be split.
        ffmpeg(null, "-f", "lavfi", "-i", "sine=sample_rate=32000", "-ac", "2", "-t", "1", "-c:a", "aac",
                "-f", "adts", a.getPath()).waitFor();
        byte[] h264 = Files.readAllBytes(v.toPath()), aac = Files.readAllBytes(a.toPath());
        // Scans for the 3-byte start code 00 00 01, with start pointing just past the previous
        // one; i == length flushes the last NAL unit.
        for (int i = 0, start = -1; i <= h264.length; i++) {
            if (i == h264.length || i + 3 <= h264.length && h264[i] == 0 && h264[i + 1] == 0 && h264[i + 2] == 1) {
                if (start >= 0) {
                    // A 4-byte start code leaves a zero just before the 3-byte match; that zero
                    // belongs to the code, not to the unit before it, so it is trimmed, except at
                    // the end of the data.
                    int end = i < h264.length && h264[i - 1] == 0 ? i - 1 : i;
                    // Each unit is rebuilt behind 00 00 00 01, bytes 0 to 2 staying zero from the
                    // allocation, so a 20-byte unit becomes a 24-byte array.
                    byte[] nal = new byte[end - start + 4];
                    nal[3] = 1;
                    System.arraycopy(h264, start, nal, 4, end - start);
                    // Types 7 and 8 are the SPS and PPS; types other than these and the slices,
                    // such as SEI, are dropped.
                    int type = nal[4] & 0x1F;
                    if (type == 7) sps = nal;
                    else if (type == 8) pps = nal;
                    else if (type == 1 || type == 5) video.add(nal);
                }
                start = i + 3;
            }
        }
        // Each ADTS header here is 7 bytes; the loop stops once no full header remains.
        for (int i = 0; i + 7 < aac.length; ) {
            // The 13-bit frame length, header included, spans the low 2 bits of byte 3, all of
            // byte 4 and the top 3 bits of byte 5; a length of 371 keeps bytes i+7 to i+370, a
            // 364-byte frame, and moves i on by 371.
            int length = (aac[i + 3] & 3) << 11 | (aac[i + 4] & 0xFF) << 3 | (aac[i + 5] & 0xFF) >> 5;
            audio.add(Arrays.copyOfRange(aac, i + 7, i + length));
            i += length;
        }
        v.delete();
        a.delete();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selecting the tab navigates, idling lets the navigation run, and only then is the shown
     * fragment read from the nav host's child manager.
     */
    private void show(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        fragment = (LiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Before
    public void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(R.id.nav_live);
        // LiveFragment asks for the service; here it is started.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(StreamingService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(StreamingService.class, start).create();
    }

    @After
    public void close() {
        // Destroying the service and then idling runs its shutdown and whatever it posts on the
        // main looper before the next test.
        service.destroy();
        idle();
    }

    /** Types the URL, taps start and answers the screen-capture consent. */
    private void go(String url, boolean allow) {
        ShadowToast.reset();
        fragment.urlInput.setText(url);
        // The click starts the consent activity for a result; the test reads that intent back and
        // replies to it below.
        fragment.startStopButton.performClick();
        Intent consent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = null;
        if (allow) {
            // The projection the system would hand over with the consent.
            Binder token = new Binder();
            // The proxy answers true to every boolean call, 0 to every int call and null to
            // everything else.
            token.attachInterface((IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{IMediaProjection.class}, (p, m, args) -> m.getReturnType() == boolean.class ? (Object) true : m.getReturnType() == int.class ? (Object) 0 : null),
                    IMediaProjection.class.getName());
            // The binder rides in the projection extra; a refusal sends no data at all.
            data = new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        }
        shadowOf(activity).receiveResult(consent, allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        // Idling delivers the result to the fragment before go returns.
        idle();
    }

    /** Waits (up to 60 s) for a toast starting with the text, and returns its text. */
    private String toast(String start) {
        for (int i = 0; i < 1200; i++) {
            // String.valueOf turns a missing toast into "null", so the loop keeps waiting; idling
            // each pass lets toasts posted from other threads appear.
            String text = String.valueOf(ShadowToast.getTextOfLatestToast());
            if (text.startsWith(start)) return text;
            pause(50);
            idle();
        }
        fail("no toast " + start + ", last " + ShadowToast.getTextOfLatestToast());
        return null;
    }

    private static int freePort() throws Exception {
        // Port 0 asks the system for a free port; the socket is closed before the port is
        // returned, so nothing is listening on it afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Waits (up to 60 s) until ffmpeg's log shows the received stream decoding, and returns the log. */
    private String received(File log) throws Exception {
        for (int i = 0; i < 1200; i++) {
            String text = new String(Files.readAllBytes(log.toPath()));
            // Both stream lines must appear and a progress line must show a nonzero frame count,
            // so a stream that is announced but never decoded does not pass.
            if (text.contains("Video: h264") && text.contains("Audio: aac") && text.matches("(?s).*frame= *[1-9].*")) return text;
            pause(50);
            idle();
        }
        // Everything from the first progress line on is cut off to keep the failure message short.
        fail("ffmpeg got no stream:\n" + new String(Files.readAllBytes(log.toPath())).replaceAll("(?s)frame=.*", ""));
        return null;
    }

    @Test
    public void goLiveStreamsToEachServerAndTheHistoryListsBoth() throws Exception {
        List<String> urls = new ArrayList<>();
        for (String scheme : new String[]{"rtmp", "rtsp"}) {
            int port = freePort();
            String url = scheme + "://127.0.0.1:" + port + "/live/screen";
            File log = File.createTempFile("ffmpeg", ".log");
            // ffmpeg is the listening side for either scheme and decodes into the null muxer,
            // reporting what it received in the log.
            Process ffmpeg = scheme.equals("rtmp") ? ffmpeg(log, "-listen", "1", "-i", url, "-f", "null", "-")
                    : ffmpeg(log, "-rtsp_flags", "listen", "-i", url, "-f", "null", "-");
            try {
                // The /proc/net/tcp row of a socket listening on the port: hex local port, zero
                // remote address and state 0A, LISTEN; for port 8080 the text is ":1F90
                // 00000000:0000 0A".
                String hex = String.format(":%04X 00000000:0000 0A", port);
                // Polls up to 600 times at 50 ms, about 30 s, for ffmpeg to listen; if it never
                // does, the test goes on and the connection check reports the failure.
                for (int i = 0; i < 600 && Files.readAllLines(Paths.get("/proc/net/tcp")).stream().noneMatch(l -> l.contains(hex)); i++) {
                    pause(50);
                }
                go(url, true);
                assertEquals("Connection success", toast("Connection"));
                String report = received(log);
                // The size, the frame rate its timestamps give, and the audio.
                assertTrue(report, report.contains("854x480") && report.contains("30 tbr") && report.contains("32000 Hz, stereo"));
                // A second click on the same button stops the stream.
                fragment.startStopButton.performClick();
                assertFalse(service.get().streamController.streaming);
                // Added at the front, so after both passes urls holds rtsp first, then rtmp, the
                // order the history is expected in.
                urls.add(0, url);
            } finally {
                // ffmpeg is killed and awaited even when an assertion fails, so the next scheme
                // starts with its own fresh process.
                ffmpeg.destroyForcibly().waitFor();
                log.delete();
            }
        }
        // The history, read again when the screen opens.
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_home);
        show(R.id.nav_live);
        RecyclerView list = fragment.liveRecycler;
        // Robolectric lays nothing out by itself; measuring and laying out the list creates the
        // view holders the loop reads.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(urls.get(i), ((TextView) row.findViewById(R.id.live_list_title)).getText().toString());
            assertTrue(((TextView) row.findViewById(R.id.live_list_end_time)).getText().toString().startsWith("Ended At: "));
        }
        // The input is cleared so that clicking row 1 is what fills it with the rtmp URL.
        fragment.urlInput.setText("");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(urls.get(1), fragment.urlInput.getText().toString());
    }

    @Test
    public void emptyOrMalformedUrlAndRefusedConsentShowTheirErrors() {
        // With the field empty the click only sets the error; no consent is requested.
        fragment.startStopButton.performClick();
        assertEquals("Please Enter Server Url", String.valueOf(fragment.urlLayout.getError()));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The URL has no port or stream path, so even with consent granted the endpoint is
        // rejected and the button keeps its start icon.
        go("rtmp://127.0.0.1", true);
        assertEquals("Endpoint malformed, should be: rtmp://ip:port/appname/streamname", toast("Endpoint"));
        assertEquals(R.drawable.ic_baseline_stream_24, shadowOf(fragment.startStopButton.getDrawable()).getCreatedFromResId());

        go("rtmp://127.0.0.1/live/screen", false);
        // The refusal toast is read at once: go has already idled, so it is showing.
        assertEquals("No permissions available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerOrAWrongSchemeReportsAnError() throws Exception {
        // Nothing listens on the fresh port, so connecting fails with a refused-connection
        // message.
        go("rtmp://127.0.0.1:" + freePort() + "/live/screen", true);
        assertTrue(toast("Error configure stream").contains("refused"));
        // An unknown scheme is rejected with a message giving the rtsp form, and no stream remains
        // active.
        go("http://127.0.0.1/live/screen", true);
        toast("Endpoint malformed, should be: rtsp://");
        assertFalse(service.get().streamController.streaming);
    }

    @Test
    public void aRecycledHistoryRowShowsNoEarlierEnd() {
        MultiViewAdapter adapter = (MultiViewAdapter) fragment.liveRecycler.getAdapter();
        // Two entries, the first with an end text and the second with an empty one; their keys
        // differ by that text's length.
        for (String end : new String[]{"1 Jan 2026", ""}) {
            StringTriple stream = new StringTriple();
            stream.key = "rtmp://127.0.0.1/live/" + end.length();
            stream.value = "1 Jan 2026";
            stream.extra = end;
            adapter.items.add(stream);
        }
        // One holder is bound to both positions, as happens when a row is recycled; the second
        // bind must clear the end text the first one set.
        RecyclerViewHolder row = adapter.onCreateViewHolder(fragment.liveRecycler, 0);
        adapter.onBindViewHolder(row, 0);
        TextView ended = row.itemView.findViewById(R.id.live_list_end_time);
        assertEquals("Ended At: 1 Jan 2026", ended.getText().toString());
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ended.getText().toString());
    }

    @Test
    public void anAmfObjectReadFromAStreamWithoutMarkLeavesWhatFollowsIt() throws Exception {
        AmfObject info = new AmfObject();
        info.putString("code", "NetStream.Publish.Start");
        // The object and then a string are written back to back, each behind its type marker.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        info.writeHeader(bytes);
        info.write(bytes);
        AmfString next = new AmfString("next");
        next.writeHeader(bytes);
        next.write(bytes);
        // Wrapping the bytes in channels gives a stream without mark support, as a socket's is, so
        // the reader cannot step back after the object.
        InputStream socketLike = Channels.newInputStream(Channels.newChannel(new ByteArrayInputStream(bytes.toByteArray())));
        assertFalse(socketLike.markSupported());
        AmfObject read = (AmfObject) AmfReader.readValue(socketLike);
        assertEquals("NetStream.Publish.Start", ((AmfString) read.getProperty("code")).value);
        // The read object's size must match the written one, and the next read must still find the
        // string right after it.
        assertEquals(info.size, read.size);
        assertEquals("next", ((AmfString) AmfReader.readValue(socketLike)).value);
    }

    @Test
    public void aTeardownOnABrokenRtspConnectionStillClosesTheSocket() throws Exception {
        // The server never accepts, yet the connect succeeds through its backlog.
        try (ServerSocket server = new ServerSocket(0)) {
            RtspStreamer rtsp = new RtspStreamer(null);
            Socket socket = new Socket("127.0.0.1", server.getLocalPort());
            rtsp.socket = socket;
            rtsp.commands.sessionId = "1";
            rtsp.writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            // Output is shut before the dispatch runs, so any write it makes to the server fails.
            socket.shutdownOutput();
            // Despite that failed write, the socket must end closed and both the socket field and
            // the session id must be cleared.
            new DispatchRunnable(16, rtsp).run();
            assertTrue(socket.isClosed());
            assertNull(rtsp.socket);
            assertNull(rtsp.commands.sessionId);
        }
    }
}
