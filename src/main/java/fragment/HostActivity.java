package fragment;

import androidx.fragment.app.FragmentActivity;

/** androidx FragmentActivity; controller (its FragmentController) runs the fragment manager's pending work. */
public class HostActivity extends FragmentActivity {
    public final Controller controller = new Controller();

    public final class Controller {
        public void executePendingActions() {
            getSupportFragmentManager().executePendingTransactions();
        }
    }
}
