/*
 * Shows a video with a play button, a seek bar and a two-thumb range that sets startMs and endMs.
 * setVideoUri loads the video, and the prepared callback passes the duration to setDuration, which
 * resets the range to the whole video. Playback starts inside the range, and a 100 ms polling loop
 * on the main looper moves the seek bar and pauses at endMs. trim converts the range to
 * microseconds and passes it to cut, which copies the compressed audio and video samples of that
 * span from the source into a new MPEG-4 file without decoding them.
 */
package com.android.screen.recorder.video_trimmer;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.editor.MediaUtils;
import app.editor.SeekListener;

import com.google.android.material.slider.RangeSlider;
import com.spectrem.android.screen.recorder.free.R;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Plays a video and lets the user pick the part to keep with a start/end range; trim() writes that
 * part to a new mp4 without re-encoding.
 */
public class VideoTrimmer extends FrameLayout {
    /**
     * The message code for the polling loop; messages are queued and removed only under this
     * value.
     */
    private static final int SHOW_PROGRESS = 2;

    public final VideoView videoView;
    public final View playButton;
    public final SeekBar seekBar;
    public final RangeSlider range;
    public final TextView rangeText;
    /** Moves the seek bar while playing and stops at the end of the range. */
    public final Handler progressHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == SHOW_PROGRESS) {
            showProgress();
        }
        // Every message counts as handled, whatever its code.
        return true;
    });
    private Uri videoUri;
    /**
     * Set by setProgressUpdates; showProgress queues its next run only while this is true, so
     * clearing it ends the loop.
     */
    private boolean progressUpdates;
    /** The part to keep, in milliseconds. */
    public long startMs;
    /**
     * Stays 0 until a positive duration arrives, and showProgress treats 0 as having no end yet.
     */
    public long endMs;

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_trimmer_view, this, true);
        videoView = findViewById(R.id.trimmer_video);
        playButton = findViewById(R.id.trimmer_play);
        seekBar = findViewById(R.id.trimmer_seek);
        range = findViewById(R.id.trimmer_range);
        rangeText = findViewById(R.id.trimmer_range_text);

        seekBar.setOnSeekBarChangeListener(new SeekListener(1, this));
        playButton.setOnClickListener(v -> togglePlayback());
        videoView.setOnClickListener(v -> togglePlayback());
        videoView.setOnPreparedListener(player -> setDuration(player.getDuration()));
        videoView.setOnCompletionListener(player -> stopPlayback());
        // Both thumbs are read on every change, so startMs and endMs follow the slider; a drag by
        // the user also pauses playback and shows the frame under the moved thumb.
        range.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            startMs = values.get(0).longValue();
            endMs = values.get(1).longValue();
            showRange();
            if (fromUser) {
                stopPlayback();
                // The first thumb's Float is unboxed and compared with value; when they match,
                // which includes both thumbs sitting on one value, the video seeks to startMs,
                // otherwise to endMs.
                videoView.seekTo((int) (value == values.get(0) ? startMs : endMs));
            }
        });
    }

    public void setVideoUri(Uri uri) {
        videoUri = uri;
        videoView.setVideoURI(uri);
    }

    /** The whole video is kept until the user moves the range. */
    public void setDuration(int durationMs) {
        if (durationMs <= 0) {
            return;
        }
        // For example, 90000 ms gives a seek bar max of 90000 and a range of 0 to 90000, so the
        // whole video is kept.
        seekBar.setMax(durationMs);
        range.setValueTo(durationMs);
        range.setValues(0f, (float) durationMs);
        startMs = 0;
        endMs = durationMs;
        showRange();
    }

    /**
     * Turning updates on posts a message at once to start the loop; turning them off drops any
     * queued message.
     */
    public void setProgressUpdates(boolean on) {
        progressUpdates = on;
        if (on) {
            progressHandler.sendEmptyMessage(SHOW_PROGRESS);
        } else {
            progressHandler.removeMessages(SHOW_PROGRESS);
        }
    }

    /**
     * Seeks only when fromUser is true, so progress set from code never moves the video.
     */
    public static void handleProgressChanged(VideoTrimmer trimmer, int progress, boolean fromUser) {
        if (fromUser) {
            trimmer.videoView.seekTo(progress);
        }
    }

    public static void handleStopTracking(VideoTrimmer trimmer, SeekBar seekBar) {
        trimmer.videoView.seekTo(seekBar.getProgress());
    }

    private void togglePlayback() {
        if (videoView.isPlaying()) {
            stopPlayback();
            return;
        }
        int position = videoView.getCurrentPosition();
        // Play restarts from startMs when the playhead is outside [startMs, endMs); with a range
        // of 5000 to 20000 and the playhead at 20000, it seeks to 5000 first.
        if (position < startMs || position >= endMs) {
            videoView.seekTo((int) startMs);
        }
        videoView.start();
        playButton.setVisibility(View.GONE);
        setProgressUpdates(true);
    }

    private void stopPlayback() {
        videoView.pause();
        playButton.setVisibility(View.VISIBLE);
        setProgressUpdates(false);
    }

    private void showProgress() {
        int position = videoView.getCurrentPosition();
        seekBar.setProgress(position);
        // The endMs > 0 check stops the loop from pausing at once before the duration is known;
        // reaching endMs pauses the video and, through stopPlayback, ends polling.
        if (endMs > 0 && position >= endMs) {
            stopPlayback();
            return;
        }
        if (progressUpdates) {
            progressHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 100);
        }
    }

    private void showRange() {
        // Whole seconds are passed as text, truncated by integer division, so 65999 ms becomes
        // "65".
        rangeText.setText(MediaUtils.formatDuration(String.valueOf(startMs / 1000)) + " - "
                + MediaUtils.formatDuration(String.valueOf(endMs / 1000)));
    }

    /** Writes the picked part of the video to dest. Runs off the main thread. */
    public void trim(File dest) throws IOException {
        // Milliseconds become the microseconds that MediaExtractor uses; for example, 5000 ms
        // becomes 5,000,000 us.
        cut(getContext(), videoUri, dest, startMs * 1000, endMs * 1000);
    }

    /** Copies the samples from startUs to endUs of every audio and video track into a new mp4. */
    public static void cut(Context context, Uri source, File dest, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(context, source, null);
        MediaMuxer muxer = new MediaMuxer(dest.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            int trackCount = extractor.getTrackCount();
            int[] tracks = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // -1 marks tracks that are neither audio nor video; such tracks are never
                // selected, so their samples are skipped.
                tracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    // MediaMuxer needs every track added before start(), so all tracks are
                    // selected and added before the copy loop.
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        // The buffer is at least 1 MiB and grows to the largest max input size
                        // that any kept track declares.
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // The cut starts on the key frame at or before startUs, so the first frame can be
            // decoded.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // The time of the first written sample, or -1 until one is written.
            long firstUs = -1;
            muxer.start();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                // A negative size means the extractor has no samples left.
                if (size < 0) {
                    break;
                }
                long timeUs = extractor.getSampleTime();
                // The copy ends at the first sample later than endUs on any selected track; a
                // sample at exactly endUs is still written.
                if (timeUs > endUs) {
                    break;
                }
                int track = tracks[extractor.getSampleTrackIndex()];
                if (track >= 0) {
                    if (firstUs < 0) {
                        firstUs = timeUs;
                    }
                    info.offset = 0;
                    info.size = size;
                    // Times are shifted so the output starts at 0: if the first kept sample is at
                    // 4,800,000 us, a sample at 5,000,000 us is written at 200,000 us, and an
                    // earlier sample is clamped to 0.
                    info.presentationTimeUs = Math.max(0, timeUs - firstUs);
                    // The extractor's sync flag is carried over as the codec key-frame flag.
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(track, buffer, info);
                }
                extractor.advance();
            }
            // stop finishes the file, and it runs only when the loop ends without an exception.
            muxer.stop();
        } finally {
            // Both objects are released whether or not the copy succeeded.
            muxer.release();
            extractor.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queued polls are dropped so the handler stops updating this view once it leaves the
        // window.
        progressHandler.removeMessages(SHOW_PROGRESS);
        super.onDetachedFromWindow();
    }
}
