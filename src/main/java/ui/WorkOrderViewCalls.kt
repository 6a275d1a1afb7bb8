package ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import com.squareup.picasso.RequestCreator

/**
 * Every list image request gets the same fixed tag (the one the app's image loader uses), so
 * Picasso calls made by tag act on all of them at once.
 */
fun RequestCreator.configure(): RequestCreator = tag("picasso_request_creator_default_tag")

/** A toast of the string [messageId]; [duration] is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
fun Context.toast(@StringRes messageId: Int, duration: Int) {
    Toast.makeText(this, messageId, duration).show()
}

/** A toast of [text]; [duration] is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
fun Context.toastText(text: CharSequence, duration: Int) {
    Toast.makeText(this, text, duration).show()
}
