/*
 * Wraps five jobs in one Callable, chosen by type: 0 maintains a DiskLruCache, 1 loads a Uri, 2
 * fetches view signals, 3 wraps a connection result, and 4 or any other value checks a client
 * session and then throws. payload holds the single input that each job casts to its own type.
 */
package app.storage;

import android.net.Uri;

import com.google.android.gms.internal.measurement.k4_2;

import loader.LoaderRegistry;
import loader.UriLoader;

import java.io.IOException;
import java.util.concurrent.Callable;

import client.ClientUtils;
import client.ConnectionInfo;
import client.ClientBridge;
import client.ClientCallback;
import client.ClientSession;

import services.AppServices;

import signals.ViewSignalsProvider;

public final class CallableTask implements Callable {

    public final int type;

    public final Object payload;

    public CallableTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * This form always builds the client job, type 4, with the bridge as payload.
     */
    public CallableTask(ClientBridge clientBridge, ClientCallback clientCallback, String str) {
        this.type = 4;
        this.payload = clientBridge;
    }

    @Override
    public Object call() throws IOException {
        switch (type) {
            case 0: {

                DiskLruCache cache = (DiskLruCache) payload;
                // Holding the cache's monitor keeps the trim and the journal rebuild from
                // interleaving with other code that synchronizes on the cache.
                synchronized(cache) {
                    // A null journalWriter returns at once with no work done.
                    if (cache.journalWriter == null) {
                        return null;
                    } else {
                        cache.trimToSize();

                        if (cache.journalRebuildRequired()) {
                            cache.rebuildJournal();
                            // Restarts the redundant-operation tally from zero for the freshly
                            // rebuilt journal.
                            cache.redundantOpCount = 0;
                        }
                        return null;
                    }
                }

            }
            case 1: {
                LoaderRegistry loaderRegistry = UriLoader.registry;
                UriLoader uriLoader = AppServices.instance.uriLoader;
                // Calls the static UriLoader.load on the payload Uri and returns its result
                // unchanged.
                return UriLoader.load((Uri) payload);
            }
            case 2: {
                ViewSignalsProvider signalsProvider = (ViewSignalsProvider) payload;
                return signalsProvider.getViewSignals();
            }
            case 3: {
                ConnectionInfo connectionInfo = (ConnectionInfo) payload;
                return new k4_2(connectionInfo.result);
            }
            default: {
                ClientBridge clientBridge = (ClientBridge) payload;
                clientBridge.client.initialize();
                ClientSession clientSession = clientBridge.client.session;
                ClientUtils.checkInitialized(clientSession);
                clientSession.verify();
                // This line is reached only when the checks above do not throw, so this job never
                // returns normally.
                throw new IllegalStateException("Unexpected call on client side");
            }
        }
    }
}
