package t9;

import android.widget.EditText;

/** Material's ClearTextEndIconDelegate: i is its text field, p() refreshes the end icon. */
public abstract class d_2 {
    public EditText i;

    public abstract void p();
}
