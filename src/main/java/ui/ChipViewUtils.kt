package ui

import app.ui.hasChipWithTag
import app.ui.removeChipsNotIn
import com.google.android.material.chip.ChipGroup

/**
 * The chips of a chip group, each tagged with the id it stands for.
 */
object ChipViewUtils {

    /** Keeps only the chips whose tag is one of [ids]. */
    fun setChips(chipGroup: ChipGroup, ids: Collection<String>) = chipGroup.removeChipsNotIn(ids.toList())

    /** Whether a chip of the group is tagged with [id]. */
    fun hasChip(chipGroup: ChipGroup, id: String): Boolean = chipGroup.hasChipWithTag(id)
}
