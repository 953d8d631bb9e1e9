package t9;

import android.widget.EditText;

/** Material's PasswordToggleEndIconDelegate: f is its text field, p() refreshes the end icon. */
public abstract class t_2 {
    public EditText f;

    public abstract void p();
}
