/*
 * Shows one work-order business's name, image, contact person, email and phone, filling the views
 * from an activity-scoped view model each time its details LiveData emits. onViewCreated creates
 * the view model before subscribing to it. Every emission rewrites the fields, re-attaches the tap
 * handlers that open a share chooser or the dialer, and sets the toolbar title from the
 * relationship type. The view binding exists only between onCreateView and onDestroyView.
 */
package app.workorder.business

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ScrollPanelBinding
import app.resources2.ColorRes
import app.resources2.StringIds
import app.ui.ImageLoader
import app.ui.ScaleType
import app.ui.setColoredTextOrDefault
import app.ui.setTextOrDefault
import app.workorder5.PartnerType
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.storage.DaoProviders
import fiix.storage.workorder.WorkOrderBusinessDetails
import fiix.tech.core.ColorIds

class BusinessDetailFragment : SearchToolbarFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView, and cleared there so the fragment does
     * not keep views after they are gone.
     */
    private var binding: ScrollPanelBinding? = null
    /**
     * Set by initViewModel and read by observeBusinessDetails, so initViewModel must run first.
     */
    private lateinit var businessViewModel: BusinessViewModel

    private fun configureToolbar(relationshipType: PartnerType?) {
        val config = NavigationConfig()
        config.isShowToolbar = true
        config.isShowNavBar = true
        config.popAnim = ColorIds.primary
        config.exitAnim = ColorIds.primary
        // VENDOR gives the vendor title; any other type, including null, falls back to the
        // business title.
        config.tag = if (relationshipType === PartnerType.VENDOR) getString(StringIds.vendorTitle) else getString(
            StringIds.businessTitle
        )
        // Nothing happens when no listener is attached.
        toolbarConfigListener?.configure(config)
    }

    private fun requireBinding(): ScrollPanelBinding {
        // Throws IllegalStateException when called outside the view's lifetime, instead of failing
        // later on a null view.
        return checkNotNull(binding)
    }

    private fun observeBusinessDetails() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed, and
        // requireBinding stays valid inside this block.
        businessViewModel.businessDetails.observe(viewLifecycleOwner) { details: WorkOrderBusinessDetails ->
            setTextOrDefault(
                requireBinding().businessName,
                details.business?.name,
                getString(StringIds.emptyPlaceholder)
            )
            ImageLoader.loadImage(
                requireBinding().businessImage,
                details.business?.imageUrl,
                requireContext(),
                false,
                scaleType = ScaleType.CENTER_INSIDE
            )
            setTextOrDefault(
                requireBinding().contactName,
                details.business?.primaryContact,
                getString(StringIds.emptyPlaceholder)
            )
            // Email and phone also get the accent colour, and they are the two fields that get tap
            // handlers below.
            setColoredTextOrDefault(
                requireBinding().contactEmail,
                details.business?.email,
                getString(StringIds.emptyPlaceholder),
                ColorRes.accent
            )
            setColoredTextOrDefault(
                requireBinding().contactPhone,
                details.business?.phone,
                getString(StringIds.emptyPlaceholder),
                ColorRes.accent
            )
            // Runs again on every emission, so each new listener captures the latest value.
            setupPhoneClick(details.business?.phone)
            setupEmailClick(details.business?.email)
            configureToolbar(details.woBusiness?.relationshipType)
        }
    }

    override fun onActivityBackPressed() {
        fragmentNavigator?.openScreen(-1)
    }

    private fun initViewModel() {
        // Scoped to the host activity, so other screens in that activity that use the same owner
        // and class get the same instance. When activity is null, nothing is assigned.
        activity?.let {
            val business = DaoProviders.provideWorkOrderBusinessRepository(context)
            val assets = DaoProviders.provideWorkOrderAssetRepository(context)
            // The factory gets both repositories, each built from this fragment's context.
            val factory = BusinessViewModelFactory(business, assets)
            businessViewModel = ViewModelProvider(
                it,
                factory
            )[BusinessViewModel::class.java]
        }
    }

    private fun setupEmailClick(email: String?) {
        // A null, empty or whitespace-only address leaves the view without a click handler.
        if (!email.isNullOrBlank()) {
            requireBinding().contactEmail.setOnClickListener { view: View? ->
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                startActivity(Intent.createChooser(shareIntent, context?.getString(StringIds.sendEmailTitle)))
            }
        }
    }

    private fun setupPhoneClick(phoneNumber: String?) {
        if (!phoneNumber.isNullOrBlank()) {
            requireBinding().contactPhone.setOnClickListener { view: View? ->
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                startActivity(Intent.createChooser(dialIntent, context?.getString(StringIds.callTitle)))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = ScrollPanelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here, because observing before initViewModel would read the lateinit
        // property before it is set.
        initViewModel()
        observeBusinessDetails()
    }

    companion object {
        fun newInstance(): BusinessDetailFragment {
            return BusinessDetailFragment()
        }
    }
}
