package fiix.attachment.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import fiix.tech.R
import fiix.tech.network.sync2.SyncRig.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The camera screen's own branches: a cancelled pick from storage, and the viewer of a file. */
@RunWith(RobolectricTestRunner::class)
class AttachCameraActivityTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aCancelledPickFromStorageLeavesTheScreenOpen() {
        val intent = Intent(context, AttachCameraActivity::class.java).putExtra("hint", "A-100")
        val camera = Robolectric.buildActivity(AttachCameraActivity::class.java, intent).setup().get()

        tap(camera.findViewById<View>(R.id.gallery_button)!!)
        val pick = shadowOf(camera).nextStartedActivityForResult.intent
        shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null)

        assertFalse(camera.isFinishing)
    }

    @Test
    fun aFileOpenedReadOnlyShowsWithoutTheCameraControls() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/files/f1/content"), context, AttachCameraActivity::class.java)
            .putExtra("read_only", true)
        val viewer = Robolectric.buildActivity(AttachCameraActivity::class.java, intent).setup().get()

        assertEquals(View.GONE, viewer.findViewById<View>(R.id.capture_button)!!.visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.gallery_button)!!.visibility)
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.zoom_image)!!.visibility)
    }
}
