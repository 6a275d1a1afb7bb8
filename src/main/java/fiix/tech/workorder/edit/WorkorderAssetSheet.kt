/*
 * Shows the work order's assets in a bottom sheet and lets the user pick one. Its list comes from
 * assetListLive on the activity-scoped WorkOrderDetailViewModel. The same view model receives the
 * selection, so other screens of the activity see the chosen asset. A pick is also passed to
 * listener when one is set, and then the sheet is dismissed.
 */
package fiix.tech.workorder.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.esignature.AssetSelectionListener
import app.esignature.WorkOrderDetailViewModel
import app.esignature.WorkorderAssetAdapter
import app.resources2.LayoutIds
import app.resources2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fiix.storage.workorder.FiixWorkorderAsset
import fiix.tech.ux.EmptyRecyclerView

/**
 * Shows a list of assets for the user to select
 */
class WorkorderAssetSheet : BottomSheetDialogFragment(), AssetSelectionListener {
    /**
     * Receives a copy of the arguments in each onCreateView, so it holds "remote_id" once the view
     * exists.
     */
    private val extras = Bundle()

    /**
     * Resolved on first use against the activity, which gives the instance the work order screens
     * share; first use needs the fragment to be attached.
     */
    private val viewModel: WorkOrderDetailViewModel by lazy { ViewModelProvider(requireActivity())[WorkOrderDetailViewModel::class.java] }

    private var listener: AssetSelectionListener? = null


    /**
     * The listener is called first, then a non-null asset is stored in the view model. The sheet
     * is dismissed even when the asset is null.
     */
    override fun onAssetSelected(view: View?, workorderAsset: FiixWorkorderAsset?) {

        listener?.onAssetSelected(view, workorderAsset)

        workorderAsset?.also {
            viewModel.setSelectedAsset(it)
        }

        dismiss()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Copy extras from arguments
        extras.putAll(arguments)

        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.workorderAssetSheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's assetList view must be an EmptyRecyclerView, or this cast throws.
        val recyclerView = view.findViewById<View>(ViewIds.assetList) as EmptyRecyclerView

        // Set LayoutManager
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager

        // Setup the adapter
        val adapter = WorkorderAssetAdapter(requireContext(), this)
        recyclerView.adapter = adapter

        viewModel.assetListLive.also {
            // Observing with viewLifecycleOwner removes the observer when the sheet's view is
            // destroyed, and each new list replaces the adapter's contents.
            it.observe(viewLifecycleOwner) { x -> adapter.submitList(x) }
        }
    }


    companion object {

        /**
         * remoteId may be null and is stored under "remote_id" either way.
         */
        fun newInstance(remoteId: String?): WorkorderAssetSheet {
            val instance =
                WorkorderAssetSheet()

            // Put the remote id into the arguments
            val bundle = Bundle()
            bundle.putString("remote_id", remoteId)

            // Set the arguments
            instance.arguments = bundle
            return instance
        }
    }
}
