/*
 * Four constants, each holding a one-byte code equal to its ordinal.
 */
package app.editor;

public enum ChunkType {
    TYPE_0((byte) 0),
    TYPE_1((byte) 1),
    TYPE_2((byte) 2),
    TYPE_3((byte) 3);

    public final byte value;

    ChunkType(byte value) {
        this.value = value;
    }
}
