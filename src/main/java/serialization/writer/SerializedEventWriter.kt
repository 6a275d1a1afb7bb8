/*
 * Writes each event as serialized bytes to a ByteWriter and returns whether the write succeeded.
 */
package serialization.writer

import core.ByteWriter
import core.InternalLogger
import serializer.Serializer
import serializer.Serializers
import persistence.ElementWriter
import com.google.gson.JsonElement

internal class SerializedEventWriter(
    private val serializer: Serializer,
    private val internalLogger: InternalLogger
) : ElementWriter {

    override fun write(writer: ByteWriter, element: Any): Boolean {
        // Input that is not a JsonElement throws ClassCastException here.
        return writeEvent(writer, element as JsonElement)
    }

    fun writeEvent(writer: ByteWriter, element: JsonElement): Boolean {
        val bytes = Serializers.serialize(serializer, element, internalLogger) ?: return false

        // Only the write runs under this instance's lock, with serialization done before it. A
        // null result from serialization returns false without writing.
        synchronized(this) {
            return writer.write(bytes, null)
        }
    }
}
