/*
 * Immutable value that pairs an int of data with a buffer length, and is compared field by field.
 */
package app.editor;

/**
 * Definition of an event occurrence.
 */
public final class BufferedEvent {
    public final int data;
    public final int bufferLength;

    public BufferedEvent(int data, int bufferLength) {
        this.data = data;
        this.bufferLength = bufferLength;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof BufferedEvent)) {
            return false;
        }

        BufferedEvent that = (BufferedEvent) other;
        if (this.data != that.data) {
            return false;
        }

        return this.bufferLength == that.bufferLength;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier mix. For example, data 2 and bufferLength 5 give 2*31+5 =
        // 67, and equal events always hash alike because equals checks exactly these two fields.
        int result = this.data;
        result =  result * 31 + this.bufferLength;
        return result;
    }

    @Override
    public final String toString() {
        return "Event(data=" + this.data + ", bufferLength=" + this.bufferLength + ")";
    }
}
