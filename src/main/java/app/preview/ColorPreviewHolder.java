package app.preview;

/** androidx.dynamicanimation's frame scheduler: choreographer is the Choreographer frames are posted to. */
public final class ColorPreviewHolder {
    public Object choreographer;
}
