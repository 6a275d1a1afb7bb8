/*
 * Sign-in screen that takes a tenant key, asks the activity-scoped AuthViewModel to fetch that
 * tenant, and reacts to the three LiveData streams the view model posts back. A loaded tenant is
 * saved and then sent one of two ways. On the regular path it goes to Auth0 web login or to the
 * traditional login screen. On the work-request path it goes to the guest-request URL or to an
 * error dialog. A successful SSO login hands its credentials to the view model, and the resulting
 * profile is packed into an account Intent for the hosting AuthFlowCallback. The binding and the
 * view model are usable only from onViewCreated until onDestroyView.
 */
package fiix.tech.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthFlowCallback
import app.auth.AuthScreen
import app.databinding.SignInBinding
import app.toolbar.ToolbarResIds
import logging.Logger
import profile.UserProfile
import app.serialization.saveTenant
import config.RemoteConfigs
import session.SessionKeeper
import app.ui.ImageLoader
import app.ui.ViewUtils
import app.ui.util.DialogHelper
import app.util3.KeyboardUtils
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.Auth0
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.squareup.picasso.Picasso
import fiix.navigation.NavigationBaseFragment
import fiix.storage.model.AuthConnections
import fiix.storage.model.Tenant
import fiix.tech.core.AppState
import fiix.tech.network.util.NetworkUtil
import fiix.tech.network.util.SimpleError
import fiix.tech.ux.ProgressButton
import java.util.Locale

class SignInFragment() : NavigationBaseFragment() {

    companion object {
        /**
         * Only a boolean flag is stored, and it is true only when action equals the
         * DOMAIN_WORK_REQUEST id; any other action gives the regular sign-in title and routing.
         */
        fun newInstance(action: Int): SignInFragment {
            val bundle = Bundle()
            bundle.putBoolean("arg_is_work_request", action == AuthScreen.DOMAIN_WORK_REQUEST.id)

            val fragment = SignInFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created in onCreate; it supplies the tenant key prefilled in onViewCreated and stores the
     * tenant id in onTenantLoaded.
     */
    private lateinit var keeper: SessionKeeper
    /**
     * Scoped to the activity, so the same instance is shared by every fragment in that activity;
     * it is assigned in onViewCreated, so no handler may run before then.
     */
    private lateinit var authModel: AuthViewModel
    private var isWorkRequest: Boolean = false
    private var listener: AuthFlowCallback? = null
    /**
     * Null outside the view lifecycle, and requireBinding throws if it is used then.
     */
    private var binding: SignInBinding? = null

    /**
     * Each observer is kept in a field, so the same instance is registered on every view
     * re-creation.
     */
    private val profileObserver: Observer<UserProfile?> = Observer { data -> onProfileReceived(data) }
    private val errorObserver: Observer<SimpleError?> = Observer { data -> handleSsoError(data) }
    private val tenantObserver: Observer<Tenant?> = Observer { data -> onTenantLoaded(data) }

    /**
     * A null profile just takes the button out of its progress state.
     */
    private fun onProfileReceived(profile: UserProfile?) {
        if (profile != null) {
            returnAccount(profile)
        }
        requireBinding().submitBtn.setState(ProgressButton.STATE_SHOW_CONTENT)
    }

    /**
     * A null error is ignored.
     */
    private fun handleSsoError(error: SimpleError?) {
        if (error != null) {
            when (error.type) {
                // Only type 10 and type 12 errors are shown; other error types posted to errorData
                // are ignored on this screen.
                SimpleError.NETWORK_CONNECTION -> showSignInError()
                SimpleError.AUTH_SSO -> {
                    Logger.warn("SSO login error: ${error.logMessage}")
                    showSignInError()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement AuthFlowCallback, or this cast throws when the fragment
        // attaches.
        listener = context as AuthFlowCallback?
    }

    override fun onDetach() {
        // Dropped here rather than in onDestroyView, so a view re-created without a new attach
        // still has them.
        listener = null
        toolbarListener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to the regular sign-in flow.
        isWorkRequest = arguments?.getBoolean("arg_is_work_request") ?: false
        keeper = SessionKeeper(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SignInBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarListener?.setNavBarVisible(true)
        toolbarListener?.setTransitionAnimations(ToolbarResIds.enterAnimation, ToolbarResIds.exitAnimation)

        // This assignment replaces any filters set in the layout.
        requireBinding().tenantKeyInput.filters = arrayOf(LowerCaseFilter())
        updateTitle()
        setupEmailWatcher()

        // The watcher and filter are installed first, so the prefilled key is lowercased and sets
        // the submit button's enabled state.
        val lastUsedTenantKey = keeper.lastTenantId()
        requireBinding().tenantKeyInput.setText(lastUsedTenantKey)

        requireBinding().submitBtn.setOnClickListener {   onSubmitClick(it) }
        requireBinding().tenantKeyInput.requestFocus()
        KeyboardUtils.showKeyboard(context, requireBinding().tenantKeyInput)
        // The activity is the ViewModelProvider owner, which is what lets other screens in the
        // flow share authModel.
        val activity = this.activity ?: throw Exception("Invalid activity")
        authModel = ViewModelProvider(activity).get(AuthViewModel::class.java)

        observeViewModel()
    }

    private fun requireBinding(): SignInBinding  {
        return binding!!
    }

    private fun observeViewModel() {
        // reset runs before the observers register, and observing LiveData delivers its current
        // value. The observers are tied to viewLifecycleOwner and are removed when the view is
        // destroyed.
        authModel.reset()
        authModel.getTenantData().observe(viewLifecycleOwner, tenantObserver)
        authModel.getProfileData().observe(viewLifecycleOwner, profileObserver)
        authModel.getErrorData().observe(viewLifecycleOwner, errorObserver)
    }

    override fun onDestroyView() {
        val view = this.view
        if (view != null) {
            // The keyboard is hidden while the view still exists; the binding is cleared only
            // after super.
            KeyboardUtils.hideKeyboard(context, view)
        }
        super.onDestroyView()
        binding = null
    }

    private fun updateTitle() {
        if (isWorkRequest) {
            requireBinding().textTitle.text = getString(R.string.welcome_request_title)
        } else {
            requireBinding().textTitle.text = getString(R.string.sign_in_title)
        }
    }

    private fun setupEmailWatcher() {
        requireBinding().tenantKeyInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Only a non-null, whitespace-only text disables submit, for example "  ". A null
                // editable leaves submit enabled.
                val isEmptyInput = editable != null && editable.trim().isEmpty()
                requireBinding().submitBtn.isEnabled = !isEmptyInput
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
    }

    private fun onSubmitClick(v: View) {
        // A null text becomes an empty key, which is still sent to fetchTenant.
        val tenantKey = requireBinding().tenantKeyInput.text?.toString() ?: ""

        authModel.fetchTenant(tenantKey)

        // Submit stays disabled until an error, an SSO failure or a tenant result enables it
        // again.
        requireBinding().submitBtn.isEnabled = false

    }

    /**
     * If an app outside this one can open the URL, it is launched. If no handler is found, or the
     * handler is AuthenticatorActivity, the guest-request screen opens instead. With no context
     * nothing happens.
     */
    private fun openUrl(url: String) {
        context?.packageManager?.run {
            val webpage = Uri.parse(url)
            val intent =  Intent(Intent.ACTION_VIEW, webpage)
            val resolvedActivity  = intent.resolveActivity(this)
            if(resolvedActivity != null &&  resolvedActivity.className != AuthenticatorActivity::class.java.canonicalName) {
                startActivity(intent)
            } else {
                fragmentNavigator?.openScreen(AuthScreen.GUEST_REQUEST.id)
            }
        }
    }

    private fun returnAccount(profile: UserProfile) {
        val result = Intent()
        // The account name is userName and domain joined by "@", so "jo" and "acme" give
        // "jo@acme".
        result.putExtra(AccountManager.KEY_ACCOUNT_NAME, profile.userName + "@" + profile.domain)
        result.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "fiix.cmms")
        result.putExtra(AccountManager.KEY_AUTHTOKEN, profile.authToken)
        listener?.launchIntent(result, profile)
    }

    /**
     * Checks the network, then reads the SSO settings of the tenant already held by the view
     * model, then starts Auth0 web login with the first configured connection. Every failure ends
     * in showSignInError, either directly or through errorData.
     */
    private fun signInWithSso() {
        val hasActiveNetwork = NetworkUtil.checkNetworkActive(context)
        if (!hasActiveNetwork) {
            // Type 10 is handled by handleSsoError, which shows the sign-in error and re-enables
            // submit.
            authModel.postError(SimpleError(SimpleError.NETWORK_CONNECTION))
            return
        }

        // SSO reuses the tenant the view model already holds from fetchTenant instead of taking it
        // as a parameter; without one, or without SSO settings, it shows the sign-in error and
        // returns.
        val tenant = authModel.getTenantData().value
        val ssoSettings = tenant?.ssoSettings ?: return showSignInError()

        // An empty connection list shows the error; a null list skips this check and shows the
        // error at the firstOrNull below.
        if(ssoSettings.authConnections?.isEmpty() == true) {
            showSignInError()
            return
        }

        // The Auth0 client is built from the tenant's own client id and domain.
        val auth0Config = Auth0(ssoSettings.authClientId, (ssoSettings.authDomain))

        // Only the first connection is used.
        val connection: AuthConnections = ssoSettings.authConnections?.firstOrNull() ?: return showSignInError()

        try {
            val authenticationRequest = WebAuthProvider.login(auth0Config)
                .withScope("openid offline_access")
                .withScheme("fiix")
                .withCustomTabsOptions(CustomTabsOptions.newBuilder().build())
                .withParameters(mapOf("prompt" to "login"))
                .withConnection(connection.name)
                .withAudience(
                    "https://${tenant.tenantId}.${tenant.baseDomain}"
                )

            // The callbacks can arrive after the view is gone, which is why they use context?. and
            // binding?. rather than requireBinding.
            authenticationRequest.start(activity as Activity, object : Callback<Credentials, AuthenticationException> {
                override fun onFailure(error: AuthenticationException) {
                    Logger.info("SSO onFailure: $error")
                    context?.run {
                        // The error is posted only while the fragment is attached, and the
                        // observer then shows the message.
                        authModel.postError(SimpleError(SimpleError.AUTH_SSO, getString(R.string.sign_in_msg_server_error)))
                    }
                    binding?.submitBtn?.isEnabled = true
                }

                override fun onSuccess(credentials: Credentials) {
                    if (AppState.FeatureFlags.debugLogging) {
                        Logger.info("SSO onSuccess")
                    }

                    context?.run {
                        // Credentials are stored before the view model authenticates with them;
                        // the resulting profile arrives through profileObserver.
                        AuthManager.saveCredentials(this, credentials)
                    }
                    authModel.authenticateWithAuth0(credentials)
                }
            })
        } catch (e: Exception) {
            Logger.error(e)
            val errorMessage = context?.getString(R.string.sign_in_msg_server_error) ?: "SSO login error"
            authModel.postError(SimpleError(SimpleError.AUTH_SSO, errorMessage))
            requireBinding().submitBtn.isEnabled = true
        }
    }

    private fun routeTenant(tenant: Tenant) {
        tenant.settings.run {
            // Either flag sends the tenant to SSO; otherwise it goes to the traditional login
            // screen. If there is no navigator, the code logs and clears the saved branding
            // instead.
            if(this.isSSOEnabled || this.isV6Tenant) {
                signInWithSso()
            }  else {
                fragmentNavigator?.openScreen(AuthScreen.TRADITIONAL_LOGIN.id) ?: run {
                    Logger.info("Auth error: tenant is null")
                    RemoteConfigs.Branding.clear(requireContext())
                }
            }
        }
    }

    private fun showSignInError() {
        // The error view is shown only while attached to a context, but submit is re-enabled
        // regardless.
        context?.run {
            val errorView = requireBinding().textSignInError
            ViewUtils.setVisible(errorView, true)
        }
        requireBinding().submitBtn.isEnabled = true
    }

    private fun onTenantLoaded(tenant: Tenant?) {
        if (tenant != null) {
            // The tenant and its id are saved before any branching, so the next visit prefills
            // this key even if routing fails.
            saveTenant(tenant, context)
            keeper.saveTenantId(tenant.tenantId)
            // On the regular path handled is routeTenant's Unit result, so it is never null. On
            // the work-request path it is the result of the chosen branch.
            val handled = if (!isWorkRequest) {
                // fetch only warms Picasso's cache with the banner; nothing is shown here.
                val imageLoader = Picasso.get().load(tenant.bannerUrl)
                ImageLoader.withDefaults(imageLoader).fetch()

                RemoteConfigs.Branding.saveTenantName(requireContext(), tenant.name)
                RemoteConfigs.Branding.saveBannerUrl(requireContext(), tenant.bannerUrl)

                routeTenant(tenant)
            } else {
                when(authModel.resolveGuestAction(tenant.settings)) {
                    AuthViewModel.GuestAction.OPEN_BROWSER -> openUrl(tenant.settings.guestRequestsUrl ?: "")
                    AuthViewModel.GuestAction.WORK_REQUESTS_NOT_ALLOWED ->
                        DialogHelper.showErrorMessage(requireContext(), getString(R.string.msg_work_requests_not_allowed, tenant.tenantId), WelcomeCallback(this))
                }
            }
            if (handled != null) {
                requireBinding().submitBtn.setState(ProgressButton.STATE_SHOW_CONTENT)
                return
            }
        }
        // Reached when there is no tenant or the error dialog could not be shown
        Logger.info("Auth error: tenant is null")
        RemoteConfigs.Branding.clear(requireContext())
        requireBinding().submitBtn.isEnabled = true
        requireBinding().submitBtn.setState(ProgressButton.STATE_SHOW_CONTENT)
    }

    /**
     * Extends AllCaps but replaces its filter: it returns the whole source lowercased and ignores
     * start, end and dest. Locale.ROOT keeps the mapping the same on every device locale.
     */
    class LowerCaseFilter : InputFilter.AllCaps() {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): String {
            return source.toString().lowercase(Locale.ROOT)
        }
    }


    /**
     * After the not-allowed dialog is dismissed, this opens the welcome screen through the
     * fragment's navigator.
     */
    class WelcomeCallback(val fragment: SignInFragment) : DialogHelper.OnAlertDismissedListener {
        override fun onDismissed() {
            fragment.fragmentNavigator?.openScreen(AuthScreen.WELCOME.id)
        }

    }

}
