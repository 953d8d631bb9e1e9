/*
 * Tracks a constraint through broadcasts: startTracking registers a receiver on the application
 * context with the subclass's intent filter, and stopTracking unregisters it. Subclasses supply
 * the filter and handleIntent.
 */
package app.tracking;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.gms.internal.ads.mf;

import app.logging.Logger;
import app.threading.TaskExecutor;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {
    public static final String TAG2 = Logger.tag("BrdcstRcvrCnstrntTrckr");

    /**
     * A single receiver instance is kept, so stopTracking unregisters the same object
     * startTracking registered. Calls must pair, because Android throws IllegalArgumentException
     * when unregistering a receiver that was never registered.
     */
    public final mf receiver = new mf(6,this);
    public BroadcastReceiverConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    abstract public IntentFilter getIntentFilter();

    abstract public void handleIntent(Intent intent);

    @Override
    public final void startTracking() {
        Logger.get().log(TAG2, this.getClass().getSimpleName() + ": registering receiver", new Throwable[0]);
         appContext.registerReceiver(receiver, this.getIntentFilter());

    }

    @Override
    public final void stopTracking() {
        Logger.get().log(TAG2, this.getClass().getSimpleName() + ": unregistering receiver", new Throwable[0]);
         appContext.unregisterReceiver(receiver);
    }
}
