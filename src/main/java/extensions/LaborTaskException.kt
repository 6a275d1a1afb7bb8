package extensions

/**
 * Thrown when a labor task is asked for from a task that cannot have one.
 */
class LaborTaskException(message: String) : Exception(message)
