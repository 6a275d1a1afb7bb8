/*
 * Lets Moshi read and write android.net.Uri values as plain JSON strings, using Uri.parse to read
 * and toString to write.
 */
package fiix.storage

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object UriAdapter {
  @FromJson
  fun fromJson(string: String): Uri {
    return Uri.parse(string)
  }

  @ToJson
  fun toJson(value: Uri): String {
    return value.toString()
  }
}
