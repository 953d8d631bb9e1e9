package preview;

/**
 * One holder class serving several roles; code picks the role. 6: the colour dialog's wheel
 * (picker) and preview card (preview) that a tap on a recent colour sets.
 */
public final class ColorPreviewHolder {
    public final int code;
    public final Object picker;
    public final Object preview;

    public ColorPreviewHolder(int code, Object picker, Object preview) {
        this.code = code;
        this.picker = picker;
        this.preview = preview;
    }
}
