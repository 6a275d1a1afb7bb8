package app.workorder.parts

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.di2.DaggerWorkOrderComponent
import app.esignature.BaseWorkOrderFragment
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.R
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import viewmodel.ViewModelFactory

/**
 * The part the technician adds to a work order, from the stock picked in the stock picker, or a part
 * of the work order to edit (the editor selected it by its id): its estimated quantity and the
 * quantity used. Save stores it on the work order, sends it with a single sync and closes the
 * editor.
 */
class WorkOrderPartFragment : BaseWorkOrderFragment() {

    /** The editor's parts view model, which holds the picked stock or the part to edit. */
    private val partsViewModel: PartsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            DaggerWorkOrderComponent.builder().appComponent(appComponent).build().partsViewModelProvider().get()
        }).get(PartsViewModel::class.java)
    }

    private var suggestedInput: EditText? = null
    private var usedInput: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_work_order_part, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suggestedInput = view.findViewById(R.id.part_suggested_input)
        usedInput = view.findViewById(R.id.part_used_input)
        val nameText = view.findViewById<TextView>(R.id.part_name)
        val locationText = view.findViewById<TextView>(R.id.part_location)
        val stockText = view.findViewById<TextView>(R.id.part_stock)

        partsViewModel.selectedStock.observe(viewLifecycleOwner) { stock ->
            nameText.text = stock.partLabel
            locationText.text = stock.locationLabel ?: getString(R.string.no_location)
            stockText.text = getString(R.string.quantityOnHandFormat, getString(R.string.qtyOnHand), stock.quantityOnHand.toString())
        }
        // Editing a part of the work order: its stock and its quantities are shown to change.
        partsViewModel.selectedPart.observe(viewLifecycleOwner) { part ->
            part.stockId?.let { partsViewModel.selectPartStock(it) }
            if (savedInstanceState == null) {
                suggestedInput?.setText((part.plannedQuantity ?: 0.0).toString())
                usedInput?.setText(part.consumedQuantity.toString())
            }
        }
        if (savedInstanceState == null && !isEditingPart) {
            suggestedInput?.setText("0")
            usedInput?.setText("0")
        }
    }

    /** True when the editor opened a part of the work order rather than a picked stock. */
    private val isEditingPart: Boolean
        get() = partsViewModel.selectedPart.value != null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The form's save action, which the form enables and titles.
        if (menu.findItem(fiix.tech.core.R.id.action_save) == null) {
            menu.add(Menu.NONE, fiix.tech.core.R.id.action_save, Menu.NONE, fiix.tech.core.R.string.save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != fiix.tech.core.R.id.action_save) return super.onOptionsItemSelected(item)
        save()
        return true
    }

    private fun save() {
        val context = requireContext()
        val suggested = suggestedInput?.text
        val used = usedInput?.text
        if (!partsViewModel.isQuantityValid(used, suggested)) {
            Toast.makeText(context, R.string.error_invalid_quantity_entered, Toast.LENGTH_SHORT).show()
            return
        }
        // The site may refuse to use more than the stock holds.
        val blockWhenOutOfStock = TenantSettingsStore(context).getSiteBooleanSetting("fiix_blockWhenOutOfStock", "", false)
        if (!partsViewModel.isQuantityWithinStock(used.toString(), blockWhenOutOfStock)) {
            Toast.makeText(context, R.string.error_insufficient_inventory, Toast.LENGTH_SHORT).show()
            return
        }
        if (isEditingPart) {
            partsViewModel.recordPartUsage(suggested.toString(), used.toString(), false, context)
            Sync2.singleSync(context, SingleSyncType.UPDATE_WORK_ORDER_PART)
        } else {
            val workOrderId = viewModel.getWorkOrderIdLive().value ?: return
            partsViewModel.addPartToWorkOrder(suggested.toString(), used.toString(), workOrderId, false, context)
            Sync2.singleSync(context, SingleSyncType.ADD_WORK_ORDER_PART)
        }
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        suggestedInput = null
        usedInput = null
    }
}
