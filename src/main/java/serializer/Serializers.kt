package serializer

import core.InternalLogger

object Serializers {
    /**
     * The model's serialized form as UTF-8 bytes, or null when the serializer gives none or
     * throws; a throw is reported to [internalLogger].
     */
    fun serialize(serializer: Serializer, model: Any, internalLogger: InternalLogger): ByteArray? =
        try {
            serializer.serialize(model)?.toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            internalLogger.error("Error serializing ${model.javaClass.simpleName} model", e)
            null
        }
}
