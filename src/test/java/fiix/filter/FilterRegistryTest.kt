/*
 * Checks FilterRegistry, whose headers get ids from 1 in the order they are added. Options attach
 * to the latest header, and a selection stays pending until applySelection. buildFlatList shows
 * pending choices, while buildSelectionMap and findOption, keyed by header id, show only applied
 * ones.
 */
package fiix.filter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterRegistryTest {

    /**
     * Header 1 is Status with its default all; header 2 is Type with its default any.
     */
    private fun registry() = FilterRegistry().apply {
        addHeader("Status")
        addOption("all", "All", isDefault = true)
        addOption("open", "Open")
        addHeader("Type")
        addOption("any", "Any", isDefault = true)
        addOption("pm", "Preventive")
    }

    private fun selectedIds(registry: FilterRegistry) =
        registry.buildFlatList().filterIsInstance<FilterOption>().filter { it.isSelected }.map { it.uid }

    @Test
    fun headersGetIncreasingIdsAndATitleIsAddedOnce() {
        val registry = FilterRegistry()
        assertEquals(1, registry.addHeader("Status"))
        assertEquals(2, registry.addHeader("Type"))
        // A repeated title returns -1 and adds nothing, so the count stays at 2.
        assertEquals(-1, registry.addHeader("Status"))
        assertEquals(2, registry.headers.size)
    }

    @Test
    fun optionsGoUnderTheLastHeaderAndDefaultsShowSelected() {
        val registry = registry()
        assertEquals(listOf("all", "open"), registry.headers[0].options.map { it.uid })
        assertEquals(listOf("any", "pm"), registry.headers[1].options.map { it.uid })
        // With nothing chosen, each header's default shows as selected in the flat list.
        assertEquals(listOf("all", "any"), selectedIds(registry))
    }

    @Test
    fun aPendingChoiceShowsAtOnceButIsAppliedOnlyOnApply() {
        val registry = registry()
        registry.clearSelection()
        val open = registry.headers[0].options[1]
        registry.select(open)

        // Type has no pending choice, so its default any still shows beside the pending open.
        assertEquals(listOf("open", "any"), selectedIds(registry))
        // The applied map still holds Status's default until the choice is applied.
        assertEquals("all", registry.buildSelectionMap()[1]?.uid)

        registry.applySelection()
        // After applying, isEmpty holds while the options stay reachable through findOption.
        assertTrue(registry.isEmpty())
        assertEquals("open", registry.buildSelectionMap()[1]?.uid)
        assertEquals("open", registry.findOption(1)?.uid)
    }

    @Test
    fun clearingDropsThePendingChoice() {
        val registry = registry()
        registry.applySelection()
        registry.select(registry.headers[1].options[1])
        registry.clearSelection()
        registry.applySelection()
        // The pm choice made after the first apply was dropped by clearSelection, so the second
        // apply leaves header 2 at its default any.
        assertEquals("any", registry.findOption(2)?.uid)
    }
}
