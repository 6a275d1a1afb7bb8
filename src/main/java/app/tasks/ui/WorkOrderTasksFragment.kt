/*
 * Shows a work order's task list with swipe-to-complete, an asset filter with details and actions
 * for the chosen asset, a quick-complete button and a first-run tour. WorkOrderDetailViewModel,
 * taken from the host activity, supplies the work order id, read-only flag and loading state;
 * TaskCompletionViewModel, scoped to this fragment, holds tasks, counts, asset options and events.
 * onAttach must build the injection component before either view model factory runs, and
 * initObservers is wired only after the first finished load, once per view. The swipe callback
 * reads the current task list by adapter position, plus the swiped row's inputs, and hands them to
 * the view model.
 */
package app.tasks.ui

import app.analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import appresources.R
import app.asset.dao.AccessDecision
import app.asset.dao.AssetStatus
import app.asset.dao.AssetType
import fiix.ui.assetstate.AssetStateUpdateDialog as AssetStatusBottomSheet
import com.google.android.material.textfield.TextInputEditText
import com.squareup.picasso.Picasso
import app.databinding2.DetailScreenBinding
import decorations.SpacingItemDecoration
import app.workorder2.TaskAction as Destination
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.ui.util.DialogHelper
import extensions.applyDefaults
import extensions.displayName
import extensions.dpToPx
import extensions.iconRes
import extensions.isDisplayed
import extensions.loadInto
import extensions.observeEvent
import extensions.setEndDrawable
import extensions.setVisible
import app.ui.showToast
import featuredialog.FeatureDialog
import featuredialog.FeaturePages
import access.AccessControl as FeatureFlags
import fiix.featureflag.core.FeatureFlag
import fiix.navigation.BackPressListener
import fiix.navigation.NavigationBaseFragment
import fiix.storage.asset.FiixAsset
import fiix.storage.interactors.TenantSettingsStore
import fiix.storage.task.FiixTask
import fiix.tech.auth.AuthManager
import fiix.tech.core.IntentLauncher
import fiix.tech.core.R as CoreR
import fiix.tech.network.util.NetworkUtil
import fiix.tech.workorder.detail.WODetailsActivity
import fiix.tech.workorder.detail.WorkOrderDetailViewModel
import inspection.task.sheet.InspectionTaskBottomSheetDialogFragment
import app.util3.KeyboardUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.state.SaveResult as SaveStatus
import fiix.ext.emptyIfBlank
import app.tasks.adapter.TaskAdapter
import app.task.dao.TaskStatus
import app.task.dao.TaskType
import viewmodel.ViewModelFactory as BaseViewModelFactory

/**
 * Implements BackPressListener so that a back press from the activity cancels the task view
 * model's pending work.
 */
class WorkOrderTasksFragment :
    NavigationBaseFragment(),
    BackPressListener {

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so every fragment of that
     * activity gets the same instance; lateinit makes any read before that assignment throw.
     */
    internal lateinit var woDetailViewModel: WorkOrderDetailViewModel
    /**
     * Filter popup listing asset names; rebuilt by showAssetOptionsMenu whenever the options
     * change, and shown from the asset name only when several assets exist.
     */
    private var assetOptionsMenu: PopupMenu? = null
    /**
     * One-item popup for the selected asset, rebuilt by setupAssetActionsMenu each time asset
     * details are drawn.
     */
    private var assetActionsMenu: PopupMenu? = null
    /**
     * Replaced each time the read-only flag changes and cleared in onDestroyView; the swipe
     * callback and the data observer reach the adapter through this field.
     */
    private var taskAdapter: TaskAdapter? = null
    private lateinit var layoutManager: LinearLayoutManager
    internal lateinit var featureDialog: FeatureDialog
    /**
     * Read from tenant settings in onViewCreated; decides whether the quick-complete controls and
     * tour page appear, and is passed to the adapter with each task list.
     */
    private var quickCompleteEnabled: Boolean = false
    /**
     * True while the view model wants the tour shown and it has not been completed; onPause
     * dismisses the dialog and onResume re-anchors it while this is set.
     */
    private var featureDialogPending: Boolean = false
    /**
     * The task whose inspection sheet is open; the inspectionStatus observer undoes or completes
     * it and then clears it.
     */
    private var selectedTask: FiixTask? = null
    private lateinit var dataObserver: RecyclerView.AdapterDataObserver
    /**
     * Holds the last inspection sheet opened, so the inspectionStatus observer can remove it or
     * show it again.
     */
    private lateinit var bottomSheetFragment: InspectionTaskBottomSheetDialogFragment
    private var errorDialog: AlertDialog? = null
    /**
     * Created on first need and then reused, so at most one status sheet instance is kept.
     */
    private var assetDetailsSheet: AssetStatusBottomSheet? = null
    private var binding: DetailScreenBinding? = null
    /**
     * Makes initObservers run once per view: set when loading first ends, cleared in
     * onDestroyView.
     */
    private var observersInitialized: Boolean = false

    /**
     * Built on first access. The factory asks the injection component for a new view model, so
     * componentInjectable must already hold a WorkOrderComponent, which onAttach sets.
     */
    private val tasksViewModelLazy: Lazy<TaskCompletionViewModel> = lazy {
        val factory = BaseViewModelFactory {
            (componentInjectable as WorkOrderComponent).tasksViewModelProvider().get()
        }
        // Scoped to this fragment, so the instance outlives configuration changes but is not
        // shared with other fragments.
        ViewModelProvider(this, factory).get(TaskCompletionViewModel::class.java)
            ?: ViewModelProvider(this).get(TaskCompletionViewModel::class.java)
    }

    /**
     * Read from AuthManager once, on first use, and cached for the fragment's life; a null token
     * makes the tour calls in onViewCreated do nothing.
     */
    private val authTokenLazy: Lazy<String?> = lazy {
        AuthManager.getAuthToken(context)
    }

    /**
     * Swipe handling for task rows: no drag directions, left and right swipes allowed, narrowed
     * per row by getSwipeDirs. Its drawing resources are loaded lazily because the callback is
     * created with the fragment, before any context exists.
     */
    private val swipeCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

        // Reassigned on every draw frame by backgroundFor, because the colour depends on the row's
        // task.
        private var swipeBackground: Drawable? = null
        private var completeIcon: Drawable? = null
        // Read from a dimension in initialize; used as the gap between the row's right edge and
        // the icon box's right edge.
        private var iconWidth: Float = 0f
        private var initialized: Boolean = false
        // iconLeftMargin and iconRightMargin hold 22dp and 19dp in pixels; in onChildDraw the
        // first sets the icon box's width and the second its height.
        private var iconLeftMargin: Int = 0
        private var iconRightMargin: Int = 0

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = woDetailViewModel.readOnly.value == true

        // Hands a finished swipe to the view model. A valid inspection opens its sheet whatever
        // the direction; any other task is completed on a left swipe, with the row's typed reading
        // and yes/no answer, or undone on a right swipe.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Rows without a position, or swipes before any task list has loaded, are ignored.
            val task = getTaskAt(viewHolder.bindingAdapterPosition) ?: return
            if (task.type == TaskType.INSPECTION && tasksViewModel.isConfigValid(task)) {
                showBottomSheet(task)
            } else {
                // isChecked is null when the row has no such button; resultFor receives both
                // states as read.
                val yesOption = viewHolder.itemView.findViewById<AppCompatRadioButton>(R.id.selection_yes_option)?.isChecked
                val noOption = viewHolder.itemView.findViewById<AppCompatRadioButton>(R.id.selection_no_option)?.isChecked
                val yes = tasksViewModel.resultFor(yesOption, noOption)
                if (direction == ItemTouchHelper.LEFT) {
                    tasksViewModel.completeReading(
                        task,
                        viewHolder.itemView
                            .findViewById<TextInputEditText>(R.id.txtSwipeReading)
                            ?.text
                            ?.toString()
                            ?.emptyIfBlank(),
                        yes
                    )
                } else {
                    tasksViewModel.undoTaskComplete(task.getRemoteId())
                }
            }

            // requireContext throws when detached; when the view is already gone the keyboard and
            // the list are left as they are.
            val context = requireContext()
            val view = view ?: return
            KeyboardUtils.hideKeyboard(context, view)
            // Rebinding every row puts the swiped row back in place, since ItemTouchHelper leaves
            // a swiped row out of view until it is rebound.
            taskAdapter?.notifyDataSetChanged()
        }

        // Paints behind a row while it is dragged sideways, but only for tasks the view model
        // reports as quick-completing; other rows just move. super is always called so the row
        // itself follows the finger.
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            val task = getTaskAt(viewHolder.bindingAdapterPosition) ?: return
            if (tasksViewModel.isQuickCompleting(task)) {
                val itemView = viewHolder.itemView
                if (!initialized) {
                    initialize()
                }

                // The background spans from the row's dragged edge to its right edge: with right
                // at 1080 and dX at -300 it covers 780 to 1080.
                swipeBackground = backgroundFor(task.type, task)
                swipeBackground?.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                swipeBackground?.draw(c)
                val itemHeight = itemView.bottom - itemView.top
                // The icon box ends iconWidth left of the row's right edge and is iconLeftMargin
                // wide; its height is iconRightMargin, centred vertically: for a 200px row with
                // top 0 and a 57px height, top is 71 and bottom 128.
                val iconLeft = (itemView.right - iconWidth - iconLeftMargin).toInt()
                val iconRight = (itemView.right - iconWidth).toInt()
                val iconTop = itemView.top + (itemHeight - iconRightMargin) / 2
                val iconBottom = iconRightMargin + iconTop
                // Inspections whose configuration is invalid get only the background, without icon
                // or label.
                if (!(task.type === TaskType.INSPECTION && !tasksViewModel.isConfigValid(task))) {
                    if (task.type === TaskType.INSPECTION) {
                        val textPaint = TextPaint()
                        textPaint.color = Color.WHITE
                        // Text size is 15 scaled by display density, so the label keeps the same
                        // physical size across screens.
                        val scale = resources.displayMetrics.density
                        textPaint.textSize = 15 * scale
                        textPaint.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        textPaint.textAlign = Paint.Align.RIGHT
                        val text = getString(R.string.v2_task_inspections_go_to_details)
                        // The label may wrap within half the row width.
                        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, itemView.width / 2)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setIncludePad(true)
                            .build()
                        // Vertically centre the label in the row
                        val top = itemView.top + (itemView.height / 2) - ((layout.bottomPadding + layout.topPadding) / 2 + (layout.height / 2))
                        // With a row at top 0, height 200, and a 40px layout with no padding, top
                        // is 100 - 20 = 80, so the label spans 80 to 120, drawn from 36px inside
                        // the right edge.
                        c.translate(itemView.right - 36f, top.toFloat())
                        layout.draw(c)
                    } else {
                        completeIcon?.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                        completeIcon?.draw(c)
                    }
                }
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // Runs on the first draw that needs the icon, when a context is sure to exist; the flag
        // keeps the resources from being reloaded on every frame.
        private fun initialize() {
            val context = requireContext()
            completeIcon = ContextCompat.getDrawable(context, R.drawable.ic_complete)
            iconWidth = context.resources.getDimension(R.dimen.swipe_icon_margin)
            iconLeftMargin = 22.dpToPx(context.resources.displayMetrics)
            iconRightMargin = 19.dpToPx(context.resources.displayMetrics)
            initialized = true
        }

        // Decides per row which swipes are allowed. Missing or already complete tasks allow none;
        // an incomplete task can only be swiped left to complete; a swipe in progress allows right
        // to undo, plus left unless the view model reports its reading or inspection answer as
        // locked; every other status allows none.
        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            val task = getTaskAt(viewHolder.bindingAdapterPosition) ?: return 0
            val holderView = viewHolder.itemView

            // While the read-only flag has no value yet, the completeness check is skipped and the
            // status alone decides.
            val isReadOnly = woDetailViewModel.readOnly.value
            if (isReadOnly != null && tasksViewModel.isTaskComplete(task, isReadOnly)) {
                return 0
            }

            return when (task.status) {
                TaskStatus.INCOMPLETE -> ItemTouchHelper.LEFT
                TaskStatus.SWIPE_IN_PROGRESS -> {
                    val reading = holderView.findViewById<TextInputEditText>(R.id.txtSwipeReading)?.text.toString().emptyIfBlank()
                    // True when either the yes or the no button is checked, that is, when an
                    // answer has been given.
                    val yes = holderView.findViewById<AppCompatRadioButton>(R.id.selection_yes_option)?.isChecked == true ||
                        holderView.findViewById<AppCompatRadioButton>(R.id.selection_no_option)?.isChecked == true
                    // A task still waiting for input can only be swiped back
                    if (tasksViewModel.isReadingLocked(task, reading) ||
                        tasksViewModel.isInspectionLocked(task, yes)
                    ) {
                        ItemTouchHelper.RIGHT
                    } else {
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    }
                }
                else -> 0
            }
        }
    }

    override fun getFiixAnalyticsLabel(): String {
        return "Workorder Tasks"
    }

    /**
     * Called for an activity back press and for the toolbar home button; cancels whatever the task
     * view model has pending.
     */
    override fun onActivityBackPressed() {
        tasksViewModel.cancelPending()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The component must be set here, before onCreate and onViewCreated, because both view
        // model factories cast componentInjectable to WorkOrderComponent.
        setComponentInjectable(DaggerWorkOrderComponent.builder().appComponent(getAppComponent()).build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val actStrict = activity
        if (actStrict != null) {
            val factory = ViewModelFactory {
                (componentInjectable as WorkOrderComponent).detailViewModelProvider().get()
            }
            // Activity scope: every fragment of the same activity receives this instance from its
            // provider. With no activity at this point the field stays unassigned.
            woDetailViewModel = ViewModelProvider(actStrict, factory)
                .get(WorkOrderDetailViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding lives from here until onDestroyView; binding() and the !! accesses throw
        // outside that window.
        binding = DetailScreenBinding.inflate(inflater, container, false)
        // Runs after the binding is assigned because configureComposeHeader reads it.
        configureComposeHeader()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer exists only once the read-only flag has arrived, hence the isInitialized
        // check.
        if (::dataObserver.isInitialized) {
            taskAdapter?.unregisterAdapterDataObserver(dataObserver)
        }
        // Dropping the adapter, binding and listener references lets the old view be collected;
        // resetting observersInitialized makes the next view wire its own observers against its
        // new viewLifecycleOwner.
        toolbarListener = null
        fragmentNavigator = null
        binding?.recyclerView?.adapter = null
        taskAdapter = null
        binding = null
        observersInitialized = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onActivityBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // A pending tour is dismissed while the fragment is paused and shown again by onResume.
        if (featureDialogPending) {
            featureDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        binding!!.progressBarContainer.disposeComposition()
        // Re-shows a tour the user has not completed.
        if (featureDialogPending) {
            updateOptionsVisibility()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tenant setting decides whether quick complete exists at all for this view.
        quickCompleteEnabled = storageInteractor().isEnabled("fiix_quickCompleteTasks")
        binding!!.quickCompleteGroup.setVisible(quickCompleteEnabled)

        // Builds the optional quick-complete tour page: an intro, a blank line, a bold phrase and
        // a plain detail.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.quick_complete_tip_intro) + "\n\n")
        val boldStart = builder.length
        builder.append(getString(R.string.quick_complete_tip_bold))
        // The bold span covers only the text appended since boldStart; SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps the detail appended next from turning bold.
        builder.setSpan(StyleSpan(Typeface.BOLD), boldStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(" " + getString(R.string.quick_complete_tip_detail))

        val pro = getString(R.string.tasks_tip_first_page)

        // The tour has 3 pages when quick complete is enabled (first, quick-complete, last) and 2
        // otherwise.
        val pages = arrayListOf<CharSequence>(pro)

        if (quickCompleteEnabled) {
            pages.add(builder)
        }

        pages.add(getString(R.string.tasks_tip_last_page))

        val items = FeaturePages(pages)

        // Back presses and outside taps do not close the tour.
        featureDialog = FeatureDialog.Builder(requireContext(), items)
            .setTitle(R.string.tasks_tip_title)
            .setTextColor(R.color.feature_dialog_accent)
            .setIndicatorColor(R.color.feature_dialog_accent)
            .setButtonColor(R.color.feature_dialog_accent)
            .setCancelable(false)
            .build()

        // Completion is recorded only while resumed and with a token; otherwise
        // featureDialogPending stays set and the tour comes back on the next resume.
        featureDialog.setOnCompleteListener {
            if (isResumed) {
                authToken?.let { tasksViewModel.markFeatureTourSeen(it) }
                featureDialogPending = false
            }
        }

        featureDialog.setPageListener(object : FeatureDialog.PageListener {
            // Returns the same list the dialog was built from.
            override fun getPages(): List<CharSequence> {
                return pages
            }

            override fun onPageChanged(page: Int) {
            }
        })
        // The tour shows once for the user, until its close button is tapped.
        authToken?.let { tasksViewModel.offerFeatureTour(it) }

        // Created here and reused by setupRecyclerView and by the data observer's scroll
        // anchoring.
        layoutManager = LinearLayoutManager(requireContext())
        // Passes the id at once when it is already known; the workOrderId observer passes later
        // values.
        woDetailViewModel.workOrderId.value?.let { tasksViewModel.setWorkOrderId(it) }

        binding!!.quickCompleteButton.setOnClickListener { tasksViewModel.completeQuickTasks() }

        tasksViewModel.setDefaultFilterLabel(getString(R.string.default_filter_label))

        // Every other observer is wired from here, once the first load finishes.
        observeLoading()

        binding!!.selectedAssetName.setOnClickListener {
            // The filter opens only when the view model reports several assets; the listener
            // itself is set once.
            if (tasksViewModel.hasMultipleAssets.value != true) {
                return@setOnClickListener
            }
            assetOptionsMenu?.show()
        }

        // The list is prepared before any adapter exists; the adapter is attached when the
        // read-only flag arrives.
        setupRecyclerView()

        binding!!.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    // On press and move, when editable, the parent is told not to intercept, so
                    // horizontal swipes reach the ItemTouchHelper. Returning false every time
                    // leaves the events to the RecyclerView.
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        if (woDetailViewModel.readOnly.value == true) {
                            return false
                        }
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                }

                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })

        // Pull to refresh reloads only when a network is active; see onRefresh.
        binding!!.refreshLayout.setOnRefreshListener { onRefresh() }
    }

    /**
     * Opens the inspection sheet for a task. The task and the sheet are kept in fields because the
     * inspectionStatus observer later finishes or undoes that task and removes that sheet.
     */
    private fun showBottomSheet(task: FiixTask) {
        selectedTask = task
        bottomSheetFragment = InspectionTaskBottomSheetDialogFragment.newInstance(tasksViewModel, task)

        // Ensure the sheet isn't re-added
        if (!bottomSheetFragment.isAdded) {
            parentFragmentManager.commit {
                add(bottomSheetFragment, bottomSheetFragment.tag)
            }
        }
    }

    /**
     * Anchors the tour to the quick-complete button when it is on screen, otherwise to the asset
     * details border. While not resumed nothing is shown; onResume tries again as long as the tour
     * is pending.
     */
    private fun updateOptionsVisibility() {
        if (isResumed) {
            val visible = binding!!.quickCompleteGroup.isDisplayed()
            if (visible) {
                featureDialog.showAnchoredTo(binding!!.quickCompleteButton)
            } else {
                featureDialog.showAnchoredTo(binding!!.assetDetailsBottomBorder)
            }
        }
    }

    /**
     * Shows the create button and routes it to task creation.
     */
    private fun setupSearchField() {
        binding!!.fab.show()
        binding!!.fab.setOnClickListener { fragmentNavigator?.navigate(Destination.TASK_CREATE.id) }
    }

    /**
     * Backed by a lazy value so observeEvent always receives the same Observer instance.
     */
    private val permissionObserver: Observer<AccessDecision?>
        get() = permissionObserverLazy.value

    private val permissionObserverLazy: Lazy<Observer<AccessDecision?>> = lazy {
        Observer { onPermissionChanged(it) }
    }

    /**
     * Acts only on a non-null decision while resumed: allowed opens the asset status sheet,
     * offline access and denial each show their own dialog, anything else is ignored.
     */
    private fun onPermissionChanged(decision: AccessDecision?) {
        if (decision != null && isResumed) {
            when (decision) {
                AccessDecision.ALLOWED -> showAssetSheet()
                AccessDecision.ALLOWED_OFFLINE -> DialogHelper.showOfflineAccessDialog(requireContext())
                AccessDecision.DENIED -> DialogHelper.showAccessDeniedDialog(requireContext())
                else -> {}
            }
        }
    }

    /**
     * Non-null access to the binding; valid only between onCreateView and onDestroyView.
     */
    internal fun binding(): DetailScreenBinding {
        return binding!!
    }

    private fun storageInteractor(): TenantSettingsStore {
        return storageInteractorLazy.value
    }

    /**
     * Created on first use, which requires the fragment to be attached.
     */
    private val storageInteractorLazy: Lazy<TenantSettingsStore> = lazy {
        TenantSettingsStore(requireContext())
    }

    /**
     * Colour behind a swiped row: two inspection colours, chosen by whether the task's
     * configuration is valid, and one colour for every other type.
     */
    private fun backgroundFor(taskType: TaskType?, task: FiixTask): ColorDrawable {
        val context = requireContext()
        return if (taskType === TaskType.INSPECTION) {
            if (!tasksViewModel.isConfigValid(task)) {
                ColorDrawable(ContextCompat.getColor(context, R.color.swipe_inspection_invalid))
            } else {
                ColorDrawable(ContextCompat.getColor(context, R.color.swipe_inspection))
            }
        } else {
            ColorDrawable(ContextCompat.getColor(context, R.color.swipe_complete))
        }
    }

    /**
     * Maps an adapter position to the view model's current task list; null for NO_POSITION or
     * while no list has loaded.
     */
    private fun getTaskAt(adapterPosition: Int): FiixTask? {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return null
        }

        val tasks = tasksViewModel.tasks.value ?: return null

        return tasks[adapterPosition]
    }

    internal val tasksViewModel: TaskCompletionViewModel
        get() = tasksViewModelLazy.value

    private val authToken: String?
        get() = authTokenLazy.value

    /**
     * Shows a label with no specific asset, by default the all-assets string: the options and
     * state icons are hidden, their click listeners cleared and the create button hidden.
     */
    private fun setAssetNameText(selectedText: String = getString(R.string.all_assets)) {
        binding().run {
            assetOptionsIcon.setVisible(false)
            state.setVisible(false)
            assetOptionsIcon.setOnClickListener(null)
            assetActionsIcon.setOnClickListener(null)
            selectedAssetName.text = selectedText
            fab.hide()
        }
    }

    /**
     * The create button stays only when task creation is known to be unrestricted; a null or true
     * restriction hides it, so this call has the last word after each caller's own show or hide.
     */
    private fun updateFabVisibility() {
        if (woDetailViewModel.isTaskCreationRestricted.value == false) {
            setupSearchField()
        } else {
            binding().fab.hide()
        }
    }

    /**
     * Wired once per view, after the first load. Flows built with combine emit only after both
     * sources have a value, so task lists, asset counts and asset details also wait for the
     * read-only flag.
     */
    private fun initObservers() {
        woDetailViewModel.runsheetId.observe(
            viewLifecycleOwner,
            { runsheetId: String? ->
                tasksViewModel.setRunsheetId(runsheetId)
                featureDialogPending = false
            }
        )
        tasksViewModel.completionCounts
            .observe(viewLifecycleOwner, { q -> setCompletionText(q) })
        // The id must not be null here; id!! throws otherwise.
        woDetailViewModel.workOrderId.observe(
            viewLifecycleOwner,
            { id: String? -> tasksViewModel.setWorkOrderId(id!!) }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Each task list is paired with the latest read-only flag; a change to either resends
            // both to the adapter.
            combine(tasksViewModel.tasks.asFlow(), woDetailViewModel.readOnly.asFlow()) { tasks, isReadOnly ->
                tasks to isReadOnly
            }.collect { (tasks, isReadOnly) ->
                taskAdapter?.setTasks(tasks, isReadOnly, quickCompleteEnabled)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            combine(tasksViewModel.assetCount.asFlow(), woDetailViewModel.readOnly.asFlow()) { count, isReadOnly ->
                count to isReadOnly
            }.collect { (count, isReadOnly) ->
                updateCreateButton(count, isReadOnly)
            }
        }
        // distinctUntilChanged rebuilds the adapter only when the flag flips, not on repeated
        // equal values. Each rebuild registers the data observer on the new adapter before
        // attaching it to the list.
        woDetailViewModel.readOnly.distinctUntilChanged().observe(
            viewLifecycleOwner,
            { woComplete: Boolean ->
                setReadOnlyFlag(woComplete)
                setupTaskAdapter(requireContext(), woComplete)
                registerDataObserver()
                binding().recyclerView.adapter = taskAdapter
            }
        )
        tasksViewModel.hasMultipleAssets.observe(
            viewLifecycleOwner,
            { multiple: Boolean ->
                if (multiple) {
                    binding().selectedAssetName.setEndDrawable(R.drawable.ic_dropdown)
                } else {
                    // The picker's listener stays: it opens the filter only with several entries,
                    // and a work order whose assets arrive after its first answer gets them.
                    binding().selectedAssetName.setEndDrawable(null)
                }
            }
        )
        tasksViewModel.assetOptions.observe(
            viewLifecycleOwner,
            { assetOptions: LinkedHashMap<String?, String?> ->
                if (assetOptions.containsKey(null)) {
                    assetOptions.remove(null)
                    assetOptions.put(getString(R.string.all_assets), null)
                }
                showAssetOptionsMenu(binding().selectedAssetName, assetOptions)
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Asset details are redrawn whenever the selected asset or the read-only flag changes.
            combine(tasksViewModel.selectedAsset.asFlow(), woDetailViewModel.readOnly.asFlow()) { asset, isReadOnly ->
                asset to isReadOnly
            }.collect { (asset, isReadOnly) ->
                showAssetDetails(asset, isReadOnly)
            }
        }
        tasksViewModel.canQuickComplete.observe(
            viewLifecycleOwner,
            { b ->
                binding().quickCompleteButton.isEnabled = b
            }
        )
        tasksViewModel.saveEvents.observe(
            viewLifecycleOwner,
            { event ->
                when (event.getContentIfNotHandled()) {
                    // Only a successful save shows a toast; other results are ignored.
                    SaveStatus.SAVE_CHANGES_SUCCESS -> {
                        showToast(requireContext(), getString(R.string.changes_saved), Toast.LENGTH_SHORT)
                    }

                    else -> {}
                }
            }
        )
        tasksViewModel.showFeatureDialog.observe(
            viewLifecycleOwner,
            { b ->
                featureDialogPending = b
                // A true value shows the tour, subject to updateOptionsVisibility's resumed check;
                // false closes it.
                if (b) {
                    updateOptionsVisibility()
                } else {
                    featureDialog.dismiss()
                }
            }
        )
        // A null loading value leaves the list state untouched.
        tasksViewModel.isLoadingTasks.observe(
            viewLifecycleOwner,
            { b ->
                b?.let {
                    if (it) {
                        binding().recyclerView.setState(0)
                    } else {
                        binding().recyclerView.setState(1)
                    }
                }
            }
        )
        tasksViewModel.alerts.observe(
            viewLifecycleOwner,
            { alert ->
                val context = requireContext()
                // requireNotNull throws when an alert has no title resource.
                val title = getString(requireNotNull(alert.titleRes))
                AnalyticsTracker.showAlert(
                    context,
                    title,
                    alert.getMessage(requireContext())
                )
            }
        )
        // Access decisions go through the shared lazy observer to onPermissionChanged.
        tasksViewModel.accessDecisions.observeEvent(viewLifecycleOwner, permissionObserver)
        // Reacts to the result reported for the open inspection sheet. Each branch removes the
        // sheet; the finished branches also clear selectedTask and reset the status to null, which
        // this observer then sees as a no-op, so the same status can trigger again later.
        tasksViewModel.inspectionStatus.observe(
            viewLifecycleOwner,
            { status: TaskStatus? ->
                when (status) {
                    // Cancelled: the task's completion is undone and the list reloaded.
                    TaskStatus.INCOMPLETE -> {
                        selectedTask?.let {
                            tasksViewModel.undoTaskComplete(it.getRemoteId())
                        }
                        parentFragmentManager.commit {
                            remove(bottomSheetFragment)
                        }
                        tasksViewModel.reloadTasks()
                        selectedTask = null
                        tasksViewModel.inspectionStatus.value = null
                    }

                    TaskStatus.COMPLETE -> {
                        selectedTask?.let {
                            // The local task object is marked complete at once, ahead of the
                            // reload.
                            it.status = TaskStatus.COMPLETE
                        }
                        parentFragmentManager.commit {
                            remove(bottomSheetFragment)
                        }
                        tasksViewModel.inspectionStatus.value = null

                        selectedTask = null
                        tasksViewModel.reloadTasks()
                    }

                    // Still in progress: the completion is undone and the same sheet shown again,
                    // while selectedTask and the status are kept.
                    TaskStatus.SWIPE_IN_PROGRESS -> {
                        selectedTask?.let {
                            tasksViewModel.undoTaskComplete(it.getRemoteId())
                        }
                        parentFragmentManager.commit {
                            remove(bottomSheetFragment)
                        }
                        bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
                    }

                    else -> {}
                }
            }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            woDetailViewModel.workOrderEvents.collectLatest {
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each refresh state goes to a RefreshingCollector built with this fragment;
            // collectLatest cancels handling of an older state when a newer one arrives.
            woDetailViewModel.pullRefreshState.collectLatest(RefreshingCollector(this@WorkOrderTasksFragment))
        }
        woDetailViewModel.invalidWorkOrder.observe(
            viewLifecycleOwner,
            { invalid: Boolean ->
                if (invalid) {
                    // The flag is marked handled first, so the invalid state is acted on once. A
                    // WODetailsActivity host shows its own invalid screen; any other host gets a
                    // dialog that finishes the activity on confirm.
                    woDetailViewModel.onInvalidWorkOrderHandled()
                    if (activity is WODetailsActivity) {
                        (activity as WODetailsActivity).showInvalidWorkOrder()
                    } else {
                        DialogHelper.showInvalidWorkOrderDialog(
                            requireContext(),
                            onConfirm = { _, _ ->
                                DialogHelper.trackEvent("alert_invalid_work_order_confirmation")
                                activity?.finish()
                            }
                        )
                    }
                }
            }
        )
    }

    /**
     * Skips when detached. Existing decorations are removed from the last index down so the
     * indices still to remove stay valid: with 3 they go at 2, 1, then 0. Item animations are
     * turned off, and a swipe helper using swipeCallback is attached on each call.
     */
    private fun setupRecyclerView() {
        context ?: return

        binding().run {
            recyclerView.setHasFixedSize(false)

            val itemDecorationCount = recyclerView.itemDecorationCount
            if (itemDecorationCount > 0) {
                for (i in itemDecorationCount - 1 downTo 0) {
                    recyclerView.removeItemDecorationAt(i)
                }
            }

            recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), 10))
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = null

            ItemTouchHelper(swipeCallback).attachToRecyclerView(
                recyclerView
            )
        }
    }

    /**
     * With a network, cached data is cleared and the detail view model reloads with the "Tasks"
     * label; without one the refresh spinner is stopped at once.
     */
    private fun onRefresh() {
        val activeNet = NetworkUtil.checkNetworkActive(requireContext())
        if (activeNet) {
            woDetailViewModel.clearCachedData()
            woDetailViewModel.setRefreshing(true)
            woDetailViewModel.loadData(requireContext(), "Tasks")
        } else {
            woDetailViewModel.setRefreshing(false)
            binding!!.refreshLayout.let { it.isRefreshing = false }
        }
    }

    /**
     * Swaps the spinner and the task layout with the loading flag. The first false value wires the
     * remaining observers: for true, false, true, false they are wired once, at the first false.
     */
    private fun observeLoading() {
        woDetailViewModel.isLoading.observe(
            viewLifecycleOwner,
            { loading: Boolean ->
                binding().progressBarContainer.setVisible(loading)
                binding().taskLayout.setVisible(!loading)
                binding().fab.setVisible(!loading)
                if (!loading && !observersInitialized) {
                    observersInitialized = true
                    initObservers()
                }
            }
        )
    }

    private fun configureComposeHeader() {
        binding().run {
            progressBarContainer.apply {
                // The Compose spinner is disposed when the view tree's lifecycle is destroyed,
                // following the view's life rather than the fragment's.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { CircularProgressIndicator() }
            }
        }
    }

    /**
     * Draws the selected asset. Null means all assets; an asset without a remote id shows only its
     * name, and nothing changes if that is null too. Otherwise the id goes to the detail view
     * model, the thumbnail loads or falls back to the placeholder, both menus are set up and the
     * state icon shown.
     */
    private fun showAssetDetails(asset: FiixAsset?, isReadOnly: Boolean) {
        binding().run {
            if (asset != null) {
                if (asset.remoteId.isNullOrEmpty()) {
                    asset.name?.let { setAssetNameText(it) }
                    return
                }
                woDetailViewModel.setAssetId(asset.remoteId)
                val imageUrl = asset.imageUrl?.takeIf { it.isNotBlank() }
                if (imageUrl != null) {
                    Picasso.get().load(imageUrl)
                        .applyDefaults()
                        .placeholder(R.drawable.asset_placeholder)
                        .loadInto(assetThumbnail)
                } else {
                    assetThumbnail.setImageResource(R.drawable.asset_placeholder)
                }
                selectedAssetName.text = asset.displayName()
                selectedAssetName.visibility = View.VISIBLE
                assetActionsIcon.setOnClickListener { IntentLauncher.openAssetDetail(context, asset.remoteId) }
                setupAssetActionsMenu(assetOptionsIcon)
                setupAssetOptionsIcon(asset.assetType)
                showAssetState(asset.assetState)
                // The create button shown here for an editable work order can still be hidden by
                // updateFabVisibility just after.
                if (!isReadOnly) {
                    fab.show()
                }
                updateFabVisibility()
            } else {
                setAssetNameText()
            }
        }
    }

    /**
     * Since && binds tighter than ||, the icon is hidden only for equipment assets while at least
     * one of the two flags is on; every other case shows it and opens the actions menu.
     */
    private fun setupAssetOptionsIcon(assetType: AssetType?) {
        if (!FeatureFlags.isEnabled(FeatureFlag.V6WorkOrders) && !FeatureFlags.isEnabled(FeatureFlag.V6Equipment) ||
            assetType != AssetType.EQUIPMENT
        ) {
            // Shown again: the "all assets" entry (setAssetNameText) hid it.
            binding().assetOptionsIcon.setVisible(true)
            binding().assetOptionsIcon.setOnClickListener { assetActionsMenu?.show() }
        } else {
            binding().assetOptionsIcon.setVisible(false)
        }
    }

    /**
     * Builds the one-item actions popup. Tapping the item asks the view model to perform the asset
     * action with the tenant settings and the current network state.
     */
    private fun setupAssetActionsMenu(view: View) {
        val menu = PopupMenu(requireContext(), view)
        menu.menu?.add(getString(R.string.asset_option))
        menu.setOnMenuItemClickListener {
            tasksViewModel.performAssetAction(storageInteractor(), NetworkUtil.checkNetworkActive(requireContext()))
            true
        }
        assetActionsMenu = menu
    }

    /**
     * Rebuilt on every options change. Menu titles are the map's keys in its iteration order, and
     * a tap looks the title up again to get the asset id, null for all assets.
     */
    private fun showAssetOptionsMenu(anchorView: View, assetOptions: HashMap<String?, String?>) {
        assetOptionsMenu = PopupMenu(requireContext(), anchorView)
        assetOptionsMenu!!.gravity = Gravity.START
        assetOptions.forEach { eachOption ->
            val key = eachOption.key
            assetOptionsMenu?.menu?.add(key)
        }
        assetOptionsMenu?.setOnMenuItemClickListener { item: MenuItem ->
            val selectedOptionName = item.title.toString()
            binding().selectedAssetName.text = selectedOptionName
            tasksViewModel.selectAsset(assetOptions[selectedOptionName])
            true
        }
    }

    /**
     * Every insert, remove, move or change refreshes the list state. A single-row move starting at
     * the first visible position scrolls back to that position so the list stays where it was.
     */
    private fun registerDataObserver() {
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                binding().recyclerView.refreshState()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                binding().recyclerView.refreshState()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Keep the list anchored when the first row is moved
                if (fromPosition == layoutManager.findFirstVisibleItemPosition() && itemCount == 1) {
                    layoutManager.scrollToPosition(fromPosition)
                }
                binding().recyclerView.refreshState()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding().recyclerView.refreshState()
            }
        }
        taskAdapter?.registerAdapterDataObserver(dataObserver)
    }

    /**
     * Shows the create button only when there is at least one asset and the work order is
     * editable, then defers to updateFabVisibility.
     */
    private fun updateCreateButton(itemCount: Int, readOnly: Boolean) {
        if (itemCount > 0 && !readOnly) {
            binding().fab.show()
        } else {
            binding().fab.hide()
        }

        updateFabVisibility()
    }

    private fun showAssetState(assetState: AssetStatus) {
        binding().state.setVisible(true)
        binding().state.setImageResource(assetState.iconRes())
    }

    /**
     * Opens the status sheet to switch the selected asset between ONLINE and OFFLINE; for any
     * other state, or with no selected asset, nothing opens. One sheet instance is reused and not
     * shown again while added. The work order's code is passed as personId.
     */
    private fun showAssetSheet() {
        if (assetDetailsSheet == null) {
            assetDetailsSheet = AssetStatusBottomSheet()
        }

        val asset = tasksViewModel.selectedAsset.value ?: return
        val mobileStatus = asset.assetState

        val assetStatus: AssetStatus? = when (mobileStatus) {
            AssetStatus.ONLINE -> AssetStatus.OFFLINE

            AssetStatus.OFFLINE -> AssetStatus.ONLINE

            else -> null
        }

        val parentId = woDetailViewModel.workOrderId.value

        var personId: String? = null

        val workorder = woDetailViewModel.workOrder.value

        workorder?.let { personId = it.code }

        assetDetailsSheet?.let {
            if (!it.isAdded && assetStatus != null) {
                val fragmentManager = parentFragmentManager
                it.showForAsset(
                    fragmentManager,
                    AssetStatusBottomSheet.TAG,
                    asset.remoteId,
                    parentId,
                    personId,
                    assetStatus,
                    tooltipText = getString(R.string.design_action_completed)
                )
            }
        }
    }

    private fun showNetworkDialog() {
        if (errorDialog == null) {
            errorDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(requireContext().getString(R.string.v3_dialog_title_error))
                .setMessage(getString(CoreR.string.v3_dialog_error_connection_failed_message))
                .setPositiveButton(getString(CoreR.string.btn_retry)) { dialog, _ ->
                    tasksViewModel.retry()
                    taskAdapter?.notifyDataSetChanged()
                    AnalyticsTracker.showMessage(
                        requireContext(),
                        getString(R.string.analytics_page_connection_retry_dialog)
                    )
                    dialog.dismiss()
                }
                .setNegativeButton(getString(CoreR.string.btn_cancel)) { dialog, _ -> dialog.cancel() }
                .create()
        }
        errorDialog?.show()
    }

    /**
     * first is the completed count and second the total: a pair of 3 and 5 fills the format string
     * with 3 and 5.
     */
    private fun setCompletionText(completionPair: Pair<Int, Int>) {
        val completedText = completionPair.first.toString()
        val totalText = completionPair.second.toString()
        val completionText = getString(R.string.v2_tasks_x_of_y_complete, completedText, totalText)
        binding().subtitleText.text = completionText
    }

    /**
     * Creates the adapter for the current read-only state. Edit and log-work taps store the task's
     * asset id in the detail view model before navigating; value changes go to the task view
     * model. A section decoration bound to this adapter is added to the list.
     */
    private fun setupTaskAdapter(context: Context, isReadOnly: Boolean) {
        val taskActionHandler = object : TaskAdapter.TaskActionListener {
            override fun onEditTask(view: View, assetId: String?) {
                woDetailViewModel.selectTask(assetId)

                fragmentNavigator?.navigate(Destination.TASK_EDIT.id)
            }

            override fun onTaskValueChanged(remoteId: String, assetName: String?) {
                tasksViewModel.updateTaskValue(remoteId, assetName)
            }

            override fun onLogWork(view: View, assetId: String?) {
                woDetailViewModel.selectTask(assetId)

                fragmentNavigator?.navigate(Destination.LOG_WORK.id)
            }
        }

        taskAdapter = TaskAdapter(context, taskActionHandler, isReadOnly)

        binding().run {
            taskAdapter?.let { nonNullAdapter ->
                SectionItemDecoration(requireContext(), nonNullAdapter).let {
                    recyclerView.addItemDecoration(
                        it
                    )
                }
            }
        }
    }

    /**
     * Read-only hides the asset actions and the create button; editable shows the actions and
     * wires the create button. updateFabVisibility then applies the task-creation restriction.
     */
    private fun setReadOnlyFlag(readOnly: Boolean) {
        if (readOnly) {
            binding().assetActionsIcon.visibility = View.GONE
            binding().fab.hide()
        } else {
            binding().assetActionsIcon.visibility = View.VISIBLE
            setupSearchField()
        }
        updateFabVisibility()
    }

    // What the collectors and the page listener read.

    /** A list of the quick tasks apart from the task list; this layout has none. */
    internal var quickCompleteAdapter: ListAdapter<Any?, RecyclerView.ViewHolder>? = null

    internal fun isQuickCompleteEnabled() = quickCompleteEnabled

    /**
     * Null when no asset is selected or the selected one has no remote id.
     */
    internal fun getSelectedAssetId(): String? = tasksViewModel.selectedAsset.value?.remoteId

    /**
     * Internal entry points to the private drawing helpers, with the same need for a live binding.
     */
    internal fun updateAssetState(asset: FiixAsset?, isReadOnly: Boolean) = showAssetDetails(asset, isReadOnly)

    internal fun updateTaskCount(count: Int, isReadOnly: Boolean) = updateCreateButton(count, isReadOnly)

    companion object {

        private val SINGLE_ITEM_LIST: List<Int> = listOf(1)

        /** The pages of the tour that show its page indicator. */
        fun featureIndices(): List<Int> = SINGLE_ITEM_LIST
    }
}
