package app.dropdown;

/** Material's ClearTextEndIconDelegate: animateIcon shows or hides the clear icon. */
public abstract class ClearIconController {
    public abstract void animateIcon(boolean show);
}
