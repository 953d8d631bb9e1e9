package app.editor;

/** The image editor's tools, one per tool-strip item. */
public enum ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
