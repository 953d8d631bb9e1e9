package fragment;

/** The launcher a fragment registers with an ActivityContract (see BaseFragment.registerForActivityResult). */
public final class ResultLauncher extends host.ActivityResultLauncher {
    public ResultLauncher(androidx.activity.result.ActivityResultLauncher delegate) {
        super(delegate);
    }
}
