/*
 * Shows a list of custom fields that the user can browse, search, filter and edit, and saves the
 * changes through a background sync. CustomFieldViewModel and FilterViewModel are shared at
 * activity scope. Their LiveData feeds observers that drive the adapter, the progress indicator,
 * the banner about older data and the empty-state text. Adapter callbacks through
 * CustomFieldListener send edits back to the view model or open an edit screen. Submitting leads
 * to selectionState, which starts watching the sync job, and finishSaving resets both view models
 * before the screen closes.
 */
package app.customfield.ui

import app.analytics.AnalyticsTracker
import app.customfield.CustomFieldType
import app.customfield2.CustomFieldViewModel
import app.customfield2.SaveState as UpdateState
import app.ui.binding2.ProgressListBinding
import logging.Logger
import app.ui.hideKeyboard
import utils.observeWith
import utils.setVisible
import app.ui.showToast
import utils.success
import viewmodels.ViewModelFactory
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import fiix.filter.FilterViewModel
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.customfield.CustomField
import fiix.tech.assets.AssetAnims
import fiix.tech.assets.AssetConstants
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.AssetStyles
import fiix.tech.assets.StyleIds
import fiix.tech.core.AppStrings
import fiix.tech.network.FiixClient
import fiix.tech.network.sync2.Sync2
import fiix.tech.network.sync2.single.SingleSyncType
import fiix.tech.network.util.NetworkUtil

class CustomFieldsFragment : SearchToolbarFragment(), CustomFieldListener {

    private lateinit var adapter: CustomFieldAdapter

    /**
     * Non-null only between onCreateView and onDestroyView, so binding throws outside that window,
     * which is why the observers are tied to viewLifecycleOwner.
     */
    private var _binding: ProgressListBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so any fragment in the same activity that asks for this class gets
     * this instance; the factory runs only when none exists yet. Because it is lazy, the first
     * access must come after the fragment is attached, since requireActivity and requireContext
     * fail before that.
     */
    private val viewModel: CustomFieldViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelFactory {
                CustomFieldViewModel(
                    DaoProviders.provideCustomFieldsRepo(requireContext()),
                    FiixClient(requireContext())
                )
            }
        )[CustomFieldViewModel::class.java]
    }

    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(::FilterViewModel))[FilterViewModel::class.java]
    }

    companion object {
        /**
         * The flag is read back in onViewCreated, and a missing argument counts as false, which
         * means editable.
         */
        fun newInstance(readOnly: Boolean): CustomFieldsFragment {
            return CustomFieldsFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putBoolean("read_only", readOnly)
                }
            }
        }
    }
    /**
     * Handed to toolbarConfigListener each time the options menu is built; its tag is filled in
     * onViewCreated once string resources can be read.
     */
    private val toolbarConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = AssetAnims.animation
        popAnim = AssetAnims.animation
        hidden = true
    }

    /**
     * These lambdas only capture the lazy view models and run later, so nothing here touches
     * requireActivity, which would fail during construction.
     */
    init {
        withOptionsMenu = true
        setConfirmConditionAction {
            viewModel.hasModifiedFields()
        }
        setPostFinishAction {
            filterViewModel.reset()
            viewModel.resetState(this)
            fragmentNavigator?.openScreen(-1)
        }
    }


    /**
     * The default of false covers the selectionState states that end without a successful save, so
     * no success toast is shown for them. Both shared view models are reset before finishing, so
     * the next opening starts without old selections or filters.
     */
    private fun finishSaving(isSaved: Boolean = false) {
        binding.stickySubmitContainer.state = fiix.tech.ux.ProgressButton.STATE_SHOW_CONTENT
        if (isSaved) context?.showToast(AssetStrings.saveSuccess)
        filterViewModel.reset()
        viewModel.resetState(this)
        finishScreen()
    }

    private fun setupFooterListeners() {
        with(binding) {
            headerInclude.dismissButton.setOnClickListener { setVisible(headerInclude.root, false) }
            // Hides the banner and shows progress; the outcome comes back through requestState
            // rather than through this call.
            headerInclude.retryButton.setOnClickListener {
                setVisible(headerInclude.root, false)
                showProgressIndicator(cfProgressBar, true)
                viewModel.retrieveFields()
            }
        }
    }

    private fun setupAdapter(isReadOnly: Boolean) {
        adapter = CustomFieldAdapter(this, isReadOnly)
        binding.rvFields.adapter = adapter
        binding.rvFields.layoutManager = LinearLayoutManager(requireContext())
        // Returning false leaves the touch unconsumed, so scrolling and row clicks still work
        // after the keyboard is hidden.
        binding.rvFields.setOnTouchListener { v, _ ->
            context.hideKeyboard(v.windowToken, v)
            false
        }
        binding.rvFields.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    /**
     * Retry reloads the fields, while Close or cancelling the dialog leaves the screen; with no
     * context, only a log line is written.
     */
    private fun showDiscardDialog() {
        context?.let { cxt ->
            AlertDialog.Builder(cxt, StyleIds.themeResId)
                .setTitle(cxt.getString(AssetStrings.discardTitle))
                .setMessage(getString(AppStrings.dialogMessage))
                .setPositiveButton(getString(AppStrings.retry)) { d, _ ->
                    viewModel.retrieveFields()
                    d.dismiss()
                }
                .setNegativeButton(getString(AppStrings.close)) { _, _ ->
                    finishScreen()
                }
                .setOnCancelListener { finishScreen() }
                .create()
                .show()

        } ?: Logger.logger.log("cannot be shown, context is null. Was the activity or fragment destroyed?")
    }

    /**
     * Acts only once the first work entry reports a finished state, and judges success by the last
     * entry. On failure the button goes back to its normal content so the user can submit again,
     * and the screen stays open.
     */
    private fun observeCustomFieldSync(){
        Sync2.singleSync(requireContext(), SingleSyncType.UPDATE_CUSTOM_FIELD)
            .observe(viewLifecycleOwner){ listStatus->
                listStatus.firstOrNull()?.let { workInfo ->
                    if (workInfo.state.isFinished) {
                        val workStatus = listStatus.lastOrNull()
                        if (!workStatus.success) {
                            context?.showToast(AssetStrings.syncFailed)
                            binding.stickySubmitContainer.state = fiix.tech.ux.ProgressButton.STATE_SHOW_CONTENT
                            return@observe
                        }
                        finishSaving(true)
                    }
                }
            }
    }


    private fun initObservers() {

        // OLD_DATA shows the data it has and offers the retry banner only while the network is
        // active. Any other unlisted state shows the spinner only when isLoading is exactly true.
        viewModel.requestState.observe(viewLifecycleOwner) {
            when (it) {
                CustomFieldViewModel.LoadState.OLD_DATA -> {
                    showProgressIndicator(binding.cfProgressBar, false)
                    adapter.refresh()
                    if (NetworkUtil.checkNetworkActive(context)) {
                        setVisible(binding.headerInclude.root, true)
                        setupFooterListeners()
                    } else {
                        setVisible(binding.headerInclude.root, false)
                    }
                }
                CustomFieldViewModel.LoadState.NEW_DATA -> {
                    showProgressIndicator(binding.cfProgressBar, false)
                    adapter.refresh()
                }
                CustomFieldViewModel.LoadState.RETRIEVAL_FAILED -> {
                    showDiscardDialog()
                }
                else -> {
                    if (viewModel.isLoading.value == true) {
                        showProgressIndicator(binding.cfProgressBar, true)
                    }
                }
            }
        }

        // -1 means there is no specific row to redraw, so it is skipped.
        viewModel.updateResult.observe(viewLifecycleOwner) {
            if (it != -1) adapter.notifyItemChanged(it)
        }

        with(viewModel) {
            // An empty list sets the no-results text; a non-empty list clears that text and makes
            // the list visible before the adapter gets the data.
            fieldsLive.observe(viewLifecycleOwner) {
                if (it.isEmpty()) {
                    binding.rvFields.setStateText(getString(AssetStrings.noResults))
                } else {
                    binding.rvFields.setStateText("")
                    setVisible(binding.rvFields, true)
                }
                adapter.submitList(it)
                adapter.refresh()
            }

            readOnly.observe(viewLifecycleOwner) {
                if (it) {
                    binding.rvFields.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                } else binding.rvFields.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // Bound to the fragment itself rather than to its view lifecycle; the details filter
            // is rebuilt whenever the active entities change.
            activeEntities.observeWith(this@CustomFieldsFragment) {
                buildDetailsFilter(requireContext())
            }

            // Null group ids are ignored, so the current filter config stays in place.
            selectedGroupId.observe(viewLifecycleOwner) {
                it?.let(filterViewModel::setFilterConfig)
            }


        }
        // A null filter result clears all filters; a non-null result is passed on only when it is
        // empty.
        filterViewModel.liveData.observe(viewLifecycleOwner) {
            it?.let { filterResult ->
                if (filterResult.isEmpty()) viewModel.setSelectedFilter(it)
            } ?: viewModel.clearFilters()
        }

        // Null is skipped. The no-results text is kept back while a field is being edited.
        viewModel.getIsSearchEmpty().observe(viewLifecycleOwner) { empty ->
            empty ?: return@observe
            if (empty && !viewModel.isEditingField()) {
                binding.rvFields.setStateText(getString(AssetStrings.noResults))
            }

        }

        // IDLE does nothing and UPDATED waits for the sync before closing. Every other state
        // closes the screen right away without the success toast.
        viewModel.selectionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UpdateState.IDLE -> {}
                UpdateState.UPDATED -> {
                    observeCustomFieldSync()
                }
                else -> {
                    finishSaving()
                }
            }
        }
    }

    /**
     * Marks the list inactive and drops row focus first. The selected field and the editing flag
     * are stored in the shared view model before navigating, so they are already set when the next
     * screen opens. TEXT fields open screen 22 and every other type opens screen 23.
     */
    override fun onFieldClick(customField: CustomField) {
        viewModel.setListActive(false)
        binding.rvFields.focusedChild?.clearFocus()
        viewModel.setSelectedField(customField)
        viewModel.setEditingField(true)
        val screen = if (customField.type == CustomFieldType.TEXT) 22 else 23
        fragmentNavigator?.openScreen(screen)
    }

    /**
     * Inline edits go straight to the view model by fieldId, and nothing is persisted until Submit
     * calls saveModifiedFields.
     */
    override fun onFieldValueChanged(customField: CustomField, newValue: String) {
        viewModel.updateFieldValue(customField.fieldId, newValue)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from being added twice when the menu is built again.
        menu.clear()
        inflater.inflate(AssetStyles.toolbarOptionsTheme, menu)
        super.onCreateOptionsMenu(menu, inflater)
        toolbarConfigListener?.configure(toolbarConfig)
    }

    override fun onQueryTextChange(searchTerm: String?): Boolean {
        // A null query is ignored; an empty one restores the default results, and any other text
        // runs the default search.
        searchTerm?.let {
            viewModel.setSearchText(it)
            if (it.isEmpty()) viewModel.updateSearchResultsDefault()
            else viewModel.applySearchDefault(it)
        }
        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ProgressListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released after super so that the destroyed view hierarchy is not kept
        // alive by this fragment.
        super.onDestroyView()
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While a field is being edited, every menu item is left unhandled by returning false.
        // FILTER is consumed here, while SEARCH is only logged and then falls through to super.
        if (viewModel.isEditingField()) return false
        when (item.itemId) {
            AssetConstants.FILTER -> {
                view?.clearFocus()
                fragmentNavigator?.openScreen(21)
                AnalyticsTracker.logEvent(requireContext(), "MoreDetails_Filter")
                return true
            }
            AssetConstants.SEARCH -> AnalyticsTracker.logEvent(requireContext(), "MoreDetails_Search")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val readOnly = arguments?.getBoolean("read_only") ?: false
        // The adapter must exist before initObservers, because several observers call it.
        setupAdapter(readOnly)
        initObservers()
        // The submit button is hidden in read-only mode. A click only starts the save; the result
        // arrives through selectionState.
        with(binding.stickySubmitContainer) {
            setVisible(this, !readOnly)
            setOnClickListener {
                viewModel.saveModifiedFields()
                AnalyticsTracker.logEvent(requireContext(), "MoreDetails_Submit")
            }
            state = fiix.tech.ux.ProgressButton.STATE_SHOW_CONTENT
        }
        toolbarConfig.tag = getString(AssetStrings.customFieldsTitle)

    }
}

// The view model and layout under the names this screen reads them by.
private fun CustomFieldViewModel.getIsSearchEmpty() = isSearchEmpty

/** The fields. */
private val ProgressListBinding.rvFields get() = recyclerView

/** The submit button kept at the bottom of the list. */
private val ProgressListBinding.stickySubmitContainer get() = progressButton

/** Shows progress while the fields load. */
private val ProgressListBinding.cfProgressBar get() = frame

/** Closes the "older data" banner. */
private val app.ui.binding2.ActionBarBinding.dismissButton get() = primaryButton

/** Loads the fields again from the server. */
private val app.ui.binding2.ActionBarBinding.retryButton get() = secondaryButton

/** 1 shows the button, 2 its progress. */
private var fiix.tech.ux.ProgressButton.state: Int
    get() = if (isClickable) fiix.tech.ux.ProgressButton.STATE_SHOW_CONTENT else fiix.tech.ux.ProgressButton.STATE_SHOW_PROGRESS
    set(value) = setState(value)
