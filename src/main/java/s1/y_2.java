package s1;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

/**
 * androidx.navigation's NavController under its shrunk name. d is the activity its context belongs to,
 * e whether a deep link was handled, a() the destinations on the back stack (graphs not counted).
 */
public class y_2 extends NavController {
    public Activity d;
    public boolean e;

    public y_2(Context context) {
        super(context);
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) {
                d = (Activity) c;
                break;
            }
        }
    }

    @Override
    public boolean handleDeepLink(Intent intent) {
        boolean handled = super.handleDeepLink(intent);
        e |= handled;
        return handled;
    }

    public int a() {
        int count = 0;
        for (NavBackStackEntry entry : getCurrentBackStack().getValue()) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }
}
