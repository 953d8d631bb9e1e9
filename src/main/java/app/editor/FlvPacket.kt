/*
 * Holds one media packet: a byte buffer, a timestamp, a length and a MediaType. equals, hashCode
 * and toString are overridden to use the buffer's contents, not the array reference.
 */
package app.editor

data class FlvPacket(
    val buffer: ByteArray,
    val timeStamp: Long,
    val length: Int,
    @JvmField
    val type: MediaType
) {
    /**
     * The no-argument form gives an empty AUDIO packet with zero timestamp and length.
     */
    constructor() : this(
        ByteArray(0), 0, 0, MediaType.AUDIO
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FlvPacket
        // Two packets with separate arrays holding the same bytes compare equal.
        if (!buffer.contentEquals(other.buffer)) return false
        if (timeStamp != other.timeStamp) return false
        if (length != other.length) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        // Hashes the same fields as equals, combined with 31 in field order, so equal packets get
        // equal hashes.
        var result = buffer.contentHashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + length
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "FlvPacket(buffer=" + buffer.contentToString() + ", timeStamp=" + timeStamp +
                ", length=" + length + ", type=" + type + ")"
    }
}
