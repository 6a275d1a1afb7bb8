package app.attachment.list

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.asset.detail.AssetDetailsFragment
import app.attachment.db.ParentType
import app.lanralio.convert.SyncState
import com.google.android.material.tabs.TabLayout
import fiix.attachment.camera.AttachCameraActivity
import fiix.storage.DaoProviders
import fiix.tech.R
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.AppState
import fiix.tech.core.IntentLauncher
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.runWork
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.network.sync2.single.SingleSyncType
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import server.ApiServer

/**
 * A file added to an asset from its files tab, as the program opens it, at a site that lets the
 * technician add equipment files: a photo from the camera or a file picked from storage is
 * uploaded to the server stand-in with the attachment's single sync.
 */
@RunWith(RobolectricTestRunner::class)
class AssetFileUploadJobTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @Before
    fun start() {
        SyncRig.startWorkManager()
        server.setValueJson("settings", """{"siteSettings":{"1":{"allowEquipmentFileAdd":true,"allowEquipmentFileDelete":true}}}""")
        server.putJson("equipments", """{"id":"a1","name":"Air compressor","siteId":"1","type":"EQUIPMENT"}""")
        server.list("files").forEach { server.remove("files", it["id"].toString()) }
    }

    /** The asset's details, on the files tab once the asset's type made it editable. */
    private fun openFilesTab(): Pair<AssetDetailsActivity, AttachmentListFragment> {
        signIn()
        // The technician works at the asset's site.
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
        val activity = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("a1")).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is AssetDetailsFragment && it.view != null } }
        val tabs = activity.findViewById<TabLayout>(R.id.details_tabs)!!
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        waitFor { activity.supportFragmentManager.fragments.any { it is AttachmentListFragment && it.isResumed && it.requireArguments().getBoolean("can_add_file") } }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<AttachmentListFragment>().single { it.isResumed }
    }

    /** The add button opens the camera screen; what it hands back is added to the asset's files and uploaded. */
    private fun addFile(activity: AssetDetailsActivity, files: AttachmentListFragment, onCameraScreen: (AttachCameraActivity) -> Unit) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        files.requireView().findViewById<View>(R.id.add_button)!!.performClick()
        val cameraIntent = shadowOf(activity).nextStartedActivityForResult.intent
        val camera = Robolectric.buildActivity(AttachCameraActivity::class.java, cameraIntent).setup().get()
        onCameraScreen(camera)
        assertTrue(camera.isFinishing)
        shadowOf(activity).receiveResult(cameraIntent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        waitFor { DaoProviders.provideAttachmentRepository(app).listByState(SyncState.CREATED).isNotEmpty() }
        runWork(SingleSyncType.ADD_ATTACHMENT.name)
    }

    @Test
    fun aPhotoFromTheCameraIsUploadedToTheAsset() {
        val (activity, files) = openFilesTab()
        addFile(activity, files) { camera -> camera.findViewById<View>(R.id.capture_button)!!.performClick() }

        val uploaded = server.list("files").single()
        assertEquals("a1", uploaded["parentId"])
        assertEquals("EQUIPMENT", uploaded["holderType"])
        assertEquals("image/jpeg", uploaded["contentType"])
        assertTrue(server.fileContent(uploaded["id"].toString())!!.size > 100)
        assertEquals(SyncState.SYNCED, DaoProviders.provideAttachmentRepository(app).findByIds(listOf(uploaded["id"].toString())).single().syncState)
    }

    @Test
    fun aFilePickedFromStorageIsUploadedToTheAsset() {
        val report = File(app.filesDir, "report.pdf").apply { writeText("%PDF pressure test") }
        val (activity, files) = openFilesTab()
        addFile(activity, files) { camera ->
            camera.findViewById<View>(R.id.gallery_button)!!.performClick()
            val pick = shadowOf(camera).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            val picked = FileProvider.getUriForFile(app, "fiix.cmms.mobile.file.provider", report)
            shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        }

        val uploaded = server.list("files").single()
        assertEquals("report.pdf", uploaded["name"])
        assertEquals("a1", uploaded["parentId"])
        assertEquals("%PDF pressure test", String(server.fileContent(uploaded["id"].toString())!!))
        assertEquals(ParentType.EQUIPMENT.name, uploaded["holderType"])
    }
}
