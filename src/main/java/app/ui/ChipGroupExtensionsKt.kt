package app.ui

import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * method to check if chipgroup has a chip with a tag
 */
fun ChipGroup.hasChipWithTag(tag: String): Boolean {
    // Children that are not Chips are skipped. Tags are compared with equals.
    for (i in 0 until childCount) {
        val chip = getChildAt(i) as? Chip
        if (chip?.tag == tag) {
            return true
        }
    }
    return false
}

/**
 * method to remove chips from chipgroup that shouldn't be rendered
 */
fun ChipGroup.removeChipsNotIn(tags: List<Any>) {
    // Chips are collected first because removing views while indexing the children would shift the
    // later ones and skip some.
    val chipsToRemove = mutableListOf<Chip>()
    for (i in 0 until childCount) {
        val chip = getChildAt(i) as? Chip
        if (!tags.contains(chip?.tag)) {
            // Starts a transition so the removals below are animated.
            TransitionManager.beginDelayedTransition(this)
            chip?.let { chipsToRemove.add(it) }
        }
    }
    for (chip in chipsToRemove) {
        removeView(chip)
    }
}
