/*
 * Static helpers that turn fields of a FiixWorkorder or FiixWorkorderStatus into a display colour
 * or a yes/no answer. Each function stands alone and keeps no state. The colour check needs a
 * Context to load the fallback colour resource, and the default-status check needs one to open the
 * tenant settings.
 */
package fiix.tech.workorder.edit

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.storage.convert.SyncState
import app.resources2.ColorRes
import app.util.StringUtils
import app.workorder5.WorkorderStatus
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.lookup.FiixWorkorderStatus
import fiix.storage.workorder.FiixWorkorder
import logging.Logger

abstract class WorkOrderHelper() {
    companion object {
        fun getColor(wo: FiixWorkorder, context: Context): Int {
            // A null or empty type colour skips parsing and uses the default colour resource.
            return if (wo.typeColour.isNullOrEmpty()) {
                ContextCompat.getColor(context, ColorRes.default_type_colour)
            } else {
                val color: String? =
                    wo.typeColour?.let {
                        // Short form "#abc" is expanded to "#aabbcc"
                        if (it.length == 4) {
                            "#" + it.substring(1, 4).toCharArray().joinToString("") { c ->
                                CharArray(
                                    2,
                                ) { c }.concatToString()
                            }
                        } else {
                            it
                        }
                    }

                // Any parse failure, such as "#zz0000" or a five-character string, is logged and
                // falls back to the same default colour.
                try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    Logger.logger.warn("WorkOrderHelper: Color un-parsable ${wo.typeColour}")
                    ContextCompat.getColor(context, ColorRes.default_type_colour)
                }
            }
        }

        /**
         * A null work order counts as true; DRAFT or CREATED return whether remoteId is non-empty;
         * all other sync states return false.
         */
        fun isPendingCreate(workorder: FiixWorkorder?): Boolean {
            return workorder?.let {
                when (it.syncState) {
                    SyncState.DRAFT, SyncState.CREATED ->
                        StringUtils.isNotEmpty(it.remoteId)

                    else -> false
                }
            } ?: true
        }

        /**
         * The tag must sit between pipes, so code "|urgent|hold|" matches "urgent"; a null or
         * empty tag is always false.
         */
        fun hasTag(workorder: FiixWorkorder?, tag: String?): Boolean {
            return tag != null && tag.isNotEmpty() && workorder?.code?.contains(
                "|$tag|",
            ) == true
        }

        /**
         * Each call opens a new TenantSettingsStore and compares its default work-request status
         * id with the status's remoteId; a null status is false.
         */
        fun isDefaultStatus(status: FiixWorkorderStatus?, context: Context): Boolean {
            return status != null && status.remoteId ==
                TenantSettingsStore(
                    context,
                ).getStringSetting("fiix_defaultWorkRequestStatusId")
        }

        fun isPending(workOrder: FiixWorkorder): Boolean {
            return workOrder.priorityLevel == WorkorderStatus.PENDING
        }
    }
}
