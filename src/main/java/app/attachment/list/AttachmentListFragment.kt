/*
 * Lists the files attached to a part, asset or work order in up to two paged RecyclerViews, lets
 * the user select files and delete them, and adds new ones through the camera. onCreate passes the
 * arguments into an activity-scoped AttachmentViewModel. The lists and observers are then wired in
 * onViewCreated, or on the first onResume for PART parents. When the model allows deletion, the
 * first list pages the pending syncs and the second the attachments; otherwise the first list
 * pages the attachments alone. Connectivity changes, EventBus upload events and a failure dialog
 * all lead into refreshAttachments, which asks the model to sync.
 */
package app.attachment.list

import alerts.AlertManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.banner.InfoBanner
import app.asset.viewmodel.AssetBreadcrumbViewModel
import network.status.ConnectivityViewModel
import app.ui.binding.ListScreenBinding
import app.di5.AttachmentComponent
import app.di5.DaggerAttachmentComponent
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import sync.events.AssetNotFoundEvent
import sync.events.AssetRemoteRef
import events.DeleteDialogEvent
import sync.events.PartsSyncEvent
import app.ui.setVisible
import fiix.attachment.camera.AttachCameraActivity
import fiix.storage.DaoProviders
import fiix.storage.LoadState
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.data.helper.DataSourceType
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.data.interactor.WorkOrderInteractor
import fiix.tech.network.util.NetworkUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import connectivity.NetworkState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionCallback
import app.util.ErrorDialogHelper as ScanResultDialog
import app.data.ItemSelection
import app.storage.convert.SyncState
import viewmodels.ViewModelFactory

class AttachmentListFragment : BaseFragment(), AssetPair.Listener, AttachmentListListener {

    /**
     * Fragment-scoped and built on first read, which happens in observeViewModel. The factory
     * calls requireContext, so it must not be read before the fragment is attached. Its title
     * LiveData drives loadAsset for ASSET parents.
     */
    private val assetViewModel: AssetBreadcrumbViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            val context = requireContext()
            AssetBreadcrumbViewModel(
                AssetInteractor(
                    DaoProviders.provideAssetRepository(context),
                    DaoProviders.provideAssetInMemoryRepository(context),
                    DaoProviders.provideAttachmentRepository(context),
                    DaoProviders.provideAssetCategoryMetadataRepo(context),
                    TenantSettingsStore(requireContext())
                )
            )
        }).get(AssetBreadcrumbViewModel::class.java) ?: ViewModelProvider(this)
            .get(AssetBreadcrumbViewModel::class.java)
    }

    /**
     * Fetched from the activity's store in onCreate, so fragments of the same activity share one
     * instance. The setters called in onCreate replace whatever parent, holder or flags an earlier
     * fragment left there.
     */
    lateinit var model: AttachmentViewModel

    /**
     * Valid only from onCreateView until onDestroyView nulls the backing field; reading it outside
     * that window throws NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: ListScreenBinding? = null

    private lateinit var networkStatusViewModel: ConnectivityViewModel

    /**
     * Adapter for the first list: pending syncs when the model allows deletion, otherwise the
     * paged attachments. Null until setupRecyclerViews runs.
     */
    private var listAdapter: AssetPair? = null
    /**
     * Adapter for the second list, which gets data only when the model allows deletion.
     */
    private var secondaryListAdapter: AssetPair? = null

    private var partPagingData: PagingData<Any>? = null
    private var secondaryPagingData: PagingData<Any>? = null


    /**
     * Built on the first FAILURE state and reused afterwards, so repeated failures reopen one
     * dialog instead of stacking new ones.
     */
    private var confirmDialog: AlertDialog? = null

    /**
     * Item counts recorded by the load state listeners once paging reaches the end. They stay 0
     * until then, and both must be below 1 before the empty view shows in deletable mode.
     */
    private var secondaryItemCount = 0
    private var itemCount = 0

    // True once the PART lists and observers are wired for the current view.
    private var partListsReady = false

    /**
     * The adapters call this with the fragment as their listener; the model records the selection
     * together with the item's current sync state.
     */
    override fun onSelectionChanged(
        id: String,
        selected: Boolean,
        currentSyncState: SyncState
    ) {
        this.model.updateSyncState(id, selected, currentSyncState)
    }

    override fun getFiixAnalyticsLabel(): String {
        return "Attachment List"
    }

    override fun onPermissionRequest(callback: PermissionCallback) {
        requestPermission(callback)
    }

    /**
     * Read from the "columns" argument. Bundle.getInt returns 0 for a missing key, and both 0 and
     * 1 give a linear list.
     */
    private var columns = 1

    /**
     * Filled by Dagger in onAttach; only the work order pull-to-refresh in configureRefresh uses
     * it.
     */
    @Inject
    lateinit var workOrderInteractor: WorkOrderInteractor

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(event: PartsSyncEvent) {
        // Refreshes only when the upload reached the server. Other PartsSyncEvent instances are ignored.
        if (event.uploaded) {
            refreshAttachments()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here, before onCreate runs, means the injected fields are ready for every
        // later callback.
        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val arguments = arguments
        if (arguments != null) {
            // For example, 3 gives a grid of three items per row in both lists.
            columns = arguments.getInt("columns")
        }
        val networkViewModel: ConnectivityViewModel

        val networkStatusFactory = ViewModelFactory {
            (componentInjectable as AttachmentComponent).connectivityViewModel().get()
        }
        // Activity scope lets every fragment of the activity observe the same connectivity state.
        networkViewModel = ViewModelProvider(requireActivity(), networkStatusFactory)
            .get(ConnectivityViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(ConnectivityViewModel::class.java)
        networkStatusViewModel = networkViewModel


        val viewModelFactory = ViewModelFactory {
            (componentInjectable as AttachmentComponent).attachmentViewModel().get()
        }
        // Activity scope here is why onCreate must set every parent value again for this fragment.
        val viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(AttachmentViewModel::class.java)
                ?: ViewModelProvider(requireActivity()).get(AttachmentViewModel::class.java)
        model = viewModel
        arguments?.getString("entity_hint")?.let {
            // Enum.valueOf throws IllegalArgumentException for a string that is not a constant
            // name. newInstance stores the constant's name, so arguments built there always match.
            model.setParentType(
                OwnerType.valueOf(
                    it
                )
            )
        }
        arguments?.getString("attachment_holder_type")?.let {
            model.setHolderType(ParentType.valueOf(it))
        }
        model.setSiteId(selectedSiteId)

        // Missing keys read as false, so a fragment without these arguments can neither delete
        // files nor add them.
        arguments?.let { model.setDeletable(it.getBoolean("deletable")) }
        arguments?.let { model.setEditable(it.getBoolean("can_add_file")) }

    }



    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears menu items already added unless the work order create/edit flag is true. With
        // null arguments the comparison is null rather than false, so the menu is left as it is.
        if(arguments?.getBoolean("workorder_create_or_edit_flow", false) == false){
            menu.clear()
        }

        // Only an editable list gets the save/clear menu. saveItem belongs to the base fragment,
        // and its title is set after super has run.
        if (model.isEditable){
            inflater.inflate(R.menu.list_with_save_clear, menu)
            super.onCreateOptionsMenu(menu, inflater)
            saveItem?.title = getString(R.string.common_save)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        binding.viewFilesOfflineBanner.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The banner's action puts the model into offline mode. Whether the banner is
                    // visible is decided by getOfflineBannerFlow in observeViewModel.
                    InfoBanner(getString(R.string.model_attachment_add_button_banner_text)) {
                        this@AttachmentListFragment.model.setOfflineMode(
                            true
                        )
                    }
                }
            }
        }
        // Tapping the empty view takes the same path as the floating add button, through
        // openCamera.
        binding.emptyLayout.setOnClickListener(::onAddClicked)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears only this fragment's store, which holds the asset breadcrumb model. The
        // attachment and connectivity models live in the activity's store and survive.
        viewModelStore.clear()
        // Detaching the adapters before the binding is dropped stops the old views from keeping
        // them.
        binding.itemList.adapter = null
        binding.secondList.adapter = null
        setToolbarConfigListener(null)
        setToolbarListener(null)
        // Reset so that the next view's first onResume wires the PART lists again.
        partListsReady = false
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item

        // The save item opens a delete confirmation; any other item goes to the base class.
        return if (id == saveItem) {
            showSaveConfirmation()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Resets the offline sync state on every pause. On return the LiveData redelivers IDLE, so
        // the content shows and an earlier FAILURE does not reopen the dialog.
        model.setOfflineSync(LoadState.IDLE)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Save is enabled only while the model reports pending syncs. The selection and parent
        // observers also change this flag.
        saveItem?.isEnabled = model.hasPendingSyncs()
    }

    override fun onResume() {
        super.onResume()
        binding.viewFilesOfflineBanner.disposeComposition()

        // EventBus throws if a subscriber registers twice, hence the check; onStop undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // For PART parents the lists and observers are wired on the first resume of each view.
        // Later resumes only reload the attachments.
        if(model.getParentType().value == OwnerType.PART){
            // The part's id first: the activity's view model may still hold another parent's.
            handleArguments(arguments)
            if (!partListsReady) {
                partListsReady = true
                setupRecyclerViews()
                observeViewModel()
            } else {
                model.loadAttachments()
            }
        }
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-PART parents are wired once per view here; PART parents wait for onResume, so that
        // their id is loaded first.
        if(model.getParentType().value != OwnerType.PART){
            setupRecyclerViews()
            observeViewModel()
        }


    }

    private fun handleArguments(args: Bundle?) {
        // remote_id exists only when newInstance got a non-blank id; otherwise nothing is loaded.
        args?.getString("remote_id")?.let { model.loadAsset(it) }
    }

    private fun injectDependencies() {
        DaggerAttachmentComponent.builder().appComponent(appComponent).build().inject(this)
    }

    private fun observeViewModel() {
        // Pull-to-refresh starts disabled; configureRefresh at the end of this method turns it on
        // again only for the work order edit flow. This method must run after setupRecyclerViews,
        // because the load state listeners attach only to adapters that already exist.
        binding.refreshLayout.isEnabled = false
        model.getRefreshing().observe(
            viewLifecycleOwner
        ) { refreshing: Boolean? ->
            if (refreshing == true) {
                // The add button is hidden while the model reports a refresh and shown for false
                // or null.
                binding.addButton.hide()
            } else {
                binding.addButton.show()
            }
        }
        assetViewModel.getAssetType().observe(
            viewLifecycleOwner
        ) { s: String? ->
            if (model.getParentType().value == OwnerType.ASSET) {
                model.loadAsset(s)
            }
        }
        model.observeParent()
            .observe(
                viewLifecycleOwner
            ) { category: ItemSelection? ->
                if (category != null) {
                    // A new non-null parent triggers a recount and turns off save and selection
                    // mode in both lists until the selections change.
                    model.countByParent()
                    saveItem?.isEnabled = false
                    listAdapter?.setSelectionEnabled(false)
                    secondaryListAdapter?.setSelectionEnabled(false)
                }
            }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a pending value when a newer one arrives, so the header follows
            // the latest value.
            model.getFileDeletionFlow().collectLatest { canDeleteFiles->
                binding.fileDeletionHeader.setVisible(canDeleteFiles)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            model.getOfflineBannerFlow().collectLatest { canShowOfflineBanner->
                binding.viewFilesOfflineBanner.setVisible(canShowOfflineBanner)
            }
        }

        // Loads the asset named by the arguments; for PART parents onResume has already done this
        // before wiring.
        handleArguments(arguments)

        // Watch for reconnection
        lifecycleScope.launch {
            // Launched in the fragment's lifecycleScope rather than the view's. Every status goes
            // to the model; ONLINE also ends offline mode and, in deletable mode, calls
            // refreshAttachments, which syncs only PART parents.
            networkStatusViewModel.getStatusFlow().collectLatest {
                model.setNetworkState(it)
                if(it == NetworkState.ONLINE){
                    model.setOfflineMode(false)
                    if(model.canDeleteAttachments()){
                        refreshAttachments()
                    }
                }
            }
        }

        // Checked once, when the observers are wired; the pending-syncs list and the progress
        // states exist only in deletable mode.
        if(model.canDeleteAttachments()) {
            lifecycleScope.launch(Dispatchers.IO) {
                model.getPendingSyncsFlow().collectLatest { pagingData ->
                    withContext(Dispatchers.Main) {
                        partPagingData = pagingData
                        submitPagingData(pagingData)
                    }
                }
            }
            model.getOfflineSyncState().observe(
                viewLifecycleOwner
            ) { state: LoadState? ->
                if (state == LoadState.IDLE) {
                    binding.container.setVisible(true)
                    binding.progressBarContainer.setVisible(false)
                } else if (state == LoadState.REQUEST_IN_PROGRESS) {
                    binding.container.setVisible(false)
                    binding.progressBarContainer.setVisible(true)
                } else if (state == LoadState.SUCCESS) {
                    binding.progressBarContainer.setVisible(false)
                    binding.container.setVisible(true)
                } else if (state == LoadState.FAILURE) {
                    binding.progressBarContainer.setVisible(false)
                    binding.container.setVisible(false)
                    showDeleteConfirmation()
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO){
            model.getPagedAttachmentsFlow().collectLatest { pagingData ->
                withContext(Dispatchers.Main) {
                    // The target list is chosen for each emission. When deletion is not allowed,
                    // the attachments go to the first list. When it is allowed, they go to the
                    // second list, its selections are reapplied and it scrolls back to the top.
                    if (!model.canDeleteAttachments()) {
                        submitPagingData(pagingData)
                    } else {
                        secondaryPagingData = pagingData
                        secondaryListAdapter?.submitData(pagingData)
                        secondaryListAdapter?.setSelections(model.currentSelections())
                        binding.secondList.scrollToPosition(0)
                    }
                }
            }
        }

        addLoadStateListeners()
        configureRefresh()
    }

    // Shows the empty view once paging has reached the end and no items are listed
    private fun addLoadStateListeners() {
        listAdapter?.let { adapter ->
            adapter.addLoadStateListener { loadState ->
                if (loadState.append.endOfPaginationReached) {
                    // Example: the first list ends with 0 items while the second has recorded 2,
                    // so the empty view stays hidden; if both recorded 0, it shows. Each listener
                    // records only its own count.
                    if (model.canDeleteAttachments()) {
                        setItemCount(adapter.itemCount)
                        binding.listEmpty.setVisible(getItemCount() < 1 && getSecondaryItemCount() < 1)
                    } else {
                        // Without deletion only the first list is used, so its count alone
                        // decides.
                        binding.listEmpty.setVisible(adapter.itemCount < 1)
                    }
                }
            }
        }
        secondaryListAdapter?.let { adapter ->
            adapter.addLoadStateListener { loadState ->
                if (loadState.append.endOfPaginationReached && model.canDeleteAttachments()) {
                    setSecondaryItemCount(adapter.itemCount)
                    binding.listEmpty.setVisible(getItemCount() < 1 && getSecondaryItemCount() < 1)
                }
            }
        }
    }

    fun getItemCount(): Int{
        return itemCount
    }

    fun getSecondaryItemCount(): Int{
        return secondaryItemCount
    }
    fun setItemCount(value: Int){
        itemCount = value
    }

    fun  setSecondaryItemCount(value: Int){
        secondaryItemCount = value
    }

    private fun setupRecyclerViews() {
        // Both lists get the same kind of layout manager. The adapters are created fresh for each
        // view, with this fragment passed as both listeners and the model's editable flag deciding
        // their mode.
        binding.itemList.setHasFixedSize(false)
        binding.secondList.setHasFixedSize(false)
        binding.itemList.setEmptyView(binding.listEmpty)

        if (columns <= 1) {
            binding.itemList.layoutManager = LinearLayoutManager(requireContext())
            binding.secondList.layoutManager = LinearLayoutManager(requireContext())
        } else {
            binding.itemList.layoutManager = GridLayoutManager(requireContext(), columns)
            binding.secondList.layoutManager = GridLayoutManager(requireContext(), columns)
        }
        listAdapter = AssetPair(
            requireContext(),
            this,
            this,
            model.isEditable
        )
        secondaryListAdapter =
            AssetPair(requireContext(), this, this, model.isEditable)
        binding.itemList.adapter = listAdapter
        binding.secondList.adapter = secondaryListAdapter

        // The add button opens the camera flow with the parent's id.
        binding.addButton.setOnClickListener(::openCamera)
        model.getSelections()
            .observe(viewLifecycleOwner) {
                // A non-empty selection enables save and selection mode in both adapters; an empty
                // one turns them off.
                saveItem?.isEnabled = !it!!.isEmpty()
                listAdapter?.setSelections(it)
                listAdapter?.setSelectionEnabled(!it!!.isEmpty())

                secondaryListAdapter?.setSelections(it)

                secondaryListAdapter?.setSelectionEnabled(!it!!.isEmpty())
            }

        // First load for this view. onResume calls loadAttachments again for later resumes of PART
        // parents.
        model.loadAttachments()
    }

    private fun configureRefresh() {
        // Pull-to-refresh is offered only when parent and holder are both work orders and the edit
        // flow flag is set; every other case disables it.
        if ( model.getParentType().value == OwnerType.WORK_ORDER && model.getHolderType().value == ParentType.WORKORDER){
            if(arguments?.getBoolean("workorder_edit_flow") == true) {
                binding.refreshLayout.isEnabled = true

                binding.refreshLayout.setOnRefreshListener {
                    // When the network is down, the spinner stops at once and nothing is fetched.
                    if (NetworkUtil.checkNetworkActive(requireContext())) {

                        model.setUploadState(
                            requireContext(),
                            "Files"
                        )

                        binding.refreshLayout.isRefreshing = true
                        // Keeps the current source type and forces API_DATABASE for this fetch;
                        // the success and error callbacks put the saved type back.
                        val dataSourceType = workOrderInteractor.dataSourceType
                        workOrderInteractor.dataSourceType = DataSourceType.API_DATABASE
                        model.getParentId().value?.let { workOrderId ->
                            if (workOrderInteractor.isWorkOrderModified(workOrderId).not()) {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    val workOrder = workOrderInteractor.getWorkOrder(
                                        workOrderId,
                                        success = {
                                            binding.refreshLayout.setRefreshing(false)
                                            workOrderInteractor.dataSourceType = dataSourceType
                                        },
                                        error = {
                                            binding.refreshLayout.setRefreshing(false)
                                            workOrderInteractor.dataSourceType = dataSourceType

                                        }
                                    )

                                    // A null work order means it could not be loaded. Its local
                                    // detail is deleted, and an alert is shown on the main thread;
                                    // confirming it logs the event and finishes the activity.
                                    workOrder ?: run {
                                        workOrderInteractor.deleteWorkOrderDetail(
                                            model.getParentId().value ?: "")
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            AlertManager.showInvalidWorkOrderAlert(
                                                this@AttachmentListFragment.requireContext(),
                                                onConfirm = DialogInterface.OnClickListener { _: DialogInterface?, _: Int ->
                                                    AlertManager.logEvent("alert_invalid_work_order_confirmation")
                                                    activity?.finish()
                                                })
                                        }
                                    }
                                }
                            } else binding.refreshLayout.setRefreshing(false)
                        }
                    } else binding.refreshLayout.setRefreshing(false)

                }

            } else {
                binding.refreshLayout.isEnabled = false
            }
        } else {
            binding.refreshLayout.isEnabled = false
        }
    }

    private fun showSaveConfirmation() {
        // Although it is reached from the save item, the dialog asks to delete; the positive
        // button calls confirmSave, which deletes through the model.
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.model_common_dialog_title_confirm_delete))
            .setMessage(getString(R.string.model_common_dialog_file_delete_message))
            .setPositiveButton(getString(R.string.common_delete),
                DialogInterface.OnClickListener { di: DialogInterface, i: Int ->
                    confirmSave(
                        di,
                        i
                    )
                })
            .setNegativeButton(getString(R.string.common_cancel),
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                })
            .create()
            .show()
    }

    private fun showDeleteConfirmation() {
        // Built once and shown only when not already visible. It cannot be cancelled, so the user
        // must choose. Delete requests a sync; dismiss posts DeleteDialogEvent(true).
        if (confirmDialog == null) {
            confirmDialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.model_common_dialog_title_confirm_delete))
                .setMessage(getString(R.string.model_common_dialog_file_delete_message))
                .setPositiveButton(
                    getString(R.string.common_delete),
                    { confirmDialog: DialogInterface, i: Int -> confirmDelete(confirmDialog, i) }).setNegativeButton(
                    getString(R.string.common_dismiss),
                    { confirmDialog: DialogInterface, which: Int ->
                        EventBus.getDefault()
                            .post(DeleteDialogEvent(true))
                        confirmDialog.dismiss()
                    }).create()
        }

        if (confirmDialog == null || confirmDialog?.isShowing == false) {
            confirmDialog?.setCancelable(false)
            confirmDialog?.show()
        }
    }

    private fun confirmSave(di: DialogInterface, i: Int) {
        this.model.deleteAttachment()
        di.dismiss()
    }

    private fun confirmDelete(confirmDialog: DialogInterface, i: Int) {
        refreshAttachments()
        confirmDialog.dismiss()
    }

    private fun refreshAttachments() {
        // Only PART parents with an active network request a sync; for every other parent this
        // does nothing.
        if (model.getParentType().value == OwnerType.PART && NetworkUtil.checkNetworkActive(context)) {
            model.requestSync()
        }
    }

    private fun openCamera(view: View?) {

        val cameraIntent = Intent(context, AttachCameraActivity::class.java)
            .putExtra("hint", model.getParentId().value)
        requestCameraPermission(
            model.getParentId().value,
            true
        )
    }

    private fun onAddClicked(view: View) {
        openCamera(view)
    }


    override fun onAssetFoundEvent(event: AssetRemoteRef) {
        // In the work order create/edit flow a scan result shows an error dialog and is removed as
        // a sticky event, so later registrations do not receive it again; otherwise the base class
        // handles it.
        if(arguments?.getBoolean("workorder_create_or_edit_flow", false) == true) {
            ScanResultDialog.showErrorDialog(requireContext())
            EventBus.getDefault().removeStickyEvent(event)
        }else{
            super.onAssetFoundEvent(event)
        }

    }

    override fun onAssetNotFoundEvent(event: AssetNotFoundEvent) {
        // Same branching as onAssetFoundEvent, for a scan that found no asset.
        if(arguments?.getBoolean("workorder_create_or_edit_flow", false) == true){
            ScanResultDialog.showErrorDialog(requireContext())
            EventBus.getDefault()
                .removeStickyEvent(event)
        }else{
            super.onAssetNotFoundEvent(event)
        }

    }

    /**
     * Feeds the first list. Both the pending-syncs flow and, when deletion is not allowed, the
     * attachments flow arrive here.
     */
    private suspend fun submitPagingData(pagingData: PagingData<Any>){
        listAdapter?.submitData(pagingData)

        listAdapter?.setSelections(
            model.currentSelections()
        )
        // Jumps back to the top so that new data is seen from its first item.
        binding.itemList.scrollToPosition(0)
    }

    companion object{

        /**
         * Writes every argument that onCreate, onResume and configureRefresh read. The work order
         * flags default to false, which disables pull-to-refresh and lets onCreateOptionsMenu
         * clear the menu.
         */
        fun newInstance(
            columns: Int = 1,
            holderType: ParentType,
            parentType: OwnerType,
            remoteId: String?,
            deletable: Boolean,
            canAddFile: Boolean,
            workorderCreateOrEditFlow: Boolean = false,
            workorderEditFlow: Boolean = false
        ): AttachmentListFragment {
            val f = AttachmentListFragment()
            val args = Bundle()
            args.putInt("columns", columns)
            // A null or blank id stores no key, so handleArguments skips loadAsset.
            if (!remoteId.isNullOrBlank()) {
                args.putString("remote_id", remoteId)
            }
            args.putString("entity_hint", parentType.name)
            args.putString("attachment_holder_type", holderType.name)
            args.putBoolean("deletable", deletable)
            args.putBoolean("can_add_file", canAddFile)
            args.putBoolean("workorder_create_or_edit_flow", workorderCreateOrEditFlow)
            args.putBoolean("workorder_edit_flow", workorderEditFlow)
            f.arguments = args
            return f
        }

        /**
         * The files tab of a record: in create mode files can be added and deleted, unless the
         * tab is read only.
         */
        fun newInstance(
            columns: Int,
            holderType: ParentType,
            parentType: OwnerType,
            remoteId: String?,
            createMode: Boolean,
            readOnly: Boolean
        ): AttachmentListFragment {
            // Example: createMode true and readOnly false give true for both flags; readOnly true,
            // or createMode false, gives false for both.
            val editable = createMode && !readOnly
            return newInstance(columns, holderType, parentType, remoteId, deletable = editable, canAddFile = editable)
        }
    }

}

// The models and layout under the names this screen reads them by.
private fun AttachmentViewModel.getParentType() = parentType

/**
 * Read together with the parent type to decide whether pull-to-refresh is offered.
 */
private fun AttachmentViewModel.getHolderType() = attachmentHolderType

private fun AttachmentViewModel.getParentId() = parentId

private fun AttachmentViewModel.getRefreshing() = refreshing

/** The asset shown (its id), which the files of an asset follow. */
private fun AssetBreadcrumbViewModel.getAssetType(): androidx.lifecycle.LiveData<String> = title

/**
 * Dropping null statuses means the collector in observeViewModel only ever sees real network
 * states.
 */
private fun ConnectivityViewModel.getStatusFlow() = statusFlow.filterNotNull()

/** The offline banner. */
private val ListScreenBinding.viewFilesOfflineBanner get() = composeView

/** Says that files can be checked for deletion. */
private val ListScreenBinding.fileDeletionHeader get() = subtitleText

/**
 * Hidden while the offline sync request runs and after a failure.
 */
private val ListScreenBinding.container get() = contentLayout

/**
 * Visible only during REQUEST_IN_PROGRESS.
 */
private val ListScreenBinding.progressBarContainer get() = loadingLayout

/** Shown while there are no files. */
private val ListScreenBinding.listEmpty get() = emptyLayout
