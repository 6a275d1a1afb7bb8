/*
 * One recorded reading: who took it, when, its BigDecimal value and its unit id, symbol and label.
 * Its JSON adapter handles only these seven fields, not anything inherited from SyncableEntity.
 */
package fiix.storage.reading

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.SyncableEntity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class ReadingResult: SyncableEntity() {
    @Json(name = "userId")
    var userId: String? = null

    @Json(name = "userName")
    var userName: String? = null

    @Json(name = "timestamp")
    var timestamp: Long = 0

    @Json(name = "value")
    var value: BigDecimal? = null

    @Json(name = "unitsId")
    var unitsId: String? = null

    @Json(name = "unitsSymbol")
    var unitsSymbol: String? = null

    @Json(name = "unitsLabel")
    var unitsLabel: String? = null

}
