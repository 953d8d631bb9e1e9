package shapes;

import shape.ShapeType;

/** The shape kinds of the shape sheet; DEFAULT is the free-hand brush. */
public final class ShapeTypes {
    public static final ShapeType RECTANGLE = new ShapeType(ja.burhanrashid52.photoeditor.shape.ShapeType.Rectangle.INSTANCE);
    public static final ShapeType OVAL = new ShapeType(ja.burhanrashid52.photoeditor.shape.ShapeType.Oval.INSTANCE);
    public static final ShapeType LINE = new ShapeType(ja.burhanrashid52.photoeditor.shape.ShapeType.Line.INSTANCE);
    public static final ShapeType DEFAULT = new ShapeType(ja.burhanrashid52.photoeditor.shape.ShapeType.Brush.INSTANCE);
}
