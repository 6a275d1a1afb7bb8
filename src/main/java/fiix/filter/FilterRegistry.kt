/*
 * Holds filter sections and their options, keeping pending choices apart from applied ones. select
 * and clearSelection edit a per-section map of pending options; applySelection writes each
 * section's resolved option into the section and then empties that map. buildFlatList lists each
 * header followed by copies of its options, marking only the resolved one as selected.
 * buildSelectionMap reads applied selections or defaults, and findOption reads applied ones only;
 * neither sees pending choices.
 */
package fiix.filter

import app.analytics.PropertySet

class FilterRegistry {

    var info: PropertySet? = null
        private set
    val headers = mutableListOf<FilterSection>()

    private val selectedOptions = HashMap<Int, FilterOption>()

    private fun findHeaderIndex(title: String): Int {
        return headers.firstOrNull { header ->
            header.title == title
        }?.sectionId ?: -1
    }

    private fun resolveOption(header: FilterSection): FilterOption? {
        // The pending choice wins, then the applied one, then the default; the result is null if a
        // section has none.
        return selectedOptions[header.sectionId] ?: header.selectedOption ?: header.defaultOption
    }

    /**
     * Ids start at 1 and follow the header count, so the third header added gets 3.
     */
    private fun nextHeaderId() = headers.size + 1

    fun addOption(
        optionId: String,
        title: String,
        isDefault: Boolean = false,
        hasMultipleOptions: Boolean = false,
        sectionId: Int? = null
    ) {
        // Without a sectionId, the option joins the last header, or section 0 if none exists. If
        // no header matches, the option is stored nowhere, yet a default one still enters the
        // pending map.
        sectionId.let { FilterOption(optionId, title, isSelected = isDefault, isDefault = isDefault, sectionId = it ?: headers.lastOrNull()?.sectionId ?: 0, hasMultipleOptions = hasMultipleOptions) }.apply {
            headers.firstOrNull { section ->
                section.sectionId == this@apply.sectionId
            }?.run {
                addOption(this@apply)
            }

            if (isSelected) {
                select(this)
            }
        }
    }

    /**
     * Returns -1 for a title already in use, otherwise the new section's id.
     */
    fun addHeader(title: String) = findHeaderIndex(title).let { existingId ->
        if (existingId != -1) -1
        else FilterSection(nextHeaderId(), title).also {
            headers.add(it)
        }.sectionId
    }

    fun isEmpty() = selectedOptions.isEmpty()

    fun buildFlatList(): List<FilterItem> {
        val options = mutableListOf<FilterItem>()
        headers.forEach { header ->
            options.add(header)

            val selectedOption = resolveOption(header)
            for (option: FilterOption in header.options) {
                option.copy().apply {
                    isSelected = option.uid == selectedOption?.uid
                }.run {
                    options.add(this)
                }
            }
        }
        return options.toList()
    }

    fun buildSelectionMap(): HashMap<Int, FilterOption?> {
        val sectionMap = HashMap<Int, FilterOption?>()
        headers.forEach { header ->
            sectionMap[header.sectionId] = header.selectedOption ?: header.defaultOption
        }
        return sectionMap
    }

    fun findOption(sectionId: Int): FilterOption? {
        return headers.firstOrNull { section ->
            section.sectionId == sectionId
        }?.selectedOption
    }

    fun clearSelection() {
        selectedOptions.clear()
    }

    fun applySelection() {
        headers.forEach {
            it.updateSelection(
                resolveOption(it)
            )
        }
        selectedOptions.clear()
    }

    fun updateInfo(info: PropertySet) {
        this.info = info
    }

    fun select(option: FilterOption) {
        selectedOptions[option.sectionId] = option
    }

    companion object {

    }
}
