package event;

/**
 * One message on the app's event bus (Dispatcher.getInstance().emitEvent). code says what happened:
 * 1 screenshot grant arrived, 2 recording deleted, 3 record, 6 pause/resume (payload is the new
 * RecordState), 7 screenshot.
 */
public final class Event {
    public final int code;
    public final Object payload;

    public Event(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
