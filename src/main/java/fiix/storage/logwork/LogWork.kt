/*
 * A LogWork entry ties recorded work to a work order, task or asset, with effort, completion time,
 * assignee and notes. @Keep stops code shrinking from removing the class.
 */
package fiix.storage.logwork

import app.storage.participant.ParticipantType
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@Keep
@JsonClass(generateAdapter = true)
class LogWork : BaseEntity() {

    @Json(name = "workOrderId") var workOrderId: String? = null
    @Json(name = "taskId") var taskId: String? = null
    @Json(name = "assetId") var assetId: String? = null

    @Json(name = "effortEstimate") var effortEstimate: Long? = null
    @Json(name = "effortApplied") var effortApplied: Long? = null
    /**
     * This is the one field with a non-null type. 0L stands when the JSON has no completionDate
     * key.
     */
    @Json(name = "completionDate") var completionDate: Long = 0L

    @Json(name = "assignedId") var assignedId: String? = null
    @Json(name = "completedByUser") var completedByUser: String? = null
    @Json(name = "assigneeType") var assigneeType: ParticipantType? = null
    @Json(name = "notes") var notes: String? = null


}
