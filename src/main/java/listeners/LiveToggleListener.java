/*
 * Handles a permission result: true replays a click on the fragment's start/stop button so its
 * handler runs again with the permission in place, and false does nothing.
 */
package listeners;

import com.android.screen.recorder.fragments.LiveFragment;

import result.ResultCallback;

public final class LiveToggleListener implements ResultCallback{
        public final LiveFragment fragment;

    public LiveToggleListener(LiveFragment fragment){
            this.fragment = fragment;
    }

    @Override
    public void onResult(Object o) {
        Boolean granted = (Boolean) o;
        if (granted) {
            fragment.startStopButton.performClick();
        }
    }
}
