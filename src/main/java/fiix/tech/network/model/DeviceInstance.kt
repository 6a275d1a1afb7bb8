/*
 * Holds optional install and instance ids plus the device OS, which defaults to ANDROID.
 */
package fiix.tech.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInstance(
    @Json(name = "installId") var installId: String? = null,
    @Json(name = "instanceId") var instanceId: String? = null,
    @Json(name = "deviceOs") var os: DeviceOs = DeviceOs.ANDROID
) {
    /**
     * Starts from all defaults, then sets both ids, so os stays ANDROID.
     */
    constructor(installId: String?, instanceId: String?) : this() {
        this.installId = installId
        this.instanceId = instanceId
    }
}
