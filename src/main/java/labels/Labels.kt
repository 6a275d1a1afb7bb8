package labels

import text.UiText

/** The texts of a requester's card: its title, the labels of its fields and the show more/less actions. */
interface Labels {
    val title: UiText
    val nameLabel: UiText
    val emailLabel: UiText
    val phoneLabel: UiText
    val dateLabel: UiText
    val showMore: UiText
    val showLess: UiText
}
