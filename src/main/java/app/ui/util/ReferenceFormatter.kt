/*
 * Builds one human-readable reference from optional work order, asset and location names, each
 * paired with the label that CustomModel resolves for it. When all three names are non-empty, a
 * single full format string is used. Otherwise only the non-empty pairs are joined with ", " in
 * the order work order, asset, location. If all three are null or empty, the result is an empty
 * string.
 */
package app.ui.util

import android.content.Context
import fiix.tech.core.AppStrings
import fiix.tech.core.CustomModel

object ReferenceFormatter {
    @JvmStatic
    fun buildDescription(
        context: Context, workOrderName: String?,
        assetName: String?,
        locationName: String?,
        customModel: CustomModel
    ): String {
        // Format arguments alternate label and name: work order, asset, then location.
        if (isNonEmpty(workOrderName) && isNonEmpty(assetName) && isNonEmpty(locationName)) {
            val wo = customModel.getLabel(AppStrings.workOrderLabel, context)
            val asset = customModel.getLabel(AppStrings.assetLabel, context)
            val location = customModel.getLabel(AppStrings.locationLabel, context)
            val formatString = context.getString(
                AppStrings.fullReferenceFormat,
                wo, workOrderName, asset, assetName, location, locationName
            )
            return formatString!!
        }

        val refBuilder = StringBuilder()
        if (workOrderName != null && isNonEmpty(workOrderName)) {
            refBuilder.append(
                context.getString(
                    AppStrings.referencePairFormat,
                    customModel.getLabel(AppStrings.workOrderLabel, context),
                    workOrderName
                )
            )
        }

        if (assetName != null && isNonEmpty(assetName)) {
            // The separator comes only after an earlier pair. For example, with only asset and
            // location set, the result is "asset pair, location pair" with no leading comma.
            if (refBuilder.length > 0) {
                refBuilder.append(", ")
            }
            refBuilder.append(
                context.getString(
                    AppStrings.referencePairFormat,
                    customModel.getLabel(AppStrings.assetLabel, context),
                    assetName
                )
            )
        }

        if (locationName != null && isNonEmpty(locationName)) {
            if (refBuilder.length > 0) {
                refBuilder.append(", ")
            }
            refBuilder.append(
                context.getString(
                    AppStrings.referencePairFormat,
                    customModel.getLabel(AppStrings.locationLabel, context),
                    locationName
                )
            )
        }
        return refBuilder.toString()
    }

    private fun isNonEmpty(s: String?): Boolean {
        return s != null && !s.isEmpty()
    }
}
