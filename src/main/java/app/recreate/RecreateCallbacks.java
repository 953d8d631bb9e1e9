package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * androidx ActivityRecreator.LifecycleCheckCallbacks: registered while an activity is relaunched;
 * currentlyRecreatingToken is the token of the relaunch in progress. Its stop handling needs the
 * hidden ActivityThread members, which this build does not use (see ActivityRelauncher), so the
 * lifecycle callbacks do nothing.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object currentlyRecreatingToken;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
