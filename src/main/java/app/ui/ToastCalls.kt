package app.ui

import android.content.Context
import android.widget.Toast

/** Shows [message] in a toast for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun showToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) = context.showToast(message, duration)
