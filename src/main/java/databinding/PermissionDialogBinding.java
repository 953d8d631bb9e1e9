/*
 * Inflates the permission dialog's layout and binds its root and its one image view. It fails at
 * once if the image is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.spectrem.android.screen.recorder.free.R;

/** View binding of layout permission_dialog: its root and the picture showing the steps. */
public final class PermissionDialogBinding {
    public final RelativeLayout root;
    public final ImageView image;

    public PermissionDialogBinding(RelativeLayout root, ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached view. The caller decides where
        // the root goes.
        View root = inflater.inflate(R.layout.permission_dialog, null, false);
        ImageView image = root.findViewById(R.id.image);
        // This check fails right at inflation, with the readable resource name, instead of failing
        // later with a bare NullPointerException.
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.image)));
        }
        // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
        // ClassCastException.
        return new PermissionDialogBinding((RelativeLayout) root, image);
    }
}
