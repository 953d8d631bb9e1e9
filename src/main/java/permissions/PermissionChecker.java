/*
 * Reports whether a context holds a permission, as 0 for granted and -1 (PERMISSION_DENIED)
 * otherwise.
 */
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat.checkSelfPermission under another name: 0 (PERMISSION_GRANTED) when granted. */
public final class PermissionChecker {

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Gives the same result as check, and both names reach ContextCompat.
        return check(context, permission);
    }
}
