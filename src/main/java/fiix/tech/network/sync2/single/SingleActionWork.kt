/*
 * Holds an action's tag and its first-in, first-out queue of request groups.
 */
package fiix.tech.network.sync2.single

import androidx.work.OneTimeWorkRequest

import java.util.Queue

data class SingleActionWork(
    val tag: UniqueWorkTag,
    val requests: Queue<List<OneTimeWorkRequest>>,
)
