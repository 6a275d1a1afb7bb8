package app.asset.detail

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.assets.search.AssetsFragment
import com.edwardvanraak.materialbarcodescanner.MaterialBarcodeScanner
import com.google.android.gms.vision.barcode.Barcode
import fiix.tech.R
import fiix.tech.TechActivity
import fiix.tech.assets.detail.AssetDetailsActivity
import fiix.tech.core.AppState
import fiix.tech.network.sync2.SyncRig.app
import fiix.tech.network.sync2.SyncRig.find
import fiix.tech.network.sync2.SyncRig.tap
import fiix.tech.network.sync2.SyncRig.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The asset screens as a technician reaches them by touch from the home screen. */
object AssetScreens {

    /** The home screen at the site "1" (as picked under "More") with its assets tab tapped. */
    fun assetsTab(): TechActivity {
        AppState.SiteSelection2.setSelectedSiteId(app, "1")
        val home = Robolectric.buildActivity(TechActivity::class.java).setup().get()
        tap(home.findViewById<View>(R.id.nav_assets)!!)
        waitFor { home.supportFragmentManager.fragments.any { it is AssetsFragment && it.isResumed } }
        return home
    }

    /** The item [id] of the toolbar's menu as it shows on screen, once it shows. */
    fun FragmentActivity.menuItem(id: Int): View {
        var item: View? = null
        waitFor {
            item = findViewById<Toolbar>(R.id.toolbar)?.find(ActionMenuItemView::class.java) { it.itemData.itemId == id && it.isShown }
            item != null
        }
        return item!!
    }

    /**
     * Each text of an asset picker's [row] shows whole (all its lines laid out, none cut short): beside
     * a shown Sub assets button it ends left of it; with the button gone it takes the row's width.
     */
    fun assertTextsClearOfSubAssetsButton(row: View) {
        val button = row.findViewById<View>(R.id.subAssetsButton)!!
        fun box(v: View) = IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        for (text in (0 until (row as ViewGroup).childCount).map(row::getChildAt).filterIsInstance<TextView>().filter { it !== button && it.isShown }) {
            assertEquals(0, text.layout.getEllipsisCount(text.lineCount - 1))
            assertEquals(text.height - text.paddingTop - text.paddingBottom, text.layout.height)
            if (button.isShown) assertFalse("\"${text.text}\" runs under the button", Rect.intersects(box(text), box(button)))
            else assertEquals(row.width - row.paddingLeft - row.paddingRight, text.width)
        }
    }

    /** The details of the asset whose barcode is [code] (named [name]), found by scanning it from the assets tab's toolbar. */
    fun openDetails(code: String, name: String): AssetDetailsActivity {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val home = assetsTab()
        MaterialBarcodeScanner.scan(Barcode(32, Barcode.TEXT, code, code))
        tap(home.menuItem(R.id.action_scan))
        var opened: Intent? = null
        waitFor { shadowOf(home).nextStartedActivity?.also { opened = it } != null }
        assertEquals("fiix.cmms.mobile.app.ASSET_DETAIL_ACTIVITY", opened!!.action)
        val details = Robolectric.buildActivity(AssetDetailsActivity::class.java, opened).setup().get()
        waitFor { details.supportActionBar?.title == name }
        return details
    }

    /** The screen of [type] that [activity] shows resumed, once it shows it. */
    fun <T : Fragment> FragmentActivity.screen(type: Class<T>): T {
        var found: T? = null
        waitFor {
            found = supportFragmentManager.fragments.firstOrNull { type.isInstance(it) && it.isResumed && (it.view != null || it is androidx.fragment.app.DialogFragment) }?.let(type::cast)
            found != null
        }
        return found!!
    }
}
