package effort

import java.util.concurrent.TimeUnit

/** Work effort, which tasks keep in milliseconds. */
object EffortUtils {

    /** Whole minutes of [effortMillis]; none counts as zero. */
    @JvmStatic
    fun toMinutes(effortMillis: Long?): Long = TimeUnit.MILLISECONDS.toMinutes(effortMillis ?: 0L)
}
