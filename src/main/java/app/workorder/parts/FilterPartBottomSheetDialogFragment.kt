/*
 * Shows a Compose filter panel inside a bottom sheet dialog, getting its PartsViewModel and a
 * scroll-to-top callback only through create(). create() fills the two lateinit fields before the
 * fragment is shown. onCreate applies the sheet theme, onCreateView inflates the panel binding,
 * and onViewCreated puts the filter content into its compose view. Checkbox toggles and reset go
 * straight to the view model by item id, and the close callback dismisses the dialog.
 */
package app.workorder.parts

import androidx.compose.material.MaterialTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.databinding2.ComposePanelBinding
import app.stockdetail.FilterBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fiix.tech.core.TextStyles

/**
 * BottomSheetDialogFragment for the Parts screen filter.
 * A Compose component in a fragment, using a ViewModel from outside the fragment (passed
 * in to create)
 */
class FilterPartBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy; null outside that span.
     */
    private var binding: ComposePanelBinding? = null
    /**
     * Throws if binding is null, so only call it after inflation.
     */
    private fun requireBinding() = binding!!

    private lateinit var partsViewModel: PartsViewModel
    private lateinit var scrollPartListToTop: () -> Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the theme is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, TextStyles.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the returned root is attached by the fragment framework.
        binding = ComposePanelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the view model is only set when the fragment was built through create()
        if (::partsViewModel.isInitialized) {
            binding?.composeView?.apply {
                // Ties disposal of the composition to the view tree's lifecycle rather than to
                // window detach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MaterialTheme {
                        // Arguments in order: view model, scroll callback, close, per-item toggle
                        // keyed by item.id(), and reset of all filters.
                        FilterBottomSheet(
                            partsViewModel,
                            scrollPartListToTop,
                            { dismiss() },
                            { item, checked -> partsViewModel.setFilterChecked(item.id(), checked) },
                            { partsViewModel.resetFilters() })
                    }
                }
            }
        }
    }

    companion object {
        fun create(
            woPartsViewModel: PartsViewModel,
            scrollPartList: () -> Unit
        ): FilterPartBottomSheetDialogFragment {
            return FilterPartBottomSheetDialogFragment().apply {
                // These are plain fields, not Bundle arguments, so an instance recreated through
                // the no-arg constructor leaves them uninitialized and composes nothing.
                partsViewModel = woPartsViewModel
                scrollPartListToTop = scrollPartList
            }
        }
    }
}
