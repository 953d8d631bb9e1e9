/*
 * Closes the dialog when one of its buttons is clicked; every type value dismisses it the same
 * way, so the clicked button index is not used.
 */
package app.editor;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;

            case 1:
                dialogInterface.dismiss();
                return;

            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
