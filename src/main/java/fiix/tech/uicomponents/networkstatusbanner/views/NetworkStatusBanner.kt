/*
 * A banner view that slides in when connectivity is lost and, after the connection returns, shows
 * an online message for five seconds before sliding out. Attaching to a window gets a
 * ConnectivityViewModel from the view tree's store owner, starts collecting its status flow while
 * the lifecycle is at least STARTED, starts monitoring and registers a stop observer. Detaching
 * undoes each of those steps. The view tree owners must therefore exist when the view attaches.
 * Messages, icons and colors come from XML attributes, with library defaults.
 */
package fiix.tech.uicomponents.networkstatusbanner.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.Slide
import androidx.transition.TransitionManager
import databinding.NetworkStatusBannerBinding
import factory.ConnectivityViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import connectivity.NetworkState
import uicomponents.R
import network.status.ConnectivityViewModel

class NetworkStatusBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Passing this as the root attaches the inflated layout directly into this ConstraintLayout.
     */
    private val binding = NetworkStatusBannerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null when no ViewModelStoreOwner is found, and then collection and monitoring silently
     * do nothing.
     */
    private var viewModel: ConnectivityViewModel? = null
    /**
     * Held so that detaching can cancel it; every attach launches a new job.
     */
    private var statusCollectionJob: Job? = null

    /**
     * Lazy so that the same instance is added and later removed. Hiding on ON_STOP means that
     * after a restart, an OFFLINE emission takes the hidden branch and slides the banner in again.
     */
    private val lifecycleEventObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) this.visibility = GONE
        }
    }

    private lateinit var offlineMessage: String
    private lateinit var onlineMessage: String
    private var offlineIcon: Int = 0
    private var onlineIcon: Int = 0
    private var offlineBackground: Int = 0
    private var onlineBackground: Int = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.NetworkStatusBanner, defStyleAttr, defStyleRes).apply {
            // A literal string in the XML attribute wins; otherwise the referenced resource, or
            // the library default, is resolved.
            @StringRes val offlineMessageRes = getResourceId(R.styleable.NetworkStatusBanner_offlineMessage, R.string.offline_message)
            offlineMessage = getString(R.styleable.NetworkStatusBanner_offlineMessage) ?: resources.getString(offlineMessageRes)

            @StringRes val onlineMessageRes = getResourceId(R.styleable.NetworkStatusBanner_onlineMessage, R.string.online_message)
            onlineMessage = getString(R.styleable.NetworkStatusBanner_onlineMessage) ?: resources.getString(onlineMessageRes)

            @DrawableRes val offlineIconRes = getResourceId(R.styleable.NetworkStatusBanner_offlineIcon, R.drawable.ic_offline)
            offlineIcon = offlineIconRes

            @DrawableRes val onlineIconRes = getResourceId(R.styleable.NetworkStatusBanner_onlineIcon, R.drawable.ic_online)
            onlineIcon = onlineIconRes

            @ColorRes val offlineBackgroundRes = getResourceId(R.styleable.NetworkStatusBanner_offlineBackground, R.color.offline_background)
            offlineBackground = offlineBackgroundRes

            @ColorRes val onlineBackgroundRes = getResourceId(R.styleable.NetworkStatusBanner_onlineBackground, R.color.online_background)
            onlineBackground = onlineBackgroundRes

            // Must come after every read, since the TypedArray cannot be used once recycled.
            recycle()
        }
    }

    private fun startStatusCollection() {
        // Stays null if the view has no lifecycle owner.
        statusCollectionJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Collection is cancelled below STARTED and restarted from scratch when the owner
            // starts again.
            findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the running block when a new state arrives. An OFFLINE
                // during the five-second delay therefore stops the pending hide.
                viewModel?.statusFlow?.collectLatest { value ->
                    when (value) {
                        NetworkState.OFFLINE -> {
                            binding.icon.setImageResource(offlineIcon)
                            binding.message.text = offlineMessage

                            // If the banner is already showing, for example with the online
                            // message, the color cross-fades. Otherwise the background is set at
                            // once and the banner slides in.
                            if (this@NetworkStatusBanner.visibility == VISIBLE)
                                setBackgroundColorWithAnimation(false)
                            else {
                                setBackgroundResource(offlineBackground)
                                animateParentLayout()
                                this@NetworkStatusBanner.visibility = VISIBLE
                            }
                        }

                        // ONLINE while hidden is ignored, so the online message only appears after
                        // an offline period.
                        NetworkState.ONLINE -> {
                            if (this@NetworkStatusBanner.visibility == VISIBLE) {
                                setBackgroundColorWithAnimation(true)
                                binding.icon.setImageResource(onlineIcon)
                                binding.message.text = onlineMessage

                                // The online message stays visible for five seconds before the
                                // slide-out.
                                delay(5_000L)
                                animateParentLayout()
                                this@NetworkStatusBanner.visibility = GONE
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Starts a 250 ms bottom slide on the parent for this view only. It must be called before the
     * visibility change so that the change is animated. Without a ViewGroup parent, nothing
     * animates.
     */
    private fun animateParentLayout() {
        val transition = Slide(Gravity.BOTTOM).apply {
            duration = 250L
            addTarget(this@NetworkStatusBanner)
        }
        (parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, transition) }
    }

    private fun setBackgroundColorWithAnimation(toOnline: Boolean) {
        // This order fades from online to offline; reversing it gives the offline-to-online fade.
        var colors = arrayOf(
            ColorDrawable(ContextCompat.getColor(context, onlineBackground)),
            ColorDrawable(ContextCompat.getColor(context, offlineBackground))
        )
        // The transition runs from the first color to the second
        if (toOnline) colors = colors.reversedArray()

        val transitionDrawable = TransitionDrawable(colors)
        background = transitionDrawable
        // Cross-fades over 500 ms. Each call replaces whatever background was set before.
        transitionDrawable.startTransition(500)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view model is kept across detach and reattach, so it is only looked up on the first
        // attach.
        if (viewModel == null) {
            // May be null, and is passed to the factory as is.
            val connectivityManager = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            viewModel = findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner ->
                ViewModelProvider(
                    viewModelStoreOwner,
                    ConnectivityViewModelFactory(connectivityManager)
                )[ConnectivityViewModel::class.java]
            }
        }
        startStatusCollection()
        viewModel?.startMonitoring()
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleEventObserver)
    }

    override fun onDetachedFromWindow() {
        // Reverses the attach steps: monitoring stops, the collector is cancelled and the stop
        // observer is removed.
        viewModel?.stopMonitoring()
        statusCollectionJob?.cancel()
        statusCollectionJob = null
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleEventObserver)
        super.onDetachedFromWindow()
    }
}
