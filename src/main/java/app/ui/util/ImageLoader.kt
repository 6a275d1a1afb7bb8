package app.ui.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import avatar.InitialsDrawable
import com.squareup.picasso.Picasso

object ImageLoader {
    /**
     * The strategy is chosen once and then reused for every later call.
     */
    private var currentLoader: ImageLoadStrategy? = null

    /**
     * Get a placeholder profile image for the given user name.
     *
     * @param context The application context
     * @param imageView The view that contains the image
     * @param displayName The person's, display name (first name + last name)
     * @param useSmall Whether to use a small font or a regular font
     */
    private fun applyPlaceholder(context: Context, imageView: ImageView, displayName: String, useSmall: Boolean) {
        val drawable = InitialsDrawable(context.getResources())
        drawable.setSmallFont(useSmall)
        drawable.setName(displayName, displayName)
        imageView.setImageDrawable(drawable)
    }

    /**
     * Set the [ImageView] to display the image at the given URL.
     *
     * @param imageView The view that contains the image
     * @param url the remote image url, or [null]
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        // If Picasso is not on the classpath, building its loader throws NoClassDefFoundError, and
        // the plain URI loader is used instead.
        if (currentLoader == null) {
            try {
                currentLoader = PicassoImageLoader()
            } catch (ex: NoClassDefFoundError) {
                // no big deal, will use other strategy if no picasso
            }
        }
        if (currentLoader == null) {
            currentLoader = UriImageLoader()
        }

        if (currentLoader != null) {
            currentLoader!!.load(imageView, url)
        }
    }

    /**
     * Loads the image for the specified image item, or if it has no profile image URL, assigns
     * the initials portrait from its [displayName] and identifier.
     *
     * @param context the Android context object
     * @param imageView the ImageView to load the image for
     * @param imageUrl the URL representing the remote image to be loaded
     * @param displayName the display name of the person the image represents (in lieu of remote image)
     */
    @JvmStatic
    fun loadImageOrPlaceholder(
        context: Context, imageView: ImageView,
        imageUrl: String?, displayName: String
    ) {
        // A null or empty URL gets the small-font initials placeholder instead of a load.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            loadImage(imageView, imageUrl)
        } else {
            applyPlaceholder(context, imageView, displayName, true)
        }
    }

    interface ImageLoadStrategy {
        /**
         * Set the [ImageView] to display the image at the given URL.
         *
         * @param imageView The view that contains the image
         * @param url the remote image url, or [null]
         */
        fun load(imageView: ImageView, url: String?)
    }

    open class UriImageLoader : ImageLoadStrategy {
        override fun load(imageView: ImageView, imageUrl: String?) {
            // Uri.parse needs a non-null string, so a null imageUrl clears the image instead.
            // loadImageOrPlaceholder filters null and empty URLs out before calling load.
            imageView.setImageURI(if (imageUrl == null) null else Uri.parse(imageUrl))
        }
    }

    class PicassoImageLoader : UriImageLoader() {
        override fun load(imageView: ImageView, imageUrl: String?) {
            // Every request carries the same tag, so all of them can be paused or cancelled
            // together through Picasso. fit() waits until the view has been measured.
            Picasso
                .get()
                .load(imageUrl)
                .tag("picasso_request_creator_default_tag")
                .fit()
                .into(imageView)
        }
    }
}
