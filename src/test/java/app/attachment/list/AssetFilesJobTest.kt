/*
 * Drives the files tab of an asset's details through the real activities, the device's attachment
 * repository and WorkManager jobs run by name. start seeds the site settings and the asset and
 * empties the server's files before each test, and putFile adds a file owned by asset a1.
 * openFilesTab signs in, opens the details, selects the last tab and returns the activity with its
 * resumed AttachmentListFragment. Tests read rows through rows and names and act through tap,
 * longPress or addFile. They check the server's files, the repository's sync states and the
 * intents the screen starts. Uploads and deletes reach the server through runWork of the matching
 * single sync type, after the test has waited for the repository to hold the row.
 */
package app.attachment.list

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.asset.detail.AssetDetailsFragment
import app.attachment.db.ParentType
import app.storage.convert.SyncState
import com.google.android.material.tabs.TabLayout
import fiix.attachment.camera.AttachCameraActivity
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.tap
import app.asset.detail.AssetScreens
import app.asset.detail.AssetScreens.menuItem
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The files of an asset, in the files tab of its details reached from the home screen, on an asset
 * and files from the server stand-in, at a site that lets the technician add and delete
 * equipment files: the list, opening a photo in the viewer and a document, and deleting a file, and a photo from the camera or
 * a file picked from storage (after a pick cancelled) uploaded to the server stand-in with the attachment's single sync.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AssetFilesJobTest : ServerRig() {

    @Before
    fun start() {
        // Adding and deleting are allowed for site 1, the asset's siteId; openFilesTab waits for
        // the list fragment's can_add_file argument to be true.
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentFileAdd":true,"allowEquipmentFileDelete":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","code":"AC-1","barcode":"AC-1","siteId":"1","type":"EQUIPMENT"}""")
        // Removes any files the server still holds, so that server.list("files").single() in the
        // upload tests sees only the file that test uploaded.
        server.list("files").forEach { server.remove("files", it["id"].toString()) }
    }

    /**
     * Every file belongs to asset a1 with holderType EQUIPMENT, and its retrievalUri points at the
     * server's own content path. The photo and document tests expect that path verbatim in the
     * viewer's data and in the download request.
     */
    private fun putFile(id: String, name: String, contentType: String, type: String) = server.putJson("files",
        """{"id":"$id","name":"$name","contentType":"$contentType","type":"$type","parentType":"ASSET","parentId":"a1",
           "holderType":"EQUIPMENT","size":2048,"timestamp":1700000000000,"retrievalUri":"${server.url}/files/$id/content"}""")

    /** The asset's details reached from the home screen, on the files tab once the asset's type made it editable. */
    private fun openFilesTab(afterSignIn: () -> Unit = {}): Pair<AssetDetailsActivity, AttachmentListFragment> {
        // Sign-in comes first because afterSignIn may start work that needs a signed-in app.
        signIn()
        // The hook runs before the details are opened, so whatever it seeds or runs has finished
        // before the list is loaded.
        afterSignIn()
        val activity = AssetScreens.openDetails("AC-1", "Air compressor")
        // Waits until the details fragment has a view, so the tab strip looked up next belongs to
        // a built screen.
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view != null } }
        val tabs = activity.findViewById<TabLayout>(R.id.details_tabs)!!
        // The strip scrolls: its last tab is brought on screen as a swipe along the strip does.
        tabs.scrollTo(tabs.getChildAt(0).width, 0)
        // The files tab is the last tab, so tabCount - 1 finds it whatever number of tabs the
        // asset's type produces.
        tap(tabs.getTabAt(tabs.tabCount - 1)!!.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Requiring can_add_file to be true keeps the returned fragment one built with adding
        // allowed, which addFile relies on when it taps the add button.
        waitFor { activity.supportFragmentManager.fragments.any { it is AttachmentListFragment && it.isResumed && it.requireArguments().getBoolean("can_add_file") } }
        // single fails if more than one list fragment is resumed at once.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<AttachmentListFragment>().single { it.isResumed }
    }

    /** The add button opens the camera screen; what it hands back is added to the asset's files and uploaded. */
    private fun addFile(activity: AssetDetailsActivity, files: AttachmentListFragment, onCameraScreen: (AttachCameraActivity) -> Unit) {
        // Both image-reading permissions are granted: READ_MEDIA_IMAGES is the one newer platforms
        // check, and READ_EXTERNAL_STORAGE the one older platforms check.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        tap(files.requireView().findViewById<View>(R.id.add_button)!!)
        // Robolectric records started activities without launching them, so the camera screen is
        // built by hand from the recorded intent.
        val cameraIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val camera = Robolectric.buildActivity(AttachCameraActivity::class.java, cameraIntent).setup().get()
        onCameraScreen(camera)
        // The callback must leave the camera finishing, because its result code and intent are
        // read next and handed back to the details screen.
        assertTrue(camera.isFinishing)
        // Passing the original request intent lets the shadow match the result to the request the
        // details screen made.
        shadowOf(activity).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // A row in state CREATED shows that the camera's result was stored on the device before
        // the upload work is run.
        waitFor { DaoProviders.provideAttachmentRepository(app).listByState(SyncState.CREATED).isNotEmpty() }
        // Runs the ADD_ATTACHMENT single sync by its enum name, which sends the file to the server
        // that the tests then read.
        runWork(SingleSyncType.ADD_ATTACHMENT.name)
    }

    /** A finger held on [view] past the long-press time, then lifted. */
    private fun longPress(view: View) {
        // Idles first so that the view sits at its final place before its coordinates are read.
        ShadowLooper.idleMainLooper()
        val window = view.rootView
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        // The view's screen position minus the window's gives window coordinates, which is what
        // dispatchTouchEvent on the root view expects.
        val at = IntArray(2).also(view::getLocationOnScreen)
        val origin = IntArray(2).also(window::getLocationOnScreen)
        // Aims at the view's centre: a view at screen x 120 in a window at x 20, 200 wide, is
        // touched at x = 100 + 100 = 200.
        val x = at[0] - origin[0] + view.width / 2f
        val y = at[1] - origin[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding the finger 100 ms past the long-press timeout lets the pending long-press
        // callback fire while it is still down; a shorter idle would make the gesture a tap.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        // The up event keeps the down time of the down event, so both belong to the same gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Gathers the rows of item_list and then second_list; a holder of another type fails the cast.
     */
    private fun rows(fragment: AttachmentListFragment): List<AttachmentAdapter.AttachmentViewHolder> {
        // The lists lay out their rows on the frames of the clock.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        return listOf(R.id.item_list, R.id.second_list).flatMap { id ->
            val list = fragment.requireView().findViewById<RecyclerView>(id)!!
            (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as AttachmentAdapter.AttachmentViewHolder }
        }
    }

    /**
     * Each holder must be a FileViewHolder or an ImageViewHolder; anything else fails the cast.
     */
    private fun names(fragment: AttachmentListFragment) =
        rows(fragment).map { ((it as? AttachmentAdapter.FileViewHolder)?.nameText ?: (it as AttachmentAdapter.ImageViewHolder).nameText).text.toString() }

    @Test
    fun theAssetsFilesShowAPhotoOpensInTheViewerAndADocumentDownloads() {
        putFile("f1", "pump.jpg", "image/jpeg", "IMAGE")
        putFile("f2", "manual.pdf", "application/pdf", "DOCUMENT")
        val (activity, files) = openFilesTab()

        // Sorted, so the check does not depend on which of the two lists each row sits in.
        waitFor { names(files).sorted() == listOf("manual.pdf", "pump.jpg") }
        SyncRig.picture(activity.window.decorView, "asset-files")
        // The list is loaded: no spinner shows under it.
        assertFalse(files.requireView().findViewById<View>(R.id.progress_bar)!!.isShown)
        // The image row's container is tapped, not the row itself, since the container carries the
        // click.
        tap(rows(files).single { it is AttachmentAdapter.ImageViewHolder }.container)

        // The viewer is the camera activity opened in read-only mode on the file's retrievalUri,
        // as the next three assertions check.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(AttachCameraActivity::class.java.name, viewer.component?.className)
        assertEquals("${server.url}/files/f1/content", viewer.dataString)
        assertTrue(viewer.getBooleanExtra("read_only", false))
        // The viewer shows the photo without the camera's controls.
        val shown = Robolectric.buildActivity(AttachCameraActivity::class.java, viewer).setup().get()
        assertEquals(View.VISIBLE, shown.findViewById<View>(R.id.zoom_image)!!.visibility)
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.capture_button, R.id.gallery_button).map { shown.findViewById<View>(it)!!.visibility })

        // A document is downloaded for the device's viewer, with no permission asked.
        tap(rows(files).single { it is AttachmentAdapter.FileViewHolder }.container)
        // The document opens without any runtime permission request, so the shadow records none.
        assertNull(shadowOf(activity).lastRequestedPermission)
        // The download manager's first request must fetch the document's retrievalUri.
        assertEquals("${server.url}/files/f2/content", shadowOf(shadowOf(app.getSystemService(DownloadManager::class.java)).getRequest(0)).uri.toString())
    }

    @Test
    fun theAssetsFilesStayListedAfterTheHomeScreensSync() {
        putFile("f1", "manual.pdf", "application/pdf", "DOCUMENT")
        // The home screen's work runs inside afterSignIn, before the details are opened, so the
        // list is loaded after that sync.
        val (_, files) = openFilesTab {
            // The home screen's work order check (with the files' id checks), once its schedule is due.
            Robolectric.buildActivity(TechActivity::class.java).setup()
            val workManager = WorkManager.getInstance(app)
            val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
            // The test driver marks the initial delay of the uniquely named work as met, so it can
            // run now rather than on its schedule; single fails if several are queued under the
            // name.
            driver.setInitialDelayMet(workManager.getWorkInfosForUniqueWork("SCHEDULE_WORK_ORDER_INITIALIZER").get().single().id)
            // The runner is periodic, so its period delay is marked as met as well.
            driver.setPeriodDelayMet(workManager.getWorkInfosForUniqueWork("SCHEDULE_WORK_ORDER_RUNNER").get().single().id)
            runWork("SCHEDULE_WORK_ORDER")
        }

        waitFor { names(files) == listOf("manual.pdf") }
        // The id check must have been requested, so the file staying listed comes after the check
        // rather than from the check not running.
        assertTrue(server.requests.any { it.endsWith("/equipments/files/idcheck") })
    }

    @Test
    fun aFileDeletedFromTheListGoesFromTheDeviceAndTheServer() {
        putFile("f1", "manual.pdf", "application/pdf", "DOCUMENT")
        // A second file shows that only the chosen one is deleted.
        putFile("f2", "wiring.pdf", "application/pdf", "DOCUMENT")
        val (activity, files) = openFilesTab()
        waitFor { names(files).sorted() == listOf("manual.pdf", "wiring.pdf") }

        // A long press on f1's row selects it; in that state the action_save menu item leads to
        // the delete confirmation.
        longPress(rows(files).single { (it as AttachmentAdapter.FileViewHolder).nameText.text == "manual.pdf" }.container)
        tap(activity.menuItem(R.id.action_save))
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        SyncRig.picture(dialog.window!!.decorView, "asset-files-delete")
        assertEquals("Delete the selected files?", shadowOf(dialog).message.toString())
        val delete = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Delete", delete.text.toString())
        tap(delete)
        val attachments = DaoProviders.provideAttachmentRepository(app)
        // Deleting an uploaded file first marks its row DELETED on the device, where it stays
        // until the delete sync runs.
        waitFor { attachments.findByIds(listOf("f1")).singleOrNull()?.syncState == SyncState.DELETED }
        waitFor { names(files) == listOf("wiring.pdf") }
        // The DELETE_ATTACHMENT sync removes f1 from the server and then its row from the device,
        // as the two checks below show.
        runWork(SingleSyncType.DELETE_ATTACHMENT.name)

        assertEquals(listOf("f2"), server.list("files").map { it["id"] })
        assertTrue(attachments.findByIds(listOf("f1")).isEmpty())
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedToTheAsset() {
        val (activity, files) = openFilesTab()
        addFile(activity, files) { camera ->
            SyncRig.picture(camera.window.decorView, "camera")
            tap(camera.findViewById<View>(R.id.capture_button)!!)
        }

        // single holds because start emptied the server's files and only this upload added one.
        val uploaded = server.list("files").single()
        assertEquals("a1", uploaded["parentId"])
        assertEquals("EQUIPMENT", uploaded["holderType"])
        assertEquals("image/jpeg", uploaded["contentType"])
        // Over 100 bytes means the camera stored real image data rather than an empty file.
        assertTrue(server.fileContent(uploaded["id"].toString())!!.size > 100)
        // After its upload the device's row for the same id is marked SYNCED.
        assertEquals(SyncState.SYNCED, DaoProviders.provideAttachmentRepository(app).findByIds(listOf(uploaded["id"].toString())).single().syncState)
    }

    @Test
    fun aFilePickedFromStorageIsUploadedToTheAsset() {
        // The file sits in the app's own files directory, which the FileProvider authority below
        // exposes as a content URI.
        val report = File(app.filesDir, "report.pdf").apply { writeText("%PDF pressure test") }
        val (activity, files) = openFilesTab()
        addFile(activity, files) { camera ->
            // A pick cancelled leaves the camera screen open.
            tap(camera.findViewById<View>(R.id.gallery_button)!!)
            val cancelled = shadowOf(camera).nextStartedActivityForResult.intent
            // A cancelled result carries no data; the camera screen must stay open and allow a
            // second pick.
            shadowOf(camera).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
            assertFalse(camera.isFinishing)
            tap(camera.findViewById<View>(R.id.gallery_button)!!)
            val pick = shadowOf(camera).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            // The picked file is handed back as a content URI through the app's FileProvider
            // authority, as a picker would return it.
            val picked = FileProvider.getUriForFile(app, "fiix.cmms.mobile.file.provider", report)
            shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        }

        val uploaded = server.list("files").single()
        assertEquals("report.pdf", uploaded["name"])
        assertEquals("a1", uploaded["parentId"])
        // The uploaded bytes must equal the file written above, read back as text.
        assertEquals("%PDF pressure test", String(server.fileContent(uploaded["id"].toString())!!))
        // The holderType is the name of ParentType.EQUIPMENT, the same "EQUIPMENT" string the
        // photo test checks.
        assertEquals(ParentType.EQUIPMENT.name, uploaded["holderType"])
    }
}
