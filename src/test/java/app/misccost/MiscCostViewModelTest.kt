/*
 * Checks how MiscCostViewModel works out an estimated total from quantity and unit cost strings.
 * The view model is built over AddEditCostInteractor with the app database's misc cost and misc
 * cost type DAOs, and it is created on first use inside the test.
 */
package app.misccost

import fiix.storage.FiixDatabase
import fiix.storage.misccost.subfeatures.misccosttype.MiscCostTypeRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.MiscCostSyncManager

/** The misc cost form's totals, as its view model works them out over the program's own interactor. */
@RunWith(RobolectricTestRunner::class)
class MiscCostViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val viewModel by lazy {
        val db = FiixDatabase.getDatabase(app)
        MiscCostViewModel(AddEditCostInteractor(app, MiscCostSyncManager(db.miscCostDao()), MiscCostTypeRepository(db.miscCostTypeDao())))
    }

    @Test
    fun theTotalIsQuantityTimesUnitCostAndUnreadableInputKeepsIt() {
        // Trace: quantity 2 times unit cost 3.5 gives 7, shown without a decimal part.
        viewModel.calculateTotal(MiscCostViewModel.TotalType.ESTIMATED_TOTAL, "2", "3.5")
        assertEquals("7", viewModel.getEstimatedTotal().value)

        // Quantity abc cannot be read as a number, so the earlier total of 7 stays.
        viewModel.calculateTotal(MiscCostViewModel.TotalType.ESTIMATED_TOTAL, "abc", "3.5")
        assertEquals("7", viewModel.getEstimatedTotal().value)
    }
}
