package app.esignature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resources2.StringIds
import com.google.android.material.textfield.TextInputEditText
import fiix.navigation.BackPressListener

/**
 * The one-field editor of a work order's description. It shows the description of the work order
 * the editor holds; going back saves a changed text, syncs the work order and closes the editor.
 */
class DescriptionEditFragment : Fragment(), BackPressListener {

    /** The editor's work order model, which the editor screen made for the activity. */
    private val editModel: WorkOrderDetailViewModel by lazy {
        ViewModelProvider(requireActivity())[WorkOrderDetailViewModel::class.java]
    }

    private var input: TextInputEditText? = null
    private var original: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val field = TextInputEditText(requireContext()).apply { setHint(StringIds.description_hint) }
        input = field
        return FrameLayout(requireContext()).apply { addView(field) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editModel.getWorkOrderLive().observe(viewLifecycleOwner) { workOrder ->
            // Filled once, from the first work order that arrives, so typing is not overwritten.
            if (workOrder != null && original == null) {
                original = workOrder.description.orEmpty()
                input?.setText(original)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        input = null
    }

    override fun onActivityBackPressed() {
        val text = input?.text?.toString()
        if (text != null && original != null && text != original) {
            editModel.setWorkOrderDescription(text)
            editModel.syncWorkOrder(requireContext().applicationContext)
        }
        activity?.finish()
    }
}
