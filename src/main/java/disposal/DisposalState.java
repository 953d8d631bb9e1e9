package disposal;

import disposables.Disposable;

/** Marks a subscription that was disposed; disposing it again does nothing. */
public enum DisposalState implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }
}
