package extensions

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.asset.dao.AssetStatus
import app.ui.DisplayUtils
import app.ui.statusColorRes
import com.squareup.picasso.RequestCreator
import fiix.storage.asset.FiixAsset
import java.text.NumberFormat
import app.ui.setVisible as showIf

/** Shows the view when [visible], otherwise hides it (GONE). */
fun View.setVisible(visible: Boolean) = showIf(visible)

/** Whether the view is shown (VISIBLE). */
fun View.isDisplayed(): Boolean = visibility == View.VISIBLE

/** This many density-independent pixels in whole pixels of the display the metrics describe. */
fun Int.dpToPx(displayMetrics: DisplayMetrics): Int = DisplayUtils.dpToPx(this, displayMetrics)

/** Puts [drawableRes] at the end of the text (none for null), keeping the other compound drawables. */
fun TextView.setEndDrawable(@DrawableRes drawableRes: Int?) {
    val drawables = compoundDrawablesRelative
    val end = drawableRes?.let { androidx.core.content.ContextCompat.getDrawable(context, it) }
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3])
}

/** The image request as the app makes them: tagged alike and scaled to fit its view. */
fun RequestCreator.applyDefaults(): RequestCreator = app.ui.ImageLoader.configure(this).fit().centerInside()

/** Loads the request into [imageView] without the fade-in. */
fun RequestCreator.loadInto(imageView: ImageView) = app.ui.ImageLoader.loadInto(this, imageView)

/** Observes the events of the live data with [observer] while [owner] is active. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

/** The name an asset is shown by: its name, else its code. */
fun FiixAsset.displayName(): String = name?.takeIf { it.isNotBlank() } ?: code.orEmpty()

/** The status dot of the asset status. */
@DrawableRes
fun AssetStatus.iconRes(): Int = statusColorRes

/** The amount in the locale's currency; with [removeDecimal] without the cents. Null gives "". */
fun Double?.formatCurrency(removeDecimal: Boolean = false): String {
    if (this == null) return ""
    return NumberFormat.getCurrencyInstance().apply { if (removeDecimal) maximumFractionDigits = 0 }.format(this)
}
