/*
 * Holds a business's name, primary contact, email, phone and image URL as nullable strings, mapped
 * by Moshi under matching JSON keys, on top of BaseEntity and BaseColumns.
 */
package fiix.storage.business

import android.provider.BaseColumns
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import fiix.storage.BaseEntity

@Keep
@JsonClass(generateAdapter = true)
data class FiixBusiness(

        @Json(name = "name")
        val name: String?,

        @Json(name = "primaryContact")
        val primaryContact: String?,

        @Json(name = "email")
        val email: String?,

        @Json(name = "phone")
        val phone: String?,

        @Json(name = "imageUrl")
        val imageUrl: String?

) : BaseEntity(), BaseColumns
