package app.cyclecount

import android.content.Context
import androidx.annotation.StringRes
import fiix.tech.core.CustomModel

/**
 * The text of [id], as the tenant customized it.
 */
internal fun CustomModel.getCustomString(@StringRes id: Int, context: Context): String = resolveString(id, context)

internal fun CustomModel.resolveLabel(@StringRes id: Int, context: Context): String = resolveString(id, context)
