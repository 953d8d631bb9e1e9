package app.dispatch;

import android.content.Intent;

/** WorkManager's SystemAlarmDispatcher: handle adds a command intent with its start id. */
public interface ServiceIntentHandler {
    void handle(Intent intent, int startId);
}
