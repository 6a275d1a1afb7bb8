package core

/**
 * Takes the bytes of one element, with optional metadata; false when they could not be written.
 */
fun interface ByteWriter {
    fun write(data: ByteArray, metadata: ByteArray?): Boolean
}
