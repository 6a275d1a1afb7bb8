package app.analytics

import android.content.Context
import androidx.annotation.StringRes

class PropertySet {

    var label: String? = null
    var rank: Int? = null

    /**
     * Exposed as a field so Java callers can read and assign it directly.
     */
    @JvmField
    var properties: List<Properties> = emptyList()

    data class Properties(
        @StringRes val propertyId: Int,
        val propertyValue: Any
    )

    /**
     * If two properties resolve to the same label, the later value wins.
     */
    fun toLabeledMap(context: Context): Map<String, Any> {
        return properties.associate {
            context.getString(it.propertyId) to it.propertyValue
        }
    }

    companion object {
        /** One property of the set, as the callers write it: `PropertySet.Property(id, value)`. */
        @Suppress("FunctionName")
        @JvmStatic
        fun Property(@StringRes key: Int, value: Any) = Properties(key, value)
    }

    /** The name of the event these properties go with. */
    @StringRes
    var nameRes: Int? = null
}
