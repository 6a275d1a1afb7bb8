/*
 * Groups options under one section id, ignores any option whose uid is already present, even one
 * flagged default, and marks the selected option by matching uid.
 */
package fiix.filter

public class FilterSection public constructor(val sectionId: Int, val title: String) :
    FilterItem() {

    var options: MutableList<FilterOption>
    var defaultOption: FilterOption

    init {
        options = ArrayList()
        // Placeholder with uid no-id until an option flagged isDefault is added; a later default
        // replaces an earlier one.
        defaultOption = FilterOption("no-id", "", sectionId = sectionId)
    }

    fun addOption(option: FilterOption) {
        val contains = options.find({ existingFilter: FilterOption ->
            val uid1 = existingFilter.uid
            val uid2 = option.uid

            uid1 == uid2
        }) != null

        if (contains) {
            return
        }

        val isDefault = option.isDefault

        if (isDefault) {
            defaultOption = option
        }

        options.add(option)
    }

    fun updateSelection(option: FilterOption?) {
        for (entryOption in options) {
            // Passing null deselects every option, since no uid equals null.
            entryOption.isSelected = entryOption.uid == option?.uid
        }
    }

    val selectedOption: FilterOption?
        get() {
            return options.find({ entryOption: FilterOption -> entryOption.isSelected })
        }
}
