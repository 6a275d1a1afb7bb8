/*
 * Kinds of task; log work entries are stored as LABOR tasks.
 */
package app.task.dao;

public enum TaskType {
    GENERAL,
    TEXT,
    READING,
    INSPECTION,
    LABOR,
    UNSUPPORTED
}
