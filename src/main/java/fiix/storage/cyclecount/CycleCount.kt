/*
 * Mutable cycle-count record mapped to JSON by its @Json names. Its initial values ("" or false,
 * null elsewhere) are what CycleCountJsonAdapter leaves in place when a key is absent, and the
 * nested counted entries arrive in cycleCountStocks.
 */
package fiix.storage.cyclecount

import android.provider.BaseColumns
import androidx.annotation.Keep
import app.cyclecount.dao.CycleCountDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@Keep
@JsonClass(generateAdapter = true)
class CycleCount : BaseEntity(), BaseColumns {
    @Json(name = "completedBy")
    var completedBy: String? = null

    @Json(name = "cycleCountStocks")
    var cycleCountStocks: List<CycleCountStocks>? = null

    @Json(name = "created")
    var dateCreated: String? = ""

    /**
     * Not among the adapter's keys, so it is neither parsed nor written and stays null after
     * parsing.
     */
    @field:Transient
    var stock: List<CycleCountDetails>? = null

    @Json(name = "includeClassA")
    var includeClassA: Boolean? = false

    @Json(name = "includeClassB")
    var includeClassB: Boolean? = false

    @Json(name = "includeClassC")
    var includeClassC: Boolean? = false

    @Json(name = "includeNotClassified")
    var includeNotClassified: Boolean? = false

    @Json(name = "isCompleted")
    var isCompleted: Boolean? = false

    @Json(name = "siteId")
    var siteId: String? = ""
}
