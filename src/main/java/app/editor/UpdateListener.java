package app.editor;

/**
 * Single-method callback that receives an int platform and a String name.
 */
public interface UpdateListener {
    void onUpdate(int platform, String name);
}
