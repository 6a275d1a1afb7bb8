/*
 * Reads and writes FailureCodeRules JSON with Moshi, requiring id, entityType, entityId, problemId
 * and updated to be present and non-null. The two list properties may be absent: fromJson tracks
 * which ones arrived in a bit mask and, when either is missing, builds the object through Kotlin's
 * default-argument constructor so the class's emptyList defaults apply. That constructor is found
 * by reflection on first need and cached in constructorVar for later calls. toJson writes all
 * seven keys in the order of options.
 */
package fiix.storage.failurecodes

import com.squareup.moshi.internal.Util as JsonUtil
import app.storage.convert.EntityType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class FailureCodeRulesJsonAdapter(moshi: Moshi) : JsonAdapter<FailureCodeRules>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing at
     * first use only repeat the reflective lookup and store an equivalent constructor.
     */
    @Volatile
    private var constructorVar : Constructor<FailureCodeRules>? = null
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "entityType", "entityId", "problemId", "causeIds", "actionIds", "updated")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val entityTypeAdapter: JsonAdapter<EntityType> = moshi.adapter<EntityType>(EntityType::class.java,
        emptySet(), "entityType")

    /**
     * One adapter serves both causeIds and actionIds, as both are List<String>.
     */
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "causeIds")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "updated")

    override fun fromJson(reader: JsonReader): FailureCodeRules {
        var id: String? = null
        var entityType: EntityType? = null
        var entityId: String? = null
        var problemId: String? = null
        var causeIds: List<String>? = null
        var actionIds: List<String>? = null
        var updated: Long? = null
        // Starts with every bit set, meaning each defaultable parameter still takes its default;
        // bit 4 (16) stands for causeIds and bit 5 (32) for actionIds, their parameter positions
        // in the constructor.
        var mask1: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    entityType = entityTypeAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("entityType", "entityType", reader)
                }
                2 -> {
                    entityId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("entityId", "entityId", reader)
                }
                3 -> {
                    problemId = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("problemId", "problemId", reader)
                }
                4 -> {
                    causeIds = listAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("causeIds", "causeIds", reader)
                    // Clearing bit 4 tells the constructor to use the parsed causeIds rather than
                    // its default; starting from -1 this leaves -17.
                    mask1 = (mask1 and 16.inv())
                }
                5 -> {
                    actionIds = listAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("actionIds", "actionIds", reader)
                    mask1 = (mask1 and 32.inv())
                }
                6 -> {
                    updated = longAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("updated", "updated", reader)
                }
                -1 -> {
                    // Unknown keys are dropped together with their values, whatever shape those
                    // values have.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -49 means both defaulted list parameters were present
        if (mask1 == -49) {
            // Both lists were read and non-null, so the !! on them cannot fail and the plain
            // constructor is used without reflection.
            return FailureCodeRules(
                id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
                entityType = entityType ?: throw JsonUtil.missingProperty("entityType", "entityType", reader),
                entityId = entityId ?: throw JsonUtil.missingProperty("entityId", "entityId", reader),
                problemId = problemId ?: throw JsonUtil.missingProperty("problemId", "problemId", reader),
                causeIds = causeIds!!,
                actionIds = actionIds!!,
                updated = updated ?: throw JsonUtil.missingProperty("updated", "updated", reader)
            )
        } else {
            // Synthetic constructor that fills in defaults for the bits still set in the mask
            val localConstructor: Constructor<FailureCodeRules> = constructorVar ?: FailureCodeRules::class.java.getDeclaredConstructor(String::class.java,
                    EntityType::class.java, String::class.java, String::class.java,
                    List::class.java,
                    List::class.java, Long::class.javaPrimitiveType, Integer.TYPE,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the found constructor so reflection runs only until one call has cached
                // it.
                this.constructorVar = it
            }
            // The mask goes in as the trailing Int and null fills the marker parameter; with mask
            // -17, for example, causeIds is taken as read while the null actionIds is replaced by
            // emptyList. Required properties are still checked here, so a missing id throws before
            // the constructor runs.
            return localConstructor.newInstance(id ?: throw JsonUtil.missingProperty("id", "id", reader),
                entityType ?: throw JsonUtil.missingProperty("entityType", "entityType", reader),
                entityId ?: throw JsonUtil.missingProperty("entityId", "entityId", reader),
                problemId ?: throw JsonUtil.missingProperty("problemId", "problemId", reader),
                causeIds, actionIds, updated ?: throw JsonUtil.missingProperty("updated", "updated", reader),
                mask1, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: FailureCodeRules?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("entityType")
        entityTypeAdapter.toJson(writer, value.entityType)
        writer.name("entityId")
        stringAdapter.toJson(writer, value.entityId)
        writer.name("problemId")
        stringAdapter.toJson(writer, value.problemId)
        writer.name("causeIds")
        listAdapter.toJson(writer, value.causeIds)
        writer.name("actionIds")
        listAdapter.toJson(writer, value.actionIds)
        writer.name("updated")
        longAdapter.toJson(writer, value.updated)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 covers the 21-character prefix, the 16 characters of FailureCodeRules and
        // the closing parenthesis.
        val sb : StringBuilder = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("FailureCodeRules").append(')')
        return sb.toString()
    }
}
