/*
 * Asks for confirmation before sending an asset's new meter readings. show builds the dialog
 * fragment, stores the remote id in its arguments and hands it the callback. The positive button
 * starts the single ADD_METER_READING sync, then runs the callback; the negative button only
 * dismisses.
 */
package meterreading

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import fiix.tech.R
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType

/**
 * Asks whether to send an asset's new readings to the server; on yes it starts the single sync of
 * readings and runs the given action.
 */
object SyncDialogHelper {
    private const val TAG = "asset_readings_sync"

    fun show(fragmentManager: FragmentManager, remoteId: String?, onSyncStarted: () -> Unit) {
        SyncDialogFragment().apply {
            arguments = Bundle().apply { putString("remote_id", remoteId) }
            // The callback lives only in this field, not in the arguments bundle, so a dialog the
            // system recreates has it null.
            this.onSyncStarted = onSyncStarted
        }.show(fragmentManager, TAG)
    }

    class SyncDialogFragment : DialogFragment() {
        internal var onSyncStarted: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.asset_readings_sync_title)
                .setMessage(R.string.asset_readings_sync_message)
                .setPositiveButton(R.string.asset_readings_sync_confirm) { dialog, _ ->
                    Sync2.singleSync(requireContext(), SingleSyncType.ADD_METER_READING)
                    // Runs after the sync has been started; a null callback is skipped.
                    onSyncStarted?.invoke()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.asset_readings_sync_cancel) { dialog, _ -> dialog.dismiss() }
                .create()
    }
}
