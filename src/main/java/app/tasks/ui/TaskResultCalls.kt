package app.tasks.ui

import app.convert.reading.ReadingParser
import fiix.storage.task.FiixTask

/** Stores [json] as the task's result; the parsed reading follows it. */
internal fun FiixTask.setResultFrom(json: String) {
    result = json
    readingResult = ReadingParser.parseResult(json)
}
