/*
 * Full-screen floating window that shows the blur layout and is displayed as soon as it is
 * constructed. Clicks anywhere on its root view go to a shared click dispatcher built with code 8
 * and this window.
 */
package app.floating;

import android.content.Context;

import app.editor.ClickDispatcher;

import com.spectrem.android.screen.recorder.free.R;

import overlay.FloatingWindow;

public final class BlurMenu extends FloatingWindow {
    public final MenuController owner;

    public BlurMenu(Context context, MenuController controller) {
        super(context);
        owner = controller;
        // -1 is MATCH_PARENT, so the window covers the whole screen in both directions.
        windowParams.width = -1;
        windowParams.height = -1;
        // Runs after the size is set, so the window appears with the full-screen parameters.
        show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_main_blur;
    }

    @Override
    public final void bindViews() {
        rootView.setOnClickListener(new ClickDispatcher(8, this));
    }
}
