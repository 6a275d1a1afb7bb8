/*
 * Completion states of a task; saving tasks writes COMPLETE for their work order.
 */
package app.task.dao;

public enum TaskStatus {
    INCOMPLETE,
    COMPLETE,
    SWIPE_IN_PROGRESS
}
