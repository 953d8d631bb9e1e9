package g8;

import android.content.Context;
import android.util.TypedValue;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.google.android.material.resources.MaterialAttributes;

/** Material's MaterialAttributes under its shrunk name: A = resolve, C = resolveTypedValueOrThrow; g is NavGraph.findStartDestination. */
public final class f_2 {

    public static TypedValue A(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }

    public static TypedValue C(int attributeResId, Context context, String errorMessageComponent) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attributeResId, errorMessageComponent);
    }

    public static NavDestination g(NavGraph graph) {
        return NavGraph.findStartDestination(graph);
    }
}
