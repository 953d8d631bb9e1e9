package textfield;

import android.widget.EditText;

/** Material's PasswordToggleEndIconDelegate (package-private there): editText is its text field, refreshIconState() refreshes the end icon. */
public abstract class PasswordToggleEndIconDelegate {
    public EditText editText;

    public abstract void refreshIconState();
}
