package app.fragment;

import android.os.Bundle;

/** androidx Fragment: childHost is its view lifecycle owner, savedState the view registry state to restore. */
public abstract class ActivityHost {
    public ChildHost childHost;
    public Bundle savedState;
}
