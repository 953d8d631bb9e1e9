/*
 * Handles taps on the result card of a mode-2 FloatingPanel, where payload is the video path and
 * extra its content Uri. Every action releases the card. Play, share and edit start an activity
 * from the panel's context with FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is
 * not an Activity. Delete cancels two notifications, emits Event 2 and removes the file.
 */
package app.floating;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.screen.recorder.TrimActivity;
import com.android.screen.recorder.VideoPlayActivity;

import event.Event;
import androidx.core.app.NotificationManagerCompat;
import control.RecorderController;
import app.dispatch.Dispatcher;

import java.io.File;

public final class ResultClickListener implements View.OnClickListener {
    /**
     * Actions are 0 root, 1 imv_close, 2 imv_play, 3 tv_share, 4 tv_edit, 5 tv_delete and 6
     * thumbnail, as bound in FloatingPanel mode 2.
     */
    public final int action;
    public final FloatingPanel panel;

    public ResultClickListener(FloatingPanel floatingPanel, int action) {
        this.action = action;
        this.panel = floatingPanel;
    }

    @Override
    public final void onClick(View view) {
        FloatingPanel floatingPanel = this.panel;
        switch (this.action) {
            case 0:
                // Both the background and the close icon only release the card.
                floatingPanel.release();
                break;
            case 1:
                floatingPanel.release();
                break;
            case 2:
                // release() runs first, yet the panel's context is still read afterwards to start
                // the player.
                floatingPanel.release();
                Intent intent = new Intent(floatingPanel.context, VideoPlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", (String) floatingPanel.payload);
                floatingPanel.context.startActivity(intent);
                break;
            case 3:
                floatingPanel.release();
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                // The FileProvider content Uri built in the constructor is shared, not the raw
                // path.
                intent2.putExtra("android.intent.extra.STREAM", (Uri) floatingPanel.extra);
                intent2.setType("video/mp4");
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                floatingPanel.context.startActivity(intent2);
                break;
            case 4:
                floatingPanel.release();
                Intent trimIntent = new Intent(floatingPanel.context, TrimActivity.class);
                trimIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uri.parse of a plain path gives a Uri with no scheme, whose path is the file
                // path.
                trimIntent.setData(Uri.parse((String) floatingPanel.payload));
                floatingPanel.context.startActivity(trimIntent);
                break;
            case 5:
                Context context = floatingPanel.context;
                // Remove the recording's notifications before deleting the file
                Context appContext = (Context) RecorderController.getInstance(context).context;
                // Ids 808 and 809 are cancelled with a null tag through the RecorderController's
                // context.
                NotificationManagerCompat.from(appContext).cancel(null, 808);
                Context appContext2 = (Context) RecorderController.getInstance(context).context;
                NotificationManagerCompat.from(appContext2).cancel(null, 809);
                // Event 2 is emitted before the file is touched.
                Dispatcher.getInstance().emitEvent(new Event(2, null));
                File file = new File((String) floatingPanel.payload);
                if (file.exists()) {
                    file.delete();
                }
                // The card is released whether or not the file existed.
                floatingPanel.release();
                break;
            case 6:
                floatingPanel.release();
                Intent intent3 = new Intent(floatingPanel.context, VideoPlayActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra("video", (String) floatingPanel.payload);
                floatingPanel.context.startActivity(intent3);
                break;
        }
    }
}
