/*
 * Reads and writes a task's inspection and reading data. Configs and results come from fields
 * already set on the task when present, and are otherwise parsed from the task's config or result
 * strings. A reading result falls back to an empty one that carries the config's units. Saving
 * serialises the result to JSON with Moshi and stores it on the task.
 */
package app.tasks.ui

import app.convert.reading.ReadingParser
import fiix.storage.inspection.InspectConfig
import fiix.storage.inspection.InspectDisposition
import fiix.storage.inspection.InspectParser
import fiix.storage.inspection.InspectResult
import fiix.storage.reading.ReadingResult as InspectionRecord
import fiix.storage.reading.ReadingResult
import fiix.storage.reading.ReadingConfig
import fiix.storage.task.FiixTask
import fiix.ext.MoshiHolder

class TaskInspectionHelper {

    // Build an empty ReadingResult carrying the units of the task's reading config
    private fun buildReadingFromConfig(task: FiixTask): ReadingResult {
        // If the config cannot be parsed, a default ReadingConfig supplies the units.
        val config = ReadingParser.parseConfig(task.config) ?: ReadingConfig()
        val result = ReadingResult()
        result.unitsId = config.unitsId
        result.unitsSymbol = config.unitsSymbol
        result.unitsLabel = config.unitsLabel
        return result
    }

    private fun getSavedReadingResult(task: FiixTask): ReadingResult? =
        task.readingResult ?: ReadingParser.parseResult(task.result)

    /**
     * Returns false when the disposition is LOCK or when the options are null or empty.
     */
    fun hasInspectionItems(inspectConfig: InspectConfig): Boolean =
        inspectConfig.disposition != InspectDisposition.LOCK
            && inspectConfig.options?.isNotEmpty() == true

    fun getInspectConfig(task: FiixTask): InspectConfig? = task.inspectConfig ?: InspectParser.parseConfig(task.config)

    fun getInspectResult(task: FiixTask): InspectResult? = InspectParser.parseResult(task.result)

    fun getReadingResult(task: FiixTask): ReadingResult = getSavedReadingResult(task) ?: buildReadingFromConfig(task)

    /**
     * The Any adapter makes Moshi serialise the object by its runtime class.
     */
    fun saveReadingResult(task: FiixTask, result: InspectionRecord) = task.setResultFrom(MoshiHolder.moshi().adapter(Any::class.java).toJson(result))
}
