/*
 * Checks how PermissionFragment reports a permission request to a PermissionCallback under
 * Robolectric, with a plain Application. Each test adds a new fragment to a bare FragmentActivity,
 * calls doRequestPermissions and reads the outcomes the callback recorded. A permission that is
 * already held must answer at once, without a system request. A refusal must come back through the
 * activity's onRequestPermissionsResult.
 */
package fiix.tech.core.permissions

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionCallback

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionFragmentTest {

    /**
     * Keeps the results in call order, so an assertion on the whole list also catches a repeated
     * or missing callback.
     */
    private val outcomes = ArrayList<String>()
    private val callback = object : PermissionCallback {
        override fun onGranted() {
            outcomes += "granted"
        }

        override fun onDenied() {
            outcomes += "denied"
        }
    }

    private fun fragment(): Pair<FragmentActivity, PermissionFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PermissionFragment()
        // commitNow adds the fragment before returning, so the fragment is attached when
        // doRequestPermissions runs.
        activity.supportFragmentManager.beginTransaction().add(fragment, "permissions").commitNow()
        return activity to fragment
    }

    @Test
    fun aPermissionAlreadyHeldIsGrantedWithoutAsking() {
        val (activity, fragment) = fragment()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)

        fragment.doRequestPermissions(0, 0, callback, Manifest.permission.CAMERA)

        assertEquals(listOf("granted"), outcomes)
        // A null last request means the fragment never asked the system.
        assertEquals(null, shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun aRefusalReachesTheCallbackAsDenied() {
        val (activity, fragment) = fragment()

        fragment.doRequestPermissions(0, 0, callback, Manifest.permission.CAMERA)
        val request = shadowOf(activity).lastRequestedPermission
        // Sends the refusal with the request code and permissions the fragment asked with, so the
        // fragment's own result handling must route it to onDenied.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        assertEquals(listOf("denied"), outcomes)
    }
}
