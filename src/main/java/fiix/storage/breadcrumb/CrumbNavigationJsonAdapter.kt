package fiix.storage.breadcrumb

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CrumbNavigationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CrumbNavigation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primaryBranch")

    private val primaryBranchAdapter: JsonAdapter<CrumbBranch> =
            moshi.adapter(CrumbBranch::class.java, emptySet(), "primaryBranch")


    /**
     * Only primaryBranch is read; the branches list is not in the JSON and starts again as the
     * default single branch.
     */
    override fun fromJson(reader: JsonReader): CrumbNavigation {
        var primaryBranch: CrumbBranch? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> primaryBranch = this.primaryBranchAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("primaryBranch", "primaryBranch", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Assigning primaryBranch here leaves branches holding the default branch, so the decoded
        // branch is not part of that list.
        return CrumbNavigation().apply {
            this.primaryBranch = primaryBranch ?: this.primaryBranch
        }
    }

    override fun toJson(writer: JsonWriter, value: CrumbNavigation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only primaryBranch is written, so other branches are lost on a round trip.
        writer.beginObject()
        writer.name("primaryBranch")
        this.primaryBranchAdapter.toJson(writer, value.primaryBranch)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CrumbNavigation").append(')')
    }
}
