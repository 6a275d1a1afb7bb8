package ui.picker

import app.ui.text.TextLabel

/**
 * The labels of a link picker. The screens name them each in their own words, so several names
 * stand for one label: the title ([title], [single]), the search field's hint ([searchHint],
 * [queryHint], [hint]), the text of an empty result ([emptyMessage], [emptyListText],
 * [noItemsHint]), the entry that clears the choice ([neutralSelection], [emptyHint]) and the entry
 * that creates a new item ([newItemTitle]). Given in order, the labels are the title, the search
 * hint and the empty-result text.
 */
class LinkPickerState(
    val title: TextLabel? = null,
    val searchHint: TextLabel? = null,
    val emptyMessage: TextLabel? = null,
    val neutralSelection: TextLabel? = null,
    val newItemTitle: TextLabel? = null,
    val queryHint: TextLabel? = null,
    val emptyListText: TextLabel? = null,
    val single: TextLabel? = null,
    val fullScreenTrigger: TextLabel? = null,
    val hint: TextLabel? = null,
    val emptyHint: TextLabel? = null,
    val noItemsHint: TextLabel? = null,
) {
    val titleLabel: TextLabel? get() = title ?: single
    val searchLabel: TextLabel? get() = searchHint ?: queryHint ?: hint
    val emptyLabel: TextLabel? get() = emptyMessage ?: emptyListText ?: noItemsHint
    val clearLabel: TextLabel? get() = neutralSelection ?: emptyHint
}
