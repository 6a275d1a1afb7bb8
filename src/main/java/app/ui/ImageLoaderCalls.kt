package app.ui

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.RequestCreator

/**
 * The Picasso requests of the app's image views, all tagged alike so they can be paused or
 * cancelled together.
 */
object ImageLoader {

    private const val DEFAULT_TAG = "picasso_request_creator_default_tag"

    /** The request with the app's tag. */
    fun configure(request: RequestCreator): RequestCreator = request.tag(DEFAULT_TAG)

    fun wrap(request: RequestCreator): RequestCreator = configure(request)

    fun withDefaults(request: RequestCreator): RequestCreator = configure(request)

    fun prepare(request: RequestCreator): RequestCreator = configure(request)

    /** Loads the request into [imageView] without the fade-in. */
    fun loadInto(request: RequestCreator, imageView: ImageView) = request.noFade().into(imageView)

    fun into(request: RequestCreator, imageView: ImageView) = loadInto(request, imageView)

    /** [imageView]'s image from [url]; see the ImageView.loadImage extension for [allowFit]. */
    fun loadImage(imageView: ImageView, url: String?, context: Context?, allowFit: Boolean, scaleType: ScaleType? = null) =
        imageView.loadImage(url, context, allowFit, scaleType)
}
