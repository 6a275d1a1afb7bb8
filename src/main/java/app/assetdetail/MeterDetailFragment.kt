/*
 * Shows one meter's details and lets the user submit a new reading for it. The view model comes
 * from a Dagger component attached in onAttach, so that component must exist before the lazy
 * viewModel is first read. onViewCreated subscribes to the meter, reading-result and submitting
 * streams and then asks for the meter named in the arguments. The save action posts the typed
 * text, and the result either finishes the screen, opens a dialog or shows an error in the footer.
 * A FormValidator reports a count through readingListener, which together with the input text
 * decides whether save is enabled.
 */
package app.assetdetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.PropertySet
import app.di4.AssetDetailsComponent
import app.di4.DaggerAssetDetailsComponent
import app.filter.DialogFactory
import app.form.FormValidator
import app.form.FormWatcher
import app.meter.reading.MeterReadingStatus
import app.meterreading.MeterReadingAddViewModel
import app.text.nrIfEmpty
import app.ui.FileBytesReader
import app.ui.FormatUtils
import app.ui.ViewUtils
import app.ui.binding2.EditFormBinding
import app.ui.util.DialogHelper
import viewmodels.ViewModelFactory
import fiix.navigation.FormFragment
import fiix.navigation.NavigationConfig
import fiix.storage.LoadState
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.ResourceIds
import fiix.tech.assets.StyleIds
import fiix.tech.network.util.NetworkUtil

class MeterDetailFragment : FormFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that window.
     */
    private var binding: EditFormBinding? = null

    /**
     * The factory casts componentInjectable, which is set only by injectComponent, so the first
     * read must come after onAttach.
     */
    private val viewModel: MeterReadingAddViewModel by lazy {
       ViewModelProvider(this, ViewModelFactory { (componentInjectable as AssetDetailsComponent).meterReadingAddViewModelProvider().get() })
           .get(MeterReadingAddViewModel::class.java)
           ?: ViewModelProvider(this).get(MeterReadingAddViewModel::class.java)
    }
    /**
     * Written only by readingListener; it gates both the save item and the confirm-on-exit check.
     */
    private var hasReading = false

    /**
     * Save starts disabled and is enabled later only by the validator count and non-empty input.
     */
    init {
        setSaveEnabledOnCreate(false)
        setPostFinishAction { fragmentNavigator?.openScreen(-1, null) }
        setConfirmConditionAction { hasReading }
    }

    /**
     * Example: a count of 1 with empty input still leaves save disabled, because both conditions
     * must hold.
     */
    private val readingListener = object : FormValidator.Listener {
        override fun onCountChanged(count: Int) {
            hasReading = count > 0
            saveItem?.setEnabled(hasReading &&
                    !requireBinding().inputField.text.isNullOrEmpty())
        }
    }
    private val toolbarConfig = NavigationConfig().apply {
        exitAnim = AssetConstants.defaultAnim
        popAnim = AssetConstants.defaultAnim
        showToolbar = true
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectComponent()
    }

    /**
     * The menu is cleared first so the add-reading menu is the only one shown; the title is passed
     * as the toolbar tag.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(StyleIds.addReadingMenu, menu)

        super.onCreateOptionsMenu(menu, inflater)
        toolbarConfig.tag = getString(AssetStrings.addReadingTitle)
        toolbarConfigListener?.configure(toolbarConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditFormBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Save is consumed even when offline, so the base class never sees it; offline taps only show
     * the network alert.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.saveAction) {
            if (NetworkUtil.checkNetworkActive(requireContext())) {
                viewModel.submitReading(requireBinding().inputField.text.toString())
            } else {
                DialogHelper.showNetworkDownAlert(requireContext())
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Repeats the listener's rule so a rebuilt menu keeps the same enabled state; it needs a live
     * binding.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        this.saveItem?.setEnabled(hasReading &&
                !requireBinding().inputField.text.isNullOrEmpty())
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before loadMeter is called, so the load's result has a
        // subscriber from the start.
        observeMeter()
        arguments?.let {
            requireBinding().labelTwo.text = it.getString("asset_name").nrIfEmpty("-")
            // With no meter_remote_id argument nothing is loaded and the meter fields keep their
            // layout text.
            it.getString("meter_remote_id")?.let { remoteId -> viewModel.loadMeter(remoteId) }
        }
        setupReadingInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requireBinding(): EditFormBinding {
        return binding!!
    }

    private fun injectComponent() {
        this.componentInjectable = DaggerAssetDetailsComponent.builder().appComponent(appComponent).build()
    }

    private fun observeMeter() {
        // A null meter is ignored, leaving the previous values on screen.
        viewModel.meter.observe(viewLifecycleOwner, {
            it?.let { meter ->
                requireBinding().apply {
                    labelSix.text = meter.name.nrIfEmpty("-")
                    valueTwo.text = meter.meterType?.description.nrIfEmpty("-")
                    valueFour.text = meter.meterUnit?.name.nrIfEmpty("-")
                    labelEight.text = FormatUtils.formatWithUnit(meter.rangeFrom, context,
                            meter.rangeTo, AssetStrings.rangeFormat, "-")
                    labelFour.text = FormatUtils.formatNumber(meter.delta, emptyValue = "-")
                }
            }
        })
        viewModel.readingResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // Any state that is neither SUCCESS nor a METER_NOT_ASSIGNED failure falls to the
                // footer error branch.
                when {
                    it.networkLoadState == LoadState.SUCCESS -> {
                        showStatusToast(getString(AssetStrings.MetricReadingStatusSuccessToast))
                        FileBytesReader.showToast(requireContext(), AssetStrings.readingSavedToast, Toast.LENGTH_LONG)
                        finishScreen()
                    }
                    it.networkLoadState == LoadState.FAILURE && it.error == MeterReadingStatus.METER_NOT_ASSIGNED -> {
                        showStatusToast(getString(AssetStrings.readingStatusFailure))
                        showDialog(getString(AssetStrings.meterNotAssignedTitle), getString(AssetStrings.meterNotAssignedMessage),
                                getString(AssetStrings.meterNotAssignedButton))
                    }
                    else -> {
                        showStatusToast(getString(AssetStrings.readingStatusFailure))
                        showErrorText(it.error, it.previousReading)
                    }
                }
            }
        }
        // The frame view is shown while a submission is in flight and hidden when it ends.
        viewModel.submitting.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(requireBinding().frameView, it)
        }
    }

    private fun setupReadingInput() {
        // The watcher is keyed by the input's view id and registered on both the field and the
        // validator before attachAll.
        val watcher = FormWatcher(requireBinding().inputField.id)
        requireBinding().inputField.addTextChangedListener(watcher)

        readingController.addWatcher(watcher)
        readingController.addEditText(requireBinding().inputField)
        readingController.attachAll()
    }


    /**
     * Example: READING_OUTSIDE_DELTA_AND_RANGE gets the range message, not the delta one; only the
     * two last-reading errors include the formatted previous reading.
     */
    private fun showErrorText(error: MeterReadingStatus, previousReading: Double) {
        val errorMessage = when (error) {
            MeterReadingStatus.READING_GREATER_THAN_LAST -> getString(AssetStrings.readingGreaterThanLastError, FormatUtils.formatNumber(previousReading))
            MeterReadingStatus.READING_LOWER_THAN_LAST -> getString(AssetStrings.readingLowerThanLastError, FormatUtils.formatNumber(previousReading))
            MeterReadingStatus.READING_OUTSIDE_DELTA_AND_DIRECTION,
            MeterReadingStatus.READING_OUTSIDE_DELTA -> getString(AssetStrings.readingOutsideDeltaError)
            MeterReadingStatus.READING_OUTSIDE_RANGE,
            MeterReadingStatus.READING_OUTSIDE_DELTA_AND_RANGE -> getString(AssetStrings.readingOutsideRangeError)
            else -> getString(AssetStrings.MetricReadingUnknownError)
        }
        requireBinding().footerView.text = errorMessage
        requireBinding().footerView.setTextColor(resources.getColor(AssetConstants.errorTextColor, null))
    }

    private fun showDialog(title: String, message: String, button: String) {
        DialogFactory.createMessageDialog(requireContext(), title, message, button, true) { di, _ ->
            di.dismiss()
        }.show()
    }

    /**
     * Records an analytics event with a single property carrying the status text; nothing is shown
     * to the user.
     */
    private fun showStatusToast(status: String) {
        val meterTypeProperty = PropertySet()
        meterTypeProperty.properties = listOf(PropertySet.Properties(AssetStrings.readingStatusProperty, status))
        AnalyticsTracker.trackEvent(requireContext(), getString(AssetStrings.readingEventName),
                meterTypeProperty.toLabeledMap(requireContext()))
    }



    /**
     * Must stay below readingListener, because properties initialize in declaration order and an
     * earlier position would pass an uninitialized listener.
     */
    private val readingController = FormValidator(readingListener)

    companion object {
        // The bundle should carry the asset_name and meter_remote_id keys read in onViewCreated.
        fun newInstance(bundle: Bundle) = MeterDetailFragment().apply {
            arguments = bundle
        }
    }
}
