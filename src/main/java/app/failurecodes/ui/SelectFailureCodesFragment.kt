/*
 * Shows a searchable picker of failure codes in a Compose view inside a search-toolbar fragment,
 * backed by a view model shared at activity scope. onAttach builds the Dagger component first,
 * because the view model factory casts componentInjectable to WorkOrderComponent when the lazy
 * property is first read. The view model's selected code type decides three things: which update
 * method gets the picked id, which stored code is passed as the active one and which toolbar tag
 * is set. After a pick, the screen closes itself after a short delay, and search text is forwarded
 * to the view model.
 */
package app.failurecodes.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.lifecycleScope
import app.di2.DaggerWorkOrderComponent
import app.di2.WorkOrderComponent
import app.failurecodes.FailureCodesViewModel
import viewmodels.ViewModelFactory
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.text.TextLabel
import app.storage.failurecodes.RuleCategory
import ui.picker.LinkItem
import ui.picker.LinkPickerState
import ui.picker.Picker
import resources.R
import theme.AppTheme

class SelectFailureCodesFragment : SearchToolbarFragment() {

    /**
     * The view model is scoped to the activity, so any fragment of that activity asking for it
     * gets the same instance. The factory lambda runs only when no instance exists yet, and it
     * needs componentInjectable to be set already.
     */
    private val failureCodesViewModel: FailureCodesViewModel by lazy {
        ViewModelProvider(requireActivity(),
            ViewModelFactory { (componentInjectable as WorkOrderComponent).failureCodesViewModelProvider.get() }
        ).get(FailureCodesViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(FailureCodesViewModel::class.java)
    }


    /**
     * These settings go to toolbarConfigListener in onCreateOptionsMenu. Its tag is rewritten
     * during composition to match the current code type.
     */
    private var toolbarConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = R.animator.slide_down_to_up
        popAnim = R.animator.slide_up_to_down
        showNavBar = true
    }

    /**
     * Holds the pending delayed close, so a later pick can cancel an earlier timer and only one
     * finishScreen call follows a quick series of picks.
     */
    private var closeJob: Job? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must run before failureCodesViewModel is first accessed, or the factory's cast has
        // no component to use.
        componentInjectable = DaggerWorkOrderComponent.builder()
            .appComponent(getAppComponent())
            .build()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items already in the menu are removed before the superclass adds its own.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        toolbarConfigListener?.configure(toolbarConfig)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The empty initial list gives the picker something to show before the view
                    // model emits. codeType stays null until a category is set.
                    val codeList by failureCodesViewModel.optionsByTypeFlow.observeAsState(initial = emptyList())
                    val codeType by failureCodesViewModel.selectedCodeTypeFlow.observeAsState()

                    val pickerState = LinkPickerState(
                        single = TextLabel.FormattedText(R.string.ui_action_select),
                        fullScreenTrigger = TextLabel.FormattedText(R.string.load_more_back),
                        searchHint = TextLabel.FormattedText(R.string.action_search_hint)
                    )

                    // A null selection becomes an empty id, so clearing a pick still calls the
                    // matching update method. If codeType is null, nothing is updated, but the
                    // screen still closes.
                    val onCodeChanged = { selected: LinkItem? ->
                        val result = (selected?.id ?: "")
                        when (codeType) {
                            RuleCategory.PROBLEM -> {
                                failureCodesViewModel.updateProblemId(result)
                            }
                            RuleCategory.CAUSE -> {
                                failureCodesViewModel.updateCauseId(result)
                            }
                            RuleCategory.ACTION -> {
                                failureCodesViewModel.updateActionId(result)
                            }
                            else -> { }
                        }
                        // Close the screen shortly after a code is picked
                        closeJob?.cancel()
                        closeJob = viewLifecycleOwner.lifecycleScope.launch {
                            // The job runs in the view lifecycle scope, so it is cancelled if the
                            // view is destroyed before the 300 ms delay ends.
                            delay(300)
                            finishScreen()
                        }
                    }

                    val onSearchChanged = { searchString: String ->
                        failureCodesViewModel.searchFailureCodes(searchString)
                    }

                    // The result is "" when a category is set but has no stored code, and null
                    // when no category is set. Setting the tag here is a side effect that repeats
                    // on every recomposition.
                    val activeId = when (codeType) {
                        RuleCategory.PROBLEM -> {
                            toolbarConfig.tag = getString(R.string.ui_uppercase_problem)
                            // value is read once per composition rather than observed, so a later
                            // change to the stored code is not picked up until something else
                            // triggers a recomposition.
                            failureCodesViewModel.problemFailureCodeFlow.value?.id ?: ""
                        }
                        RuleCategory.CAUSE -> {
                            toolbarConfig.tag = getString(R.string.ui_uppercase_cause )
                            failureCodesViewModel.causeFailureCodeFlow.value?.id ?: ""
                        }
                        RuleCategory.ACTION -> {
                            toolbarConfig.tag = getString(R.string.ui_uppercase_action)
                            failureCodesViewModel.actionFailureCodeFlow.value?.id ?: ""
                        }
                        null -> {null}
                    }

                    Box(modifier = Modifier.background(Color.White)) {
                        // activeId tells the picker which id is currently stored for the selected
                        // code type.
                        Picker(pickerState, codeList, onCodeChanged,onSearchChanged, activeId, false)

                    }
                }
            }
        }
    }
}
