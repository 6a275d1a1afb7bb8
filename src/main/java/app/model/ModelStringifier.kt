/*
 * Serializes a model by casting it to k_2 and returning its toString() text.
 */
package app.model

import app.serialization.Serializer
import com.google.gson.k_2

class ModelStringifier : Serializer {
    override fun serialize(model: Any): String {
        return modelToString(model as k_2)
    }
    
    fun modelToString(model: k_2): String {
        return model.toString()
    }
}
