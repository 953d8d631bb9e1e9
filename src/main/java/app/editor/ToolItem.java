/*
 * Immutable entry for one editor tool: its display name, icon resource and ToolType.
 */
package app.editor;

public final class ToolItem {
    public final int iconRes;
    public final ToolType type;
    public final String name;

    public ToolItem(String name, int iconRes, ToolType type) {
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
    }
}
