package app.editor;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** androidx AlertDialog.Builder under its shrunk name: q = setNegativeButton, i = create. */
public class j extends AlertDialog.Builder {

    public j(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void q(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public AlertDialog i() {
        return super.create();
    }

    /** create() goes through i(), which a subclass extends. */
    @Override
    public AlertDialog create() {
        return i();
    }
}
