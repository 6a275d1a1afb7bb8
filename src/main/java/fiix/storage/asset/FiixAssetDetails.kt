/*
 * Pairs an asset's remote id with its sub-asset count, with value equality over both fields. Both
 * are non-null constructor parameters, so its adapter rejects JSON that omits either one.
 */
package fiix.storage.asset

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FiixAssetDetails(val remoteId: String,
                       val subAssetCount: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiixAssetDetails) return false

        if (remoteId != other.remoteId) return false
        if (subAssetCount != other.subAssetCount) return false

        return true
    }

    /**
     * Combines the two hashes as 31 times the remoteId hash plus the count's hash, using the same
     * two fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = 31 * result + subAssetCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "FiixAssetDetails(remoteId=$remoteId, subAssetCount=$subAssetCount)"
    }
}
