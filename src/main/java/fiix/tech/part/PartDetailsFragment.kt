package fiix.tech.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fiix.storage.part.FiixPart
import fiix.tech.R
import kotlinx.coroutines.launch

/**
 * The details tab of the part pager: the selected part's name, code, description, make and model,
 * its total stock at the site, and whether some of its stock is not synced yet. It reads the
 * activity's [PartsListViewModel], which the pager's [PartInfoFragment] created.
 */
class PartDetailsFragment : Fragment() {

    private val partsListViewModel: PartsListViewModel by lazy {
        ViewModelProvider(requireActivity())[PartsListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_part_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { partsListViewModel.selectedPart.collect { showPart(view, it) } }
                launch {
                    partsListViewModel.totalStock.collect { total ->
                        view.findViewById<TextView>(R.id.part_total_stock).text =
                            getString(R.string.n_in_stock, total.toString())
                    }
                }
                launch {
                    partsListViewModel.isStockSynced.collect { synced ->
                        view.findViewById<View>(R.id.part_not_synced).visibility =
                            if (synced) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    private fun showPart(view: View, part: FiixPart?) {
        view.findViewById<TextView>(R.id.part_name).text = part?.name
        view.findViewById<TextView>(R.id.part_code).text = labelled(R.string.stockCodeLabel, part?.code)
        view.findViewById<TextView>(R.id.part_description).text = labelled(R.string.stockDescriptionLabel, part?.description)
        view.findViewById<TextView>(R.id.part_make).text = labelled(R.string.stockMakeLabel, part?.make)
        view.findViewById<TextView>(R.id.part_model).text = labelled(R.string.stockModelLabel, part?.model)
    }

    /**
     * "Label: value", or "Label: -" when the part has no value.
     */
    private fun labelled(labelId: Int, value: String?): String =
        getString(labelId) + ": " + (value?.takeIf { it.isNotBlank() } ?: "-")

    companion object {
        fun newInstance(): PartDetailsFragment = PartDetailsFragment()
    }
}
