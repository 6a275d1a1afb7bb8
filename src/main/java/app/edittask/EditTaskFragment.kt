/*
 * Shows a form for creating or editing one task of a work order, filling each input from a
 * FiixTask and writing the inputs back into it on save. onCreate injects dependencies.
 * onViewCreated then either builds a new task from the work order's live values or waits for
 * filteredAssetsLive to supply one. bindTask creates the activity-scoped TaskDetailViewModel and
 * runs each field's setup. Each field registers with textValidator, whose count callback enables
 * or hides the save item. Saving copies the inputs into the shared task and calls the view model's
 * save, and saveResult drives a toast. task, assignee, asset and units are the state shared across
 * these steps.
 */
package app.edittask

import app.text.FormattingWatcher as DurationTextWatcher
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.customization.CustomizationCache
import app.databinding2.FormScrollBinding
import app.di2.DaggerWorkOrderComponent
import app.form.FormValidator
import app.form.FormWatcher
import app.picker.DatePickerFragment
import app.picker.TimePickerFragment
import app.picker2.AssetPickerFragment
import app.resources2.ColorRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.state.SaveResult
import app.task.dao.TaskType
import app.tasks.ui.MenuBuilders
import app.tasks.ui.TaskViewModelFactory
import app.ui.FileBytesReader
import app.ui.LiveDataUtils
import app.ui.TaskBuilder
import app.ui.TextChangeBinder
import app.util.DurationFormat
import app.util3.TaskTypeFormatter
import android.content.ActivityNotFoundException
import androidx.core.content.ContextCompat
import fiix.featureflag.core.FeatureFlag
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import fiix.storage.lookup.FiixUnitsOfMeasure
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.task.FiixTask
import fiix.tech.auth.AuthManager
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.data.interactor.TaskInteractor
import viewmodels.ViewModelFactory
import access.AccessControl
import logging.Logger
import com.google.android.material.textfield.TextInputEditText
import javax.inject.Inject

class EditTaskFragment : BaseAssetFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; getBinding() and the !! uses in
     * textWatcher throw outside that window.
     */
    private var _binding: FormScrollBinding? = null
    private lateinit var editTaskViewModel: TaskDetailViewModel
    /**
     * Set by textWatcher whenever the validator reports a count; the home button shows a
     * confirmation dialog instead of finishing while it is true.
     */
    private var hasChanges = false

    /**
     * Null until onViewCreated builds a task or filteredAssetsLive delivers one; most setup
     * methods read it through ?. and skip their work while it is null.
     */
    private var task: FiixTask? = null
    private var assignee: FiixSiteParticipant? = null
    private var asset: FiixAsset? = null
    private var units: FiixUnitsOfMeasure? = null

    /**
     * Filled by injectDependencies in onCreate, which must run before customModel is first read in
     * bindTask.
     */
    @Inject
    lateinit var customizationManager: CustomizationCache

    /**
     * Activity-scoped, so every fragment of the activity shares one label source built from
     * customizationManager.
     */
    private val customModel: CustomModel by lazy {
        val factory = ViewModelFactory { CustomModel(customizationManager) }
        ViewModelProvider(requireActivity(), factory).get(CustomModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(CustomModel::class.java)
    }

    private val textWatcher = object : FormValidator.Listener {
        // Example: a count of 2 sets hasChanges to true, yet save stays disabled unless
        // isSaveEnabled also accepts the task, units text and description. For an existing task
        // (id set) without CanEditTask permission, the item is hidden rather than disabled.
        override fun onCountChanged(count: Int) {
            hasChanges = count > 0
            if (!AccessControl.isAllowed(FeatureFlag.CanEditTask, getSelectedSiteId(), true) && task?.id != null) {
                getSaveItem()?.isVisible = false
            } else {
                getSaveItem()?.let { item ->
                    item.isEnabled = hasChanges &&
                            (editTaskViewModel.isSaveEnabled(task, _binding!!.unitsInput.text, _binding!!.descriptionInput.text))
                }
            }
        }
    }

    /**
     * Each field is added with addEditText using the text it holds at bind time, and its
     * FormWatcher reports later changes under the field's id.
     */
    private val textValidator = FormValidator(textWatcher)

    private fun getBinding(): FormScrollBinding {
        return _binding!!
    }

    /**
     * Locks description, assignee, estimate and start date together and resets the description
     * hint; type, assets and units are handled by the callers.
     */
    private fun lockFields() {
        getBinding().apply {
            disableField(descriptionInput)
            disableField(assignedInput)
            disableField(estimatedTimeInput)
            disableField(suggestedStartDateInput)
            descriptionLayout.hint = getString(StringIds.description_hint)
        }
    }

    private fun disableField(editText: TextInputEditText, colorResource: Int = ColorRes.disabled_text) {
        editText.isEnabled = false
        context?.let { editText.setTextColor(ContextCompat.getColor(it, colorResource)) }
        // Clearing the compound drawables removes any icon on the field. The colour is applied
        // only while a context is attached.
        editText.setCompoundDrawables(null, null, null, null)
    }

    private fun updateFieldStates() {
        getBinding().apply {
            // A missing asset or work-order edit mode locks the core fields. The type and asset
            // inputs are handled separately below.
            if (!editTaskViewModel.isAssetAttached() || workOrderViewModel.isEditMode) {
                lockFields()
            }

            // Existing tasks and edit mode show type and asset in the read-only colour. A new task
            // keeps its type editable, and only the asset input is disabled, in the default
            // disabled colour.
            if (task?.id != null || workOrderViewModel.isEditMode) {
                disableField(typeInput, ColorRes.read_only_text)
                disableField(assetsInput, ColorRes.read_only_text)
            } else {
                disableField(assetsInput)
            }
        }
    }

    private fun injectDependencies() {
        val fiixBaseApplication = requireActivity().application as FiixBaseApplication
        DaggerWorkOrderComponent.builder()
            .appComponent(fiixBaseApplication.appComponent)
            .build()
            .inject(this)
    }

    private fun saveTask(task: FiixTask) {
        // A null text gives a null description.
        task.description = getBinding().descriptionInput.text?.toString()

        // Only READING tasks store the chosen units as serialized config; other types leave config
        // untouched.
        if (task.type == TaskType.READING) {
            task.config = editTaskViewModel.serializeUnits(units)
        }

        // With no assignee chosen in this session, the task keeps whatever assignee it already
        // had.
        assignee?.also { assigned ->
            TaskBuilder.applyAssignee(task, assigned)
            task.assigneeType = assigned.type
        }
        // The estimate is parsed back from the text the formatting watcher produced; a null text
        // is passed through to the parser as null.
        task.effortEstimate = DurationFormat.parseDurationMillis(getBinding().estimatedTimeInput.text?.toString())

        editTaskViewModel.save()
    }

    private fun setAsset(asset: FiixAsset) {
        this.asset = asset
        getBinding().assetsInput.setText(asset.name)
    }

    private fun setAssignee(assignedToParticipant: FiixSiteParticipant?) {
        assignee = assignedToParticipant
        getBinding().assignedInput.setText(assignee?.displayName)
    }

    private fun bindTask(task: FiixTask) {
        // Must come first: every setup call below uses editTaskViewModel.
        initViewModel(task)
        // Copied into a local so the null check smart-casts the mutable inherited property.
        val toolbarListener = toolbarListener
        if (toolbarListener != null) {
            val titleResId = editTaskViewModel.resolveTitleResId(this.task, workOrderViewModel.isEditMode)
            toolbarListener.setTitle(customModel.getLabel(titleResId, requireContext()))
        }

        setupStatusField()
        setupDescriptionField()
        setupAssignedField()
        setupTypeField()
        setupAssetsField()
        setupAssetObserver()
        setupUnitsField()
        setupEffortField()
        setupStartDateField()
        // Runs after every field's setup, so its disabling overrides the enabled state the setups
        // leave.
        updateFieldStates()
        observeSaveResult()

        // Same permission test as textWatcher. For an existing task without edit permission, it
        // locks all inputs and removes the save item after setup has run.
        if (!AccessControl.isAllowed(FeatureFlag.CanEditTask, getSelectedSiteId(), true) && this.task?.id != null) {
            lockFields()
            disableField(getBinding().typeInput, ColorRes.read_only_text)
            disableField(getBinding().assetsInput, ColorRes.read_only_text)
            getSaveItem()?.isEnabled = false
            getSaveItem()?.isVisible = false
        }
    }

    private fun setupAssetObserver() {
        // The asset id is handed over before observing, so assetLookup has a key to resolve; a
        // task without an asset id leaves the input empty.
        task?.assetId?.also {
            editTaskViewModel.setAssetId(it)
        }
        LiveDataUtils.observe(editTaskViewModel.assetLookup, viewLifecycleOwner) { asset ->
            asset?.let { setAsset(it) }
        }
        getBinding().nameLayout.hint = customModel.getLabel(StringIds.asset_label, requireContext())
    }

    private fun setupAssignedField() {
        // Only existing tasks (id set) are restricted; a new task's assignee stays selectable
        // whatever the permission.
        if (!AccessControl.isAllowed(FeatureFlag.CanEditTaskAssignedUser, getSelectedSiteId(), true) && task?.id != null) {
            disableField(getBinding().assignedInput, ColorRes.read_only_text)
        }

        // Starts a lookup whose result reaches the observer below, and setAssignee then replaces
        // the label text with the participant's display name.
        task?.assignedId?.also { editTaskViewModel.setUserId(it) }

        getBinding().apply {
            assignedInput.setText(task?.assignedDisplayLabel)
            assignedInput.setOnClickListener { onAssignedClick(it) }
            editTaskViewModel.userLookup.observe(viewLifecycleOwner) { participant ->
                participant?.let { setAssignee(it) }
            }
            assignedInput.addTextChangedListener(FormWatcher(assignedInput.id, textValidator))
            textValidator.addEditText(assignedInput, assignedInput.text.toString())
        }
    }

    private fun onAssignedClick(view: View) {
        AssetPickerFragment.show(
            parentFragmentManager,
            getParticipantFilter(),
            { selectedView, ids -> onAssignedSelected(selectedView, ids) },
            true,
            StringIds.assign_user_title
        )
    }

    private fun onAssignedSelected(view: View, ids: Array<String>?) {
        // Only the first selected id is used; a null or empty selection changes nothing.
        ids?.firstOrNull()?.let { editTaskViewModel.selectUser(it) }
    }

    private fun setupDescriptionField() {
        getBinding().apply {
            descriptionInput.setText(task?.description)

            // Blank means empty or whitespace only; such text shows the required error on
            // descriptionLayout.
            TextChangeBinder.bind(descriptionInput) { text ->
                showInputError(text.isBlank(), descriptionLayout, getString(StringIds.description_required))
            }

            descriptionInput.addTextChangedListener(FormWatcher(descriptionInput.id, textValidator))
            textValidator.addEditText(descriptionInput, descriptionInput.text.toString())
        }
    }
    private fun setupEffortField() {
        val effortText = DurationFormat.formatTime(task?.effortEstimate)
        getBinding().estimatedTimeInput.apply {
            setText(effortText)
            // The formatting watcher is registered before the FormWatcher and so runs first on
            // each edit.
            addTextChangedListener(DurationTextWatcher(this))
            addTextChangedListener(FormWatcher(id, textValidator))
            textValidator.addEditText(this, this.text.toString())
        }
    }
    private fun setupStatusField() {
        getBinding().apply {
            // The error view is shown only for a task without an attached asset outside edit mode.
            // Its text is replaced only for INSPECTION tasks; other types keep the existing text.
            if (!editTaskViewModel.isAssetAttached() && !workOrderViewModel.isEditMode) {
                errorView.visibility = View.VISIBLE
                if (task?.type == TaskType.INSPECTION)
                    errorView.text = getString(StringIds.inspection_task_message)
            } else {
                errorView.visibility = View.GONE
            }
        }
    }

    /**
     * Called again from onTypeClick, so switching to or away from READING shows or hides the units
     * input.
     */
    private fun setupUnitsField() {
        getBinding().apply {
            if (TaskType.READING == task?.type) {
                zipLayout.visibility = View.VISIBLE
                // Old units are cleared before loading the ones named by the task's reading label.
                editTaskViewModel.resetUnits()
                editTaskViewModel.loadUnits(editTaskViewModel.getReadingLabel(task))
                editTaskViewModel.units.observe(viewLifecycleOwner) { measure: FiixUnitsOfMeasure? ->
                    measure?.also {
                        // The text is built from the units_format resource with the label and the
                        // symbol.
                        unitsInput.setText(context?.resources?.getString(StringIds.units_format, it.unitsLabel, it.unitsSymbol))
                    }
                    this@EditTaskFragment.units = measure
                    // Units input is wired up only once per load
                    if (editTaskViewModel.isUnitsEnabled()) {
                        if (workOrderViewModel.isEditMode) {
                            // In edit mode the units input is greyed out and gets no FormWatcher,
                            // but it is still registered with the validator below.
                            unitsInput.isEnabled = false
                            disableField(unitsInput)
                        } else {
                            unitsInput.addTextChangedListener(FormWatcher(unitsInput.id, textValidator))
                        }
                        textValidator.addEditText(unitsInput, unitsInput.text.toString())
                        editTaskViewModel.setUnitsEditable(false)
                    }
                }
            } else {
                zipLayout.visibility = View.GONE
            }
        }
    }

    private fun setupStartDateField() {
        // As for the assignee, the permission limits only existing tasks.
        if (!AccessControl.isAllowed(FeatureFlag.CanEditTaskSuggestedStartDate, getSelectedSiteId(), true) && task?.id != null) {
            disableField(getBinding().suggestedStartDateInput, ColorRes.read_only_text)
        }

        getBinding().apply {
            suggestedStartDateInput.setOnClickListener { onStartDateClick(it) }
            showStartDate(task?.suggestedStartDate)
            suggestedStartDateInput.addTextChangedListener(FormWatcher(suggestedStartDateInput.id, textValidator))
            textValidator.addEditText(suggestedStartDateInput, suggestedStartDateInput.text.toString())
        }
    }

    private fun onStartDateClick(view: View?) {
        val time = task?.suggestedStartDate
        // Chains two pickers: the date picker opens at the task's current start date, and its
        // result seeds the time picker, whose final timestamp is stored.
        DatePickerFragment.newInstance(context, parentFragmentManager, time) { ts: Long ->
            TimePickerFragment.newInstance(context, parentFragmentManager, ts) { timeSTime: Long -> onDueDatePicked(timeSTime) }
        }
    }

    private fun onDueDatePicked(ts: Long) {
        // With no task this only updates the display; nothing is stored.
        task?.suggestedStartDate = ts
        showStartDate(ts)
    }

    private fun observeSaveResult() {
        // Removing earlier observers first means a repeated bindTask leaves only this one
        // observer.
        editTaskViewModel.saveResult.removeObservers(viewLifecycleOwner)
        editTaskViewModel.saveResult.observe(viewLifecycleOwner) { result: SaveResult? ->
            result?.also {
                // Here task is the label string used in both toast messages, not the FiixTask.
                val task = getString(StringIds.task_label)
                // Only the two save outcomes show a toast; any other result is ignored.
                when (it) {
                    SaveResult.SAVE_CHANGES_SUCCESS ->
                        context?.let { ctx -> FileBytesReader.showToast(ctx, getString(StringIds.save_success_format, task)) }

                    SaveResult.SAVE_CHANGES_FAILED ->
                        context?.let { ctx -> FileBytesReader.showToast(ctx, getString(StringIds.save_failed_format, task)) }

                    else -> {}
                }
            }
        }
    }

    private fun setupTypeField() {
        getBinding().apply {
            // A task without a type is shown with the UNSUPPORTED label.
            typeInput.setText(TaskTypeFormatter.format(task?.type ?: TaskType.UNSUPPORTED))

            typeInput.setOnClickListener { onTypeClick(this, it) }

            typeInput.addTextChangedListener(FormWatcher(typeInput.id, textValidator))
            textValidator.addEditText(typeInput, typeInput.text.toString())
        }
    }

    private fun onTypeClick(binding: FormScrollBinding, view: View) {
        MenuBuilders.showTypeMenu(task, view, requireContext(), getSelectedSiteId()) { selectedType ->
            task?.type = selectedType
            binding.typeInput.setText(TaskTypeFormatter.format(task?.type ?: TaskType.UNSUPPORTED))
            // Re-run so the units input matches the newly chosen type.
            setupUnitsField()
        }
    }

    private fun setupAssetsField() {
        editTaskViewModel.refreshDeletedAndDraftUsers()
        // Each emitted list of measures replaces the units input's click handler. Choosing a label
        // from the menu loads those units, which reach the units observer set up in
        // setupUnitsField.
        LiveDataUtils.observe(editTaskViewModel.measureSelectionLive, viewLifecycleOwner) { list: MutableList<FiixUnitsOfMeasure>? ->
            getBinding().unitsInput.apply{
                setOnClickListener{ view ->
                    MenuBuilders.showMeterReadingMenu(list, view, requireContext()) { label: String ->
                        editTaskViewModel.loadUnits(label)
                    }
                }
                addTextChangedListener(FormWatcher(id, textValidator))
            }
        }
    }

    private fun showStartDate(dueDate: Long?) {
        // A null date leaves the field's current text.
        dueDate?.let {
            // Date and time with year and abbreviated weekday and month
            getBinding().suggestedStartDateInput.setText(DateUtils.formatDateTime(context, it, 98327))
        }
    }

    fun initViewModel(task: FiixTask) {
        // Scoped to the activity with this task in its factory; if a model already exists for the
        // activity, that instance is returned and given the new task, the one the form edits.
        editTaskViewModel = activity?.let { fragmentActivity ->
            val ctx = requireContext()
            // A new interactor is built on every call, but only a view model the factory creates
            // uses it.
            val interactor = TaskInteractor(
                ctx,
                DaoProviders.provideTaskRepository(ctx),
                DaoProviders.provideTaskInMemoryRepository(ctx),
                AuthManager.instance.getUserId(context)
            )
            val factory = TaskViewModelFactory(
                fragmentActivity.application,
                task,
                interactor,
                DaoProviders.provideParticipantRepository(context),
                DaoProviders.provideAssetRepository(context),
                DaoProviders.provideUnitOfMeasureRepository(context)
            )
            ViewModelProvider(fragmentActivity, factory).get(
                TaskDetailViewModel::class.java
            ).also { it.task = task }
        } ?: throw ActivityNotFoundException("Invalid activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FormScrollBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; nothing may call getBinding() after this.
        _binding = null
        toolbarListener = null
        fragmentNavigator = null

        // The view model is set only once bindTask has run, which may never happen if
        // filteredAssetsLive never emitted.
        if (this::editTaskViewModel.isInitialized) {
            editTaskViewModel.userLookup.removeObservers(this)
            workOrderViewModel.filteredAssetsLive.removeObservers(this)
            editTaskViewModel.measureSelectionLive.removeObservers(this)
            editTaskViewModel.assetLookup.removeObservers(this)
            editTaskViewModel.saveResult.removeObservers(this)
            editTaskViewModel.units.removeObservers(this)
        }
    }

    /** The task form's save item (the editor's menu has none), which the form enables and shows. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adding the item only when absent keeps one save item when the menu is rebuilt.
        if (menu.findItem(ViewIds.action_save) == null) {
            menu.add(Menu.NONE, ViewIds.action_save, Menu.NONE, fiix.tech.core.R.string.save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save writes the form into the task, when there is one, and then falls through to finish
        // the activity. Home with changes shows the dialog and keeps the activity. Any other item
        // finishes the activity.
        if (item.itemId == ViewIds.action_save) {
            task?.also { saveTask(it) }
        } else if (item.itemId == android.R.id.home && hasChanges) {
            showConfirmationDialog()
            return true
        }
        activity?.finish()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (this::editTaskViewModel.isInitialized) {
            // Save starts disabled and is shown only with an attached asset outside edit mode.
            // Calling refresh after this reset lets any state the validator then reports through
            // textWatcher override it.
            getSaveItem()?.isEnabled = false
            getSaveItem()?.isVisible = editTaskViewModel.isAssetAttached() && !workOrderViewModel.isEditMode
            textValidator.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When hasFilterText is false, a new task is built from the work order's scope, id,
        // assignee and priority.
        if (!workOrderViewModel.hasFilterText()) {
            try {
                task = TaskBuilder.buildTask(
                    FiixTask(),
                    workOrderViewModel.scopeLive.value,
                    workOrderViewModel.workOrderIdLive.value,
                    workOrderViewModel.effectiveWorkOrder?.assignedId,
                    workOrderViewModel.effectiveWorkOrder?.priorityId
                )
            } catch (e: IllegalArgumentException) {
              // Only IllegalArgumentException is caught. task then stays null and the code below
              // waits for filteredAssetsLive instead.
              Logger.logger.error("editTask: " + e.message)
            }
        }

        // A task built above is bound at once. Otherwise each non-null value delivered by
        // filteredAssetsLive becomes the task and is bound again.
        task?.let { bindTask(it) } ?: LiveDataUtils.observe(workOrderViewModel.filteredAssetsLive, viewLifecycleOwner) { task ->
            task?.also {
                this.task = it
                bindTask(it)
            }
        }

        textValidator.refresh()
    }
}
