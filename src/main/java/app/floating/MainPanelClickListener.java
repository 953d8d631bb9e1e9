/*
 * Handles taps on the right menu panel (FloatingPanel mode 1), whose payload is a ServiceCallback
 * targeting an OverlayManager. Every one of the seven actions collapses that manager and hides the
 * panel. Record and screenshot also emit Events through the Dispatcher, home and settings open
 * MainActivity in a cleared task, and draw toggles the manager's drawWindow.
 */
package app.floating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.screen.recorder.MainActivity;

import app.editor.MediaUtils;
import event.Event;
import recorder.overlay.OverlayManager;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;
import app.dispatch.Dispatcher;
import app.dispatch.ServiceCallback;

public final class MainPanelClickListener implements View.OnClickListener {
    /**
     * Actions are 0 container, 1 record, 2 screenshot, 3 home, 4 setting, 5 draw and 6 close, as
     * bound in FloatingPanel.bindViews. Any other value does nothing, and the panel stays shown.
     */
    public final int action;
    public final FloatingPanel panel;

    public MainPanelClickListener(FloatingPanel floatingPanel, int action) {
        this.action = action;
        this.panel = floatingPanel;
    }

    @Override
    public final void onClick(View view) {
        FloatingPanel floatingPanel = this.panel;
        switch (this.action) {
            case 0:
                // Only this action hides the panel before collapsing the manager.
                floatingPanel.hide();
                ((OverlayManager) ((ServiceCallback) floatingPanel.payload).target).collapse();
                break;
            case 1:
                OverlayManager overlayManager = (OverlayManager) ((ServiceCallback) floatingPanel.payload).target;
                // Event 3 is emitted before the manager collapses.
                Dispatcher.getInstance().emitEvent(new Event(3, null));
                overlayManager.collapse();
                floatingPanel.hide();
                break;
            case 2:
                ServiceCallback serviceCallback = (ServiceCallback) floatingPanel.payload;
                // The screenshot event is skipped while recording, but the menu still collapses
                // and hides.
                if (ScreenRecorder.state != RecordState.RECORDING) {
                    Dispatcher.getInstance().emitEvent(new Event(7, null));
                }
                ((OverlayManager) serviceCallback.target).collapse();
                floatingPanel.hide();
                break;
            case 3:
                OverlayManager overlayManager2 = (OverlayManager) ((ServiceCallback) floatingPanel.payload).target;
                Intent intent = new Intent(overlayManager2.context, MainActivity.class);
                // The flags clear the task stack, so MainActivity
                // opens as the only activity of a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MediaUtils.startActivitySafely(overlayManager2.context, intent);
                overlayManager2.collapse();
                floatingPanel.hide();
                break;
            case 4:
                OverlayManager overlayManager3 = (OverlayManager) ((ServiceCallback) floatingPanel.payload).target;
                Intent intent2 = new Intent(overlayManager3.context, MainActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The "settings" action is the only thing that sets this apart from the home
                // intent, letting MainActivity tell the two apart.
                intent2.setAction("settings");
                MediaUtils.startActivitySafely(overlayManager3.context, intent2);
                overlayManager3.collapse();
                floatingPanel.hide();
                break;
            case 5:
                OverlayManager overlayManager4 = (OverlayManager) ((ServiceCallback) floatingPanel.payload).target;
                overlayManager4.collapse();
                Context context = overlayManager4.context;
                // Toggle the drawing overlay
                if (overlayManager4.drawWindow == null) {
                    overlayManager4.drawWindow = new RecorderMenu(context);
                } else {
                    overlay.FloatingWindow drawWindow = overlayManager4.drawWindow;
                    if (drawWindow.attachedView != null) {
                        drawWindow.release();
                    } else {
                        drawWindow = new RecorderMenu(context);
                        overlayManager4.drawWindow = drawWindow;
                    }
                }
                floatingPanel.hide();
                break;
            case 6:
                ((OverlayManager) ((ServiceCallback) floatingPanel.payload).target).collapse();
                floatingPanel.hide();
                break;
        }
    }
}
