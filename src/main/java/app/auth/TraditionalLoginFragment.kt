/*
 * Runs a sign-in screen where the user enters an email and password, and the sign-in button is
 * enabled only while both fields hold text. A click sends the credentials to an AuthViewModel that
 * is shared through the host activity. onActivityCreated obtains that view model, starts observing
 * its profile data and shows the tenant's banner or name. When a non-null profile arrives, the
 * fragment reports tenant details to Breadcrumbs and builds an Intent with account extras. It then
 * hands that Intent to the host, which must implement AuthFlowCallback. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package app.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import profile.UserProfile
import app.signin.SignInBinding
import app.toolbar.ToolbarResIds
import app.ui.clearImage
import app.ui.withDefaultTag
import app.util.Breadcrumbs
import app.util3.KeyboardUtils
import com.squareup.picasso.Picasso
import fiix.navigation.NavigationBaseFragment
import fiix.tech.auth.AuthViewModel
import fiix.tech.ux.ProgressButton

class TraditionalLoginFragment : NavigationBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws outside that
     * span.
     */
    private var binding: SignInBinding? = null
    private var callback: AuthFlowCallback? = null
    private lateinit var authModel: AuthViewModel
    /**
     * Both fields are filled only when the user submits, and email is reused when the profile
     * result arrives.
     */
    private var email = ""
    private var password = ""
    private val profileObserver = Observer<UserProfile?> {
        handleProfile(it)
    }
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val theBinding = requireBinding()
            // The edited text must not be blank, and both fields must be non-empty.
            val editedTextPresent = editable?.toString()?.trim()?.isNotEmpty() ?: true
            // A null editable counts as present, so in that case only the two emptiness checks
            // decide whether the button is enabled.
            theBinding.signIn.isEnabled = editedTextPresent &&
                    theBinding.email.text.toString().isNotEmpty() &&
                    theBinding.password.text.toString().isNotEmpty()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    }

    private fun observeProfile() =
            authModel.getProfileData().observe(viewLifecycleOwner, profileObserver)

    /**
     * Reads the tenant's current value once instead of observing it. A banner URL shows the logo
     * and leaves the title untouched, a tenant without a banner hides the logo and shows its name,
     * and no tenant just hides the logo.
     */
    private fun bindTenant() = run {
        val theBinding = requireBinding()
        val tenant = authModel.getTenantData().value
        if (tenant != null) {
            if (tenant.bannerUrl != null) {
                theBinding.companyLogo.visibility = View.VISIBLE
                Picasso
                        .get()
                        .load(tenant.bannerUrl)
                        .withDefaultTag()
                        .centerInside()
                        .clearImage(theBinding.companyLogo)
            } else {
                theBinding.companyLogo.visibility = View.GONE
                theBinding.applianceTitle.text = tenant.name
                theBinding.applianceTitle.visibility = View.VISIBLE
            }
        } else {
            theBinding.companyLogo.visibility = View.GONE
        }
    }

    private fun addTextWatchers() = run {
        val theBinding = requireBinding()
        theBinding.email.addTextChangedListener(textWatcher)
        theBinding.password.addTextChangedListener(textWatcher)
    }

    /**
     * The result does not come back from this call; it arrives later through profileObserver and
     * handleProfile. A null text becomes an empty string.
     */
    private fun submitCredentials(theBinding: SignInBinding, it: View) = run {
        email = theBinding.email.text?.toString() ?: ""
        password = theBinding.password.text?.toString() ?: ""
        authModel.authenticate(email, password)
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun finishWithProfile(profile: UserProfile) {
        Breadcrumbs.instance.reportTenant(profile.id, profile.timezone, profile.department)
        Intent().apply {
            // The keys match the AccountManager result names. The account name joins user name
            // and the tenant's domain, so "x" and "acme" give "x@acme".
            putExtra("authAccount", "${profile.userName}@${profile.domain}")
            putExtra("accountType", "fiix.cmms")
            putExtra("authtoken", profile.authToken)
            // Called inside apply, so all three extras are already set when the host receives the
            // Intent.
            callback?.launchIntent(this, profile)
        }
    }

    /**
     * A null profile only resets the button, while a non-null one also finishes the flow. The
     * button returns to showing its content in both cases.
     */
    private fun handleProfile(profile: UserProfile?) {
        profile?.let {
            callback?.showError(email)
            finishWithProfile(it)
        }
        requireBinding().signIn.setState(ProgressButton.STATE_SHOW_CONTENT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping the view model to the activity lets this fragment share auth state with the
        // activity's other fragments. A fragment with no activity throws.
        authModel = activity?.let { ViewModelProvider(it).get(AuthViewModel::class.java) }
                ?: throw Exception("Invalid activity")
        // Uses viewLifecycleOwner, which is available here because the view already exists, so
        // observation stops with the view.
        observeProfile()
        bindTenant()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement AuthFlowCallback makes this cast throw a
        // ClassCastException.
        callback = context as AuthFlowCallback
    }

    override fun onDetach() {
        // Dropped here rather than in onDestroyView, as onAttach sets it: a view re-created from
        // the back stack still has it.
        callback = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignInBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        context?.let {
            KeyboardUtils.hideKeyboard(it, view ?: return)
        }
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarListener?.setNavBarVisible(true)
        toolbarListener?.setTransitionAnimations(ToolbarResIds.enterAnimation, ToolbarResIds.exitAnimation)

        addTextWatchers()
        val theBinding = requireBinding()
        theBinding.signIn.setOnClickListener {
            // The click captures this view's binding, so a re-created view gets its own listener
            // through onViewCreated.
            submitCredentials(theBinding, it)
        }
        theBinding.signIn.setState(ProgressButton.STATE_SHOW_CONTENT)
        theBinding.email.requestFocus()
        context?.let {
            KeyboardUtils.showKeyboard(it, theBinding.email)
        }
    }
}
