/*
 * Lists misc cost types in a Compose picker and writes the chosen type into the activity-scoped
 * MiscCostViewModel that the misc cost form also observes. The list and its search come from a
 * fragment-scoped MiscCostTypeViewModel, and the current selection comes from the shared view
 * model. Picking an item looks its id up in the loaded types, stores the match or null, and then
 * closes the screen after a short pause.
 */
package app.workorder.misccost

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di2.DaggerWorkOrderComponent
import fiix.di.WorkOrderComponent
import app.misccost.MiscCostTypeViewModel
import app.misccost.MiscCostViewModel
import app.resources2.StringIds
import app.ui.text.TextLabel
import app.workorder.ui.MiscCostTypePicker
import fiix.navigation.NavigationConfig
import fiix.navigation.SearchToolbarFragment
import fiix.storage.misccost.subfeatures.misccosttype.models.FiixMiscCostType
import fiix.tech.assets.AssetConstants
import viewmodels.ViewModelFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.picker.LinkPickerState

/**
 * Fragment for allowing selection/deselection of a [FiixMiscCostType].
 */
class MiscCostTypePickerFragment : SearchToolbarFragment(){
    /**
     * Scoped to this fragment, so it lives only as long as the picker does.
     */
    private val miscCostTypeViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            (componentInjectable as WorkOrderComponent).miscCostTypeViewModelProvider.get()
        })[MiscCostTypeViewModel::class.java]
    }

    /**
     * Scoped to the activity, so it is the same MiscCostViewModel the form fragment reads its
     * selected type from.
     */
    private val activityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory {
            (componentInjectable as WorkOrderComponent).addEditCostViewModelProvider.get()
        })[MiscCostViewModel::class.java]
    }

    init {
        setSaveEnabledOnCreate(false)
    }

    private val toolbarConfig: NavigationConfig = NavigationConfig().apply {
        showToolbar = true
        exitAnim = AssetConstants.ANIM_NONE
        popAnim = AssetConstants.ANIM_NONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // The filtered types start as an empty list until the view model emits.
                val types by miscCostTypeViewModel.getFilteredTypesView().observeAsState(listOf())
                val selected by activityViewModel.getCostTypeLive().observeAsState()
                val showPicker = remember { mutableStateOf(true) }

                MaterialTheme {
                    MiscCostTypePicker(LinkPickerState(
                        title = TextLabel.FormattedText(StringIds.TITLE),
                        searchHint = TextLabel.FormattedText(StringIds.SEARCH_HINT),
                        emptyMessage = TextLabel.FormattedText(StringIds.EMPTY_MESSAGE)
                    ), types, selected,miscCostTypeViewModel, onItemSelected = {
                        if(showPicker.value){
                            // The flag blocks further picks until the screen has finished, so a
                            // quick second tap cannot select twice.
                            showPicker.value = false
                            // A null id, or an id not found among the loaded types, clears the
                            // selection.
                            val costType = findMiscCostType(it?.id)

                            if(costType!=null){
                                activityViewModel.selectCostType(costType)
                            } else {
                                activityViewModel.selectCostType(null)
                            }

                            // Launched in the view lifecycle scope, so the 300 ms wait and the
                            // finish are cancelled if the view goes away first; the flag is reset
                            // only after finishing.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(300)
                                finishScreen()
                                showPicker.value = true
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Sets the component that the lazy view models cast to WorkOrderComponent; onAttach runs this
     * before the view exists.
     */
    private fun injectDependencies() {
        val newComponent = DaggerWorkOrderComponent.builder()
            .appComponent(appComponent)
            .build()

        componentInjectable = newComponent
    }

    /**
     * Searches typesLive, the loaded list rather than the filtered view, and returns null when
     * nothing is loaded or no remoteId matches.
     */
    private fun findMiscCostType(id:String?) : FiixMiscCostType? {
        if (id == null) return null
        return miscCostTypeViewModel.typesLive.value?.find {
            it.remoteId == id
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        menu.clear()

        super.onCreateOptionsMenu(menu, inflater)

        // Uses the title passed to newInstance, or the default title when none was given.
        toolbarConfig.tag = arguments?.getString("title") ?: getString(StringIds.DEFAULT_TITLE)

        toolbarConfigListener?.configure(toolbarConfig)
    }

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    companion object {
        fun newInstance(title:String) = MiscCostTypePickerFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }

}
