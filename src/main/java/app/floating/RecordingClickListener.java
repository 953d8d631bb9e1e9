/*
 * Turns taps on the left recording panel into calls on the RecordOverlay reached through the
 * panel's IndexedClickCallback. The calls are collapse, pause toggle, stop, opening MainActivity,
 * or toggling a drawing window kept in the overlay's animator field.
 */
package app.floating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.screen.recorder.MainActivity;

import app.callbacks.IndexedClickCallback;
import recorder.overlay.RecordOverlay;

/**
 * Click handler for the left recording controls (RecordingPanel mode 0). callback must be the
 * IndexedClickCallback whose target is a RecordOverlay. Actions are 0 container, 1 pause, 2 stop,
 * 3 home, 4 draw and 5 close, and each hides the panel afterwards.
 */
public final class RecordingClickListener implements View.OnClickListener {
    /**
     * Set by RecordingPanel.bindViews in mode 0. Any value outside 0 to 5 matches no case and
     * leaves the panel shown.
     */
    public final int action;
    public final RecordingPanel panel;

    public RecordingClickListener(RecordingPanel recordingPanel, int action) {
        this.action = action;
        this.panel = recordingPanel;
    }

    @Override
    public final void onClick(View view) {
        RecordingPanel recordingPanel = this.panel;
        switch (this.action) {
            case 0:
                ((RecordOverlay) ((IndexedClickCallback) recordingPanel.callback).target).collapse();
                recordingPanel.hide();
                break;
            case 1:
                ((RecordOverlay) ((IndexedClickCallback) recordingPanel.callback).target).togglePause();
                recordingPanel.hide();
                break;
            case 2:
                ((RecordOverlay) ((IndexedClickCallback) recordingPanel.callback).target).stopRecording();
                recordingPanel.hide();
                break;
            case 3:
                RecordOverlay overlay = (RecordOverlay) ((IndexedClickCallback) recordingPanel.callback).target;
                // The menu is closed before MainActivity starts. Only NEW_TASK is set, so an
                // existing task is kept.
                overlay.collapse();
                Intent intent = new Intent(overlay.context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Started straight on the overlay's context, unlike MainPanelClickListener, which
                // goes through MediaUtils.startActivitySafely.
                overlay.context.startActivity(intent);
                recordingPanel.hide();
                break;
            case 4:
                RecordOverlay overlay2 = (RecordOverlay) ((IndexedClickCallback) recordingPanel.callback).target;
                overlay2.collapse();
                Context context = overlay2.context;
                // Toggle the drawing overlay
                if (overlay2.animator == null) {
                    overlay2.animator = new RecorderMenu(context);
                } else {
                    overlay.FloatingWindow drawWindow = overlay2.animator;
                    if (drawWindow.attachedView != null) {
                        drawWindow.release();
                    } else {
                        drawWindow = new RecorderMenu(context);
                        overlay2.animator = drawWindow;
                    }
                }
                recordingPanel.hide();
                break;
            case 5:
                ((RecordOverlay) ((IndexedClickCallback) recordingPanel.callback).target).collapse();
                recordingPanel.hide();
                break;
        }
    }
}
