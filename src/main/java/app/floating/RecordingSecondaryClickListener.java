/*
 * Maps taps on the right recording panel to the same RecordOverlay calls as
 * RecordingClickListener, but reaches the overlay through a DelegatingHandler. A panel built with
 * the IndexedClickCallback constructor would fail that cast.
 */
package app.floating;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.screen.recorder.MainActivity;

import app.editor.DelegatingHandler;
import recorder.overlay.RecordOverlay;

/**
 * The same six actions as RecordingClickListener, for RecordingPanel mode 1. callback must be the
 * DelegatingHandler whose target is a RecordOverlay. Each action hides the panel afterwards.
 */
public final class RecordingSecondaryClickListener implements View.OnClickListener {
    /**
     * Set by RecordingPanel.bindViews in mode 1. Any value outside 0 to 5 skips every case and
     * leaves the panel shown.
     */
    public final int action;
    public final RecordingPanel panel;

    public RecordingSecondaryClickListener(RecordingPanel recordingPanel, int action) {
        this.action = action;
        this.panel = recordingPanel;
    }

    @Override
    public final void onClick(View view) {
        RecordingPanel recordingPanel = this.panel;
        switch (this.action) {
            case 0:
                ((RecordOverlay) ((DelegatingHandler) recordingPanel.callback).target).collapse();
                recordingPanel.hide();
                break;
            case 1:
                ((RecordOverlay) ((DelegatingHandler) recordingPanel.callback).target).togglePause();
                recordingPanel.hide();
                break;
            case 2:
                ((RecordOverlay) ((DelegatingHandler) recordingPanel.callback).target).stopRecording();
                recordingPanel.hide();
                break;
            case 3:
                RecordOverlay overlay = (RecordOverlay) ((DelegatingHandler) recordingPanel.callback).target;
                // The menu is closed before MainActivity starts with NEW_TASK only.
                overlay.collapse();
                Intent intent = new Intent(overlay.context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                overlay.context.startActivity(intent);
                recordingPanel.hide();
                break;
            case 4:
                RecordOverlay overlay2 = (RecordOverlay) ((DelegatingHandler) recordingPanel.callback).target;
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
                ((RecordOverlay) ((DelegatingHandler) recordingPanel.callback).target).collapse();
                recordingPanel.hide();
                break;
        }
    }
}
