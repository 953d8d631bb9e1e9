package app.editor;

/**
 * Represents the path of an Image
 */

public final class ImagePathHolder {


    /**
     * Read as the screenshot path when the bottom sheet actions are built.
     */
    public final String path;

    public ImagePathHolder(String path) {
        this.path = path;
    }
}
