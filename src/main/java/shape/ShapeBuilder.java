package shape;

import shapes.ShapeTypes;

/**
 * The brush settings the editor hands to di0.b: the library ShapeBuilder's values as fields, with
 * its defaults (free-hand brush, size 25, no opacity, black).
 */
public final class ShapeBuilder {
    public ShapeType shapeType = ShapeTypes.DEFAULT;
    public float shapeSize = ja.burhanrashid52.photoeditor.shape.ShapeBuilder.DEFAULT_SHAPE_SIZE;
    public Integer shapeOpacity;
    public int shapeColor = ja.burhanrashid52.photoeditor.shape.ShapeBuilder.DEFAULT_SHAPE_COLOR;

    /** The library's ShapeBuilder with these values. */
    public ja.burhanrashid52.photoeditor.shape.ShapeBuilder build() {
        return new ja.burhanrashid52.photoeditor.shape.ShapeBuilder().withShapeType(shapeType.type)
                .withShapeSize(shapeSize).withShapeOpacity(shapeOpacity).withShapeColor(shapeColor);
    }
}
