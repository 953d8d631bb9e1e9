package app.editor;

import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.view.Surface;

import render.HandlerHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The vertex buffer is direct and in native byte order: 20 floats, 80 bytes.
 */
public final class SurfaceTextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public float[] projectionMatrix = new float[16];
    public float[] texMatrix = new float[16];
    public HandlerHolder drawer = new HandlerHolder(2);

    public int oesTextureId;
    public final int[] textureIds;
    public FloatBuffer vertexBuffer;
    public final float[] rotationMatrix = new float[16];
    public final float[] scaleMatrix = new float[16];
    public int positionHandle = -1;
    public int texCoordHandle = -1;
    public int mvpHandle = -1;
    public int textureHandle = -1;
    public int sourceHandle = -1;
    public int frameAvailable = 0;

    public SurfaceTextureHolder() {
        this.textureIds = new int[1];
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.setIdentityM(this.texMatrix, 0);
        float[] coords = MediaUtils.vertexCoords;
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = floatBuffer;
        // The position is reset to 0 so readers start at the first vertex.
        floatBuffer.put(coords).position(0);
        Matrix.setIdentityM(this.rotationMatrix, 0);
        // The rotation is 0 degrees and the scale below is 1 on every axis.
        Matrix.rotateM(this.rotationMatrix, 0, 0.0f, 0.0f, 0.0f, -1.0f);
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.scaleMatrix, 0, this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.rotationMatrix, 0, this.projectionMatrix, 0);
        Matrix.setIdentityM(this.scaleMatrix, 0);
        Matrix.scaleM(this.scaleMatrix, 0, 1.0f, 1.0f, 1.0f);
        // The projection is reset again here, so only the steps from here on set its final value.
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.scaleMatrix, 0, this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.rotationMatrix, 0, this.projectionMatrix, 0);
    }
}
