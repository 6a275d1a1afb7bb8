/*
 * Lets Moshi read and write android.net.Uri as a JSON string; FACTORY hands out an adapter only
 * when the requested type is exactly Uri.
 */
package fiix.tech.network

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.io.IOException
import java.lang.reflect.Type

class UriAdapter : JsonAdapter<Uri>() {

  @FromJson
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Uri {
    // A JSON null or non-string value makes nextString throw rather than return a null Uri.
    return Uri.parse(reader.nextString())
  }

  @ToJson
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Uri?) {
    // A null Uri is written as JSON null.
    writer.value(value?.toString())
  }

  override fun toString(): String {
    return "JsonAdapter(Uri)"
  }

  companion object {
    val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type: Type, _: Set<Annotation?>, _: Moshi? ->
      if (type === Uri::class.java) UriAdapter() else null
    }
  }
}
