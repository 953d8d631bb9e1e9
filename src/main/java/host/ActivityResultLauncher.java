package host;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

/**
 * androidx ActivityResultLauncher as the type of the launchers a fragment or activity registers
 * (fragment.ResultLauncher, launcher.ResultLauncher): it hands every call to the launcher that
 * registerForActivityResult returned.
 */
public class ActivityResultLauncher extends androidx.activity.result.ActivityResultLauncher<Object> {
    public final androidx.activity.result.ActivityResultLauncher delegate;

    public ActivityResultLauncher(androidx.activity.result.ActivityResultLauncher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void launch(Object input, ActivityOptionsCompat options) {
        delegate.launch(input, options);
    }

    @Override
    public void unregister() {
        delegate.unregister();
    }

    @Override
    public ActivityResultContract<Object, ?> getContract() {
        return delegate.getContract();
    }
}
