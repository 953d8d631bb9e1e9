package dialog;

import base.BasePickerActivity;

/** The editor's sheet base (dialogs.BaseDialogFragment), with its activity as a BasePickerActivity. */
public class BaseDialogFragment extends dialogs.BaseDialogFragment {

    /** requireActivity: the editor the sheet is attached to. */
    public final BasePickerActivity requireHostActivity() {
        return (BasePickerActivity) requireActivity();
    }
}
