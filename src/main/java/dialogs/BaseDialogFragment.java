package dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Material's BottomSheetDialogFragment as the editor's sheets extend it: onCreateView without its
 * Bundle, and tag, the tag the editor shows the sheet under (none).
 */
public class BaseDialogFragment extends BottomSheetDialogFragment {
    public String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** onCreateView without its Bundle; a sheet with a layout overrides this form. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
