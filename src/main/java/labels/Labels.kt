package labels

import app.ui.text.TextLabel

/** The texts of a requester's card: its title, the labels of its fields and the show more/less actions. */
interface Labels {
    val title: TextLabel
    val nameLabel: TextLabel
    val emailLabel: TextLabel
    val phoneLabel: TextLabel
    val dateLabel: TextLabel
    val showMore: TextLabel
    val showLess: TextLabel
}
