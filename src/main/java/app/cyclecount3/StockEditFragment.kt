/*
 * Runs a form screen for editing one stock record's aisle, row, bin and quantity on hand. The
 * activity-scoped parts-list view model supplies the selected stock id, and the fragment passes it
 * to its own stock view model. When that view model emits a stock, the fields are filled, the
 * title is set, and each input is registered with a validator whose count enables or disables the
 * save menu item. Saving shows progress and sends the field texts plus the current network state
 * to the view model. Its save result either shows a toast and finishes, or shows a dialog for the
 * database error, sometimes requesting a single stock sync.
 */
package app.cyclecount3

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.data.DbError
import app.data.ItemSelection
import databinding.StockEditBinding
import app.di.PartsListComponent
import fiix.ext.emptyIfBlank
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.navigation.Screen
import fiix.storage.DaoProviders
import fiix.tech.core.AppStrings
import fiix.tech.core.ColorIds
import fiix.tech.core.CustomModel
import fiix.tech.core.ResIdsMain
import fiix.tech.core.ResIdsTriple
import fiix.tech.network.FiixClient
import fiix.tech.network.nonsync.PartNetworkModel
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.util.NetworkUtil
import fiix.tech.part.PartsListViewModel
import fiix.tech.part.StockInteractor
import fiix.views.FloatingLabelEditText
import app.form.FormValidator
import app.form.FormWatcher
import app.inject.StatusComponent
import java.math.BigDecimal
import kotlinx.coroutines.launch
import ui.ViewUtils
import viewmodels.ViewModelFactory

class StockEditFragment : FormFragment() {

    private var _binding: StockEditBinding? = null

    /**
     * Throws if used outside the view's lifetime, which runs from onCreateView to onDestroyView,
     * where _binding is set and then cleared.
     */
    private val binding get() = _binding!!

    // Each provider falls back to the default factory if the custom one yields nothing
    private val stockViewModel by lazy {
        // Scoped to this fragment; the factory builds the view model from the stock repository, a
        // part network model and a client.
        ViewModelProvider(this, ViewModelFactory {
            StockViewModel(
                StockInteractor(DaoProviders.provideStockRepository(context)),
                PartNetworkModel(),
                FiixClient(requireContext())
            )
        })[StockViewModel::class.java] ?: ViewModelProvider(this)[StockViewModel::class.java]
    }

    private val partsListViewModel by lazy {
        // Activity-scoped, so the stock selection made on another screen of the same activity is
        // visible here.
        ViewModelProvider(requireActivity(), ViewModelFactory {
            (componentInjectable as PartsListComponent).partsListViewModel().get()
        })[PartsListViewModel::class.java] ?: ViewModelProvider(requireActivity())[PartsListViewModel::class.java]
    }

    /**
     * Activity-scoped source used only to resolve the field labels and help text.
     */
    private val coreProvider by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            appComponent.repositoryProvider().get() as CustomModel
        })[CustomModel::class.java] ?: ViewModelProvider(requireActivity())[CustomModel::class.java]
    }

    /**
     * Created with the fragment, so it outlives single views; the save item stays disabled while
     * the count is zero and is enabled for any count above zero.
     */
    private val quantityWatcher: FormValidator = FormValidator(
        object : FormValidator.Listener {
            override fun onCountChanged(count: Int) {
                // The save item can be null before the menu exists, so nothing happens then.
                saveItem?.isEnabled = count > 0
            }
        }
    )

    /**
     * Runs before any lifecycle callback so the base form reads these settings: after finishing it
     * opens part info, save starts disabled, and the screen is removed and popped.
     */
    init {
        setPostFinishAction {
            fragmentNavigator?.openScreen(Screen.PART_INFO.id)
        }

        setSaveEnabledOnCreate(false)

        setShouldRemoveAndPop(true)
    }

    private fun showSavedAndFinish() {
        ViewUtils.showToast(requireActivity(), AppStrings.stockSaved)
        finishScreen()
    }

    private fun observeViewModel(bundle: Bundle?) {
        stockViewModel.stock.observe(viewLifecycleOwner) { stock ->

            quantityWatcher.clear()

            // Falls back to the default stock title when the location name is null or empty.
            setToolbarTitle(stock?.locationName)

            // Only on a fresh creation; after recreation the restored field texts are kept so the
            // user's edits are not overwritten.
            if (bundle == null) {
                binding.aisleInput.setText(stock?.aisle)
                binding.rowInput.setText(stock?.row)
                binding.binInput.setText(stock?.bin)

                // Quantity is filled only while the field is empty, so a later emission does not
                // replace a typed value.
                binding.stockQuantityInput.text?.let { text ->
                    if (text.isEmpty()) {
                        // Goes through BigDecimal so a value that prints in exponent form, such as
                        // 1.0E7, is shown as 10000000.
                        val unConfigQty =  stock?.quantityOnHand?.let{
                                BigDecimal(it.toString()).toPlainString() 
                        }
                        binding.stockQuantityInput.setText(unConfigQty)
                    }
                }
            }

            // Registers each field again with the new stock's value, after the clear above, so the
            // validator's count is rebuilt for this stock.
            binding.aisleInput.setFieldText( stock?.aisle)
            binding.rowInput.setFieldText( stock?.row)
            binding.binInput.setFieldText( stock?.bin)
            binding.stockQuantityInput.setFieldText(stock?.quantityOnHand?.let{
                BigDecimal(it.toString()).toPlainString()
            })
        }

        // Each non-null event is sent to analytics; requireNotNull throws if the event has no
        // rank.
        stockViewModel.message.observe(viewLifecycleOwner) { event ->
            event?.let {
                AnalyticsTracker.instance.trackEvent(
                    requireContext(),
                    getString(requireNotNull(it.rank)),
                    it.toLabeledMap(requireContext())
                )
            }
        }

        stockViewModel.saveResult.observe(viewLifecycleOwner) {
            when (it) {

                is ItemSelection.Success -> {

                    // Progress is hidden before the toast and finish so the spinner does not
                    // linger.
                    binding.stockProgressBar.showProgressIndicator(false)
                    // When offline, a single stock-update sync is requested so the locally saved
                    // change can be sent later.
                    if (NetworkUtil.checkNetworkActive(context).not()) {
                        Sync2.singleSync(requireContext(), SingleSyncType.UPDATE_STOCK)
                    }
                    showSavedAndFinish()
                }

                is ItemSelection.Failure -> {

                    binding.stockProgressBar.showProgressIndicator( false)

                    when (it.reason) {

                        // Duplicate data only informs the user; no sync is requested.
                        DbError.DB_DUPLICATE_DATA -> {
                            showDialog(AppStrings.duplicateDataTitle, AppStrings.duplicateDataMessage, AppStrings.ok)
                        }

                        // Unlike the duplicate case, these two failures also request a single
                        // stock-update sync after the dialog.
                        DbError.SYNC_FAILED -> {
                            showDialog(AppStrings.syncFailedTitle, AppStrings.syncFailedMessage, AppStrings.ok)
                            Sync2.singleSync(requireContext(), SingleSyncType.UPDATE_STOCK)
                        }

                        DbError.CONNECTION_REQUIRED -> {
                            showDialog(AppStrings.connectionRequiredTitle, AppStrings.connectionRequiredMessage, AppStrings.ok)
                            Sync2.singleSync(requireContext(), SingleSyncType.UPDATE_STOCK)
                        }

                        else -> {
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Blank texts are normalized with emptyIfBlank, and the network flag is passed so the view
     * model can choose how to save.
     */
    private fun submitStock() {
        binding.stockProgressBar.showProgressIndicator(true)
        stockViewModel.save(
            binding.aisleInput.text.toString().emptyIfBlank(),
            binding.rowInput.text.toString().emptyIfBlank(),
            binding.binInput.text.toString().emptyIfBlank(),
            binding.stockQuantityInput.text.toString().emptyIfBlank(),
            NetworkUtil.checkNetworkActive(context),
        )
    }

    // Registers the field with the validator and records its current value
    private fun FloatingLabelEditText.setFieldText(value: String?) {
        quantityWatcher.addEditText(this, value.orEmpty())
        quantityWatcher.onValueChanged(this.id, this.text.toString())
    }

    /**
     * On a fresh start the quantity is editable only when the network is active; after recreation
     * the saved flag is used, defaulting to true.
     */
    private fun restoreQuantityEnabled(state: Bundle?) {
        when (state) {
            null -> {
                binding.stockQuantityInput.isEnabled = NetworkUtil.checkNetworkActive(context)
            }
            else -> {
                // The key must match the one written in onSaveInstanceState.
                binding.stockQuantityInput.isEnabled = state.getBoolean("quantityOnHand_enable_state", true)
            }
        }
    }

    /**
     * Back is disabled in the toolbar; the hints show "-" for location fields and "0" for quantity
     * when they are empty.
     */
    private fun configureToolbarAndHints() {
        toolbarConfigListener?.configure(
            NavigationConfig().apply {
                showToolbar(true)
                enableBack(false)
                exitAnim(ColorIds.formTransition)
                popAnim(ColorIds.formTransition)
            }
        )
        binding.apply {
            aisleInput.hint = "-"
            rowInput.hint = "-"
            binInput.hint = "-"
            stockQuantityInput.hint = "0"
        }
    }

    /**
     * Each input gets a FormWatcher keyed by its view id, so every edit updates the shared
     * validator and its count.
     */
    private fun StockEditBinding.configureInputs() {
        aisleInput.apply {
            setLabel(coreProvider.resolveString(AppStrings.aisle, requireContext()))
            addTextChangedListener(FormWatcher(id, quantityWatcher))
        }
        rowInput.apply {
            setLabel(coreProvider.resolveString(AppStrings.row, requireContext()))
            addTextChangedListener(FormWatcher(id, quantityWatcher))
        }
        binInput.apply {
            setLabel(coreProvider.resolveString(AppStrings.bin, requireContext()))
            addTextChangedListener(FormWatcher(id, quantityWatcher))
        }
        stockQuantityInput.apply {
            setLabel(coreProvider.resolveString(AppStrings.stockQuantity, requireContext()))
            addTextChangedListener(FormWatcher(id, quantityWatcher))
        }
        helpText.text = coreProvider.resolveString(AppStrings.stockHelp, requireContext())
    }

    private fun setToolbarTitle(title: String?) {
        val resolvedTitle = if (title.isNullOrEmpty()) {
            getString(AppStrings.stockTitle)
        } else {
            title
        }
        toolbarListener?.setTitle(resolvedTitle)
    }

    /**
     * A single positive button only dismisses the dialog; the screen stays open.
     */
    private fun showDialog(titleID: Int, messageID: Int, positiveBtnTextID: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(titleID))
            .setMessage(getString(messageID))
            .setPositiveButton(getString(positiveBtnTextID)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Injection happens before super.onAttach so the dependencies are in place for the base class.
     */
    override fun onAttach(context: Context) {
        StatusComponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this)
        super.onAttach(context)
    }

    /**
     * The menu is cleared first so only the save menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(ResIdsTriple.saveMenu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StockEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so views are not held after the view is destroyed.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // Does nothing when detached, but still returns true so the click counts as handled.
            ResIdsMain.actionSave -> {
                context?.let {
                    binding.stockProgressBar.showProgressIndicator(true)
                    submitStock()
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-applies the validator state so a re-prepared save item gets the correct enabled
        // state.
        quantityWatcher.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {

        stockViewModel.reset()

        // The state can be saved after the view is gone, so the flag is written only while the
        // binding exists.
        if (_binding != null) {
            outState.putBoolean("quantityOnHand_enable_state", binding.stockQuantityInput.isEnabled )
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Observers are attached before the inputs get their labels and watchers, and the quantity's
     * enabled state is restored last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = super.onViewCreated(view, savedInstanceState).apply {

        configureToolbarAndHints()

        observeViewModel(savedInstanceState)

        binding.configureInputs()

        restoreQuantityEnabled(savedInstanceState)

        // Collects only while the view is at least STARTED and restarts on return; each emitted id
        // is passed on to the stock view model.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                partsListViewModel.selectedStockId.collect {
                    stockViewModel.selectStock(it)
                }
            }
        }
    }

    companion object

    @JvmName("postFinishWith")
    private fun setPostFinishAction(action: () -> Unit) {
        postFinishAction = action
    }

    @JvmName("saveEnabledOnCreate")
    private fun setSaveEnabledOnCreate(enabled: Boolean?) {
        // A null value counts as false.
        isSaveEnabledOnCreate = enabled == true
    }

    @JvmName("removeAndPop")
    private fun setShouldRemoveAndPop(removeAndPop: Boolean?) {
        // A null value counts as false, as above.
        shouldRemoveAndPop = removeAndPop == true
    }

    /**
     * Delegates to the base class's showProgressIndicator with this layout as the target.
     */
    @JvmName("showProgressIndicatorOn")
    private fun FrameLayout.showProgressIndicator(isVisible: Boolean) = showProgressIndicator(this, isVisible)
}
