package k1;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

/** androidx Fragment under its shrunk name (see fragment.BaseFragment); T = registerForActivityResult. */
public class t_2 extends host.ActivityHost {

    public final n_2 T(ActivityResultContract contract, ActivityResultCallback callback) {
        return new n_2(registerForActivityResult(contract, callback));
    }
}
