/*
 * Converts FiixMiscCost to and from JSON for Moshi, which finds it by the class name that
 * @JsonClass(generateAdapter = true) implies and builds it with the Moshi instance. Reading
 * gathers each known key into a local, then copies only the keys seen onto a new FiixMiscCost, so
 * an absent key keeps the field's default. Writing emits all twelve keys in a fixed order. The
 * four value adapters are looked up once, in the constructor, and shared by every field of their
 * type.
 */
package fiix.storage.misccost.components.models

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FiixMiscCostJsonAdapter(moshi: Moshi) : JsonAdapter<FiixMiscCost>() {
   /**
    * selectName returns a name's index in this list, and the when branches in fromJson match on
    * those indexes, so adding or reordering names means renumbering the branches; for example,
    * "costTypeId" is 1.
    */
   private val options:JsonReader.Options = JsonReader.Options.of("workOrderId", "costTypeId", "description",
       "actualQuantity", "actualUnitCost", "actualTotalCost", "estimatedQuantity", "estimatedUnitCost",
       "estimatedTotalCost", "updated", "id",
       "ordinal")

   /**
    * Serves workOrderId, costTypeId and description.
    */
   private val stringAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java,
       emptySet(), "workOrderId")

   /**
    * javaObjectType gives the boxed java.lang.Double, so the adapter accepts the null that any of
    * the six cost and quantity fields may hold.
    */
   private val doubleAdapter:JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
       emptySet(), "actualQuantity")

   /**
    * Shared by syncUpdated and viewOrdinal.
    */
   private val longAdapter:JsonAdapter<Long?> = moshi.adapter(Long::class.java,
       emptySet(), "syncUpdated")

   private val remoteIdAdapter:JsonAdapter<String?> = moshi.adapter(String::class.java,
       emptySet(), "remoteId")

   override fun fromJson(reader:JsonReader): FiixMiscCost {
        reader.beginObject()
      var workOrderId:String? = null
        var costTypeId:String? = null
        var description:String? = null
        var actualQuantity:Double? = null
        var actualUnitCost:Double? = null
        var actualTotalCost:Double? = null
        var estimatedQuantity:Double? = null
        var estimatedUnitCost:Double? = null
        var estimatedTotalCost:Double? = null
        var syncUpdated:Long? = null
        var remoteId:String? = null
        var viewOrdinal:Long? = null
        // A flag per nullable field tells a key sent as null (flag set, field becomes null) from a
        // key left out (flag clear, default kept).
        var workOrderIdSet = false
        var costTypeIdSet = false
        var descriptionSet = false
        var actualQuantitySet = false
        var actualUnitCostSet = false
        var actualTotalCostSet = false
        var estimatedQuantitySet = false
        var estimatedUnitCostSet = false
        var estimatedTotalCostSet = false
        // Keys may come in any order, and a repeated key overwrites what the earlier one set.
        while(reader.hasNext()) {
         when(reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               workOrderId = this.stringAdapter.fromJson(reader)
               workOrderIdSet = true
            }
            1 -> {
               costTypeId = this.stringAdapter.fromJson(reader)
               costTypeIdSet = true
            }
            2 -> {
               description = this.stringAdapter.fromJson(reader)
               descriptionSet = true
            }
            3 -> {
               actualQuantity = this.doubleAdapter.fromJson(reader)
               actualQuantitySet = true
            }
            4 -> {
               actualUnitCost = this.doubleAdapter.fromJson(reader)
               actualUnitCostSet = true
            }
            5 -> {
               actualTotalCost = this.doubleAdapter.fromJson(reader)
               actualTotalCostSet = true
            }
            6 -> {
               estimatedQuantity = this.doubleAdapter.fromJson(reader)
               estimatedQuantitySet = true
            }
            7 -> {
               estimatedUnitCost = this.doubleAdapter.fromJson(reader)
               estimatedUnitCostSet = true
            }
            8 -> {
               estimatedTotalCost = this.doubleAdapter.fromJson(reader)
               estimatedTotalCostSet = true
            }
            9 -> {
               // A null for updated, id or ordinal is rejected with a JsonDataException naming
               // both the property and the JSON key, rather than stored.
               syncUpdated = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("syncUpdated",
                      "updated", reader)
            }
            10 -> {
               remoteId = this.remoteIdAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("remoteId",
                      "id", reader)
            }
            11 -> {
               viewOrdinal = this.longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("viewOrdinal",
                      "ordinal", reader)
            }
         }
      }

        reader.endObject()
        // Built with the no-argument constructor, so any field left out keeps its default from
        // FiixMiscCost or BaseEntity.
        val result = FiixMiscCost()
        if(workOrderIdSet)  {
         result.workOrderId = workOrderId
      }

        if(costTypeIdSet) {
         result.costTypeId = costTypeId
      }

        if(descriptionSet) {
         result.description = description
      }

        if(actualQuantitySet) {
         result.actualQuantity = actualQuantity
      }

        if(actualUnitCostSet) {
         result.actualUnitCost = actualUnitCost
      }

        if(actualTotalCostSet) {
         result.actualTotalCost = actualTotalCost
      }

        if(estimatedQuantitySet) {
         result.estimatedQuantity = estimatedQuantity
      }

        if(estimatedUnitCostSet) {
         result.estimatedUnitCost = estimatedUnitCost
      }

        if(estimatedTotalCostSet) {
         result.estimatedTotalCost = estimatedTotalCost
      }

        // These three have no flags: their locals are null only when the key was absent, since a
        // null value threw above, so ?: keeps the existing value. Tracing
        // {"id":"7","description":null}: remoteId becomes "7", description becomes null, and
        // syncUpdated and viewOrdinal stay as constructed.
        result.syncUpdated = syncUpdated ?: result.syncUpdated
        result.remoteId = remoteId ?: result.remoteId
        result.viewOrdinal = viewOrdinal ?: result.viewOrdinal

        return  result
    }

   /**
    * Writes every key each time, in the order of options; a null FiixMiscCost is refused rather
    * than written as JSON null.
    */
   override fun toJson(writer:JsonWriter, value:FiixMiscCost?) {
        if(value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      } else {
         writer.beginObject()
         writer.name("workOrderId")
         this.stringAdapter.toJson(writer, value.workOrderId)
         writer.name("costTypeId")
         this.stringAdapter.toJson(writer, value.costTypeId)
         writer.name("description")
         this.stringAdapter.toJson(writer, value.description)
         writer.name("actualQuantity")
         this.doubleAdapter.toJson(writer, value.actualQuantity)
         writer.name("actualUnitCost")
         this.doubleAdapter.toJson(writer, value.actualUnitCost)
         writer.name("actualTotalCost")
         this.doubleAdapter.toJson(writer, value.actualTotalCost)
         writer.name("estimatedQuantity")
         this.doubleAdapter.toJson(writer, value.estimatedQuantity)
         writer.name("estimatedUnitCost")
         this.doubleAdapter.toJson(writer, value.estimatedUnitCost)
         writer.name("estimatedTotalCost")
         this.doubleAdapter.toJson(writer, value.estimatedTotalCost)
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
    * Capacity 34 is the exact length of "GeneratedJsonAdapter(FiixNorbeVel)".
    */
   override fun toString(): String = buildString(34) {
       append("GeneratedJsonAdapter(").append("FiixNorbeVel").append(')')
   }
}
