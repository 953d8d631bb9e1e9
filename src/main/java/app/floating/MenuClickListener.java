/*
 * Dispatches clicks from the floating panel's buttons by an action code. Each branch reaches the
 * overlay manager through the panel's payload, which must be a DelegatingHandler whose target is
 * an OverlayManager, and each branch collapses the overlay and dismisses the panel. Between those
 * steps the branches differ: they post an event, send the record event, open the main screen or
 * its settings, or toggle the drawing menu.
 */
package app.floating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dispatch.Dispatcher;
import app.editor.MediaUtils;
import app.editor.DelegatingHandler;

import com.android.screen.recorder.MainActivity;

import event.Event;

import recorder.overlay.OverlayManager;

import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;

import overlay.FloatingWindow;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;

    public final FloatingPanel owner;

    public MenuClickListener(FloatingPanel panel, int action) {
        this.action = action;
        this.owner = panel;
    }

    @Override
    public void onClick(View view) {

        switch (action) {

            case 0:
                FloatingPanel panel = this.owner;
                // Case 0 dismisses before collapsing, while every other case collapses first.
                panel.dismiss();

                ((OverlayManager) ((DelegatingHandler) panel.payload).target).collapse();
                break;

            case 1:
                panel = this.owner;
                OverlayManager manager = (OverlayManager) ((DelegatingHandler) panel.payload).target;
                // Event 3 is posted through the shared dispatcher before the overlay closes.
                Dispatcher.getInstance().emitEvent(new Event(3, null));

                manager.collapse();
                panel.dismiss();
                break;
            case 2:
                panel = this.owner;
                DelegatingHandler recordingHandler = (DelegatingHandler) panel.payload;
                // Event 7 is sent only when the recorder is not in the recording state, so it is
                // not sent again during a recording.
                if (ScreenRecorder.state != RecordState.RECORDING) {
                    Dispatcher.getInstance().emitEvent(new Event(7, null));
                }

                ((OverlayManager) recordingHandler.target).collapse();
                panel.dismiss();
                break;
            case 3:
                panel = this.owner;
                manager = (OverlayManager) ((DelegatingHandler) panel.payload).target;

                Intent i = new Intent(manager.context, MainActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context, and
                // CLEAR_TASK clears the activity's existing task first.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                MediaUtils.startActivitySafely(manager.context, i);

                manager.collapse();
                panel.dismiss();
                break;
            case 4:
                panel = this.owner;
                manager = (OverlayManager) ((DelegatingHandler) panel.payload).target;

                i = new Intent(manager.context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // The same launch as case 3, except for this action string.
                i.setAction("settings");

                MediaUtils.startActivitySafely(manager.context, i);


                manager.collapse();
                panel.dismiss();
                break;
            case 5:
                panel = this.owner;
                manager = (OverlayManager) ((DelegatingHandler) panel.payload).target;
                manager.collapse();

                Context context = manager.context;

                FloatingWindow menu = manager.drawWindow;
                // The drawing menu works as a toggle: when there is no window or a detached one, a
                // new RecorderMenu is made, and an attached one is removed.
                if (menu == null) {
                    manager.drawWindow = new RecorderMenu(context);
                } else {
                    if (menu.attachedView != null) {
                        // drawWindow keeps pointing at the removed menu.
                        menu.remove();
                    } else {
                        manager.drawWindow = new RecorderMenu(context);
                    }
                }

                panel.dismiss();
                break;

            default:
                // Unknown codes only collapse the overlay and dismiss the panel.
                panel = this.owner;
                ((OverlayManager) ((DelegatingHandler) panel.payload).target).collapse();
                panel.dismiss();
                break;
        }


    }

}
