package navhost;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

/**
 * androidx.navigation's NavController with the state its "navigate up" reads (private there): the
 * activity its context belongs to, whether a deep link was handled, and the destinations on the back
 * stack (graphs not counted).
 */
public class HostNavController extends NavController {
    public Activity hostActivity;
    public boolean handledDeepLink;

    public HostNavController(Context context) {
        super(context);
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) {
                hostActivity = (Activity) c;
                break;
            }
        }
    }

    @Override
    public boolean handleDeepLink(Intent intent) {
        boolean handled = super.handleDeepLink(intent);
        handledDeepLink |= handled;
        return handled;
    }

    public int destinationCountOnBackStack() {
        int count = 0;
        for (NavBackStackEntry entry : getCurrentBackStack().getValue()) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }
}
