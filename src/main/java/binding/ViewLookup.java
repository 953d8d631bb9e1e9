package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** androidx ViewBindings under another name: the child of rootView with the id, or null. */
public final class ViewLookup {

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
