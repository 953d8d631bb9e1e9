// Stand-in for the RTMP/RTSP streaming library (served by no registry): holds a render object in
// target; kind tells the role (1 the source the screen is drawn into, 2 a drawer).
package render;

public final class RenderHolder {
    public final int kind;
    public Object target;

    public RenderHolder(int kind) {
        this.kind = kind;
    }
}
