package app.sheet;

import app.ui.HostActivity;

/** The editor's sheet base (dialogs.BaseDialogFragment), with its activity as a HostActivity. */
public class BaseDialogFragment extends dialogs.BaseDialogFragment {

    /** getActivity: the editor the sheet is attached to, or null. */
    public final HostActivity getHostActivity() {
        return (HostActivity) getActivity();
    }
}
