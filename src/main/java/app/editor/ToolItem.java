package app.editor;

/**
 * All fields are final, so an item never changes after construction.
 */
public final class ToolItem {
    public final int count;
    public final ToolType config;
    public final String name;

    public ToolItem(String name, int count, ToolType config) {
        this.name = name;
        this.count = count;
        this.config = config;
    }
}
