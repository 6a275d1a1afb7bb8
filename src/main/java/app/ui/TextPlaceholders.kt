package app.ui

import android.widget.TextView

/** Shows [text], or [placeholder] when there is none. */
fun TextView.setTextOrPlaceholder(text: String?, placeholder: String) {
    this.text = if (text.isNullOrEmpty()) placeholder else text
}
