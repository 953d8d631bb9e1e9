package k1;

/** The launcher that k1.t_2.T (registerForActivityResult) returns; see host.ActivityResultLauncher. */
public final class n_2 extends host.ActivityResultLauncher {
    public n_2(androidx.activity.result.ActivityResultLauncher delegate) {
        super(delegate);
    }
}
