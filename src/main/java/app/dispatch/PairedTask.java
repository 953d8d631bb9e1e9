package app.dispatch;

import android.app.Application;

import app.recreate.RecreateCallbacks;

/**
 * Runnable with two captured values, picked by code. 8: marks the relaunch of token on the
 * RecreateCallbacks. 9: unregisters the RecreateCallbacks from the Application.
 */
public final class PairedTask implements Runnable {
    public final int code;
    public final Object first;
    public final Object second;

    public PairedTask(int code, Object first, Object second) {
        this.code = code;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (code == 8) {
            ((RecreateCallbacks) first).currentlyRecreatingToken = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateCallbacks) second);
        }
    }
}
