/*
 * Shows a Compose sort panel inside a bottom sheet dialog, getting its PartsViewModel and a
 * scroll-to-top callback only through create(). create() must fill both lateinit fields before the
 * fragment is shown. onCreate sets the sheet theme, and onCreateView inflates the panel binding.
 * onViewCreated then composes SortPartBottomSheet seeded with the view model's current sort
 * details. A chosen sort is written back through setSortDetails, reset writes null, and close
 * dismisses the dialog.
 */
package app.workorder.parts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.databinding2.ComposePanelBinding
import app.stockdetail.SortPartBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fiix.tech.core.TextStyles

/**
 * BottomSheetDialogFragment for the Parts screen sorts.
 * A Compose component in a fragment, using a ViewModel from outside the fragment (passed
 * in to create)
 */
class SortPartBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Valid from onCreateView until onDestroyView resets it to null.
     */
    private var binding: ComposePanelBinding? = null
    /**
     * Throws if binding is null, so only call it while the view exists.
     */
    private fun requireBinding() = binding!!

    private lateinit var woPartViewModel: PartsViewModel
    private lateinit var scrollPartListToTop: () -> Unit
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, TextStyles.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns the root for the framework to
        // attach.
        binding = ComposePanelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment instance can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the view model is only set when the fragment was built through create()
        if (::woPartViewModel.isInitialized) {
            binding?.composeView?.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    androidx.compose.material.MaterialTheme {
                        // getSortDetails() is read once when the content is set and only seeds the
                        // sheet. Later choices flow back through setSortDetails.
                        SortPartBottomSheet(
                            partsViewModel = woPartViewModel,
                            scrollListToTop = scrollPartListToTop,
                            sortDetails = woPartViewModel.getSortDetails(), // initial state
                            onSortSelected = { sortPartDetails -> woPartViewModel.setSortDetails(sortPartDetails) },
                            onSortReset = { woPartViewModel.setSortDetails(null) },
                            close = { dismiss() })
                    }
                }
            }
        }
    }

    companion object {
        fun create(
            partViewModel: PartsViewModel,
            scrollPartList: () -> Unit
        ): SortPartBottomSheetDialogFragment {
            return SortPartBottomSheetDialogFragment().apply {
                // Stored as fields, not Bundle arguments, so a system-recreated instance has them
                // uninitialized and shows an empty panel.
                woPartViewModel = partViewModel
                scrollPartListToTop = scrollPartList
            }
        }
    }
}
