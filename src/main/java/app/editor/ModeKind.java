/*
 * Three modes, each with a fixed byte value 0 to 2.
 */
package app.editor;

public enum ModeKind {
    HARD((byte) 0),
    SOFT((byte) 1),
    DYNAMIC((byte) 2);

    public final byte value;

    ModeKind(byte value) {
        this.value = value;
    }
}
