package fiix.tech.core.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import permissions.PermissionCallback

/**
 * Fragment base that checks runtime permissions, asks for the missing ones (explaining first when
 * the system says so) and, on refusal, can point the user at the app's settings screen.
 */
open class PermissionFragment : Fragment() {
    private var pendingCallback: PermissionCallback? = null

    // Registered while the fragment is constructed, as the Activity Result API requires.
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val callback = pendingCallback ?: return@registerForActivityResult
            pendingCallback = null
            if (results.isNotEmpty() && results.values.all { it }) callback.onGranted() else callback.onDenied()
        }

    fun checkHasPermissions(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    fun doRequestPermissions(
        rationaleTitleResId: Int, rationaleMessageResId: Int, callback: PermissionCallback, vararg permissions: String
    ) {
        if (checkHasPermissions(*permissions)) {
            callback.onGranted()
            return
        }
        pendingCallback = callback
        val requested = arrayOf(*permissions)
        if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
            AlertDialog.Builder(requireContext())
                .setTitle(rationaleTitleResId)
                .setMessage(rationaleMessageResId)
                .setPositiveButton(android.R.string.ok) { _, _ -> permissionLauncher.launch(requested) }
                .setCancelable(false)
                .show()
        } else {
            permissionLauncher.launch(requested)
        }
    }

    /**
     * Wraps [callback] so that a refusal first shows a dialog that offers the settings screen of
     * [packageName]; [callback] hears of the refusal once that dialog is gone.
     */
    fun getPermissionCallback(
        deniedTitleResId: Int, deniedMessageResId: Int, settingsLabelResId: Int, packageName: String,
        callback: PermissionCallback
    ): PermissionCallback = object : PermissionCallback {
        override fun onGranted() = callback.onGranted()

        override fun onDenied() {
            AlertDialog.Builder(requireContext())
                .setTitle(deniedTitleResId)
                .setMessage(deniedMessageResId)
                .setPositiveButton(settingsLabelResId) { _, _ -> doOpenPermissionSettings(packageName) }
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener { callback.onDenied() }
                .show()
        }
    }

    fun doOpenPermissionSettings(packageName: String) {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
