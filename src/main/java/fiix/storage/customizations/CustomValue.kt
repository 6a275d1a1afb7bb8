/*
 * Keyed, nullable value tagged with a locale string, defaulting to the current default Locale.
 */
package fiix.storage.customizations

import androidx.annotation.Keep
import java.util.Locale

@Keep
data class CustomValue(
    val key: String,
    var value: String?,
    val locale: String = Locale.getDefault().toString(),
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var stringId: Int? = null
}
