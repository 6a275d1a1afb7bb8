/*
 * Shows one asset's details and opens edit, move, custom-field and related screens from it. The
 * asset id comes from the arguments in onCreate, view models are built in onViewCreated, and
 * observers then drive the screen: each asset emission rebinds every row, the asset type decides
 * which edit rows accept clicks, and an image-state pair drives the header image. Row clicks store
 * the chosen field on the activity-scoped edit view model before navigating. The binding exists
 * only between onCreateView and onDestroyView, and getBinding throws outside that window.
 */
package app.asset.detail

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.asset.dao.AccessDecision
import app.asset.dao.AssetStatus
import app.di4.DaggerAssetDetailsComponent as AppComponent
import app.di4.AssetDetailsComponent
import app.attachment.db.OwnerType
import app.attachment.db.ParentType
import app.attachment.list.AttachmentViewModel
import app.attachment.list.BaseFragment
import app.customfield2.CustomFieldViewModel
import viewmodels.ViewModelFactory
import app.filter.DialogFactory
import app.storage.convert.EntityType
import logging.Logger
import app.ui.ScaleType
import app.ui.loadImage
import app.ui.setTextOrPlaceholder
import app.ui.setVisible
import app.ui.binding2.DetailFormBinding
import app.ui.observe
import app.ui.util.DialogHelper
import app.workorder.tabs.LoadingListener
import app.asset.viewmodel.AssetBreadcrumbViewModel
import com.squareup.picasso.Callback
import fiix.storage.DaoProviders
import fiix.storage.asset.FiixAsset
import fiix.storage.customfield.CFEntity
import fiix.storage.interactors.TenantSettingsStore
import fiix.tech.assets.AssetEditViewModel
import fiix.tech.assets.AssetField
import fiix.tech.assets.AssetMode
import fiix.tech.assets.AssetStrings
import fiix.tech.assets.AssetType
import fiix.tech.assets.DrawableIds
import fiix.tech.core.CustomModel
import fiix.tech.core.IntentLauncher
import fiix.tech.data.interactor.AssetInteractor
import fiix.tech.network.FiixClient
import fiix.tech.network.util.NetworkUtil
import fiix.navigation.NavigationConfig
import fiix.ui.assetstate.AssetStateUpdateDialog
import kotlinx.coroutines.launch

/**
 * Holds no asset data of its own apart from assetId; everything shown comes from view-model
 * emissions.
 */
class AssetDetailsFragment : BaseFragment() {

    /**
     * One instance is reused for every title change; setToolbarTitle only rewrites its tag and
     * passes this same object to the listener.
     */
    private val toolbarConfig = NavigationConfig().apply {
        showToolbar = true
        showNavBar = true
    }

    /**
     * Set from the asset_id argument in onCreate and overwritten by each breadcrumb title
     * emission. While null, setupViewModels gives no asset to the view models.
     */
    private var assetId: String? = null
    private lateinit var assetDetailsViewModel: AssetDetailViewModel
    private lateinit var editAssetViewModel: AssetEditViewModel
    private lateinit var attachmentViewModel: AttachmentViewModel
    /**
     * Assigned in onViewCreated before initObservers registers the asset observer, because
     * bindAsset reads a tenant setting from it.
     */
    private lateinit var prefs: TenantSettingsStore

    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that may run after the view
     * is gone, such as image loading, use binding?. instead of getBinding().
     */
    private var binding: DetailFormBinding? = null
    /**
     * Created on first use and then reused; showAttachmentSheet does not show it again while it is
     * already added.
     */
    private var attachmentSheet: AssetStateUpdateDialog? = null

    /**
     * Set in onAttach only when the host context implements LoadingListener; otherwise loading
     * changes go nowhere.
     */
    private var loadingListener: LoadingListener? = null

    /**
     * Configures the base fragment at construction: no options menu, and the details string as the
     * view name.
     */
    init {
        withOptionsMenu = false
        viewNameId = AssetStrings.assetDetails
    }

    /**
     * Scoped to the activity, so the crumb stack is shared with other fragments of that activity.
     * The factory runs only when the provider has no instance yet. First access needs an attached
     * fragment, since requireActivity and requireContext throw otherwise.
     */
    private val crumbsViewModelLazy: AssetBreadcrumbViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            val assetInteractor = AssetInteractor(
                DaoProviders.provideAssetRepository(requireContext()),
                DaoProviders.provideAssetInMemoryRepository(requireContext()),
                DaoProviders.provideAttachmentRepository(requireContext()),
                DaoProviders.provideAssetCategoryMetadataRepo(requireContext()),
                TenantSettingsStore(requireContext())
            )
            AssetBreadcrumbViewModel(assetInteractor)
        }).get(AssetBreadcrumbViewModel::class.java)
    }

    /**
     * Activity-scoped, so the category and selected entity set in onMoreDetailsClicked outlive
     * this fragment.
     */
    private val customFieldViewModelLazy: CustomFieldViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            CustomFieldViewModel(DaoProviders.provideCustomFieldsRepo(requireContext()), FiixClient(requireContext()))
        }).get(CustomFieldViewModel::class.java)
    }

    /**
     * The component's repository provider result is cast to CustomModel; the cast throws
     * ClassCastException if the provider returns another type.
     */
    private val customModelLazy: CustomModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            appComponent.repositoryProvider.get() as CustomModel
        }).get(CustomModel::class.java)
    }

    /**
     * Kept as one object so each registration on editTrigger passes the same observer.
     */
    private val permissionObserver = Observer<AccessDecision> { permission -> handlePermission(permission) }

    companion object {
        /**
         * The holder type is stored by its enum name and turned back with ParentType.valueOf in
         * setupViewModels, so a name that matches no constant would throw there.
         */
        fun newInstance(assetId: String, holderType: ParentType): AssetDetailsFragment {
            val bundle = Bundle().apply {
                putString("asset_id", assetId)
                putString("attachment_holder_type", holderType.name)
            }
            return AssetDetailsFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Hides the chevrons and blocks clicks on all five editable rows. It runs first on every asset
     * type emission, so each type starts from a locked state.
     */
    private fun disableEditRows() {
        getBinding().apply {
            setNameRowEnabled(false)
            setRowEnabled(descriptionContainer, descriptionChevron, false)
            setRowEnabled(makeContainer, makeChevron, false)
            setRowEnabled(modelContainer, modelChevron, false)
            setRowEnabled(serialContainer, serialChevron, false)
        }
    }

    /**
     * The name row can still stay locked here, because setNameRowEnabled also requires a non-empty
     * description.
     */
    private fun enableEditRows() {
        getBinding().apply {
            setNameRowEnabled(true)
            setRowEnabled(descriptionContainer, descriptionChevron, true)
            setRowEnabled(makeContainer, makeChevron, true)
            setRowEnabled(modelContainer, modelChevron, true)
            setRowEnabled(serialContainer, serialChevron, true)
        }
    }

    /**
     * Used for facilities: only the name and description rows are unlocked, while make, model and
     * serial stay locked.
     */
    private fun enableDescriptionRow() {
        getBinding().apply {
            setNameRowEnabled(true)
            setRowEnabled(descriptionContainer, descriptionChevron, true)
        }
    }

    /**
     * Stores the field on the activity-scoped edit view model, where it outlives this fragment,
     * then asks the navigator to open screen 300. With no navigator the field is still stored, but
     * nothing opens.
     */
    private fun openEditField(field: AssetField) {
        editAssetViewModel.editField = field
        fragmentNavigator?.openScreen(300)
    }

    /**
     * Throws NullPointerException when called outside the view lifecycle, for example after
     * onDestroyView.
     */
    private fun getBinding(): DetailFormBinding = binding!!

    /**
     * Runs from onAttach, so componentInjectable exists before setupViewModels casts it to
     * AssetDetailsComponent.
     */
    private fun setupComponent() {
        AppComponent.builder().appComponent(appComponent).build().also {
            componentInjectable = it
        }
    }

    /**
     * The attachment and edit view models are activity-scoped, and the details view model is
     * scoped to this fragment. Site, parent type and asset are set again on each call, whether the
     * instances are new or reused.
     */
    private fun setupViewModels() {
        attachmentViewModel =
            ViewModelProvider(requireActivity(), ViewModelFactory {
                (componentInjectable as AssetDetailsComponent).attachmentViewModelProvider.get()
            }).get(AttachmentViewModel::class.java)

        assetDetailsViewModel =
            ViewModelProvider(this, ViewModelFactory {
                AssetDetailViewModel(
                    requireActivity().application,
                    AssetInteractor(
                        DaoProviders.provideAssetRepository(requireContext()),
                        DaoProviders.provideAssetInMemoryRepository(requireContext()),
                        DaoProviders.provideAttachmentRepository(requireContext()),
                        DaoProviders.provideAssetCategoryMetadataRepo(requireContext()),
                        TenantSettingsStore(requireContext())
                    ),
                    (componentInjectable as AssetDetailsComponent).moveAssetUseCaseProvider.get()
                )
            }).get(AssetDetailViewModel::class.java)

        editAssetViewModel = ViewModelProvider(requireActivity(), ViewModelFactory {
            AssetEditViewModel(DaoProviders.provideAssetRepository(context))
        }).get(AssetEditViewModel::class.java)

        // The site is set on both view models. The holder type is set only when that argument
        // exists.
        assetDetailsViewModel.setSiteId(selectedSiteId)
        attachmentViewModel.setParentType(OwnerType.ASSET)
        if (arguments?.getString("attachment_holder_type") != null) {
            attachmentViewModel.setAttachmentHolderType(ParentType.valueOf(arguments?.getString("attachment_holder_type")!!))
        }
        attachmentViewModel.siteId = selectedSiteId
        // Both view models get the same id, so attachments and details describe one asset.
        if(assetId!=null) {
            assetDetailsViewModel.setAssetId(assetId!!)
            attachmentViewModel.setParentId(assetId!!)
        }
    }

    /**
     * Each row handler ignores the clicked view and only chooses the field to edit.
     */
    private fun onModelClicked(view: View) {
        openEditField(AssetField.MODEL)
    }

    private fun onSerialClicked(view: View) {
        openEditField(AssetField.SERIAL)
    }

    // Consumes every touch so the switch never toggles by itself.
    private fun onTouchNetworkCheck(view: View, motionEvent: MotionEvent): Boolean {
        // Only the release of a touch asks for a state-change check, passing whether a network is
        // active. The answer arrives later through editTrigger and handlePermission.
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            assetDetailsViewModel.updateAssetStateAllowed(NetworkUtil.checkNetworkActive(requireContext()))
        }
        return true
    }

    /**
     * Starts the camera flow for the current asset only while a network is active; offline, it
     * shows a dismissable network-down alert instead.
     */
    private fun onAddImageClicked(v: View) {
        Logger.logger.info("Add image button clicked")
        if (NetworkUtil.checkNetworkActive(requireContext())) {
            startCameraFlow(assetId, false)
        } else
            DialogHelper.showNetworkDownAlertDismissable(requireContext())
    }

    private fun onNameClicked(view: View) {
        openEditField(AssetField.NAME)
    }

    private fun onDescriptionClicked(view: View) {
        openEditField(AssetField.DESCRIPTION)
    }

    private fun onManufacturerClicked(view: View) {
        openEditField(AssetField.MANUFACTURER)
    }

    /**
     * Opens the move screen in move mode with the current assetId, which may come from a
     * breadcrumb rather than the arguments. With no navigator nothing happens.
     */
    private fun openMoveAsset() {
        fragmentNavigator?.also { navigator ->
            val bundle = Bundle().apply {
                putSerializable("asset_state_mode", AssetMode.ASSET_MOVE)
                putString("move_asset_id", assetId)
            }
            navigator.openScreen(32, bundle)
        }
    }

    /**
     * Opens the custom fields screen only when permission allows. The selected-entity check comes
     * first, so the network is checked only when no entity is selected; with neither, a connection
     * error is shown.
     */
    private fun navigateToSubAssets() {
        if (!assetDetailsViewModel.isOpenCustomFieldAllowed()) {
            DialogHelper.showPermissionRequired(requireContext())
        } else {
            if (customFieldViewModelLazy.hasSelectedEntity()) {
                openCustomFields()
            } else if (NetworkUtil.checkNetworkActive(context)) {
                openCustomFields()
            } else {
                showInternetConnectionError()
            }
        }
    }

    private fun openCustomFields() {
        fragmentNavigator?.openScreen(20)
    }

    /**
     * Rebinds every row on each asset emission and replaces the click listeners so they capture
     * the latest asset. The descriptionInput view holds the parent row and the nameInput view
     * holds the sub-asset count.
     */
    private fun bindAsset(asset: FiixAsset) {
        setToolbarTitle(asset.name ?: "")
        getBinding().apply {
            descriptionInput.setOnClickListener { onCrumbAdded(asset, it) }
            nameInput.setOnClickListener { onShareClicked(asset, it) }
                ownerText.text = asset.name
                hint.text = asset.barcode

                val parent = asset.unspscCode
                // The parent row is locked when the asset's remote id equals its site id.
                bindParentAsset(parent, asset.remoteId == asset.siteId)
                bindSubAssetCount(asset.subAssetCount)

                // Passed to each text row, to be shown in place of a missing value.
                val placeholder = getString(AssetStrings.noValue)

                location.setTextOrPlaceholder(asset.location, placeholder)
                category.setTextOrPlaceholder(asset.categoryLabel, placeholder)
                make.setTextOrPlaceholder(asset.make, placeholder)
                model.setTextOrPlaceholder(asset.model, placeholder)
                serial.setTextOrPlaceholder(asset.serialNumber, placeholder)

                description.setTextOrPlaceholder(asset.description, placeholder)

                // ONLINE checks the switch; any other status leaves it unchecked. The switch label
                // follows the checked state.
                with(offlineSwitch) {
                    isChecked = asset.onlineState == AssetStatus.ONLINE
                    text = if (isChecked) textOn else textOff
                }

                value.text = asset.categoryLabel

                barcodeImage.loadImage(asset.barcodeUrl, requireContext(), allowFit = true, scaleType = ScaleType.CENTER_CROP)

                // Gives the bound asset to the activity-scoped edit view model on every emission.
                editAssetViewModel.setCurrentAsset(asset)

                // Read once here and captured together with the asset by the more-details
                // listener.
                val id = asset.remoteId
                moreDetailsTextView.setOnClickListener { onMoreDetailsClicked(asset, id, it) }
                // More details is shown only when the tenant setting is on and the custom fields
                // view model has the asset's category. A null category id is checked as an empty
                // string.
                val enabledCustomFields =
                    prefs.getBooleanSetting("fiix_customFieldsEnabled") &&
                            customFieldViewModelLazy.hasCategory(
                                EntityType.ASSET_CATEGORY,
                                asset.categoryId.orEmpty()
                            )
                moreDetailsTextView.setVisible(enabledCustomFields)

                locationMoveAssetButton.setOnClickListener { onMoveClicked(asset, it) }

        }
    }

    /**
     * Pushes the parent's id as a crumb and then opens that asset's details. An
     * IllegalStateException from either call is logged as a duplicate crumb; when pushCrumb
     * throws, the details screen does not open.
     */
    private fun onCrumbAdded(asset: FiixAsset, view: View) {
        try {
            crumbsViewModelLazy.pushCrumb(asset.breadcrumb)
            IntentLauncher.openAssetDetailRemote(requireContext(), asset.breadcrumb)
        } catch (e: IllegalStateException) {
            Logger.logger.warn("Duplicate Entry: You cannot add the same crumb twice")
        }
    }

    /**
     * Saves the crumb navigation first, then launches with the asset's id and name and the current
     * crumb name.
     */
    private fun onShareClicked(asset: FiixAsset, view: View) {
        crumbsViewModelLazy.saveNavigation()
        IntentLauncher.openTechnician(
            requireContext(), asset.remoteId, asset.name,
            crumbsViewModelLazy.currentCrumbName
        )
    }

    /**
     * Sets the category, only when the asset has one, and the selected entity before navigating,
     * so the check in navigateToSubAssets sees an entity. The analytics event is logged
     * afterwards, whatever the outcome.
     */
    private fun onMoreDetailsClicked(asset: FiixAsset, id: String, view: View) {
        val categoryId = asset.categoryId
        categoryId?.let { customFieldViewModelLazy.setCategoryId(it) }
        customFieldViewModelLazy.setSelectedEntity(CFEntity(
            id,
            EntityType.ASSET
        ))
        navigateToSubAssets()
        AnalyticsTracker.logEvent(
            requireContext(),
            "AssetDetails_MoreDetails"
        )
    }

    /**
     * The analytics event is logged before any check. Then there are three outcomes: offline shows
     * a connection error, an online asset needs confirmation before moving, and an asset in any
     * other state moves without asking.
     */
    private fun onMoveClicked(asset: FiixAsset, view: View) {
        AnalyticsTracker.logEvent(requireContext(), getString(AssetStrings.moveAssetEvent))
        if (NetworkUtil.checkNetworkActive(context)) {
            if (asset.onlineState == AssetStatus.ONLINE) {
                // Cancel only dismisses the dialog; the confirm button opens the move screen.
                DialogFactory.createConfirmDialog(
                    requireContext(),
                    getString(AssetStrings.moveAssetDialogTitle),
                    getString(AssetStrings.moveAssetDialogMessage),
                    getString(AssetStrings.cancel), getString(AssetStrings.moveAsset), true,
                    { dialog, which -> dismissDialog(dialog, which) },
                    { dialog, which -> onMoveConfirmed(dialog, which) }).show()
            } else {
                openMoveAsset()
            }
        } else {
            showInternetConnectionError()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onMoveConfirmed(dialog: DialogInterface, which: Int) {
        openMoveAsset()
    }

    /**
     * Both callbacks hide the progress bar and the add-image group through binding?., since the
     * load can finish after the view is destroyed. On error, with a network and a non-empty uri,
     * the stored url is reset with updateImageUrl(null) unless it came from the first attachment.
     */
    private fun loadHeaderImage(uri: String, isFirstAttachmentImage: Boolean) {
        getBinding().clearIcon.loadImage(uri, requireContext(), allowFit = false, scaleType = ScaleType.CENTER_CROP,
            callback = object : Callback {
                override fun onSuccess() {
                    Logger.logger.info("Asset image loading success for url: " + uri)
                    binding?.apply {
                        progressBar.setVisible(false)
                        addImageButtonGroup.setVisible(false)
                    }

                }

                override fun onError(e: Exception) {
                    Logger.logger.info("Asset image loading failed for url:" + uri)
                    binding?.apply {
                        progressBar.setVisible(false)
                        addImageButtonGroup.setVisible(false)
                    }
                    // A detached fragment has no context, so the reset is skipped.
                    context?.let {
                        if (NetworkUtil.checkNetworkActive(it) && uri.isNotEmpty()) {
                            if (!isFirstAttachmentImage)
                                assetDetailsViewModel.updateImageUrl(null)
                        }
                    }
                }

            })
    }

    /**
     * Enabled only when asked and the description is not empty. For example, passing true while
     * the description is empty still locks the name row.
     */
    private fun setNameRowEnabled(enabled: Boolean) {
        setRowEnabled(
            getBinding().nameContainer,
            getBinding().nameChevron,
            enabled && !assetDetailsViewModel.isDescriptionEmpty()
        )
    }

    /**
     * Click handling and chevron visibility always change together.
     */
    private fun setRowEnabled(row: View, indicator: View, enabled: Boolean) {
        row.isClickable = enabled
        indicator.setVisible(enabled)
    }

    /**
     * Because the elvis operator binds tighter than &&, this reads (item?.isNotBlank() ?: false)
     * && !isSite. A null or blank code locks the row and shows the no-value text.
     */
    private fun bindParentAsset(item: String?, isSite: Boolean) {
        val enabled = item?.isNotBlank() ?: false && !isSite
        getBinding().apply {
            parentAssetChevron.setVisible(enabled)
            descriptionInput.apply {
                setText(item?.takeIf(String::isNotBlank) ?: getString(AssetStrings.noValue))
                isClickable = enabled
                isFocusable = enabled
                isEnabled = enabled
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        loadingListener?.onLoadingChanged(isLoading)
    }

    /**
     * Any count above zero unlocks the row. For example, 3 shows "3" with its chevron, while 0
     * shows "0" with the row locked.
     */
    private fun bindSubAssetCount(item: Int) {
        val enabled = item > 0
        getBinding().subAssetsChevron.setVisible(enabled)
        getBinding().nameInput.also {
            it.isClickable = enabled
            it.isFocusable = enabled
            it.isEnabled = enabled
            it.setText(item.toString())
        }
    }

    /**
     * The tag is always recorded, but it is pushed to the listener only while the fragment is
     * added and the back stack is empty. Otherwise it stays stored until a later call.
     */
    private fun setToolbarTitle(tagName: String) {
        toolbarConfig.tag = tagName
        if (isAdded && parentFragmentManager.backStackEntryCount == 0) {
            toolbarConfigListener?.configure(toolbarConfig)
        }
    }

    /**
     * Labels for the parent and sub-asset rows come from resolveLabel. This runs first in
     * onViewCreated, before the view models exist.
     */
    private fun setCustomStrings() {
        getBinding().descriptionInput.label =
            customModelLazy.resolveLabel(AssetStrings.parentAsset, requireContext())
        getBinding().nameInput.label =
            customModelLazy.resolveLabel(AssetStrings.subAssets, requireContext())
    }

    /**
     * Builds the component before any view model factory needs it. The safe cast yields null when
     * the context is not a LoadingListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setupComponent()
        loadingListener = context as? LoadingListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here; later breadcrumb emissions replace it.
        assetId = arguments?.getString("asset_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailFormBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * After this, getBinding throws, so only null-checked access may run in late callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Only the details view model gets the new site; the attachment view model keeps the site set
     * in setupViewModels.
     */
    override fun onSiteChanged(siteId: String) {
        assetDetailsViewModel.setSiteId(siteId)
    }

    /**
     * Order matters: labels first, then prefs and view models, then listeners and observers,
     * because the handlers and observers use all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCustomStrings()
        prefs = TenantSettingsStore(requireContext())
        setupViewModels()
        getBinding().apply {
                offlineSwitch.setOnTouchListener { v, mE -> onTouchNetworkCheck(v, mE) }
                divider.setOnClickListener { onAddImageClicked(it) }

                nameContainer.setOnClickListener { onNameClicked(it) }
                descriptionContainer.setOnClickListener { onDescriptionClicked(it) }
                makeContainer.setOnClickListener { onManufacturerClicked(it) }
                modelContainer.setOnClickListener { onModelClicked(it) }
                serialContainer.setOnClickListener { onSerialClicked(it) }
        }
        initObservers()
    }

    /**
     * The dialog is offered the opposite of the switch: a checked switch proposes OFFLINE and an
     * unchecked one proposes ONLINE. The empty canceled callback is attached once, when the dialog
     * is created.
     */
    private fun showAttachmentSheet() {
        if (attachmentSheet == null) {
            attachmentSheet = AssetStateUpdateDialog().apply {
                setCanceledCallback(object : AssetStateUpdateDialog.CanceledCallback {})
            }
        }
        val offlineState = if (getBinding().offlineSwitch.isChecked) AssetStatus.OFFLINE else AssetStatus.ONLINE
        attachmentSheet?.takeIf { !it.isAdded }?.showDialog(
            parentFragmentManager,
            AssetStateUpdateDialog.tag(),
            assetId,
            null,
            null, offlineState,false, getString(
                AssetStrings.assetStateDialogTitle))
    }

    /**
     * A decision that arrives while the fragment is not resumed is dropped. Any decision other
     * than the three listed does nothing.
     */
    private fun handlePermission(stateChangePermission: AccessDecision) {
        if (isResumed.not()) return

        when(stateChangePermission){
            AccessDecision.ALLOWED -> showAttachmentSheet()
            AccessDecision.ALLOWED_OFFLINE -> {
                DialogHelper.showNetworkDownAlertDismissable(requireContext())
            }
            AccessDecision.DENIED -> {
                DialogHelper.showPermissionRequired(requireContext())
            }
            else -> { }
        }
    }

    /**
     * All observers except editTrigger use viewLifecycleOwner, so they end with the view and are
     * added again on the next onViewCreated.
     */
    private fun initObservers() {
        assetDetailsViewModel.isLoading.observe(viewLifecycleOwner) {
            setLoading(it)
        }

        assetDetailsViewModel.attachmentCountLive.observe(viewLifecycleOwner) { assetData ->
            bindAsset(assetData!!)
        }

        // Bound to the fragment's lifecycle, not the view's. Registering the same
        // permissionObserver again with the same owner adds no second observer.
        assetDetailsViewModel.editTrigger.observe(this, permissionObserver)

        // The breadcrumb title is treated as the asset id to show. It replaces the id from the
        // arguments and reloads the details and attachment view models. The isInitialized guard
        // covers an emission that arrives before setupViewModels has assigned the view models.
        crumbsViewModelLazy.title.observe(viewLifecycleOwner) {
            assetId = it
            if (::assetDetailsViewModel.isInitialized) {
                assetDetailsViewModel.setAssetId(it)
                attachmentViewModel.setParentId(it)
            }
        }

        // Rows are locked first, then unlocked by type when editing is allowed: facilities get
        // name and description, equipment and tools get all five rows, and other types get none.
        assetDetailsViewModel.assetTypeLive.observe(viewLifecycleOwner) { deviceType ->
            val isEditAllowed = assetDetailsViewModel.isEditAllowed()
            disableEditRows()
            when (deviceType) {
                AssetType.FACILITY -> {
                    if (isEditAllowed) enableDescriptionRow()
                }
                AssetType.EQUIPMENT, AssetType.TOOL -> {
                    if (isEditAllowed) enableEditRows()
                }
                else -> { }
            }
        }

        // An observer of this screen's own: the pager still holds the summary it replaces when the
        // new one starts observing, and LiveData takes one observer on one lifecycle only.
        customFieldViewModelLazy.fieldsLive.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(value: Any?) {}
        })

        // The pair holds the url and a flag marking it as the first attachment's image. A
        // non-empty url hides the add-image group and loads the image; an empty url shows the
        // group with the placeholder.
        assetDetailsViewModel.imageUrlState.observe(viewLifecycleOwner) { state ->
            Logger.logger.info("header uri: $state")
            if (state.first.isNotEmpty()) {
                Logger.logger.info("hide add image button")
                getBinding().apply {
                        addImageButtonGroup.setVisible(false)
                }
                loadHeaderImage(state.first, state.second)
            } else {
                Logger.logger.info("show add image button")
                getBinding().apply {
                        addImageButtonGroup.setVisible(true)
                        progressBar.setVisible(false)
                }
                getBinding().clearIcon.setImageResource(DrawableIds.addImagePlaceholder)
            }
        }

        // Collected in the view's lifecycle scope, so collection stops when the view is destroyed.
        // The move button is visible only while the flow emits true.
        viewLifecycleOwner.lifecycleScope.launch {
            assetDetailsViewModel.sameSiteFlow.collect {
                getBinding().locationMoveAssetButton.setVisible(it)
            }
        }
    }

}

// The app's components and the asset under the names this screen reads them by.
private val app.di2.AppComponent.repositoryProvider get() = repositoryProvider()

/** Whether the asset is online, offline, on standby or retired. */
private val FiixAsset.onlineState: AssetStatus get() = state

/** The parent's code shown in the parent row. */
private val FiixAsset.unspscCode: String? get() = parentCode

/** The field the edit screen opens on. */
private var AssetEditViewModel.editField: AssetField?
    get() = getEditFieldLiveData().value
    set(value) {
        // A null value is ignored, so the current field stays unchanged.
        value?.let { setEditField(it) }
    }

/** The id of the asset's parent, the crumb the parent row opens. */
private val FiixAsset.breadcrumb: String? get() = parentId

/** The root id of the branch the crumbs are on. */
private val AssetBreadcrumbViewModel.currentCrumbName: String? get() = getCurrentCrumbName()
