package editor;

import android.widget.Toast;

import com.android.screen.recorder.fragments.LiveFragment;
import com.spectrem.android.screen.recorder.free.R;

/**
 * Kind 13: a live stream error on the UI thread. The message is shown and the start button gets its
 * stream icon back.
 */
public final class ErrorRunnable implements Runnable {
    public final int kind;
    public final LiveFragment fragment;
    public final String message;

    public ErrorRunnable(int kind, LiveFragment fragment, String message) {
        this.kind = kind;
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.fragment.requireContext(), this.message, Toast.LENGTH_LONG).show();
        this.fragment.startStopButton.setImageResource(R.drawable.ic_baseline_stream_24);
    }
}
