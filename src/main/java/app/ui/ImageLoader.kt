/*
 * Loads a remote image into an ImageView with Picasso, but only when AuthManager returns a token
 * for the context. With no token, nothing is requested and the callback is never called. A null,
 * empty or blank url, or a missing context, is reported to the callback as an error before any
 * request is made. The first loadImage always fits the image to the view. The second loadImage
 * either hands off to the first or loads the image at its own size. Every request carries the
 * shared default tag and no fade.
 */
package app.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import fiix.tech.auth.AuthManager

fun ImageView.loadImage(url: String?, ctx: Context?, hideIfInvalid: Boolean = false,
                        placeholderDrawable: Int? = null, scaleType: ScaleType? = null, callback: Callback? = null) {
    // No Image
    if (url.isNullOrEmpty() || url.isBlank() || ctx == null) {
        // With hideIfInvalid, the view is set to GONE in addition to reporting the error.
        if (hideIfInvalid) this.setVisibility(View.GONE)
        callback?.onError(Exception("invalid image url"))
        return
    }

    if (AuthManager.getAuthToken(ctx) != null) {
        Picasso.get()
                .load(url)
                .withDefaultTag()
                .fit().also {

                    placeholderDrawable?.let { holder ->
                        it.placeholder(holder)
                    }

                    // Only these two values add cropping or insetting to the fitted request. Any
                    // other value, including null, leaves fit alone.
                    when (scaleType) {
                        ScaleType.CENTER_CROP -> {
                            it.centerCrop()
                        }

                        ScaleType.CENTER_INSIDE -> {
                            it.centerInside()
                        }

                        else -> {
                            /* Do nothing */
                        }
                    }
                }
                .noFade()
                .into(this, callback)
    }
}

/**
 * Because every request uses one constant tag, they can all be paused, resumed or cancelled
 * together through Picasso's tag methods.
 */
fun RequestCreator.withDefaultTag(): RequestCreator {
    return tag("picasso_request_creator_default_tag")
}

fun RequestCreator.clearImage(imageView: ImageView) {
    noFade().into(imageView)
}

/**
 * allowFit = false loads the image at its own size: Picasso can crop or inset only a fitted
 * request, so the view's own scale type does the cropping or insetting instead.
 */
fun ImageView.loadImage(url: String?, ctx: Context?, allowFit: Boolean, scaleType: ScaleType?, callback: Callback? = null) {
    if (allowFit) {
        loadImage(url, ctx, scaleType = scaleType, callback = callback)
        return
    }
    // The view's scale type is set before the url check, so it changes even when the load is then
    // rejected.
    when (scaleType) {
        ScaleType.CENTER_CROP -> this.scaleType = ImageView.ScaleType.CENTER_CROP
        ScaleType.CENTER_INSIDE -> this.scaleType = ImageView.ScaleType.CENTER_INSIDE
        else -> {}
    }
    if (url.isNullOrBlank() || ctx == null) {
        callback?.onError(Exception("invalid image url"))
        return
    }
    if (AuthManager.getAuthToken(ctx) != null) {
        Picasso.get().load(url).withDefaultTag().noFade().into(this, callback)
    }
}
