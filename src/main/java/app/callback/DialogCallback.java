package app.callback;

/**
 * Receives a ValueProvider when onApply is called.
 */
public interface DialogCallback {
	void onApply(ValueProvider event);
}
