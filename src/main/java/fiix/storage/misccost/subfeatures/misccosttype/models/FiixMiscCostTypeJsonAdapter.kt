/*
 * Moshi adapter for FiixMiscCostType, reading and writing its name plus the inherited syncUpdated,
 * remoteId and viewOrdinal under the keys updated, id and ordinal. fromJson gathers values into
 * locals and copies them onto a new instance, while toJson writes the four keys in a fixed order.
 */
package fiix.storage.misccost.subfeatures.misccosttype.models

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixMiscCostTypeJsonAdapter(moshi: Moshi) : JsonAdapter<FiixMiscCostType>() {
   /**
    * Indexes 0 to 3 here are the when branches in fromJson; for example, "ordinal" is 3 and fills
    * viewOrdinal.
    */
   private val options:JsonReader.Options = JsonReader.Options.of("name", "updated", "id", "ordinal")
   private val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java,
       emptySet(), "name")

   private val longAdapter:JsonAdapter<Long?> = moshi.adapter(Long::class.java,
       emptySet(), "syncUpdated")

   private val remoteIdAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java,
       emptySet(), "remoteId")

   override fun fromJson(reader:JsonReader): FiixMiscCostType {
        reader.beginObject()
      var name:String? = null
        var syncUpdated:Long? = null
        var remoteId:String? = null
        var viewOrdinal:Long? = null
        // Only name has a flag: a key sent as null sets name to null, while a missing key leaves
        // the default.
        var nameSet = false
        while(reader.hasNext()) {
         when(reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               name = this.stringAdapter.fromJson(reader)
               nameSet = true
            }
            // A JSON null here throws a JsonDataException naming both syncUpdated and updated.
            1 -> {
               syncUpdated = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("syncUpdated",
                      "updated", reader)
            }
            2 -> {
               remoteId = this.remoteIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
                      "id", reader)
            }
            3 -> {
               viewOrdinal = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("viewOrdinal",
                      "ordinal", reader)
            }
         }
      }

        reader.endObject()
        val result = FiixMiscCostType()
        if(nameSet) {
         result.name = name
      }

        // The locals are null only for a missing key, so ?: keeps the instance's own value;
        // {"name":"Freight"} leaves all three as constructed.
        result.syncUpdated = syncUpdated ?: result.syncUpdated
        result.remoteId = remoteId ?: result.remoteId
        result.viewOrdinal = viewOrdinal ?: result.viewOrdinal
        return  result
    }

   /**
    * A null value is refused rather than written as JSON null.
    */
   override fun toJson(writer:JsonWriter, value:FiixMiscCostType?) {
        if(value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("name")
         this.stringAdapter.toJson(writer, value.name)
         writer.name("updated")
         this.longAdapter.toJson(writer, value.syncUpdated as Long?)
         writer.name("id")
         this.remoteIdAdapter.toJson(writer, value.remoteId)
         writer.name("ordinal")
         this.longAdapter.toJson(writer, value.viewOrdinal as Long?)
         writer.endObject()
      }
    }

   /**
    * Capacity 38 is the exact length of "GeneratedJsonAdapter(FiixNorbeVelType)".
    */
   override fun toString(): String = buildString(38) {
       append("GeneratedJsonAdapter(").append("FiixNorbeVelType").append(')')
   }
}
