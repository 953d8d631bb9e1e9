package photo;

/** The photo editor's ViewType, as the editor's add and remove callbacks receive it. */
public enum EditorViewType {
    BRUSH_DRAWING, TEXT, IMAGE, EMOJI
}
