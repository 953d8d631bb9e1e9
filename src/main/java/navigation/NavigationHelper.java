/*
 * Looks up the main screen's NavController through the NavHostFragment in the activity's fragment
 * manager.
 */
package navigation;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.spectrem.android.screen.recorder.free.R;

/** Navigation.findNavController for the main screen: the controller of its NavHostFragment. */
public final class NavigationHelper {

    public static NavController findController(Activity activity) {
        // The activity must be a FragmentActivity holding nav_host_fragment, or the cast or the
        // getNavController call fails.
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController();
    }
}
