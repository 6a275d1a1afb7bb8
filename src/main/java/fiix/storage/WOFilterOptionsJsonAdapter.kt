/*
 * Converts WOFilterOptions to and from a JSON object with six named fields. The per-field adapters
 * are built once from the Moshi instance given to the constructor and are reused by fromJson and
 * toJson. fromJson accepts the fields in any order and records in a bit mask which of the first
 * two were present. It then calls either the primary constructor or, when some were absent, the
 * Kotlin default-arguments constructor, which it finds by reflection and caches. toJson always
 * writes all six fields in a fixed order.
 */
package fiix.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonAdapterUtils
import app.workorder5.DueDateRange
import app.workorder5.WorkOrderScope

class WOFilterOptionsJsonAdapter(moshi: Moshi) : JsonAdapter<WOFilterOptions>() {
    /**
     * The position of each name in this list is what selectName returns, so the order must match
     * the when branches in fromJson: 0 is the scope, 1 the boolean, and 2 to 5 the four sets.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selectedWorkAssignmentFilterType",
        "isUnassignedEnabled",
        "selectedPriorityIds",
        "selectedStatusIds",
        "selectedDateRanges",
        "selectedMaintenanceTypeIds"
    )

    private val workAssignmentFilterTypeAdapter: JsonAdapter<WorkOrderScope> =
        moshi.adapter(
            WorkOrderScope::class.java,
            emptySet(),
            "selectedWorkAssignmentFilterType"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUnassignedEnabled")

    /**
     * One adapter serves all three string-set fields: priority, status and maintenance-type ids.
     */
    private val stringSetAdapter: JsonAdapter<MutableSet<String>> =
        moshi.adapter(
            Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(),
            "selectedPriorityIds"
        )

    private val dateRangeSetAdapter: JsonAdapter<MutableSet<DueDateRange>> =
        moshi.adapter(
            Types.newParameterizedType(Set::class.java, DueDateRange::class.java),
            emptySet(),
            "selectedDateRanges"
        )

    @Volatile
    private var constructorRef: Constructor<WOFilterOptions>? = null

    override fun fromJson(reader: JsonReader): WOFilterOptions {
        reader.beginObject()
        var selectedWorkAssignmentFilterType: WorkOrderScope?= null
        // false is only a placeholder: when the key is absent, bit 1 stays set and the
        // constructor's default replaces it.
        var isUnassignedEnabled: Boolean = false
        var selectedPriorityIds: MutableSet<String>? = null
        var selectedStatusIds: MutableSet<String>? = null
        var selectedDateRanges: MutableSet<DueDateRange>? = null
        var selectedMaintenanceTypeIds: MutableSet<String>? = null
        // All bits start set. Reading field 0 clears bit 0 and reading field 1 clears bit 1; any
        // bit still set at the end tells the defaults constructor to use that property's default
        // value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON keys are
                    // ignored instead of causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any field throws at once rather than being treated
                    // as absent.
                    selectedWorkAssignmentFilterType =
                        workAssignmentFilterTypeAdapter.fromJson(reader)
                        ?: throw JsonAdapterUtils.unexpectedNull(
                            "selectedWorkAssignmentFilterType",
                            "selectedWorkAssignmentFilterType",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    isUnassignedEnabled = booleanAdapter.fromJson(reader)
                        ?: throw JsonAdapterUtils.unexpectedNull(
                            "isUnassignedEnabled",
                            "isUnassignedEnabled",
                            reader
                        )
                    mask = mask and 2.inv()
                }
                // The four sets have no mask bit: if any of them is missing, the build step below
                // throws missingProperty on either path.
                2 -> selectedPriorityIds = stringSetAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtils.unexpectedNull(
                        "selectedPriorityIds",
                        "selectedPriorityIds",
                        reader
                    )
                3 -> selectedStatusIds = stringSetAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtils.unexpectedNull(
                        "selectedStatusIds",
                        "selectedStatusIds",
                        reader
                    )
                4 -> selectedDateRanges = dateRangeSetAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtils.unexpectedNull(
                        "selectedDateRanges",
                        "selectedDateRanges",
                        reader
                    )
                5 -> selectedMaintenanceTypeIds = stringSetAdapter.fromJson(reader)
                    ?: throw JsonAdapterUtils.unexpectedNull(
                        "selectedMaintenanceTypeIds",
                        "selectedMaintenanceTypeIds",
                        reader
                    )
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared (binary ...1100), which means both the scope and the
        // boolean were read.
        if (mask == -4) {
            // All parameters with defaults are set, invoke the constructor directly
            return WOFilterOptions(
                selectedWorkAssignmentFilterType as WorkOrderScope,
                isUnassignedEnabled,
                selectedPriorityIds ?: throw JsonAdapterUtils.missingProperty(
                    "selectedPriorityIds",
                    "selectedPriorityIds",
                    reader
                ),
                selectedStatusIds ?: throw JsonAdapterUtils.missingProperty(
                    "selectedStatusIds",
                    "selectedStatusIds",
                    reader
                ),
                selectedDateRanges ?: throw JsonAdapterUtils.missingProperty(
                    "selectedDateRanges",
                    "selectedDateRanges",
                    reader
                ),
                selectedMaintenanceTypeIds ?: throw JsonAdapterUtils.missingProperty(
                    "selectedMaintenanceTypeIds",
                    "selectedMaintenanceTypeIds",
                    reader
                )
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: WOFilterOptions::class.java.getDeclaredConstructor(
                WorkOrderScope::class.java,
                Boolean::class.javaPrimitiveType,
                Set::class.java,
                Set::class.java,
                Set::class.java,
                Set::class.java,
                Int::class.javaPrimitiveType,
                JsonAdapterUtils.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Example: JSON lacking only the scope leaves mask at -1 and not 2, which is -3. Bit 0
            // is still set, so the constructor ignores the null scope passed here and uses its
            // default. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                selectedWorkAssignmentFilterType,
                isUnassignedEnabled,
                selectedPriorityIds ?: throw JsonAdapterUtils.missingProperty(
                    "selectedPriorityIds",
                    "selectedPriorityIds",
                    reader
                ),
                selectedStatusIds ?: throw JsonAdapterUtils.missingProperty(
                    "selectedStatusIds",
                    "selectedStatusIds",
                    reader
                ),
                selectedDateRanges ?: throw JsonAdapterUtils.missingProperty(
                    "selectedDateRanges",
                    "selectedDateRanges",
                    reader
                ),
                selectedMaintenanceTypeIds ?: throw JsonAdapterUtils.missingProperty(
                    "selectedMaintenanceTypeIds",
                    "selectedMaintenanceTypeIds",
                    reader
                ),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: WOFilterOptions?) {
        // Null input throws; null can be written only through a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including empty sets, so the output always has all six keys.
        writer.beginObject()
        writer.name("selectedWorkAssignmentFilterType")
        workAssignmentFilterTypeAdapter.toJson(writer, value_.selectedWorkAssignmentFilterType)
        writer.name("isUnassignedEnabled")
        booleanAdapter.toJson(writer, value_.isUnassignedEnabled)
        writer.name("selectedPriorityIds")
        stringSetAdapter.toJson(writer, value_.selectedPriorityIds)
        writer.name("selectedStatusIds")
        stringSetAdapter.toJson(writer, value_.selectedStatusIds)
        writer.name("selectedDateRanges")
        dateRangeSetAdapter.toJson(writer, value_.selectedDateRanges)
        writer.name("selectedMaintenanceTypeIds")
        stringSetAdapter.toJson(writer, value_.selectedMaintenanceTypeIds)
        writer.endObject()
    }

    /**
     * 37 is only the builder's initial capacity; the result is
     * GeneratedJsonAdapter(WOFilterOptions).
     */
    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(").append("WOFilterOptions").append(')') }
    }
}
