package observers;

import java.util.concurrent.atomic.AtomicReference;

import app.dispatch.ServiceCallback;
import disposables.Disposable;
import disposal.DisposalState;
import errors.ErrorLogger;

/**
 * A subscriber on the bus: hands each event to its callback until disposed. Holds its place on the
 * bus, or DISPOSED once it was disposed.
 */
public final class ServiceSubscription extends AtomicReference<Disposable> implements Disposable {
    public final ServiceCallback observer;

    public ServiceSubscription(ServiceCallback observer) {
        this.observer = observer;
    }

    @Override
    public void dispose() {
        Disposable current = getAndSet(DisposalState.DISPOSED);
        if (current != null && current != DisposalState.DISPOSED) {
            current.dispose();
        }
    }

    public void onError(Throwable throwable) {
        ErrorLogger.onError(throwable);
    }
}
