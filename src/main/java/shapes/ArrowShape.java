package shapes;

/** The arrow shape kind: a new library Arrow each time. */
public final class ArrowShape extends shape.ShapeType {

    public ArrowShape() {
        super(new ja.burhanrashid52.photoeditor.shape.ShapeType.Arrow());
    }
}
