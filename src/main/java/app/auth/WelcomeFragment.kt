/*
 * Shows a welcome screen: a swipeable pager of three onboarding pages linked to a tab strip, plus
 * two buttons that open the domain login and domain work-request screens. onViewCreated hides the
 * navigation bar, builds the pager adapter and the tab mediator, and wires up the buttons.
 * onDestroyView detaches the adapter and drops the binding. Navigation goes through
 * fragmentNavigator and toolbarListener from NavigationBaseFragment, and each call does nothing if
 * that reference is null.
 */
package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentWelcomeBinding
import fiix.navigation.NavigationBaseFragment
import resources.R

class WelcomeFragment : NavigationBaseFragment() {

    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentWelcomeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached first so the pager no longer references an adapter tied to the
        // view lifecycle that is ending.
        _binding?.viewPager?.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarListener?.setNavBarVisible(false)
        setupTabs()
        binding.loginButton.setOnClickListener { openDomainLogin(it) }
        binding.workRequestButton.setOnClickListener { openDomainWorkRequest(it) }
    }

    private fun openDomainLogin(view: View) {
        fragmentNavigator?.openScreen(AuthScreen.DOMAIN_LOGIN.id)
    }

    private fun openDomainWorkRequest(view: View) {
        fragmentNavigator?.openScreen(AuthScreen.DOMAIN_WORK_REQUEST.id)
    }

    private fun setupTabs() {
        val binding = binding
        // Pages are owned by the child fragment manager and bound to the view's lifecycle rather
        // than the fragment's, so they follow the view as it is recreated.
        binding.viewPager.adapter = SignInTabsAdapter(
            fragmentManager = childFragmentManager,
            lifeCycle = viewLifecycleOwner.lifecycle,
        )
        // attach() creates one tab per adapter item, which is three here, and keeps the tab
        // selection in sync with the pager position.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            onTabConfigured(tab, position)
        }.attach()
    }

    /**
     * No text or icon is set on the tabs, so each tab shows only its default appearance.
     */
    private fun onTabConfigured(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // NOOP
    }

    private class SignInTabsAdapter(
        fragmentManager: FragmentManager,
        lifeCycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifeCycle) {

        /**
         * A fixed count: the tab strip and createFragment both assume exactly three pages.
         */
        override fun getItemCount(): Int = 3

        /**
         * Position 0, and any position other than 1 or 2, falls through to the first page.
         */
        override fun createFragment(
            position: Int
        ): Fragment = when (position) {
            1 -> TabPageFragment.newInstance(R.string.welcome_tab_title_second, R.drawable.welcome_tab_image_second)
            2 -> TabPageFragment.newInstance(R.string.welcome_tab_title_third, R.drawable.welcome_tab_image_third)
            else -> TabPageFragment.newInstance(R.string.welcome_tab_title_first, R.drawable.welcome_tab_image_first)
        }

        companion object SignInTabsAdapterDefaults
    }

}
