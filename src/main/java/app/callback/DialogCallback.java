package app.callback;

/**
 * Receives a CallbackEvent when onApply is called.
 */
public interface DialogCallback {
	void onApply(CallbackEvent event);
}
