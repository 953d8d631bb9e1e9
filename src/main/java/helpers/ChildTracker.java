package helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import measurement.Factory;
import measurement.Resolver;

/**
 * A context with two measurement providers; code is not read. Made over a ViewGroup, it is
 * RecyclerView's child helper: the group's children, less those in hiddenViews.
 */
public final class ChildTracker {
    public final Context context;
    public final Factory factory;
    public final Resolver resolver;
    public final int code;
    public final List hiddenViews = new ArrayList();
    public ViewGroup parent;

    public ChildTracker(Context context, Factory factory, Resolver resolver, int code) {
        this.context = context;
        this.factory = factory;
        this.resolver = resolver;
        this.code = code;
    }

    public ChildTracker(ViewGroup parent) {
        this(parent.getContext(), null, null, 0);
        this.parent = parent;
    }

    public int getChildCount() {
        return parent.getChildCount() - hiddenViews.size();
    }

    /** The i-th child that is not hidden. */
    public View getChildAt(int i) {
        for (int j = 0; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            if (!hiddenViews.contains(child) && i-- == 0) {
                return child;
            }
        }
        return null;
    }
}
