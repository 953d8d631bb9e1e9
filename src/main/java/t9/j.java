package t9;

/** Material's DropdownMenuEndIconDelegate: t() shows or hides the dropdown. */
public abstract class j {
    public abstract void t();
}
