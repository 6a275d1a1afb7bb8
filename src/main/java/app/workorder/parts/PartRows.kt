package app.workorder.parts

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.annotation.StringRes
import app.databinding2.ActionCardBinding
import fiix.ext.orDefault
import fiix.storage.workorder.FiixWorkorderPart
import fiix.tech.core.CustomModel

/**
 * The code of the part used on the work order.
 */
val FiixWorkorderPart.partCode: String?
    get() = code

/**
 * The row's button that records the part as used.
 */
val ActionCardBinding.usePartButton: Button
    get() = actionButton

/**
 * The chevron that tells the row opens the part.
 */
val ActionCardBinding.chevron: View
    get() = iconView

val ActionCardBinding.divider: View
    get() = dividerView

/**
 * The text of [id], as the tenant customized it.
 */
internal fun CustomModel.getString(@StringRes id: Int, context: Context): String = resolveString(id, context)

/**
 * [value], or [default] when it is null or empty.
 */
internal fun orDefault(value: String?, default: String): String? = value.orDefault(default)

/**
 * How far the use of a work order part has come.
 */
object PartUsage {

    /**
     * A part is completed once the quantity used (consumed plus the change not synced yet) reaches
     * the planned quantity; a part issued ad hoc, with nothing planned, has no progress to show.
     */
    fun isCompleted(part: FiixWorkorderPart): Boolean {
        val planned = part.plannedQuantity ?: return true
        return planned <= 0.0 || part.consumedQuantity + part.deltaQuantity >= planned
    }
}

/**
 * The text of [id], as the tenant customized it.
 */
internal fun CustomModel.getCustomString(@StringRes id: Int, context: Context): String = resolveString(id, context)
