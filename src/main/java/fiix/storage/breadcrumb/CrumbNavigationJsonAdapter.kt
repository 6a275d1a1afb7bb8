/*
 * Converts CrumbNavigation to and from an object with "primaryBranch" and "branches", handing each
 * value to Moshi adapters for CrumbBranch and for a list of them. No constructor mask is kept:
 * fromJson starts from a default CrumbNavigation and overwrites whatever keys were read. toJson
 * writes both keys, so the primary branch appears in full and again as the list's last entry.
 */
package fiix.storage.breadcrumb

import com.squareup.moshi.internal.Util as JsonUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CrumbNavigationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CrumbNavigation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primaryBranch", "branches")

    private val primaryBranchAdapter: JsonAdapter<CrumbBranch> =
            moshi.adapter(CrumbBranch::class.java, emptySet(), "primaryBranch")

    private val branchesAdapter: JsonAdapter<MutableList<CrumbBranch>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, CrumbBranch::class.java),
            emptySet(), "branches")


    /**
     * JSON without branches, as written before they were kept, gives the primary branch alone.
     */
    override fun fromJson(reader: JsonReader): CrumbNavigation {
        var primaryBranch: CrumbBranch? = null
        var branches: MutableList<CrumbBranch>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> primaryBranch = this.primaryBranchAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("primaryBranch", "primaryBranch", reader)

                1 -> branches = this.branchesAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("branches", "branches", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The primary branch is the last of branches, so the decoded one takes that place.
        return CrumbNavigation().apply {
            // A missing key keeps the default "root" branch.
            this.primaryBranch = primaryBranch ?: this.primaryBranch
            // A present list replaces the default one; an empty array leaves no branches, so the
            // swap below is skipped and popCrumb then returns null at once.
            branches?.let { this.branches.clear(); this.branches.addAll(it) }
            // CrumbBranch has no equals of its own, so without this swap popCrumb's remove and
            // isOnRootBranch would miss the decoded copy. Example: branches [A, B] with primary P
            // becomes [A, P].
            if (this.branches.isNotEmpty()) this.branches[this.branches.lastIndex] = this.primaryBranch
        }
    }

    override fun toJson(writer: JsonWriter, value: CrumbNavigation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryBranch")
        this.primaryBranchAdapter.toJson(writer, value.primaryBranch)
        writer.name("branches")
        this.branchesAdapter.toJson(writer, value.branches)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CrumbNavigation").append(')')
    }
}
