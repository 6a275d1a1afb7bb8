/*
 * Runs a form for logging work on a task: time spent, completion notes, a complete checkbox,
 * assign-to and completed-by pickers, and extra inputs for inspection, reading and text tasks. In
 * onViewCreated the fragment creates a FormValidator and observes the task; each task emission
 * binds an activity-scoped TaskEditViewModel and then observes its log-work type. Each type
 * emission runs applyLogWorkType, which rebuilds the form watchers and shows the fields for that
 * type. The validator's count callback enables or disables the save item, and onPrepareOptionsMenu
 * can disable it further. On save, saveTaskFields copies the inputs into the FiixTask and passes
 * it to the view model. The inspection flags and holders are shared by the listener, the menu code
 * and the save path.
 */
package app.edittask

import app.analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources2.ColorRes
import app.resources2.StringIds
import app.resources2.ViewIds
import ui.banner.ReadOnlyBanner
import app.databinding2.ComposeRowBinding
import dropdown.DropDownHelperText
import app.ui.compose.DropDownMenu
import app.util.DurationFormat
import app.tasks.ui.SimpleTaskViewModelFactory
import access.AccessControl as FeatureFlag
import fiix.featureflag.core.FeatureFlag as Feature
import fiix.storage.StorageModule
import fiix.storage.inspection.InspectConfig
import fiix.storage.inspection.InspectResult
import fiix.storage.people.FiixSiteParticipant
import fiix.storage.reading.ReadingResult
import fiix.storage.task.FiixTask
import fiix.tech.auth.AuthManager
import fiix.tech.core.AppStrings
import fiix.tech.data.interactor.TaskInteractor
import app.form.FormValidator
import app.form.FormWatcher
import inspectdata.InspectDisposition
import logging.Logger
import app.picker2.AssetPickerFragment
import app.state.SaveResult
import app.workorder2.TaskAction
import fiix.ext.commaToDot
import stringext.toDecimalOrNull
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import textwatcher.TimeTextWatcher
import util.attachObserver
import app.ui.hideKeyboard
import util.isDisplayed
import util.isTimeLocked
import util.isViewOnly
import app.ui.showToast
import util.visibleIf

class LogWorkFragment : BaseAssetFragment() {

    private var _binding: ComposeRowBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that can fire
     * outside the view's lifetime must not reach it.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated before any watcher is registered; applyLogWorkType clears it and
     * fills it again on every type emission.
     */
    private lateinit var form: FormValidator

    /**
     * Single mutable holders: observers and the drop-down fill them in place, and saveTaskFields
     * hands the same instances to the view model.
     */
    private val inspectResult = InspectResult()
    private val readingResult = ReadingResult()
    private var task: FiixTask? = null

    private lateinit var logWorkViewModel: TaskEditViewModel
    /**
     * Stays GENERAL until the first type emission, so the form listener treats the form as a
     * general task until then.
     */
    private var logWorkType = TaskType.GENERAL
    private val optionLabels = ArrayList<String>()
    private val optionValues = ArrayList<String>()
    /**
     * Snapshot of the typed text, taken at the start of applyLogWorkType so it can be put back
     * after the form is cleared; onHiddenChanged sets it to null when the fragment is hidden.
     */
    private var timeSpentText: String? = null
    private var completionNotes: String? = null

    /**
     * Set to true when the inspection result emits a non-SET disposition and set to false when an
     * option is picked. While true, the save item is disabled and applyLogWorkType leaves the
     * checkbox as it is.
     */
    private var isTaskCompleteFlag = false
    /**
     * Becomes true only when an option is picked in the drop-down during this view's life, not
     * when a stored result is loaded.
     */
    private var isInspectionSaved = false
    /**
     * Recomputed from the view model on each type emission, before applyLogWorkType reads it.
     */
    private var isEditMode = false

    private var assignee: FiixSiteParticipant? = null
    private var completedBy: FiixSiteParticipant? = null

    /**
     * The validator calls this with its count, and the result sets the save item's enabled state.
     * For an inspection with no result, save stays disabled, and any typed notes or time set
     * confirmConditionAction to a lambda that returns true. For an inspection whose result was
     * picked in this session, save is enabled whatever the count is. For every other case, for
     * example a general task with count 0, save is enabled only when the count is positive, the
     * assignee passes isAssigneeValid and the view model says the task is editable.
     */
    private val formListener = object : FormValidator.Listener {
        override fun onCountChanged(count: Int) {
            when {
                // no inspection result chosen yet
                inspectResult.disposition == InspectDisposition.UNSET &&
                        logWorkType == TaskType.INSPECTION -> {
                    if (!binding.inputCompletionNotes.text.isNullOrEmpty()
                        || !binding.inputTimeSpent.text.isNullOrEmpty()
                    ) {
                        confirmConditionAction = { true }
                    }
                    saveItem?.isEnabled = false
                }
                // inspection result selected
                inspectResult.disposition == InspectDisposition.SET &&
                        logWorkType == TaskType.INSPECTION && isInspectionSaved -> {
                    saveItem?.isEnabled = true
                }
                else -> saveItem?.isEnabled = count > 0 && isAssigneeValid() && logWorkViewModel.isEditable()
            }
        }
    }

    /**
     * Kept as fields so that onDestroyView can remove exactly these instances and the hasObservers
     * guards see them.
     */
    private val assigneeObserver = Observer<FiixSiteParticipant?> {
        onAssigneeSelected(it)
    }
    private val completedByObserver = Observer<FiixSiteParticipant?> {
        onCompletedBySelected(it)
    }

    /**
     * Rebuilds the form for one type. It saves the current text, clears the validator, restores
     * time and notes, adds watchers and the checkbox, then sets up completed-by and assign-to,
     * shows the type's fields and finally calls attachAll. attachAll has to run after every
     * watcher and condition for this pass is registered.
     */
    private fun applyLogWorkType(type: TaskType) {
        timeSpentText = binding.inputTimeSpent.text?.toString()
        completionNotes = binding.inputCompletionNotes.text?.toString()
        form.clear()
        // True only when a task exists and reports itself view-only; a null task counts as
        // editable here.
        val isViewOnly = task?.let { it.isViewOnly } == true

        logWorkType = type
        when {
            // Inspections and edits show the task's stored effort, formatted by formatHundredths,
            // when there is one. Otherwise they fall back to the saved snapshot, which an empty
            // string stands in for when it is null.
            logWorkType == TaskType.INSPECTION || isEditMode -> {
                if (task?.effortApplied != null) {
                    binding.inputTimeSpent.setText(DurationFormat.formatHundredths(task?.effortApplied))
                } else {
                    showUnsavedTime(timeSpentText ?: "")
                }
            }
            else -> {
                showUnsavedTime(timeSpentText ?: "")
            }
        }
        // A non-empty snapshot wins; an empty or null one is replaced by the view model's notes
        // hint.
        binding.inputCompletionNotes.setText(completionNotes?.takeIf { it.isNotEmpty() } ?: logWorkViewModel.notesHint())
        form.addWatcher(binding.inputTimeSpent)
        // While editing a task whose time is not locked, a time reading exactly "00:00" fails this
        // condition, so a zero duration does not count as valid input.
        if (isEditMode && task?.isTimeLocked != true) {
            form.setCondition(binding.inputTimeSpent) { binding.inputTimeSpent.text.toString() != "00:00" }
        }

        form.addWatcher(binding.inputCompletionNotes)
        // The checkbox value is the string "true" or "false": true when the task is already
        // COMPLETE or when isTaskCompleteFlag is set.
        form.addCheckBox(
            binding.completeTask,
            value = (task?.state == TaskStatus.COMPLETE || isTaskCompleteFlag).toString()
        )

        updateCompletedByFields()
        configureAssignTo(logWorkType)

        // Skipped when isTaskCompleteFlag is set, or when the task is view-only and this is not an
        // edit, so those cases keep the checkbox's current state.
        if (!isTaskCompleteFlag && (!isViewOnly || isEditMode)) {
            // new entries default to complete, edits keep the stored state
            if (isEditMode) {
                binding.completeTask.isChecked = logWorkViewModel.isCompleted()
            } else {
                binding.completeTask.isChecked = true
            }
        }

        // Inspections skip the effort refresh; their time comes from effortApplied above.
        if (logWorkType != TaskType.INSPECTION) {
            logWorkViewModel.refreshEffort()
        }

        setFieldsForType(type)
        form.attachAll()
    }

    /**
     * With the V6Tenant flag on, the assignee fails only when the assign-to text is empty and its
     * layout is displayed. For example, a hidden empty field still passes. With the flag off, this
     * is always true.
     */
    private fun isAssigneeValid() =
        if (FeatureFlag.isEnabled(Feature.V6Tenant)) {
            !(binding.inputAssignTo.text.toString().isEmpty() && binding.inputLayoutAssignTo.isDisplayed())
        } else {
            true
        }

    /**
     * The view argument is not used. Nothing happens when no navigator is set.
     */
    private fun navigateToLoggedWork(view: View) {
        fragmentNavigator?.let {
            it.openScreen(TaskAction.TASK_LOGGED_WORK.id)
        }
    }

    /**
     * Edits pop the parent fragment manager's back stack. New entries pass the item to the base
     * class's option handling.
     */
    private fun handleBackNavigation(item: MenuItem) {
        if (isEditMode) {
            parentFragmentManager.popBackStack()
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Copies the inputs into the task and saves it through the view model.
     */
    private fun saveTaskFields(task: FiixTask) {
        val manualEffort = binding.inputTimeSpent.text.toString()
        // Blank or whitespace-only time leaves manuallyAddedEffort null; any other text is stored
        // as typed.
        val hasManualEffort = !manualEffort.isBlank()
        task.manuallyAddedEffort = if (hasManualEffort && manualEffort != "") {
            manualEffort
        } else {
            null
        }

        val effort = binding.inputTimeSpent.text?.takeUnless { it.isBlank() }
        // Blank time gives a null effortApplied; otherwise the text is parsed into milliseconds.
        task.effortApplied = effort?.let { DurationFormat.parseDurationMillis(it.toString()) }

        task.completionNotes = binding.inputCompletionNotes.text?.toString()
        // A task counts as unresolved when it has no positive completion date or is being edited.
        val unresolved = task.completionDate <= 0 || isEditMode

        /* not checked && unresolved */
        task.state = when {
            binding.completeTask.isChecked -> TaskStatus.COMPLETE
            !binding.completeTask.isChecked && unresolved -> TaskStatus.INCOMPLETE
            else -> TaskStatus.COMPLETE
        }

        // Non-inspection tasks with a chosen assignee take its id. Otherwise the stored id is
        // kept, with null turned into an empty string.
        task.assignedId = assignee?.participantId?.takeIf { task.type != TaskType.INSPECTION }
            ?: task.assignedId.valueOrEmpty()
        task.assigneeType = assignee?.type?.takeIf { task.type != TaskType.INSPECTION }
            ?: task.assigneeType
        // The completion user is cleared to an empty string for inspections or when no
        // completed-by user is set.
        task.completionUserId = completedBy?.participantId?.takeIf { task.type != TaskType.INSPECTION }
            ?: ""

        // The result for each type is placed on the view model before saveTask so that the save
        // can include it. Other types add nothing.
        when (task.type) {
            TaskType.INSPECTION -> {
                logWorkViewModel.inspectResult = inspectResult
            }
            TaskType.READING -> {
                val value = binding.footerSection.inputReading.text?.toString()
                // Runs commaToDot before parsing the number; text that does not parse leaves the
                // reading value null.
                readingResult.value = value?.commaToDot().toDecimalOrNull()
                logWorkViewModel.readingResult = readingResult
            }
            TaskType.TEXT -> {
                val text = binding.footerSection.inputReading.text?.toString()
                logWorkViewModel.text = text
            }
            else -> {
            }
        }

        // markSaved runs only after saveTask has been called.
        logWorkViewModel.saveTask(task)
        logWorkViewModel.markSaved()
    }

    /**
     * A null user still becomes the assignee but leaves the field's text unchanged. When an
     * assignee is required, the field is watched again with the participant id as its value and
     * the touched state is reset.
     */
    private fun onAssigneeSelected(user: FiixSiteParticipant?) {
        setAssignee(user)
        if (logWorkViewModel.isAssigneeRequired()) {
            form.addWatcher(binding.inputAssignTo, user?.participantId)
            logWorkViewModel.setAssigneeTouched(false)
        }
    }

    /**
     * A null user clears both the field and completedBy. A non-null user fills the field and, when
     * an assignee is required, is watched with its participant id.
     */
    private fun onCompletedBySelected(user: FiixSiteParticipant?) {
        user?.let {
            setCompletedBy(it)
            if (logWorkViewModel.isAssigneeRequired()) {
                form.addWatcher(binding.inputCompletedBy, it.participantId)
                logWorkViewModel.setAssigneeTouched(false)
            }
        } ?: run {
            clearCompletedBy()
        }
    }

    /**
     * Maps both null and empty to an empty string, so the result is never null.
     */
    private fun String?.valueOrEmpty() = if (this.isNullOrEmpty()) "" else this

    private fun clearCompletedBy() {
        completedBy = null
        binding.inputCompletedBy.text?.clear()
    }

    private fun clearTimeAndNotes() {
        binding.inputTimeSpent.text?.clear()
        binding.inputCompletionNotes.text?.clear()
    }

    private fun setAssignee(user: FiixSiteParticipant?) {
        assignee = user
        user?.let {
            binding.inputAssignTo.setText(it.displayName)
        }
    }

    private fun setCompletedBy(user: FiixSiteParticipant) {
        completedBy = user
        binding.inputCompletedBy.setText(completedBy?.displayName)
    }

    /**
     * Types other than these five change no field visibility.
     */
    private fun setFieldsForType(type: TaskType) {
        when (type) {
            TaskType.INSPECTION -> showInspectionFields()
            TaskType.READING -> showReadingFields()
            TaskType.TEXT -> showTextFields()
            TaskType.LABOR -> showLaborFields()
            TaskType.GENERAL -> showGeneralFields()
            else -> { }
        }
    }

    private fun toggleVisibility(view: View, isVisible: Boolean) {
        view.visibleIf(isVisible)
    }

    /**
     * Labor tasks show the previously-logged group and hide both the footer input and the complete
     * checkbox.
     */
    private fun showLaborFields() {
        binding.previouslyLoggedGroup.visibleIf(true)
        binding.previouslyLoggedButton.isEnabled = true
        binding.inputLayoutCompletionNotes.visibleIf(true)
        binding.footerSection.root.visibleIf(false)
        binding.completeTask.visibleIf(false)
    }

    /**
     * Changes only notes and checkbox visibility; other fields keep whatever state an earlier type
     * left them in.
     */
    private fun showGeneralFields() {
        toggleVisibility(binding.inputLayoutCompletionNotes, true)
        toggleVisibility(binding.completeTask, true)
    }

    /**
     * In edit mode, the field is watched with the stored assignee id. The layout is visible only
     * for LABOR tasks, and the text is cleared so that the assigned-user observer can fill it.
     */
    private fun configureAssignTo(type: TaskType) {
        if (isEditMode) {
            form.addWatcher(binding.inputAssignTo, task?.assignedId)
        }
        binding.inputLayoutAssignTo.visibleIf(type == TaskType.LABOR)

        binding.inputAssignTo.setText("")

        // applyLogWorkType runs on every type emission; this guard stops a second registration of
        // assigneeObserver.
        if (!logWorkViewModel.assignedUserLive().hasObservers()) {
            logWorkViewModel.assignedUserLive().observe(viewLifecycleOwner, assigneeObserver)
        }

        if (logWorkViewModel.canEditAssignee(taskAction)) {
            form.addWatcher(binding.inputAssignTo)
        }
    }

    /**
     * In edit mode, the field is watched with the stored completion user id; then the view model
     * is asked to reload the user details.
     */
    private fun updateCompletedByFields() {
        if (isEditMode) {
            form.addWatcher(binding.inputCompletedBy, task?.completionUserId)
        }

        logWorkViewModel.completionLive().attachObserver(viewLifecycleOwner, completedByObserver)
        // If the lookup throws IllegalStateException, the field is still watched, but without an
        // initial value.
        try {
            logWorkViewModel.refreshUserDetails(taskAction)
        } catch (e: IllegalStateException) {
            Logger.d("Unable to find user remote id from repository")
            form.addWatcher(binding.inputCompletedBy)
        }
    }

    /**
     * Does nothing until bindTask has created the view model. The guard keeps repeated task
     * emissions from stacking type observers.
     */
    private fun configureLogWorkType() {
        if (::logWorkViewModel.isInitialized) {
            if (!logWorkViewModel.logWorkTypeLive().hasObservers()) {
                logWorkViewModel.logWorkTypeLive().observe(viewLifecycleOwner, { type ->
                    if (type != null) {
                        // Must be set before applyLogWorkType, which reads it for the time,
                        // checkbox and assignee setup.
                        isEditMode = logWorkViewModel.isEditing()
                        applyLogWorkType(type)
                        if (isEditMode) {
                            // Runs after the type's fields are shown, so edits hide the
                            // previously-logged group even for LABOR tasks.
                            binding.previouslyLoggedGroup.visibleIf(false)
                        }
                        updateEnabledStates()
                    } else {
                        Logger.e("configureLogWorkType: task type does not exist")
                    }
                })
            }
        }
    }

    /**
     * Sets up the inspection result drop-down and its observers, adds it to the validator under
     * the "inspection" group, then asks the view model to load the inspection.
     */
    private fun showInspectionFields() {
        binding.previouslyLoggedGroup.visibleIf(false)
        binding.detailSection.root.visibleIf(true)
        binding.inputLayoutCompletedBy.visibleIf(false)
        toggleVisibility(binding.completeTask, false)

        logWorkViewModel.dropDownVisibleLive().observe(viewLifecycleOwner, {
            showDropDownMenu(it)
        })

        logWorkViewModel.inspectConfig().observe(viewLifecycleOwner, { config ->
            config?.options?.forEach { option ->
                optionLabels += option.label.toString()
                optionValues += option.id.toString()
            }
            if (config != null) {
                showSpinnerOptions(config)
            }
        })

        logWorkViewModel.inspectResultLive().observe(viewLifecycleOwner, {
            inspectResult.option = it?.option
            inspectResult.disposition = it?.disposition ?: InspectDisposition.UNSET
            // A SET result locks the form: the time and notes become read-only, the drop-down hint
            // is hidden, confirmConditionAction becomes a lambda returning false and the title
            // changes.
            if (it?.disposition == InspectDisposition.SET) {
                updateTimeSpentColor(false)
                hideDropDownHint()
                disableCompletionNotes()
                binding.inputTimeSpent.isEnabled = false
                confirmConditionAction = { false }
                toolbarListener?.setTitle(getString(StringIds.inspection_logged_title))
            } else {
                isTaskCompleteFlag = true
                binding.completeTask.isChecked = false
                saveItem?.isEnabled = false
            }
            it?.apply { showInspectionResult(it) }
        })

        form.addGroup("inspection")
        form.addComposeView(binding.detailSection.dropDownMenu, "inspection")

        logWorkViewModel.refreshInspection()
        form.refresh()
    }

    /**
     * Does nothing while the fragment has no context.
     */
    private fun disableCompletionNotes() {
        context?.let {
            binding.inputCompletionNotes.setTextColor(ContextCompat.getColor(it, ColorRes.disabled_text))
            binding.inputCompletionNotes.isEnabled = false
        }
    }

    private fun hideDropDownHint() {
        binding.detailSection.titleText.isVisible = false
    }

    /**
     * Text tasks reuse the reading footer as a plain text input: the units are hidden and the hint
     * is replaced.
     */
    private fun showTextFields() {
        with(binding) {
            footerSection.root.isVisible = true
            footerSection.readingUnits.isVisible = false
            footerSection.inputReading.inputType = InputType.TYPE_CLASS_TEXT
            footerSection.inputLayoutReading.hint =
                getString(StringIds.text_answer_hint)
            toggleVisibility(completeTask, true)

            logWorkViewModel.textLive().observe(viewLifecycleOwner, {
                footerSection.inputReading.setText(it)
            })

            logWorkViewModel.refreshTextTask()
            setupReadingInput()
        }
    }

    private fun showReadingFields() {
        binding.footerSection.root.isVisible = true
        binding.footerSection.readingUnits.isVisible = true
        // Completion notes are hidden when the V6WorkOrders flag is on.
        toggleVisibility(
            binding.inputLayoutCompletionNotes,
            !FeatureFlag.isEnabled(Feature.V6WorkOrders)
        )
        toggleVisibility(binding.completeTask, true)

        logWorkViewModel.readingLive().observe(viewLifecycleOwner, {
            readingResult.userId = it?.userId
            readingResult.unitsId = it?.unitsId
            readingResult.unitsSymbol = it?.unitsSymbol
            binding.footerSection.readingUnits.setText(it?.unitsSymbol)
            binding.footerSection.inputReading.setText(it?.value?.toPlainString())
        })

        logWorkViewModel.loadReadingUnits()
        setupReadingInput()
        setupReadingValidation()
    }

    /**
     * Registers the reading input with the validator, then attaches the validator's own watcher to
     * it as a text listener when one exists.
     */
    private fun setupReadingInput() {
        form.addWatcher(binding.footerSection.inputReading)
        form.watcherFor(binding.footerSection.inputReading.id)?.let {
            binding.footerSection.inputReading.addTextChangedListener(it)
        }
    }

    /**
     * Runs on each validation. It clears the old error, then parses the text after commaToDot. For
     * example, empty text or "abc" gives null, which shows the invalid-number error and fails the
     * condition.
     */
    private fun setupReadingValidation() {
        form.setCondition(binding.footerSection.inputReading) {
            binding.footerSection.inputLayoutReading.error = null

            val value = binding.footerSection.inputReading.text?.toString()
                ?.commaToDot()
                ?.toBigDecimalOrNull()

            if (value == null) {
                binding.footerSection.inputLayoutReading.error =
                    context?.resources?.getString(AppStrings.invalid_number)
            }

            value != null
        }
    }

    /**
     * A null task skips binding. Once the view model exists, each emission removes this view's
     * earlier result and analytics observers before adding new ones, so they do not stack.
     */
    private fun bindTask(task: FiixTask?) {
        task?.let {
            bindViewModel(it)
            logWorkViewModel.setTask(it)
        }
        if (::logWorkViewModel.isInitialized) {
            logWorkViewModel.observeResult().removeObservers(viewLifecycleOwner)
            logWorkViewModel.observeResult().observe(viewLifecycleOwner, {
                // Only the two save outcomes show a toast and reset the result; any other value
                // returns before resetResult.
                when (it) {
                    SaveResult.SAVE_CHANGES_SUCCESS ->
                        context?.let { ctx -> ctx.showToast(getString(StringIds.changes_saved)) }
                    SaveResult.SAVE_CHANGES_FAILED ->
                        context?.let { ctx -> ctx.showToast(getString(StringIds.changes_not_saved)) }
                    else -> return@observe
                }
                logWorkViewModel.resetResult()
            })

            logWorkViewModel.analyticsEvents().removeObservers(viewLifecycleOwner)
            logWorkViewModel.analyticsEvents().observe(viewLifecycleOwner, {
                // Throws if an event has no name resource.
                AnalyticsTracker.trackEvent(
                    requireContext(),
                    getString(requireNotNull(it.nameRes)),
                    it.toLabeledMap(requireContext())
                )
            })
        }
    }

    /**
     * Called once from onViewCreated after the time, notes and reading watchers are registered. A
     * field whose watcher is not yet registered gets no validator listener here.
     */
    private fun setupTextWatchers() {
        with(binding) {
            form.watcherFor(inputTimeSpent.id)?.let { watcher -> inputTimeSpent.addTextChangedListener(watcher) }
            // Added after the validator's watcher, so the validator is notified before
            // TimeTextWatcher for each change.
            inputTimeSpent.addTextChangedListener(TimeTextWatcher(inputTimeSpent, true))
            form.watcherFor(inputCompletionNotes.id)?.let { watcher ->
                inputCompletionNotes.addTextChangedListener(watcher)
            }
            form.watcherFor(inputCompletedBy.id)?.let { watcher ->
                inputCompletedBy.addTextChangedListener(watcher)
            }
            form.watcherFor(inputAssignTo.id)?.let { watcher ->
                inputAssignTo.addTextChangedListener(watcher)
            }

            if (FeatureFlag.isEnabled(Feature.V6Tenant)) {
                inputLayoutAssignTo.hint = getString(StringIds.assign_to_hint)
            }
            inputAssignTo.setOnClickListener {
                // Uses the first picked id. If the view model resolves no name for it, the field
                // and the validator value stay unchanged.
                AssetPickerFragment.show(
                    parentFragmentManager,
                    taskAction,
                    { _, assetIds ->
                        assetIds?.firstOrNull()?.let { selected ->
                            logWorkViewModel.resolveAssetName(selected)?.let { name ->
                                inputAssignTo.setText(name)
                                form.updateValue(inputAssignTo.id, name)
                            }
                        }
                    },
                    true,
                    StringIds.assign_to_picker_title,
                )
            }

            inputCompletedBy.setOnClickListener {
                // Acts only when exactly one id is picked. The validator gets the text after the
                // last underscore; for example, "site_42" gives "42", and an id with no underscore
                // is used whole.
                AssetPickerFragment.show(
                    parentFragmentManager,
                    taskAction,
                    { _, assetIds ->
                        assetIds?.singleOrNull()?.let { selected ->
                            logWorkViewModel.searchAssets(selected)
                            val name = selected.split("_").last()
                            form.updateValue(inputCompletedBy.id, name)
                        }
                    },
                    true,
                    StringIds.completed_by_picker_title,
                )
            }

            // Pushes "true" or "false", the same form addCheckBox used, so the validator can
            // compare the two values.
            completeTask.setOnCheckedChangeListener { checkBox, isChecked ->
                form.updateValue(checkBox.id, isChecked.toString())
            }
        }
    }

    /**
     * Draws the options drop-down. Picking an option records it as the SET result, clears
     * isTaskCompleteFlag, marks the inspection as picked in this session, checks the box and
     * enables save.
     */
    private fun showSpinnerOptions(config: InspectConfig) {
        binding.detailSection.dropDownMenu.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    DropDownMenu(
                        config.options,
                        getString(StringIds.inspection_options_title)
                    ) { option ->
                        form.updateValue(
                            binding.detailSection.dropDownMenu.id,
                            binding.detailSection.dropDownMenu.isSelected.toString()
                        )
                        form.attachAll()
                        binding.detailSection.dropDownMenu.onFocusChangeListener
                        isInspectionSaved = true
                        isTaskCompleteFlag = false
                        saveItem?.isEnabled = true
                        inspectResult.disposition = InspectDisposition.SET
                        inspectResult.option = option
                        binding.completeTask.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * The title asks for a choice while the menu is shown and only labels the result while it is
     * hidden.
     */
    private fun showDropDownMenu(shouldShow: Boolean) {
        with(binding.detailSection) {
            dropDownMenu.visibleIf(shouldShow)
            if (shouldShow) {
                titleText.text = getString(StringIds.select_inspection_result)
            } else {
                titleText.text = getString(StringIds.inspection_result)
            }
        }
    }

    /**
     * The time text gets the normal color only when it is non-empty; otherwise it gets the
     * placeholder color.
     */
    private fun showUnsavedTime(time: String) {
        binding.inputTimeSpent.setText(time)
        binding.noteLayout.hint = getString(StringIds.unsaved_time_hint)
        updateTimeSpentColor(time.isNotEmpty())
    }

    private fun updateTimeSpentColor(isEnabled: Boolean) {
        context?.let {
            if (isEnabled) {
                binding.inputTimeSpent.setTextColor(ContextCompat.getColor(it, ColorRes.time_spent_text))
            } else {
                binding.inputTimeSpent.setTextColor(ContextCompat.getColor(it, ColorRes.time_spent_placeholder))
            }
        }
    }

    /**
     * Draws content only when the result's option has both an id and a label; otherwise the
     * composition is empty. The read-only banner goes into a separate compose view set from inside
     * this composition.
     */
    private fun showInspectionResult(result: InspectResult) {
        binding.detailSection.dropDownMenu.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MaterialTheme {
                    if (result.option?.id != null && result.option?.label != null) {
                        binding.inspectionResultView.apply {
                            setViewCompositionStrategy(
                                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                            )
                            setContent {
                                MaterialTheme {
                                    ReadOnlyBanner(getString(StringIds.inspection_result_banner))
                                }
                            }
                        }
                        DropDownHelperText(
                            result.option?.label.toString(),
                            result.option?.id.toString(),
                            false
                        )
                    }
                }
            }
        }
    }

    /**
     * Ties each input's enabled state to the view model's isEditable.
     */
    private fun updateEnabledStates() {
        val enabled = logWorkViewModel.isEditable()
        binding.inputLayoutAssignTo.isEnabled = enabled
        binding.inputLayoutCompletedBy.isEnabled = enabled
        binding.noteLayout.isEnabled = enabled
        binding.footerSection.inputLayoutReading.isEnabled = enabled
        binding.inputCompletionNotes.isEnabled = enabled
        binding.completeTask.isEnabled = enabled
    }

    /**
     * Builds the interactor and factory, then gets the view model from the activity's
     * ViewModelProvider. Fragments of the same activity therefore share it, and the factory's task
     * is used only when no instance exists yet. Throws ActivityNotFoundException when the fragment
     * is not attached to an activity.
     */
    override fun bindViewModel(task: FiixTask) {
        activity?.let { activity ->
            val interactor = TaskInteractor(
                requireContext(),
                StorageModule.provideTaskRepository(context),
                StorageModule.provideTaskInMemoryRepository(context),
                AuthManager.currentAccount(requireContext())
            )
            val factory = SimpleTaskViewModelFactory(
                activity.application,
                task,
                interactor,
                StorageModule.provideParticipantRepository(context)
            )
            ViewModelProvider(activity, factory)[TaskEditViewModel::class.java]
        }?.let {
            logWorkViewModel = it
            return
        }
        throw ActivityNotFoundException("Invalid activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ComposeRowBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * When hidden, the keyboard is closed and the text snapshots are dropped, so the next type
     * pass does not restore them. When shown again, the time and notes are cleared and the title
     * is picked: log work by default, edit for editable edits, and view, with a read-only header,
     * for edits that cannot be changed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            context?.hideKeyboard(binding.noteLayout.windowToken)
            completionNotes = null
            timeSpentText = null
        } else {
            clearTimeAndNotes()
            var message = StringIds.log_work_title
            binding.headerSection.root.visibleIf(false)

            if (isEditMode) {
                if (logWorkViewModel.isEditable()) {
                    message = StringIds.edit_log_work_title
                } else {
                    binding.headerSection.root.visibleIf(true)
                    binding.headerSection.message.text = getString(StringIds.read_only_message)
                    message = StringIds.view_log_work_title
                }
            }

            toolbarListener?.setTitle(getString(message))
        }
    }

    /**
     * The log work form's save item (the editor's menu has none): the form enables, shows and
     * hides it, and its press stores the work.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Reuses an existing item with this id and adds one only when the menu lacks it, so the
        // menu never holds two.
        saveItem = (menu.findItem(ViewIds.task_log_work_save)
            ?: menu.add(Menu.NONE, ViewIds.task_log_work_save, Menu.NONE, fiix.tech.core.R.string.save)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            isEnabled = isSaveEnabledOnCreate
        }
    }

    /**
     * Always reports the item as handled. A save press with no task loaded does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                super.onOptionsItemSelected(item)
            }
            item.itemId == ViewIds.task_log_work_save -> {
                task?.let { task ->
                    saveTaskFields(task)
                    handleBackNavigation(item)
                }
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        task?.let {
            // A completed, view-only or complete-flagged task keeps save disabled. Visibility
            // follows isEditable only while a task is loaded.
            if (it.state == TaskStatus.COMPLETE || it.isViewOnly || isTaskCompleteFlag) {
                saveItem?.isEnabled = false
            }
            saveItem?.isVisible = logWorkViewModel.isEditable()
        }

        // A SET inspection result that was loaded rather than picked in this session hides save.
        if (inspectResult.disposition == InspectDisposition.SET
            && logWorkType == TaskType.INSPECTION && !isInspectionSaved) {
            saveItem?.isVisible = false
        }

        form.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.previouslyLoggedButton.setOnClickListener(this::navigateToLoggedWork)
        // The validator must exist before the watchers are registered and before setupTextWatchers
        // reads them.
        form = FormValidator(formListener)

        binding.let {
            form.registerWatcher(FormWatcher(it.inputTimeSpent.id))
            form.registerWatcher(FormWatcher(it.inputCompletionNotes.id))
            form.registerWatcher(FormWatcher(it.footerSection.inputReading.id))
        }

        toolbarListener?.setTitle(getString(StringIds.log_work_title))
        // Each task emission rebinds the view model and re-runs type setup; the guards in those
        // methods keep repeated emissions from duplicating observers.
        taskViewModel.taskLive().observe(viewLifecycleOwner, {
            task = it
            bindTask(it)
            configureLogWorkType()
        })

        setupTextWatchers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the field observers only if the view model was created. After binding is set to
        // null, any later binding access throws.
        if (::logWorkViewModel.isInitialized) {
            logWorkViewModel.assignedUserLive().removeObserver(assigneeObserver)
            logWorkViewModel.completionLive().removeObserver(completedByObserver)
        }
        _binding = null
        toolbarListener = null
        toolbarConfigListener = null
    }
}
