/*
 * Shows the add or edit form for one miscellaneous cost on a work order and saves it through an
 * activity-scoped MiscCostViewModel. The arguments carry the work order id and the edit flag.
 * onViewCreated binds the inputs, wires the quantity and unit cost watchers and subscribes to the
 * view model LiveData. Each quantity or unit cost edit sends the raw text to calculateTotal, and
 * the computed totals come back through estimatedTotal and actualTotal into the total fields. The
 * cost type is picked on a separate screen that reaches the same MiscCostViewModel through the
 * activity, so a pick there arrives here through costTypeLive. Saving parses every numeric field
 * and passes them, with the selected type, to saveCost.
 */
package app.workorder.misccost

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FormScreenBinding
import app.util.ErrorDialogHelper
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import viewmodels.ViewModelFactory
import app.di2.DaggerWorkOrderComponent
import fiix.di.WorkOrderComponent
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.misccost.components.models.FiixMiscCost
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.tech.assets.AssetConstants
import fiix.tech.core.CustomModel
import app.form.FormValidator
import app.form.FormWatcher
import app.ui.FormatUtils
import ui.TextWatcherUtils
import ui.ToastUtils
import ui.ViewUtils
import app.misccost.MiscCostFormInteractor
import app.misccost.MiscCostViewModel
import workorder.R

class MiscCostFragment : FormFragment() {

    /**
     * Filled from the tenant's labels when they arrive; onCreateOptionsMenu checks isInitialized
     * before reading it.
     */
    private lateinit var title: String
    /**
     * Read from the arguments in onViewCreated, and empty when the bundle has no id.
     */
    private lateinit var workOrderId: String
    /**
     * Chooses between filling the form from the loaded cost and clearing it, and is passed to
     * saveCost and to the analytics mode label.
     */
    private var editMode = false

    /**
     * True once the validator reports at least one character; it gates both the save item and the
     * confirm condition.
     */
    private var descriptionValid = false
    /**
     * The last type chosen, written by both type observers; null means the save carries no type.
     */
    private var selectedMiscCostType: FiixMiscCostType? = null

    private var viewBinding: FormScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window viewBinding is null
     * and reading this throws.
     */
    private val binding: FormScreenBinding
        get() = viewBinding!!

    /**
     * Save is enabled only when the count is positive and the description field is non-empty. For
     * example, typing one character gives a count of 1 and enables it, and clearing the field
     * disables it again.
     */
    private val textChangeListener = object : FormValidator.Listener {
        override fun onCountChanged(charCount: Int) {
            descriptionValid = charCount > 0
            saveItem?.isEnabled = descriptionValid && binding.descriptionInput.text?.isNotEmpty() == true
        }
    }

    private val inputFormController = FormValidator(textChangeListener)
    private val toolbarConfig = NavigationConfig()

    /**
     * Scoped to the activity, so the type picker screen, which asks the activity's store for the
     * same class, gets this same instance; the factory is used only when no instance exists yet.
     */
    private val workOrderViewModel by lazy {
        val factory = ViewModelFactory { (componentInjectable as WorkOrderComponent).addEditCostViewModelProvider.get() }

        ViewModelProvider(requireActivity(), factory).get(MiscCostViewModel::class.java)
                ?: ViewModelProvider(requireActivity()).get(MiscCostViewModel::class.java)
    }

    /**
     * Also scoped to the activity; its costTypeLive is a second source of the selected type.
     */
    private val miscCostTypeViewModel by lazy {
        val factory = ViewModelFactory { (componentInjectable as WorkOrderComponent).miscCostFormInteractorProvider.get() }

        ViewModelProvider(requireActivity(), factory).get(MiscCostFormInteractor::class.java)
                ?: ViewModelProvider(requireActivity()).get(MiscCostFormInteractor::class.java)
    }

    /**
     * Supplies the tenant's customized form labels, built through the root component's provider.
     */
    private val assetViewModel by lazy {
        val factory = ViewModelFactory { appComponent.repositoryProvider.get() }

        ViewModelProvider(requireActivity(), factory).get(CustomModel::class.java)
                ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
    }

    /**
     * Save starts disabled, finishing tells the navigator to open screen -1, and the confirm
     * condition is whether the description has characters.
     */
    init {
        toolbarConfig.popAnim = AssetConstants.defaultAnim
        toolbarConfig.exitAnim = AssetConstants.defaultAnim
        saveEnabledOnCreate = false
        toolbarConfig.isShowToolbar = true

        setPostFinishAction {
            fragmentNavigator?.openScreen(-1)
        }
        setConfirmConditionAction { descriptionValid }
    }

    /**
     * Empties every entry field except the type field and drops the required-description error.
     */
    private fun clearFields() {
        with(binding) {
            descriptionInput.setText("")
            estimatedQuantityInput.setText("")
            estimatedUnitCostInput.setText("")
            estimatedTotalCostInput.setText("")
            quantityInput.setText("")
            actualUnitCostInput.setText("")
            actualTotalCostInput.setText("")
            descriptionInput.setError(null)
        }
    }

    /**
     * A null cost leaves the fields unchanged. Numbers are formatted through FormatUtils, and
     * invalidating the options menu makes onPrepareOptionsMenu recompute whether save is enabled.
     */
    private fun fillFields(miscCost: FiixMiscCost?) {
        with(binding) {
            miscCost?.let { cost ->
                norbeVelTypeInput.setText(cost.typeName)
                descriptionInput.setText(cost.description)
                estimatedQuantityInput.setText(FormatUtils.formatNumber(cost.estimatedQuantity))
                estimatedUnitCostInput.setText(FormatUtils.formatNumber(cost.estimatedUnitCost))
                estimatedTotalCostInput.setText(FormatUtils.formatNumber(cost.estimatedTotalCost))
                quantityInput.setText(FormatUtils.formatNumber(cost.quantity))
                actualUnitCostInput.setText(FormatUtils.formatNumber(cost.actualUnitCost))
                actualTotalCostInput.setText(FormatUtils.formatNumber(cost.actualTotalCost))
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /**
     * The add or edit label sent as the mode parameter of the save analytics event.
     */
    private fun getModeTitle(editMode: Boolean): String {
        return getString(if (editMode) R.string.misc_cost_mode_edit else R.string.misc_cost_mode_add)
    }

    private fun onActualCostChanged() {
        sendActualTotal()
    }

    /**
     * Sends the raw quantity and unit cost text; the view model computes the total and publishes
     * it on actualTotal, which observeViewModels writes into the actual total field.
     */
    private fun sendActualTotal() {
        workOrderViewModel.calculateTotal(
                MiscCostViewModel.TotalType.ACTUAL_TOTAL,
                binding.quantityInput.text.toString(),
                binding.actualUnitCostInput.text.toString()
        )
    }

    // Registers every input with the form validator and keeps the description required.
    private fun bindMiscCost(miscCost: FiixMiscCost? = null) {
        // Edit mode fills the fields from the given cost; otherwise every field is cleared first.
        if (editMode) {
            fillFields(miscCost)
        } else {
            clearFields()
        }

        with(binding) {
            with(inputFormController) {
                // Each input gets a FormWatcher keyed by its view id and is registered with the
                // validator; attachAll then activates them together.
                descriptionInput.addTextChangedListener(FormWatcher(descriptionInput.id).also { addWatcher(it) }).also { addEditText(descriptionInput) }
                norbeVelTypeInput.addTextChangedListener(FormWatcher(norbeVelTypeInput.id).also { addWatcher(it) }).also { addEditText(norbeVelTypeInput) }
                estimatedQuantityInput.addTextChangedListener(FormWatcher(estimatedQuantityInput.id).also { addWatcher(it) }).also { addEditText(estimatedQuantityInput) }
                estimatedUnitCostInput.addTextChangedListener(FormWatcher(estimatedUnitCostInput.id).also { addWatcher(it) }).also { addEditText(estimatedUnitCostInput) }
                estimatedTotalCostInput.addTextChangedListener(FormWatcher(estimatedTotalCostInput.id).also { addWatcher(it) }).also { addEditText(estimatedTotalCostInput) }
                quantityInput.addTextChangedListener(FormWatcher(quantityInput.id).also { addWatcher(it) }).also { addEditText(quantityInput) }
                actualUnitCostInput.addTextChangedListener(FormWatcher(actualUnitCostInput.id).also { addWatcher(it) }).also { addEditText(actualUnitCostInput) }
                actualTotalCostInput.addTextChangedListener(FormWatcher(actualTotalCostInput.id).also { addWatcher(it) }).also { addEditText(actualTotalCostInput) }
                attachAll()
            }

            // Shows the required error whenever the description becomes empty and removes it once
            // text is back.
            TextWatcherUtils.watch(descriptionInput) {
                if (it.isEmpty()) {
                    descriptionInput.error = getString(R.string.error_description_required)
                } else {
                    descriptionInput.error = null
                }
            }
            // Tapping the type row opens the type picker screen.
            footerDivider.setOnClickListener { openMiscCostTypeList() }
        }
    }

    /**
     * Any change in a quantity or unit cost field recomputes the matching total, so the total
     * fields follow the other two.
     */
    private fun bindTextInputs() {
        with(binding) {
            TextWatcherUtils.watch(estimatedQuantityInput) {
                onEstimatedCostChanged()
            }
            TextWatcherUtils.watch(estimatedUnitCostInput) {
                onEstimatedCostChanged()
            }
            TextWatcherUtils.watch(quantityInput) {
                onActualCostChanged()
            }
            TextWatcherUtils.watch(actualUnitCostInput) {
                onActualCostChanged()
            }
        }
    }

    private fun onEstimatedCostChanged() {
        sendEstimatedTotal()
    }

    /**
     * Does the same as sendActualTotal for the estimated pair, with the result coming back on
     * estimatedTotal.
     */
    private fun sendEstimatedTotal() {
        workOrderViewModel.calculateTotal(
                MiscCostViewModel.TotalType.ESTIMATED_TOTAL,
                binding.estimatedQuantityInput.text.toString(),
                binding.estimatedUnitCostInput.text.toString()
        )
    }

    private fun observeViewModels() {
        // Every observer is tied to viewLifecycleOwner, so each one stops with the view and never
        // reads a null binding.
        workOrderViewModel.estimatedTotal.observe(viewLifecycleOwner, Observer {
            binding.estimatedTotalCostInput.setText(it)
        })
        workOrderViewModel.actualTotal.observe(viewLifecycleOwner, Observer {
            binding.actualTotalCostInput.setText(it)
        })
        // hasCosts turns a missing answer into false, so until the site's types are known the row
        // is disabled, the chevron is hidden and the type reads as none.
        workOrderViewModel.hasCosts.observe(viewLifecycleOwner, Observer {
            binding.footerDivider.isEnabled = it
            ViewUtils.setVisible(binding.miscTypeChevron, it)

            if (it.not()) {
                binding.norbeVelTypeInput.setText(R.string.misc_cost_type_none)
            }
        })
        // The interactor and the cost view model both push a selected type; whichever emits last
        // decides what is shown and saved.
        miscCostTypeViewModel.costTypeLive.observe(viewLifecycleOwner, Observer {
            selectedMiscCostType = it.peek()
            binding.norbeVelTypeInput.setText(selectedMiscCostType?.getName())
        })
        // A new cost clears the validator's registrations before rebinding, so the inputs are
        // registered again for the loaded values.
        workOrderViewModel.costLive.observe(viewLifecycleOwner, Observer {
            inputFormController.clear()
            bindMiscCost(it)
        })
        workOrderViewModel.costTypeLive.observe(viewLifecycleOwner, Observer {
            selectedMiscCostType = it
            binding.norbeVelTypeInput.setText(selectedMiscCostType?.getName())
        })
        // The labels set the title and the toolbar tag, then reconfigure the toolbar, before
        // relabelling each field.
        assetViewModel.miscCostLabels().observe(viewLifecycleOwner, Observer { data ->
            title = data.addCostTitle
            toolbarConfig.tag = title
            toolbarConfigListener?.configure(toolbarConfig)

            with(binding) {
                norbeVelTypeLabel.text = data.typeLabel
                descriptionLabel.text = data.descriptionLabel
                estimatedQuantityLabel.text = data.estimatedQuantityLabel
                estimatedUnitCostLabel.text = data.estimatedUnitCostLabel
                estimatedTotalCostLabel.text = data.estimatedTotalCostLabel
                quantityLabel.text = data.quantityLabel
                actualUnitCostLabel.text = data.actualUnitCostLabel
                actualTotalCostLabel.text = data.actualTotalCostLabel
            }
        })
    }

    /**
     * Runs the binding, the input watchers and the observers, then reads the id and the edit flag
     * that newInstance put in the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindMiscCost()
        bindTextInputs()
        observeViewModels()

        with(arguments) {
            this?.let {
                workOrderId = it.getString(ARG_REMOTE_ID) ?: ""
                editMode = it.getBoolean(ARG_ACTION)
            }
        }
    }

    /**
     * The lazy view model factories cast componentInjectable to WorkOrderComponent, so the
     * component is built from the app component and set here, before any of them is first read.
     */
    override fun onAttach(context: Context) {
        val componentInjectable = DaggerWorkOrderComponent.builder()
                .appComponent(appComponent)
                .build()

        setComponentInjectable(componentInjectable)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FormScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the binding releases the view hierarchy, and binding must not be read after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.viewBinding = null
    }

    /**
     * Follows the same rule as the validator listener, and a null text counts as empty.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        saveItem?.isEnabled = descriptionValid && binding.descriptionInput.text?.isNotEmpty() ?: false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The title falls back to the default string when the labels have not arrived or the title is
     * blank.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_misc_cost, menu)
        super.onCreateOptionsMenu(menu, inflater)

        toolbarConfig.tag = if (::title.isInitialized && !title.isBlank()) title
                else getString(R.string.misc_cost_title)
        toolbarConfigListener?.configure(toolbarConfig)
    }

    /**
     * Save parses and sends the form, shows the saved toast and closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_save) {
            saveMiscCost()
            ToastUtils.showToast(requireContext(), R.string.misc_cost_saved, 0)
            finishScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sticky events stay on the EventBus until they are removed; removing this one stops it from
     * being delivered again on the next registration.
     */
    override fun onAssetNotFoundEvent(errorEvent: AssetNotFoundEvent) {
        ErrorDialogHelper.showErrorDialog(requireContext())
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(errorEvent)
    }

    /**
     * Only consumes the sticky event, so it is not delivered again.
     */
    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(event)
    }

    private fun saveMiscCost() {
        with(binding) {
            workOrderViewModel.saveCost(
                    workOrderId,
                    descriptionInput.text.toString(), estimatedQuantityInput.text.toString().toDoubleOrNull(),
                    estimatedUnitCostInput.text.toString().toDoubleOrNull(),
                    estimatedTotalCostInput.text.toString().toDoubleOrNull(),
                    quantityInput.text.toString().toDoubleOrNull(),
                    actualUnitCostInput.text.toString().toDoubleOrNull(),
                    actualTotalCostInput.text.toString().toDoubleOrNull(), selectedMiscCostType, editMode
            )

            AnalyticsTracker.trackEvent(requireContext(),
                    getString(R.string.misc_cost_saved_event), mapOf(Pair(getString(R.string.misc_cost_mode_param), getModeTitle(editMode))))
        }
    }

    private fun openMiscCostTypeList() {
        fragmentNavigator?.openScreen(30)
    }

    companion object {
        private const val ARG_REMOTE_ID = "remote_id"
        private const val ARG_ACTION = "action"

        /**
         * Bundles the work order id and the edit flag under the keys that onViewCreated reads.
         */
        fun newInstance(workOrderId: String, editMode: Boolean): MiscCostFragment {
            return MiscCostFragment().also { fragment ->
                Bundle().also { bundle ->
                    bundle.putString(ARG_REMOTE_ID, workOrderId)
                    bundle.putBoolean(ARG_ACTION, editMode)
                }.let { bundle ->
                    fragment.arguments = bundle
                }
            }
        }
    }
}
