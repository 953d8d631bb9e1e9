package callbacks;

import app.dispatch.Dispatcher;

import result.ResultCallback;

/**
 * Result callbacks by kind. 16: the screen-capture consent of LiveFragment, handed to the
 * Dispatcher that starts the stream.
 */
public final class ActivityResultHandler implements ResultCallback {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object o) {
        switch (this.kind) {
            case 16:
                new Dispatcher(16, this.target).onResult(o);
                break;
        }
    }
}
