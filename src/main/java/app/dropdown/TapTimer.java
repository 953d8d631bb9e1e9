package app.dropdown;

import android.widget.AutoCompleteTextView;

/**
 * Material's DropdownMenuEndIconDelegate: autoComplete is its text field, updateArrow turns the
 * end icon to match the popup, popupShowing records the popup state.
 */
public abstract class TapTimer {
    public AutoCompleteTextView autoComplete;
    public boolean popupShowing;

    public abstract void updateArrow(boolean checked);
}
