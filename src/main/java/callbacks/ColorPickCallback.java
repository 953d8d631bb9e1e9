package callbacks;

/**
 * One callback class serving several roles; code picks the role. 2: the whiteboard's colour-picker
 * listener, holding the WhiteboardFragment and the "PREFS" editor the picked colour goes to (the OK
 * button's MultiActionClickListener(…, 0) applies it).
 */
public final class ColorPickCallback {
    public final int code;
    public final Object fragment;
    public final Object editor;

    public ColorPickCallback(int code, Object fragment, Object editor) {
        this.code = code;
        this.fragment = fragment;
        this.editor = editor;
    }
}
