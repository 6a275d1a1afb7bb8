package app.workorder.business

import android.content.Context
import android.widget.ImageView
import app.ui.ImageLoader
import app.ui.ScaleType
import app.ui.loadImage

/** Loads the image at [url] into [imageView], scaled as [scaleType]; with [hideIfInvalid] a missing url hides the view. */
internal fun ImageLoader.loadImage(
    imageView: ImageView,
    url: String?,
    context: Context,
    hideIfInvalid: Boolean,
    scaleType: ScaleType? = null,
) = imageView.loadImage(url, context, hideIfInvalid, scaleType = scaleType)
