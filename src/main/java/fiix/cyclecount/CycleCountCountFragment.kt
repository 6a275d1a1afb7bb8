/*
 * Screen for entering the counted quantity of the stock selected in the shared
 * CycleCountViewModel. observeStock fills the part, code and aisle/row/bin labels from the first
 * Fiix stock, and on a fresh start it seeds the count field from the stored count. The plus and
 * minus buttons step the field by one using BigDecimal, so a fractional part is kept. Save stores
 * the parsed count and starts a new scan, and cancel stores it and opens the stock list. Back asks
 * before discarding a changed count, then opens the location picker if there is more than one
 * location, otherwise the stock list.
 */
package fiix.cyclecount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.binding.ScrollFormBinding
import app.res.R
import app.ui.FileBytesReader
import app.ui.addAfterTextChangedListener
import app.ui.setRepeatOnHold
import fiix.navigation.NavigationConfig
import fiix.navigation.Screen
import fiix.tech.core.CustomModel
import java.math.BigDecimal
import viewmodels.ViewModelFactory

class CycleCountCountFragment : BaseCycleCountScanFragment() {

    companion object {
        fun newInstance() = CycleCountCountFragment()
    }

     /**
      * Non-null only between onCreateView and onDestroyView; safeBinding throws if it is read
      * outside that window.
      */
     private var binding : ScrollFormBinding? = null
     private val safeBinding : ScrollFormBinding get() = requireNotNull(binding)
     /**
      * Empty or non-numeric text gives null, and null is passed unchanged to
      * updateSelectedQuantity and to the back-press comparison.
      */
     private val countValue get() = (safeBinding.count.text.toString().toDoubleOrNull())
     /**
      * Created on first use with a factory that takes the instance from the appComponent
      * repository provider; it is used only to resolve the aisle, row and bin labels.
      */
     private val customModel: CustomModel by lazy {
        var viewModel = ViewModelProvider(
            this,
            ViewModelFactory { appComponent.repositoryProvider().get() as CustomModel }
        )[CustomModel::class.java]
        if(viewModel == null){
            viewModel = ViewModelProvider(this)[CustomModel::class.java]
        }
        viewModel
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollFormBinding.inflate(inflater,container,false)
        return safeBinding.root
    }
    private fun setupListeners() {
      safeBinding.run {
          // Unparseable or negative text leaves the field untouched. Otherwise one is subtracted
          // and the result is clamped at zero, so "2.5" becomes "1.5" and "0.4" becomes "0".
          minusButton.setRepeatOnHold(longPressMS = 200, repeatDelayMS = 50) {
              val value = count.text.toString().toBigDecimalOrNull() ?: return@setRepeatOnHold
              if(value < BigDecimal.ZERO) return@setRepeatOnHold

              val result = value.subtract(BigDecimal.ONE)
                .max(BigDecimal.ZERO)

              // setText puts the cursor at the start, so it is moved back to the end of the text.
              count.setText(result.toPlainString())
              count.setSelection(count.text?.length ?: 0)
          }

          addButton.setRepeatOnHold(longPressMS = 200, repeatDelayMS = 50) {
              // Empty or unparseable text counts up from zero, so "" becomes "1".
              val value = count.text.toString().toBigDecimalOrNull() ?: BigDecimal.ZERO

              val result = value.add(BigDecimal.ONE)

              count.setText(result.toPlainString())
              count.setSelection(count.text?.length ?: 0)
          }
          saveButton.setOnClickListener { saveAndScan(it) }
          cancelButton.setOnClickListener{ saveAndOpenStock(it) }
          count.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onCountFocusChanged(v, hasFocus) }

          count.addAfterTextChangedListener {
              // Minus is enabled only when the text parses to a value above zero; "0", "" and "-1"
              // all dim it to half opacity.
              val enabled = count.text.toString().toBigDecimalOrNull()?.let { it > BigDecimal.ZERO } == true

              minusButton.alpha = if (enabled) 1f else 0.5f
              minusButton.isEnabled = enabled
          }
      }
    }

    private fun saveAndScan(view: View) {
        cycleCountViewModel.updateSelectedQuantity(countValue)
        startScanListening()
    }
    private fun saveAndOpenStock(view: View) {
        cycleCountViewModel.updateSelectedQuantity(countValue)
        fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_STOCK.id)
    }

    private fun onCountFocusChanged(v: View, hasFocus: Boolean) {
        val edit = v as EditText
        // The "0" hint shows only while the field is unfocused and empty, so it is out of the way
        // during typing.
        edit.hint = if (hasFocus) "" else "0"
    }
    private fun observeStock(savedInstanceState: Bundle?) {
        cycleCountViewModel.getSelectedStockLive().observe(viewLifecycleOwner) { details ->
            val stock = details.fiixStocks?.firstOrNull()
            safeBinding.run {
                errorView.text = stock?.partLabel
                subtitleView.text = getString(R.string.cycle_count_stock_code, stock?.partCode)
                hintView.text = stock?.locationName
                titleView.text = getString(R.string.cycle_count_stock_location,
                    customModel.resolveString(R.string.cycle_count_aisle,requireContext()),
                    stock?.aisle ?: "-",customModel.resolveString(R.string.cycle_count_row,requireContext()),
                    stock?.row ?: "-",customModel.resolveString(R.string.cycle_count_bin,requireContext()),
                    stock?.bin ?: "-")
            }

            // Seeding runs only on a fresh start, so after recreation the stored count does not
            // overwrite what the user typed. A null count clears the field.
            if (savedInstanceState == null) {
                val stocks = details.cycleCountStocks
                if (stocks == null) return@observe
                val count = cycleCountViewModel.getCountForStock(stocks)?.let {
                    BigDecimal(it.toString())
                }
                safeBinding.count.setText(count?.toPlainString())
            }
        }
    }
    private fun navigateToNextScreen() {
        // A missing locations list counts as zero, which leads to the stock screen.
        if ((cycleCountViewModel.getLocationsLive().value?.size ?: 0) > 1) {
            fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_LOCATION_PICKER.id)
        } else {
            fragmentNavigator?.openScreen(Screen.CYCLE_COUNT_STOCK.id)
        }
    }

    /**
     * With no selected stock, or no cycleCountStocks, or an unchanged count, back navigates
     * directly. Otherwise a dialog confirms discarding before it navigates.
     */
    override fun onActivityBackPressed()  = cycleCountViewModel.getSelectedStockLive().value?.let {
        val stocks = it.cycleCountStocks
        if (stocks == null || countValue == cycleCountViewModel.getCountForStock(stocks)) {
            navigateToNextScreen()
        } else {
            showDialog(
                    dialogTitle, getString(R.string.DiscardChanges), getString(R.string.DiscardChangesButton), getString(
                        R.string.DiscardChangesCancel),          { navigateToNextScreen() },
                { })
        }
    }?:navigateToNextScreen()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toolbarConfigListener?.configure(NavigationConfig().also {
            it.tag = getString(R.string.CycleCount)
            it.showToolbar = true
            it.showNavBar = true
            it.backEnabled = false
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStock(savedInstanceState)
        setupListeners()
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the view and its window token still exist; the binding is
        // released only after super.onDestroyView.
        FileBytesReader.hideKeyboard(context, view?.windowToken, view)
        super.onDestroyView()
        binding = null
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes menu items added by other screens; this callback runs because
        // onCreate calls setHasOptionsMenu(true).
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
}
