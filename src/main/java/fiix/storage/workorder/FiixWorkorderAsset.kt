package fiix.storage.workorder

import android.provider.BaseColumns
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity
import fiix.storage.Labeled

/**
 * Moshi generates the adapter; properties without a Json name use their own property name as the
 * key.
 */
@JsonClass(generateAdapter = true)
class FiixWorkorderAsset : BaseEntity(), BaseColumns,
    Labeled {
    var sequence: Int = 0
    var quantity: Int = 0
    var imageUrl: String? = null

    /**
     * Reads the JSON "assetLabel" key into name.
     */
    @Json(name = "assetLabel")
    var name: String? = null
    var description: String? = null
    var assetCode: String? = null
    var createdTime: Long = 0
    var syncTime: Long = 0


    @Json(name = "effortEstimate")
    /** Estimated effort of the asset's tasks on the work order. */
    var effortEstimate: Long = 0

    /** Effort logged on the asset's tasks on the work order. */
    var effortApplied: Long = 0

    var tasksTotal: Int = 0

    var tasksClosed: Int = 0

    var assetId: String? = null

    @Json(name = "workOrderId")
    var workorderId: String? = null

    /**
     * Returns the value of name as the label.
     */
    override fun getLabel(): String? {
        return name
    }
}
