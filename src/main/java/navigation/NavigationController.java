/*
 * A NavController subclass that adds nothing and is built from a context like its parent.
 */
package navigation;

import android.content.Context;

import androidx.navigation.NavController;

/** androidx.navigation's NavController. */
public class NavigationController extends NavController {
    public NavigationController(Context context) {
        super(context);
    }
}
