/*
 * Builds and shows popup menus for picking a unit of measure or a task type. Each menu item
 * carries an Intent, and a string extra on that Intent stores the chosen value. The click handlers
 * read that extra back and pass it to the caller's callback. Which task types are offered depends
 * on a site setting and a feature flag.
 */
package app.tasks.ui

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.resources2.StringIds
import app.task.dao.TaskType
import app.util3.TaskTypeResources
import fiix.featureflag.core.FeatureFlag
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixUnitsOfMeasure
import fiix.storage.task.FiixTask
import access.AccessControl

abstract class MenuBuilders {

    companion object {

        /**
         * Intent action strings and extra keys that link menu items to their click handlers.
         * UNIT_SYMBOL and TYPE_NAME only label the Intent, while the handlers read back REMOTE_ID
         * and TASK_NAME.
         */
        private const val UNIT_SYMBOL = "UNITS"
        private const val REMOTE_ID   = "remote_id"
        private const val TYPE_NAME   = "TYPE"
        private const val TASK_NAME   = "name"

        /**
         * GENERAL is offered. READING is offered only when the site's boolean setting for the
         * given siteId is true, and it defaults to false when unset. TEXT is offered only while
         * V6WorkOrders is not allowed. Every other type is hidden.
         */
        private fun isTypeAllowed(type: TaskType, siteId: String, store: TenantSettingsStore) = when (type) {
            TaskType.GENERAL -> true
            TaskType.READING -> store.getSiteBooleanSetting("fiix_site_isAllowMeterReadingTaskAdd_", siteId, false)
            TaskType.TEXT -> !AccessControl.isAllowed(FeatureFlag.V6WorkOrders)
            else -> false
        }

        private fun createTypeIntent(action: String, extra: String, value: String): Intent {
            val intent = Intent(action)
            intent.putExtra(extra, value)
            return intent
        }

        /**
         * Items with no stored remote id are ignored, but the click is still reported as handled
         * by returning true.
         */
        private fun onMeterReadingItemClick(onMeterReadingSelected: (String) -> Unit, item: MenuItem): Boolean {
            item.intent?.getStringExtra(REMOTE_ID)?.let {
                onMeterReadingSelected(it)
            }
            return true
        }

        /**
         * The stored name comes from type.name in showTypeMenu, so it matches a constant for
         * valueOf. A name matching no TaskType would make valueOf throw IllegalArgumentException.
         */
        private fun onTypeItemClick(onTypeSelected: (TaskType) -> Unit, item: MenuItem): Boolean {
            getItemExtra(item, TASK_NAME)?.let { typeName ->
                onTypeSelected(TaskType.valueOf(typeName))
            }
            return true
        }

        private fun getItemExtra(item: MenuItem, extra:String) = item.intent?.getStringExtra(extra)

        /**
         * A null list shows an empty popup. Each entry's id is its symbol's hashCode, or 0 when
         * the symbol is null, so two entries with equal symbols share an id. Each entry's order is
         * its list index.
         */
        fun showMeterReadingMenu(list: MutableList<FiixUnitsOfMeasure>?, anchor: View, context: Context, onMeterReadingSelected: (String) -> Unit) {
            val popup = PopupMenu(context, anchor)
            popup.setOnMenuItemClickListener { item ->
                onMeterReadingItemClick(onMeterReadingSelected, item)
            }
            list?.forEachIndexed { index, measure ->
                context.resources?.getString(StringIds.unitsOfMeasureEntry, measure.unitsLabel, measure.unitsSymbol)
                    ?.let { entryText ->
                        popup.menu.add(
                            0,
                            measure.unitsSymbol?.hashCode() ?: 0,
                            index,
                            entryText
                        )?.let {
                            // The click handler reads only the REMOTE_ID extra.
                            val intent = Intent(UNIT_SYMBOL)
                            intent.putExtra(REMOTE_ID, measure.remoteId)
                            it.intent = intent
                        }
                    }
            }
            popup.show()
        }

        /**
         * The task's current type is left out, so a GENERAL task gets no GENERAL entry. A null
         * task excludes nothing besides the types isTypeAllowed rejects.
         */
        fun showTypeMenu(task: FiixTask?, anchor: View, context: Context, siteId: String, onTypeSelected: (TaskType) -> Unit) {
            val popup = PopupMenu(context, anchor)
            popup.setOnMenuItemClickListener { item ->
                onTypeItemClick(onTypeSelected, item)
            }
            // One store is created per call and shared by every isTypeAllowed check in the loop.
            val tenantSettingsStore = TenantSettingsStore(context)
            // the menu order is the type's position among all task types
            TaskType.values().forEachIndexed { index, type ->
                if ((type != task?.type) && isTypeAllowed(type, siteId, tenantSettingsStore)) {
                    // The type's string resource id serves as both the item id and the title.
                    popup.menu.add(
                        0,
                        TaskTypeResources.resId(type),
                        index,
                        TaskTypeResources.resId(type)
                    )?.let { menuItem ->
                        menuItem.intent = createTypeIntent(TYPE_NAME, TASK_NAME, type.name)
                    }
                }
            }
            popup.show()
        }
    }
}
