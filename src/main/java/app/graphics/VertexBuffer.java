/*
 * Base for vertex buffers. Subclasses supply the FloatBuffer and the number of components per
 * vertex, and this class derives the vertex count and byte stride from them.
 */
package app.graphics;

import app.gles.FloatArrays;
import opengl.egl.GlConstants;
import opengl.egl.GlElement;

import java.nio.FloatBuffer;

public abstract class VertexBuffer extends GlElement {
    private final float[] data = FloatArrays.create(GlConstants.INITIAL_DATA);
    private int offset;

    public abstract int getComponentCount();

    public final float[] getData() {
        return data;
    }

    public abstract FloatBuffer getBuffer();

    public final int getOffset() {
        return offset;
    }

    public abstract void prepare();

    /**
     * Vertex count is limit divided by components: limit 12 with 3 components gives 4, and integer
     * division drops any partial vertex.
     */
    public int getVertexCount() {
        return getBuffer().limit() / getComponentCount();
    }

    // Stride in bytes: 4 bytes per float component.
    public int getStride() {
        return getComponentCount() * 4;
    }
}
