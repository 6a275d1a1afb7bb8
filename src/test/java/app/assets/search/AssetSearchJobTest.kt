package app.assets.search

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.search.SearchEntity
import app.search.SearchSheet
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.AppState
import fiix.tech.core.IntentLauncher
import fiix.tech.core.ResIdsMain
import fiix.tech.network.sync2.ServerRig
import fiix.tech.network.sync2.SyncRig.findList
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's assets tab on assets from the server stand-in: its toolbar search finds a
 * sub-asset, an asset handed over from its details lists its sub-assets (one of which opens), a
 * scanned code that matches one asset opens it, and one that matches an asset and a work order
 * shows both in the scan-result sheet, where the asset opens.
 */
@RunWith(RobolectricTestRunner::class)
class AssetSearchJobTest : ServerRig() {

    @Before
    fun start() {
        server.putJson("equipments", """{"id":"p1","name":"Packing line","code":"PL-1","barcode":"PL-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("equipments", """{"id":"c1","name":"Pump","code":"PU-1","barcode":"PU-1","siteId":"1","type":"EQUIPMENT","parentId":"p1","parentCode":"PL-1","parentName":"Packing line"}""")
        server.putJson("equipments", """{"id":"c2","name":"Conveyor","barcode":"CV-1","siteId":"1","type":"EQUIPMENT"}""")
        server.putJson("workorders", """{"id":"201","code":"WO-201","siteId":"1","description":"Reseal PU-1"}""")
        signIn()
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
    }

    /** Waits until the assets tab lists the assets [names], by the name each row shows. */
    private fun TechActivity.waitForRows(vararg names: String) = waitFor {
        val list = supportFragmentManager.fragments.firstOrNull { it is AssetsFragment }?.view?.let { findList(it) }
        list?.let { (0 until it.childCount).map { i -> it.getChildAt(i).findViewById<TextView>(R.id.subtitle)!!.text.toString() } }?.toSet() == names.toSet()
    }

    private fun TechActivity.menuItem(id: Int) = findViewById<Toolbar>(R.id.toolbar)!!.menu.let { menu ->
        waitFor { menu.findItem(id)?.isVisible == true }
        menu.findItem(id)!!
    }

    @Test
    fun theAssetsTabsSearchFindsASubAsset() {
        val home = Robolectric.buildActivity(TechActivity::class.java, Intent().putExtra("asset_list_reset_root", true)).setup().get()
        home.waitForRows("Conveyor", "Packing line")

        val search = home.menuItem(R.id.action_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("pum", false)

        home.waitForRows("Pump")
    }

    @Test
    fun anAssetHandedOverFromItsDetailsListsItsSubAssets() {
        val details = Robolectric.buildActivity(AssetDetailsActivity::class.java, IntentLauncher.assetDetailIntent("p1")).setup().get()
        waitFor { details.supportActionBar?.title == "Packing line" && details.findViewById<View>(R.id.nameInput) != null }
        details.findViewById<View>(R.id.nameInput)!!.performClick()

        val handedOver = shadowOf(details).nextStartedActivity
        val home = Robolectric.buildActivity(TechActivity::class.java, handedOver.setClass(app, TechActivity::class.java)).setup().get()
        home.waitForRows("Pump")
        assertEquals("Packing line", home.supportActionBar?.title)
        home.supportFragmentManager.fragments.first { it is AssetsFragment }.view!!.let { findList(it)!!.getChildAt(0) }.performClick()
        assertEquals("c1", shadowOf(home).nextStartedActivity.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))
    }

    /** The assets tab with [code] scanned from its toolbar. */
    private fun scan(code: String): TechActivity {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val home = Robolectric.buildActivity(TechActivity::class.java, Intent().putExtra("asset_list_reset_root", true)).setup().get()
        home.waitForRows("Conveyor", "Packing line")
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, code, code))
        home.menuItem(R.id.action_scan)
        home.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_scan, 0)
        return home
    }

    @Test
    fun aScannedCodeMatchingOneAssetOpensIt() {
        val home = scan("CV-1")
        var opened: Intent? = null
        waitFor { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", opened!!.action)
        assertEquals("c2", opened!!.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))
    }

    @Test
    fun aScannedCodeMatchingAnAssetAndAWorkOrderShowsBothAndOpensThePickedAsset() {
        val home = scan("PU-1")
        waitFor { (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as? SearchSheet)?.view != null }

        val list = (home.supportFragmentManager.findFragmentByTag(SearchSheet.TAG) as SearchSheet).requireView().findViewById<ListView>(ResIdsMain.searchList)!!
        val entries = (0 until list.adapter.count).mapNotNull { list.adapter.getItem(it) as? SearchEntity }
        assertEquals(listOf("WO-201", "Pump"), entries.map { it.title })
        val pump = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? SearchEntity)?.title == "Pump" }
        list.performItemClick(list.adapter.getView(pump, null, list), pump, pump.toLong())

        val opened = shadowOf(home).nextStartedActivity
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", opened.action)
        assertEquals("c1", opened.getStringExtra(AssetDetailsActivity.EXTRA_REMOTE_ID))
    }
}
