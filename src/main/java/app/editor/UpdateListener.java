package app.editor;

/**
 * Single-method callback that receives a colour code and a text.
 */
public interface UpdateListener {
    void onUpdate(int colorCode, String text);
}
