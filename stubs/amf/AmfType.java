// Stand-in for the RTMP/RTSP streaming library (served by no registry): AMF0 type markers.
package amf;

public enum AmfType {
    NUMBER(0), BOOLEAN(1), STRING(2), OBJECT(3), NULL(5), UNDEFINED(6), ECMA_ARRAY(8);

    public final int mark;

    AmfType(int mark) {
        this.mark = mark;
    }
}
