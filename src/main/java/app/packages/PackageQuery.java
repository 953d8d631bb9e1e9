/*
 * Wraps a Context's PackageManager for package lookups and for telling whether the binder caller
 * is an instant app. Lookups pass their flags and package name straight through, so an unknown
 * package surfaces as NameNotFoundException.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import compat.PlatformVersion;

import app.packages.InstantApps;

import j5.o_2;
import j5.s_2;
import j5.t_2;
import j5.z_2;

import compat.Preconditions;

public final class PackageQuery implements t_2 {
    
    public final Context context;

    /**
     * The boolean is not used, and the context is kept as given rather than swapped for its
     * application context.
     */
    public PackageQuery(Context context, boolean isDeviceProtectedStorageContext) {
        this.context = context;
    }

    public PackageQuery(Context context) {
        Preconditions.checkNotNull(context);
        // The application context is kept instead of the given one, and neither may be null.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }

    public ApplicationInfo loadApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo loadPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Whether the calling app is an instant app; calls from this process check this app itself.
    public boolean isCallerAllowed() {
        // Binder.getCallingUid returns this process's uid outside an incoming binder call, so
        // local calls land here.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(this.context);
        }
        // Another process's caller is checked only when PlatformVersion.isAtLeastO() holds; otherwise the answer is
        // false.
        if (PlatformVersion.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A uid with no package name gives null and counts as not instant.
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
            return false;
        }
        return false;
    }

    @Override
    public s_2 e(z_2 params) {
        // params are ignored, and a new object is built on each call.
        return new o_2(this.context, 0);
    }
}
