package fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * androidx Fragment under the names the shrunk build gave its members. The app's fragments extend
 * it through fragment.ActivityHost, host.ActivityHost or k1.t_2, which are this same class.
 */
public class BaseFragment extends Fragment {

    /** Builds the view through the two-argument form below; R8 dropped the unused Bundle. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return F(inflater, container);
    }

    /** onCreateView without its Bundle; a fragment overrides this form or F. */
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

    /** F = onCreateView. */
    public View F(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** q = getLayoutInflater. */
    public final LayoutInflater q() {
        return getLayoutInflater();
    }

    /** U = requireActivity. */
    public final FragmentActivity U() {
        return requireActivity();
    }

    /** W = requireContext. */
    public final Context W() {
        return requireContext();
    }

    /** t = getContext. */
    public final Context t() {
        return getContext();
    }

    /** u = getString. */
    public final String u(int resId) {
        return getString(resId);
    }

    /** b0 = startActivity. */
    public final void b0(Intent intent, Bundle options) {
        startActivity(intent, options);
    }
}
