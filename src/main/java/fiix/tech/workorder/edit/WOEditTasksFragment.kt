/*
 * Shows the tasks of the work order's current asset in a list under a header with the asset code
 * and name, plus a button that starts task creation. The activity-scoped WorkOrderDetailViewModel
 * feeds two observers set up in onActivityCreated: assetLive switches the header, add button and
 * select-asset snackbar, and tasksForAssetLive fills WorkorderTaskAdapter. When the selected site
 * lacks CanCreateTask, a Compose warning banner replaces the list and add button. Dependency
 * injection in onCreate must run before onActivityCreated, which reads the injected
 * customizationManager.
 */
package fiix.tech.workorder.edit

import access.AccessControl
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.vectorResource
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.alert.WarningBanner
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import app.assets.search.AssetSearchListener
import app.customization.CustomizationCache
import app.esignature.WorkOrderDetailViewModel
import app.esignature.WorkOrderEditType
import app.resources2.DrawableRes
import app.resources2.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.setTextActionColored
import app.ui.setVisible
import app.util.ErrorDialogHelper
import app.util3.KeyboardUtils
import app.workorder2.TaskAction
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import fiix.featureflag.core.FeatureFlag
import fiix.navigation.FragmentNavigator
import fiix.tech.core.BaseSearchFragment
import fiix.tech.core.CustomModel
import fiix.tech.core.FiixBaseApplication
import fiix.tech.core.ResIdsDimens
import fiix.tech.core.ResIdsPrimary
import fiix.tech.ux.EmptyRecyclerView
import injection.Frag2Component
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import viewmodel.factory.CustomizationViewModelFactory

class WOEditTasksFragment : BaseSearchFragment(), AssetSearchListener {

    /**
     * Set by Frag2Component in injectDependencies; reading it before onCreate has run throws
     * because the property is lateinit.
     */
    lateinit var customizationManager: CustomizationCache
        @Inject set

    private var idText: TextView? = null
    private var nameText: TextView? = null
    private var emptyText: TextView? = null
    private var addButton: FloatingActionButton? = null
    private var recyclerView: EmptyRecyclerView? = null
    private var emptyView: View? = null
    private var composeView: ComposeView? = null
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity
     * share this instance and its live data.
     */
    private var viewModel: WorkOrderDetailViewModel? = null
    private var addClickListener: View.OnClickListener? = null
    private var adapter: WorkorderTaskAdapter? = null
    private var navigator: FragmentNavigator? = null
    /**
     * The select-asset prompt currently shown, if any; dismissSnackbar clears it, so at most one
     * prompt is tracked at a time.
     */
    private var snackbar: Snackbar? = null
    private var labelProvider : CustomModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any lifecycle step that uses customizationManager, which is first read when
        // labelProvider is built in onActivityCreated.
        injectDependencies()
        setHasOptionsMenu(true)
    }

    override fun refreshAfterSiteChange() {
    }

    override fun getFiixAnalyticsLabel(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(LayoutIds.M, container, false)
        // Attached only to emptyView, where it opens the asset sheet with no argument; the
        // floating add button uses onAddTaskClicked instead.
        addClickListener = View.OnClickListener {
            val fragment = WorkorderAssetSheet.create(null)
            fragment.show(parentFragmentManager, fragment.tag)
        }
        emptyText = v.findViewById(ViewIds.F0)
        emptyView = v.findViewById(ViewIds.R2)
        idText = v.findViewById(ViewIds.P2)
        nameText = v.findViewById(ViewIds.Q2)
        emptyView?.setOnClickListener(addClickListener)

        recyclerView = v.findViewById(ViewIds.y2)
        recyclerView?.setEmptyView(emptyText)
        recyclerView?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = layoutManager
        adapter = WorkorderTaskAdapter(requireContext())
        recyclerView?.adapter = adapter
        addButton = v.findViewById(ViewIds.S0)
        composeView = v.findViewById(ViewIds.B3)
        addButton?.setOnClickListener { view -> onAddTaskClicked(view) }
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These fields are not cleared in onDestroyView, so the null checks keep the same
        // instances when the view is recreated.
        if (viewModel == null) {
            viewModel = ViewModelProvider(requireActivity()).get(WorkOrderDetailViewModel::class.java)
        }
        if(labelProvider == null){
            // Fragment-scoped and built from the injected cache; showCreateSnackbar uses it to
            // resolve the action label.
            labelProvider = ViewModelProvider(this, CustomizationViewModelFactory(customizationManager)).get(CustomModel::class.java)
        }

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is not
        // added twice after the view is recreated.
        viewModel?.assetLive?.observe(viewLifecycleOwner, Observer { asset ->
            if (asset != null) {
                addButton?.show()
                idText?.text = asset.code
                nameText?.text = asset.name
                emptyView?.visibility = View.VISIBLE
                dismissSnackbar()
            } else {
                addButton?.hide()
                emptyView?.visibility = View.GONE
                idText?.text = null
                nameText?.text = null
                // With recyclerView as the anchor the prompt asks for an asset; showCreateSnackbar
                // itself returns early when CanCreateTask is denied.
                showCreateSnackbar(recyclerView)
            }
            // Edit mode, or no CanCreateTask for the site, hides the add button last, over the show
            // set by the asset branch above; otherwise the button shows only with an asset.
            if (viewModel?.isEditMode == true || !AccessControl.isAllowed(FeatureFlag.CanCreateTask, selectedSiteId, true)) {
                addButton?.hide()
            } else if (asset != null) {
                addButton?.show()
            }
        })

        // Checked once at setup: a denied site shows only the banner and hides the list, the add
        // button and both empty views.
        if (!AccessControl.isAllowed(FeatureFlag.CanCreateTask, selectedSiteId, true)) {
            composeView?.setVisible(true)
            addButton?.setVisible(false)
            recyclerView?.setVisible(false)
            emptyText?.setVisible(false)
            emptyView?.setVisible(false)
            composeView?.apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, so
                // the banner does not outlive the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaterialTheme {
                        val message = getString(StringIds.A2)
                        WarningBanner(message, ImageVector.vectorResource(DrawableRes.o))
                    }
                }
            }
        } else {
            composeView?.setVisible(false)
            recyclerView?.setVisible(true)
        }
        // submitList diffs the new list with DiffCallback; a non-empty list hides the banner and
        // shows emptyView, even when the permission branch above had shown the banner.
        viewModel?.tasksForAssetLive?.observe(viewLifecycleOwner, Observer { fiixTasks ->
            adapter?.submitList(fiixTasks)
            if (fiixTasks.isNotEmpty()) {
                composeView?.setVisible(false)
                emptyView?.setVisible(true)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // navigator stays null when the host activity is not a FragmentNavigator, and the snackbar
        // action then opens nothing.
        if (context is FragmentNavigator) navigator = context
    }

    override fun onDetach() {
        super.onDetach()
        navigator = null
    }

    /**
     * Detaches and drops the adapter, the add button, the compose view and the listener;
     * onCreateView builds a new adapter on the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        addClickListener = null
        recyclerView?.adapter = null
        addClickListener = null
        addButton = null
        composeView = null
        adapter = null
        recyclerView?.adapter = null
    }

    override fun onPause() {
        // The prompt is LENGTH_INDEFINITE, so without this it would stay up after the page leaves
        // the foreground.
        dismissSnackbar()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideKeyboard(requireContext(), recyclerView)
    }

    override fun onSelectionsChanged(listOfSelections: List<String>) {
        // Forwards the selected strings to the view model as an array, in the order they were
        // given.
        viewModel?.setWorkOrderTags(listOfSelections.toTypedArray<String>())
    }

    /**
     * Both asset events hand the event to EventBus.getDefault().removeStickyEvent; the not-found
     * event shows an error dialog first.
     */
    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        // The dialog comes first; removing the sticky event then stops EventBus from delivering it
        // again to later subscribers.
        ErrorDialogHelper.showErrorDialog(requireContext())
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Responds to the add button click: opens task creation for the current asset, or offers
     * to select an asset when the work order is still pending creation.
     *
     * @param v the view that was clicked
     */
    private fun onAddTaskClicked(v: View) {
        // A missing asset on a work order still pending creation shows the prompt anchored on the
        // clicked button and stops there.
        val asset = viewModel?.assetLive?.value
        if (asset == null) {
            val workOrder = viewModel?.workOrderLive?.value
            if (WorkOrderHelper.isPendingCreate(workOrder)) {
                showCreateSnackbar(v)
                return
            }
        }

        // Any remaining case clears the prompt; creation starts only when an asset exists and its
        // workorderId is not null, so with no asset the click just dismisses.
        dismissSnackbar()
        if (asset != null) {
            val workOrderId = asset.workorderId
            workOrderId?.let {
                WOEditActivity.start(requireActivity(), asset.assetId, it, WorkOrderEditType.CREATE_TASK)
            }
        }
    }

    private fun showCreateSnackbar(v: View?) {
        // Returns before dismissSnackbar, so on a site without CanCreateTask an earlier prompt is
        // left as it was.
        if (!AccessControl.isAllowed(FeatureFlag.CanCreateTask, selectedSiteId, true)) {
            return
        }
        dismissSnackbar()
        // A null anchor, such as a recyclerView already null, leaves snackbar null, and every
        // later step is skipped.
        snackbar = if (v != null) {
            val snackbar = Snackbar.make(v, StringIds.s2, Snackbar.LENGTH_INDEFINITE)
            snackbar.setTextActionColored(
                requireContext(), labelProvider?.resolveString(
                    StringIds.a, requireContext()).toString()) {
                // The action clears the tracked prompt itself before navigating, so a later
                // dismissSnackbar finds nothing to dismiss.
                this@WOEditTasksFragment.snackbar?.dismiss()
                this@WOEditTasksFragment.snackbar = null
                navigator?.openScreen(TaskAction.SELECT_ASSET.id, null)
            }
        } else {
            null
        }

        if (snackbar != null) {
            // Line limits for the message and the action come from integer resources, so the
            // layout can be tuned without code changes.
            val txtSnackText = snackbar!!.view.findViewById<TextView>(ViewIds.T2)
            if (txtSnackText != null) {
                txtSnackText.maxLines = resources.getInteger(ResIdsPrimary.b)
            }
        }
        val txtAction = snackbar?.view?.findViewById<TextView>(ViewIds.S2)
        txtAction?.maxLines = resources.getInteger(ResIdsPrimary.a)

        txtAction?.textSize = resources.getDimensionPixelSize(ResIdsDimens.a).toFloat()

        snackbar?.show()
    }

    private fun dismissSnackbar() {
        snackbar?.let {
            it.dismiss()
            snackbar = null
        }
    }

    /**
     * Injects dependencies.
     */
    private fun injectDependencies() {
        // The cast throws ClassCastException if the application is not a FiixBaseApplication.
        val application = requireActivity().application as FiixBaseApplication
        val appComponent = application.appComponent
        val frag2Component = Frag2Component.builder().appComponent(appComponent).build()
        frag2Component.inject(this)
    }

    companion object {
        /**
         * Returns a fresh fragment with no arguments; all state comes from the shared view model.
         */
        fun create(): WOEditTasksFragment {
            return WOEditTasksFragment()
        }

        /** The editor's task list page (the EDIT_TASKS tab). */
        fun newInstance(): WOEditTasksFragment = create()
    }
}
