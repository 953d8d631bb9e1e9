package recorder.overlay;

/**
 * Told by a floating button's window when the button was dragged to a new place. 0: the record
 * bubble, whose open menu and panels would no longer sit beside it, so they close.
 */
public final class OverlayCallback {
    public final int code;
    public final Object owner;

    public OverlayCallback(int code, Object owner) {
        this.code = code;
        this.owner = owner;
    }

    public void onMoved() {
        RecordOverlay overlay = (RecordOverlay) this.owner;
        overlay.hideMenu();
        overlay.hidePanels();
    }
}
