package widget;

/** appcompat's ActionMenuView.OnMenuItemClickListener: gets the menu view's item clicks. */
public interface CallbackMenuHolder {
}
