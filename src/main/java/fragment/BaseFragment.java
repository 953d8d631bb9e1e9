package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * androidx Fragment as the app's fragments extend it: onCreateView without its Bundle, and
 * registerForActivityResult for the app's contracts.
 */
public class BaseFragment extends Fragment {

    /** Builds the view through the two-argument form below, which has no use for the Bundle. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** onCreateView without its Bundle; a fragment with a layout overrides this form. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * registerForActivityResult for the app's contracts: androidx's own launcher is wrapped, so the
     * fragments can keep it as a ResultLauncher.
     */
    public final ResultLauncher registerForActivityResult(contract.ActivityContract contract,
            androidx.activity.result.ActivityResultCallback<Object> callback) {
        return new ResultLauncher(super.registerForActivityResult(contract, callback));
    }
}
