/*
 * Answers a refresh request by posting DispatchRunnable kind 10 for the fragment 2500 ms later on
 * the calling thread's looper, so the calling thread must have a Looper.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;

import app.editor.DispatchRunnable;

import com.android.screen.recorder.fragments.RecordingsFragment;

import refresh.RefreshListener;

public final class RecordingsRefreshListener implements RefreshListener {
    public final RecordingsFragment fragment;

    public RecordingsRefreshListener(RecordingsFragment recordingsFragment) {
        this.fragment = recordingsFragment;
    }

    @Override
    public void onRefreshRequested() {
        new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable(10, this.fragment), 2500);
    }
}
