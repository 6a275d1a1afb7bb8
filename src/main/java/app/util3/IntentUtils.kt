package app.util3

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.attachment.db.AttachmentType
import app.util.StringUtils
import fiix.tech.core.R
import java.util.regex.Pattern

object IntentUtils {

    private val EXTENSION_PATTERN = Pattern.compile("(.*)\\.(.*)")
    private val CONTENT_SCHEME = "content"
    private val FILE_SCHEME = "file"

    /**
     * Retrieves a type specific icon.
     *
     * @param type The [AttachmentType] value to retrieve icon for.
     * @return The resource ID of requested icon.
     */
    @JvmStatic
    fun getTypeIconRes(type: AttachmentType?): Int {
        return when (type) {
            AttachmentType.NOTE -> R.drawable.note
            AttachmentType.LINK -> R.drawable.link
            AttachmentType.BARCODE_SCAN,
            AttachmentType.DIAGRAM,
            AttachmentType.DOCUMENT,
            AttachmentType.IMAGE,
            AttachmentType.DEFAULT_IMAGE,
            AttachmentType.LOGO,
            AttachmentType.MAP,
            AttachmentType.DEFAULT_MAP -> R.drawable.document
            else -> R.drawable.document
        }
    }

    /**
     * Extracts extension from a file name.
     *
     * @param name The file name.
     * @return The file extension.
     */
    @JvmStatic
    fun getExtension(name: String?): String? {
        // A null name has no extension and returns null before reaching the matcher.
        val matcher = IntentUtils.EXTENSION_PATTERN.matcher(name ?: return null)
        // The first group is greedy, so "a.tar.gz" gives ".gz" and only the last dot splits.
        if (matcher.find()) {
            val extension = matcher.group(2)
            // A trailing dot such as "file." yields an empty group and returns null, not ".".
            if (StringUtils.isNotEmpty(extension)) {
                // The returned extension includes the leading dot, for example ".pdf".
                return ".$extension"
            }
        }
        return null
    }

    /**
     * Creates a new intent with the specified action/data.
     *
     * @param action The action for intent.
     * @param type The data type (also known as MIME type) for intent.
     * @param uri The data URI for intent.
     * @return A newly created intent.
     */
    @JvmStatic
    fun createIntent(action: String?, type: String?, uri: Uri?): Intent {
        val intent = Intent(action)
        intent.setDataAndType(uri, type)
        return intent
    }

    /**
     * Finds all [ResolveInfo] instances of apps on specified device,
     * that can establish connection to a provided URI. This would
     * indicate that apps support operations on such URIs.
     *
     * @see [findViewActivities]
     *
     * @param context The context object.
     * @param flags The flags used to query the activities.
     * @param type The data URI type.
     * @param uri The data URI to resolve.
     * @return [ResolveInfo] instances that can connect to URI.
     */
    private fun queryViewActivities(context: Context, flags: Int, type: String?, uri: Uri?): List<ResolveInfo> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, type)
        var resInfoList = pm.queryIntentActivities(intent, flags)
        // The ACTION_EDIT query runs only when nothing handles ACTION_VIEW, so a viewer always
        // wins over an editor.
        if (resInfoList.isEmpty()) {
            // Check if view action is not supported, perhaps we can edit
            intent.action = Intent.ACTION_EDIT
            resInfoList = pm.queryIntentActivities(intent, flags)
        }
        return resInfoList
    }

    /**
     * Finds all [ResolveInfo] instances of apps on specified device,
     * that can establish connection to a provided URI. This would
     * indicate that apps support operations on such URIs.
     *
     * @see [queryViewActivities]
     *
     * @param context The context object.
     * @param type The data URI type.
     * @param uri The data URI to resolve.
     * @return [ResolveInfo] instances that can connect to URI.
     */
    @JvmStatic
    fun findViewActivities(context: Context, type: String?, uri: Uri?): List<ResolveInfo> {
        // MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the same
        // set a startActivity call with this intent can reach.
        return queryViewActivities(context, PackageManager.MATCH_DEFAULT_ONLY, type, uri)
    }

    /**
     * Grants permissions to all application that are capable of handling
     * the intent actions. The permissions are set on the intent [Uri].
     *
     * @param context The context to retrieve packages from.
     * @param intent The intent to add permissions for.
     */
    @JvmStatic
    fun grantUriPermissions(context: Context, intent: Intent) {
        // MATCH_ALL is positive, so grantPermissionsTo uses it as given and grants to every
        // matching activity, not just default ones.
        grantPermissionsTo(context, intent, PackageManager.MATCH_ALL)
    }

    /**
     * Grants permissions to all applications that match the provided matching flags.
     *
     * @param context The context to retrieve packages from.
     * @param intent The intent to add permissions for.
     * @param matchFlags The flags used to match the applications; non-positive values fall back to
     * [PackageManager.MATCH_DEFAULT_ONLY].
     */
    private fun grantPermissionsTo(context: Context, intent: Intent, matchFlags: Int) {
        // Zero or negative flags fall back to MATCH_DEFAULT_ONLY rather than querying with no
        // filter.
        val matches = if (matchFlags > 0) matchFlags else PackageManager.MATCH_DEFAULT_ONLY
        val resInfos = context.packageManager.queryIntentActivities(intent, matches)
        for (resInfo in resInfos) {
            // Read and write are always granted together on intent.data, once per resolved
            // activity, so a package with several matching activities is granted more than once.
            context.grantUriPermission(resInfo.activityInfo.packageName, intent.data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
