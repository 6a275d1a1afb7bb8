package app.ui

import android.content.Context
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.ColorRes
import app.asset.dao.AssetStatus
import com.google.android.material.snackbar.Snackbar

/**
 * The view helpers of ViewUtils.kt under the object name that callers qualify them with, plus the
 * few helpers they call only that way.
 */
object ViewUtils {

    /** Shows [view] when [visible], otherwise hides it (GONE); a null view is ignored. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.setVisible(visible)
    }

    @JvmStatic
    fun setUniformPadding(view: View, paddingNeeded: Boolean) = view.setUniformPadding(paddingNeeded)

    /** [dp] density-independent pixels in whole pixels of the display the metrics describe. */
    @JvmStatic
    fun dpToPx(dp: Int, displayMetrics: DisplayMetrics): Int = DisplayUtils.dpToPx(dp, displayMetrics)

    @JvmStatic
    fun hideKeyboard(context: Context?, windowToken: IBinder?) = context.hideKeyboard(windowToken)

    /** Adds the action [actionText] to the snackbar, coloured like every snackbar action. */
    @JvmStatic
    fun showSnackbarAction(snackbar: Snackbar, context: Context, actionText: Int, action: (View) -> Unit): Snackbar =
        snackbar.setActionColored(context, actionText) { action(it) }

    /** The colour resource of an asset status. */
    @ColorRes
    @JvmStatic
    fun statusColor(status: AssetStatus): Int = status.statusLabelRes

    /** The number with at most two decimals and no trailing zeros, or [orDefault] when null. */
    fun Double?.formatNumber(orDefault: String = ""): String = formatDecimal(defaultValue = orDefault)

    /** "min to max" through the format [stringId], or [defaultValue] when either end is missing. */
    fun Double?.formatRange(context: Context?, max: Double?, stringId: Int, defaultValue: String): String =
        formatRange(this, context, max, stringId, defaultValue)

    object CollectionHelpers {
        /** Replaces the list's items with [items]. */
        fun <T> replaceItems(list: MutableList<T>, items: Collection<T>): Boolean = list.replaceAll(items)
    }
}
