/*
 * Lazily creates one shared PackageQuery and returns that same object on every later call.
 */
package app.packages;

import android.content.Context;

public final class PackageQueryHolder {
    
    public static final PackageQueryHolder INSTANCE;
    public PackageQuery packageQuery = null;

    static {
        PackageQueryHolder packageQueryHolder = new PackageQueryHolder();
        packageQueryHolder.packageQuery = null;
        INSTANCE = packageQueryHolder;
    }

    public static PackageQuery get(Context context) {
        PackageQueryHolder packageQueryHolder = INSTANCE;
        PackageQuery packageQuery;
        // Locking INSTANCE keeps two threads from both creating one. The first caller's context
        // wins, and later contexts are ignored.
        synchronized (packageQueryHolder) {
            if (packageQueryHolder.packageQuery == null) {
            // Falls back to the given context when it has no application context.
            Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                packageQueryHolder.packageQuery = new PackageQuery(applicationContext, false);
            }
            packageQuery = packageQueryHolder.packageQuery;
        }
        return packageQuery;
    }
}
