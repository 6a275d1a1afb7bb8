/*
 * Turns each event into bytes with the serializer and appends them through the given byte writer,
 * returning whether it was written.
 */
package app.writer

import core.ByteWriter
import core.InternalLogger
import model.Event
import persistence.ElementWriter
import serialization.Serializer
import serialization.serializeToBytes

class SerializedEventWriter(
    private val serializer: Serializer,
    private val internalLogger: InternalLogger
) : ElementWriter<Event> {

    override fun write(writer: ByteWriter, element: Event): Boolean {
        val serializedBytes = serializer.serializeToBytes(element, internalLogger)

        // When serialization yields null, nothing is written and false is returned.
        if (serializedBytes == null) {
            return false
        }

        // Only the append is locked on this instance, so threads sharing it serialize in parallel
        // but write one at a time.
        return synchronized(this) {
            writer.write(serializedBytes, null)
        }
    }
}
