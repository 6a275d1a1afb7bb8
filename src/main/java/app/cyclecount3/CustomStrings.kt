package app.cyclecount3

import android.content.Context
import androidx.annotation.StringRes
import fiix.tech.core.CustomModel

/**
 * The text of [id], as the tenant customized it.
 */
internal fun CustomModel.getString(@StringRes id: Int, context: Context): String = resolveString(id, context)
