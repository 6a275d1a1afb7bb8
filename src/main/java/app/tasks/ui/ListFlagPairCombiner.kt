/*
 * Pairs a list with a flag, unchanged, as list-collector input.
 */
package app.tasks.ui

internal class ListFlagPairCombiner : suspend (List<*>, Boolean) -> Pair<List<*>, Boolean> {
    override suspend operator fun invoke(list: List<*>, flag: Boolean): Pair<List<*>, Boolean> {
        return Pair(list, flag)
    }
}
