package fiix.attachment.camera

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until the manifest's Application is in the build
class AttachCameraActivityTest {

    @Test
    fun aPhotoIsTakenAndHandedBackAsAnImageFile() {
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, AttachCameraActivity::class.java).putExtra("hint", "A-100")
        val activity = Robolectric.buildActivity(AttachCameraActivity::class.java, intent).setup().get()

        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val data = shadow.resultIntent
        assertEquals("camera", data.getStringExtra("camera_source_type"))
        val uri = data.data!!
        assertEquals("fiix.cmms.mobile.file.provider", uri.authority)
        // The provider's cache path: the photo lies in the app's cache.
        val file = File(context.cacheDir, uri.path!!.removePrefix("/cache/"))
        assertNotNull(BitmapFactory.decodeFile(file.path))
    }
}
