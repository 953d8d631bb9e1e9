package textfield;

import android.widget.EditText;

/** Material's ClearTextEndIconDelegate (package-private there): editText is its text field, refreshIconState() refreshes the end icon. */
public abstract class ClearTextEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
