package textfield;

/** Material's DropdownMenuEndIconDelegate (package-private there): showHideDropdown() shows or hides the dropdown. */
public abstract class DropdownMenuEndIconDelegate {
    public abstract void showHideDropdown();
}
