/*
 * Checks runtime permissions and asks for the missing ones, routing each result back to its caller
 * by request code. doRequestPermissions stores the callback under its requestCode before asking,
 * and onRequestPermissionsResult removes that entry before invoking it, so a stored callback fires
 * once.
 */
package fiix.tech.core.permissions

import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import permissions.PermissionCallback

/**
 * Activity base that checks runtime permissions and asks for the missing ones, showing the
 * rationale first when the system says the user should see it.
 */
abstract class PermissionsActivity : AppCompatActivity(), PermissionHandler {
    /**
     * A second request with the same code before the first result arrives replaces the earlier
     * callback, which is then never called.
     */
    private val pendingCallbacks = HashMap<Int, PermissionCallback>()

    override fun checkHasPermissions(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun doRequestPermissions(
        requestCode: Int, rationalTextResourceId: Int, callback: PermissionCallback, vararg permissions: String
    ) {
        // When every permission is already granted, the callback fires at once and nothing is
        // stored.
        if (checkHasPermissions(*permissions)) {
            callback.onGranted()
            return
        }
        pendingCallbacks[requestCode] = callback
        // If any permission needs a rationale, the request waits for OK in a dialog that can't be
        // cancelled.
        if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
            AlertDialog.Builder(this)
                .setMessage(rationalTextResourceId)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    ActivityCompat.requestPermissions(this, permissions, requestCode)
                }
                .setCancelable(false)
                .show()
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result with no stored callback, from an unknown or already handled code, is ignored.
        val callback = pendingCallbacks.remove(requestCode) ?: return
        // Empty grantResults count as a denial, and one refused permission among several denies
        // the whole request.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
        } else {
            callback.onDenied()
        }
    }
}
