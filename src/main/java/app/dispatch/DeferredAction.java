/*
 * Packs one deferred call into a Runnable so it can be handed off and performed later. The kind
 * set at construction decides, in run(), which types first and second are cast to and which call
 * receives arg. Kinds 0 to 3 pass an intent to a service handler, post a notification, change a
 * typeface and send a session message. Any other kind sets a bottom sheet state.
 */
package app.dispatch;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.session.SessionHolder;
import app.session.SessionNotifier;

public final class DeferredAction implements Runnable {

    // Selects which deferred call run() performs.
    public final int kind;
    /**
     * The meaning and type of first and second depend on kind, so a pair that does not match its
     * kind makes run() throw ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final int arg;

    public DeferredAction(int arg, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.arg = arg;
    }

    public DeferredAction(Object second, int arg, Parcelable first, int kind) {
        this.kind = kind;
        this.second = second;
        this.arg = arg;
        this.first = first;
    }

    /**
     * Always builds kind 4, which run() sends to the default branch, where the behavior gets
     * setState(top).
     */
    public DeferredAction(BottomSheetBehavior behavior, View child, int top) {
        kind = 4;
        second = behavior;
        first = child;
        arg = top;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ServiceIntentHandler handler = (ServiceIntentHandler) first;
                handler.handle((Intent) second, arg);
                break;
            case 1:
                // arg is the notification id, so posting again with the same id replaces the
                // earlier notification.
                NotificationManager notificationManager = (NotificationManager) ((SystemForegroundService) second).getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(arg, (Notification) first);
                break;
            case 2:
                TextView textView = (TextView) first;
                textView.setTypeface((Typeface) second, arg);
                break;
            case 3:
                SessionNotifier sessionNotifier = ((SessionHolder) second).notifier;
                sessionNotifier.send(arg, (Bundle) first);
                break;
            default:
                ((BottomSheetBehavior) second).setState(arg);
                break;
        }
    }
}
