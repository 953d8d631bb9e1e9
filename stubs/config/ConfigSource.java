package config;

import android.os.RemoteException;

/** Ad stand-in (no ad SDK here; no ad ever loads): a remote object whose name getName reads. */
public interface ConfigSource {
    String getName() throws RemoteException;
}
