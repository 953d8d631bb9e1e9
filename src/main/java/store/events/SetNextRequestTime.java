/*
 * Database step that records when a transport context may next be requested. It updates
 * next_request_ms on the transport_contexts row matching the backend name and priority, and
 * inserts a new row when none matched.
 */
package store.events;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import mapping.PriorityMapping;

import shared.TransportTarget;

public final class SetNextRequestTime implements DatabaseFunction {
    public final long nextRequestMs;
    public final TransportTarget transportContext;

    public SetNextRequestTime(long nextRequestMs, TransportTarget transportContext) {
        this.nextRequestMs = nextRequestMs;
        this.transportContext = transportContext;
    }

    @Override // store.events.DatabaseFunction
    public final Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("next_request_ms", Long.valueOf(this.nextRequestMs));
        // Priority goes through PriorityMapping.toValue both in the match and in the insert, so an
        // inserted row is found by the next update.
        if (database.update("transport_contexts", contentValues, "backend_name = ? and priority = ?", new String[]{this.transportContext.backendName, String.valueOf(PriorityMapping.toValue(this.transportContext.priority))}) < 1) {
            contentValues.put("backend_name", this.transportContext.backendName);
            contentValues.put("priority", Integer.valueOf(PriorityMapping.toValue(this.transportContext.priority)));
            database.insert("transport_contexts", null, contentValues);
        }
        // Always returns null.
        return null;
    }
}
