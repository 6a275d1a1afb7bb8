/*
 * A heading row that cannot be selected; a non-null text overrides textRes, and gravity sets where
 * iconRes appears.
 */
package app.search

import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SearchHeader(
    var text: String? = null,
    @StringRes val textRes: Int = 0,
    @DrawableRes val iconRes: Int = 0,
    val gravity: Int = Gravity.START,
) : SearchData
