package persistence

import core.ByteWriter

/**
 * Writes one element through a [ByteWriter]; false when nothing was written.
 */
interface ElementWriter {
    fun write(writer: ByteWriter, element: Any): Boolean
}
