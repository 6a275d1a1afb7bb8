/*
 * Allocates direct buffers in native byte order; the float variant reserves four bytes for each
 * requested float, so its size counts floats.
 */
package app.graphics.buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateDirectBuffer(size: Int): ByteBuffer {
    val buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder())
    buffer.limit(buffer.capacity())
    return buffer
}

fun allocateFloatBuffer(size: Int): FloatBuffer {
    return allocateDirectBuffer(size * 4).asFloatBuffer()
}
