/*
 * Returns the list and flag as a Pair, untouched, like ListFlagPairCombiner.
 */
package app.tasks.ui

internal class ListFlagPairCombiner2 : suspend (List<*>, Boolean) -> Pair<List<*>, Boolean> {
    override suspend operator fun invoke(list: List<*>, flag: Boolean): Pair<List<*>, Boolean> {
        return Pair(list, flag)
    }
}
