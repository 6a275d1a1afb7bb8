package fiix.tech.workorder.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.customfield.ui.CustomFieldsFragment
import fiix.tech.network.sync2.SyncRig
import fiix.tech.network.sync2.SyncRig.signIn
import fiix.tech.network.sync2.SyncRig.waitFor
import fiix.tech.workorder.detail.WODetailsRig.scrollTo
import fiix.tech.workorder.detail.WODetailsRig.waitForText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer

/**
 * The custom fields of a work order, opened from its overview on WODetailsActivity as the program
 * opens it, with the field and value the server stand-in gave the first sync.
 */
@RunWith(RobolectricTestRunner::class)
class WorkOrderCustomFieldsJobTest {

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = SyncRig.startServer()
            server.setValueJson("settings", """{"customFieldsEnabled":true}""")
            server.putJson("workorders", """{"id":"101","code":"WO-101","siteId":"1","description":"Replace the pump seal"}""")
            server.putJson("customfields/metadata", """{"id":"m1","entityType":"WORKORDER","metadata":[{"id":"seal","label":"Seal size","type":"STRING"}]}""")
            server.putJson("customfields/values", """{"id":"WORKORDER:101","entityId":"101","entityType":"WORKORDER","data":[{"id":"seal","value":"42 mm"}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = SyncRig.stopServer(server)
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theOverviewOpensTheWorkOrdersCustomFieldsWithTheirValues() {
        SyncRig.startWorkManager()
        signIn()
        val screen = WODetailsRig.open("101").get()
        compose.waitForText("Replace the pump seal")
        compose.scrollTo(hasTestTag("Work Order Custom Fields"))
        compose.onNodeWithTag("Work Order Custom Fields").performClick()

        waitFor {
            val fields = screen.supportFragmentManager.fragments.singleOrNull { it is CustomFieldsFragment && it.isResumed }
            fields?.view?.let { texts(it).containsAll(listOf("Seal size", "42 mm")) } == true
        }
    }
}
