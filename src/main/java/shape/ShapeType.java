package shape;

/** A shape kind of the photo editor (the library's ShapeType, in type) as the editor screen passes it. */
public class ShapeType {
    public final ja.burhanrashid52.photoeditor.shape.ShapeType type;

    public ShapeType(ja.burhanrashid52.photoeditor.shape.ShapeType type) {
        this.type = type;
    }
}
