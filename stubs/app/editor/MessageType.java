// Stand-in for the RTMP/RTSP streaming library (served by no registry): RTMP message type ids.
package app.editor;

public enum MessageType {
    SET_CHUNK_SIZE(1), ABORT(2), ACKNOWLEDGEMENT(3), USER_CONTROL(4), WINDOW_ACKNOWLEDGEMENT_SIZE(5),
    SET_PEER_BANDWIDTH(6), AUDIO(8), VIDEO(9), DATA_AMF3(15), SHARED_OBJECT_AMF3(16), COMMAND_AMF3(17),
    DATA_AMF0(18), SHARED_OBJECT_AMF0(19), COMMAND_AMF0(20), AGGREGATE(22);

    public final int mark;

    MessageType(int mark) {
        this.mark = mark;
    }

    /** The type with this id, or null for an id RTMP does not define. */
    public static MessageType from(int mark) {
        for (MessageType type : values()) {
            if (type.mark == mark) {
                return type;
            }
        }
        return null;
    }
}
