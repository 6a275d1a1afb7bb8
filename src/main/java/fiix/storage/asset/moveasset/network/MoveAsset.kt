package fiix.storage.asset.moveasset.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates MoveAssetJsonAdapter for this class; every field defaults to null, so any key
 * may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class MoveAsset(

        /** The unique identifier of the asset. */
        @Json(name = "assetId")
        var assetId: String? = null,

        /** The unique identifier of the destination. */
        @Json(name = "toAssetDestinationId")
        var assetDestinationId: String? = null,

        /** Additional notes for the move. */
        @Json(name = "notes")
        var notes: String? = null
)
