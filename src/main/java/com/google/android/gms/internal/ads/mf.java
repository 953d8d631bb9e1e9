package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch.Dispatcher;
import app.tracking.BroadcastReceiverConstraintTracker;
import control.RecorderController;
import event.Event;
import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;

/**
 * A broadcast receiver serving several roles; code picks the role and target holds the object that
 * role works on. 0: the buttons of the recorder's notification (target: RecorderController), sent
 * on as bus events: record (3) and screenshot (7, not while recording). 6: the receiver of a
 * WorkManager constraint tracker (target: BroadcastReceiverConstraintTracker), which handles the intent.
 */
public final class mf extends BroadcastReceiver {
    public final int code;
    public final Object target;

    public mf(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (code) {
            case 0:
                if (RecorderController.ACTION_RECORD.equals(intent.getAction())) {
                    Dispatcher.getInstance().emitEvent(new Event(3, null));
                } else if (RecorderController.ACTION_SCREENSHOT.equals(intent.getAction()) && ScreenRecorder.state != RecordState.RECORDING) {
                    Dispatcher.getInstance().emitEvent(new Event(7, null));
                }
                break;
            case 6:
                ((BroadcastReceiverConstraintTracker) target).handleIntent(intent);
                break;
        }
    }
}
