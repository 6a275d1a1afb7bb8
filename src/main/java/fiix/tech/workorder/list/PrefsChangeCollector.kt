/*
 * Refreshes the work request filter fragment's adapter when an emitted pair's key is
 * "wr_filter_prefs"; null values and other keys are ignored.
 */
package fiix.tech.workorder.list

import kotlinx.coroutines.flow.FlowCollector

class PrefsChangeCollector(private val fragment: WorkRequestFilterFragment):  FlowCollector<Pair<*, String>?> {
    override suspend fun emit(value: Pair<*, String>?) {
        if (value?.second == "wr_filter_prefs") {
            fragment.updateAdapter()
        }
    }
}
