/*
 * Click handler for the trailing row of a MainListAdapter in mode 0. It casts the adapter's
 * defaultColor field to HomeActionHandler and calls navigateToLibrary, so that field must hold a
 * handler in this mode.
 */
package app.media;

import android.view.View;

import listeners.HomeActionHandler;

public final class HeaderActionListener implements View.OnClickListener {

    public final int kind;
    public final MainListAdapter owner;

    public HeaderActionListener(MainListAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MainListAdapter adapter = owner;
        HomeActionHandler handler = (HomeActionHandler) adapter.defaultColor;
        handler.navigateToLibrary();
    }
}
