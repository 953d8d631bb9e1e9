/*
 * Sends event 7 through the shared dispatcher when clicked, but only while the recorder is not in
 * the recording state, so clicks during a recording are ignored.
 */
package app.floating;

import android.view.View;

import app.dispatch.Dispatcher;

import event.Event;

import recorder.engine.RecordState;
import recorder.engine.ScreenRecorder;

public final class StartRecordingListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (ScreenRecorder.state != RecordState.RECORDING) {
            Dispatcher.getInstance().emitEvent(new Event(7, null));
        }
    }
}
