package app.filter

import android.content.Context
import androidx.annotation.StringRes
import app.binding3.BooleanSource
import fiix.tech.core.CustomModel

/** A state that was never posted reads as no value. */
internal fun BooleanSource?.getValue(): Any? = this?.getValue()

/** The string for [id], with the tenant's customized text where one is set. */
internal fun CustomModel.getText(@StringRes id: Int, context: Context): String = resolveString(id, context)
