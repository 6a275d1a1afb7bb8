/*
 * Callback that TaskViewHolder uses to report an edited result by adapter position.
 */
package app.tasks.adapter

fun interface TaskResultListener {
    fun onResultChanged(position: Int, taskResultValue: String)
}
