package app.ui.util

import android.content.Context
import android.widget.EditText
import fiix.tech.core.AppStrings
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object NumberFormatter {

    /**
     * Formats the specified decimal value with at most the given number of decimals.
     * The formatting will use the [RoundingMode.HALF_EVEN] mode, and it will not use a
     * grouping character.
     *
     * @param value        the BigDecimal value to be formatted as a decimal String.
     * @param decimalPlaces the number of decimal places of precision to use in formatting the value.
     * @return the formatted String
     */
    @JvmStatic
    fun formatDecimal(value: BigDecimal?, decimalPlaces: Int): String {
        // DecimalFormat() follows the default locale, so the decimal separator can be a comma. For
        // example, 2.5 with 3 places becomes "2.5", and 0.0005 becomes "0" under HALF_EVEN.
        val format = DecimalFormat()
        format.setMaximumFractionDigits(decimalPlaces)
        format.setMinimumFractionDigits(0)
        format.setRoundingMode(RoundingMode.HALF_EVEN)
        format.setGroupingUsed(false)
        return format.format(value)
    }

    @JvmStatic
    fun addToFieldValue(numField: EditText, value: Double) {
        // Text that does not parse, including an empty field, leaves the field unchanged. For
        // example, "1.5" plus 2.25 becomes "3.75".
        var total = 0.0
        try {
            val fieldText: String = numField.getText().toString()
            val fieldValue: BigDecimal = BigDecimal(fieldText.replace(DecimalFormatSymbols().decimalSeparator, '.'))
            total = fieldValue.toDouble() + value
            numField.setText(formatDecimal(BigDecimal.valueOf(total), 3))
        } catch (e: NumberFormatException) {
        }
    }

    fun formatAmountSum(context: Context, maxAmount: Double?, budgetEffect: Double, otherEffects: Double): String {
        return formatAmountWithLabel(context, AppStrings.amountSumFormat, maxAmount, budgetEffect, otherEffects, false)
    }

    fun formatAmountWithLabel(
        context: Context, labelResId: Int, maxAmount: Double?,
        budgetEffect: Double, otherEffects: Double, acceptNegativeEffect: Boolean
    ): String {
        // A null maxAmount is shown as 0.
        val max = maxAmount?.toDouble() ?: 0.0
        var totalEffect: Double? = java.lang.Double.sum(budgetEffect, otherEffects)
        // Unless negatives are accepted, a negative total, or a NaN total since NaN >= 0 is false,
        // is shown as 0. For example, budget -5 and other 2 give "0".
        if (!acceptNegativeEffect && !(totalEffect!! >= 0)) {
            totalEffect = null
        }
        val effect = totalEffect ?: 0.0
        return context.getResources().getString(
            labelResId, formatDecimal(BigDecimal.valueOf(effect), 3), formatDecimal(
                BigDecimal.valueOf(max), 3
            )
        )
    }
}
