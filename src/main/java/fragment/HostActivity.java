package fragment;

import androidx.fragment.app.FragmentActivity;

/** androidx FragmentActivity. */
public class HostActivity extends FragmentActivity {
}
