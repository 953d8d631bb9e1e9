/*
 * Wraps a GL external (OES) texture in a SurfaceTexture and a Surface so that a producer can
 * render frames into it, then copies each frame to the current target as a full-screen quad
 * through a small shader program. The constructor fills a direct vertex buffer and sets the
 * projection to identity. initGl must run first, on a thread with a current GL context. Then draw
 * runs once per frame, after the caller has updated the texture image. release ends it on the same
 * context.
 */
package app.editor;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import render.RenderHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class SurfaceTextureHolder {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    /**
     * Passed to the shader as uMVPMatrix; it stays the identity as the constructor builds it.
     */
    public float[] projectionMatrix = new float[16];
    /**
     * Refilled from the SurfaceTexture on each draw and passed as uSTMatrix, mapping the quad's
     * u,v onto the region of the latest frame.
     */
    public float[] texMatrix = new float[16];
    public RenderHolder drawer = new RenderHolder(2);

    public int oesTextureId;
    public final int[] textureIds;
    /**
     * Interleaved x,y,z,u,v for four vertices in triangle-strip order, held in native byte order
     * as GL needs for client-side arrays.
     */
    public FloatBuffer vertexBuffer;
    public final float[] rotationMatrix = new float[16];
    public final float[] scaleMatrix = new float[16];
    /**
     * Each handle stays -1 until initGl looks it up in the linked program.
     */
    public int positionHandle = -1;
    public int texCoordHandle = -1;
    public int mvpHandle = -1;
    public int textureHandle = -1;
    public int sourceHandle = -1;
    public int frameAvailable = 0;
    public int program;

    public SurfaceTextureHolder() {
        this.textureIds = new int[1];
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.setIdentityM(this.texMatrix, 0);
        float[] coords = MediaUtils.vertexCoords;
        // 4 bytes per float, so 20 floats make an 80-byte direct buffer.
        FloatBuffer floatBuffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = floatBuffer;
        // After put, the position is rewound to 0 so the buffer reads from the first vertex.
        floatBuffer.put(coords).position(0);
        Matrix.setIdentityM(this.rotationMatrix, 0);
        // A rotation of 0 degrees about -z leaves rotationMatrix as the identity.
        Matrix.rotateM(this.rotationMatrix, 0, 0.0f, 0.0f, 0.0f, -1.0f);
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.scaleMatrix, 0, this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.rotationMatrix, 0, this.projectionMatrix, 0);
        Matrix.setIdentityM(this.scaleMatrix, 0);
        Matrix.scaleM(this.scaleMatrix, 0, 1.0f, 1.0f, 1.0f);
        // Rebuilt once scaleMatrix holds a 1,1,1 scale, so the projection is rotation × scale ×
        // identity, which is the identity.
        Matrix.setIdentityM(this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.scaleMatrix, 0, this.projectionMatrix, 0);
        Matrix.multiplyMM(this.projectionMatrix, 0, this.rotationMatrix, 0, this.projectionMatrix, 0);
    }

    /**
     * On the GL thread: creates the external texture, the SurfaceTexture and the Surface the screen is
     * drawn into, and the program that copies it.
     */
    public void initGl(int width, int height) {
        GLES20.glGenTextures(1, textureIds, 0);
        oesTextureId = textureIds[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        // Linear filtering for both minifying and magnifying, since external textures have no
        // mipmaps.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(oesTextureId);
        // Sets the size of the buffers the producer receives when it draws into the Surface.
        surfaceTexture.setDefaultBufferSize(width, height);
        surface = new Surface(surfaceTexture);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, "uniform mat4 uMVPMatrix;\nuniform mat4 uSTMatrix;\n"
                + "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\n"
                + "void main() {\n  gl_Position = uMVPMatrix * aPosition;\n  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n}\n"));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\nuniform samplerExternalOES sTexture;\nvarying vec2 vTextureCoord;\n"
                + "void main() {\n  gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n"));
        GLES20.glLinkProgram(program);
        // The lookups use the names in the shader sources above; renaming one side without the
        // other returns -1.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        textureHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");
        sourceHandle = GLES20.glGetUniformLocation(program, "sTexture");
    }

    /**
     * Creates one shader of the given type, loads the source, compiles it and returns its id for
     * attaching.
     */
    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** On the GL thread, after updateTexImage: draws the latest screen frame over the whole target. */
    public void draw() {
        surfaceTexture.getTransformMatrix(texMatrix);
        // Cleared with whatever clear color is current on the context.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        // A stride of 20 bytes is 5 floats × 4 bytes. With position 0 the attribute reads x,y,z,
        // and with position 3 below it reads u,v from the same buffer.
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertexBuffer.position(3);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, projectionMatrix, 0);
        // textureHandle holds uSTMatrix, the SurfaceTexture transform, not the sampler.
        GLES20.glUniformMatrix4fv(textureHandle, 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId);
        // The sampler reads texture unit 0, matching the glActiveTexture call above.
        GLES20.glUniform1i(sourceHandle, 0);
        // Four vertices drawn as a strip make two triangles that cover clip space from -1 to 1.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void release() {
        // Needs the same GL context to be current as in initGl. The null checks let release run
        // even if initGl never created the Surface or the SurfaceTexture.
        GLES20.glDeleteProgram(program);
        GLES20.glDeleteTextures(1, textureIds, 0);
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }
}
