package widget;

/** appcompat's Toolbar.OnMenuItemClickListener: gets the items no menu provider took. */
public interface MenuCallbackHolder {
}
