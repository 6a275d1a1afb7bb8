/*
 * Maps BigDecimal to and from its JSON string form; malformed text throws NumberFormatException.
 */
package fiix.storage

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

object BigDecimalAdapter {
	@FromJson
	fun fromJson(string: String): BigDecimal = BigDecimal(string)

	@ToJson
	fun toJson(value: BigDecimal): String = value.toString()
}
