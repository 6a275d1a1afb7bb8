/*
 * PartInfoFragment variant that sets shouldRemoveAndPop on creation. Back presses and the toolbar
 * home button clear the selected part in the shared parts list view model and finish the screen.
 */
package fiix.tech.part

import android.os.Bundle
import android.view.MenuItem

class NestedPartInfoFragment : PartInfoFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shouldRemoveAndPop = true
    }

    override fun onActivityBackPressed() {
        partsListViewModel.clearSelectedPart()
        finishScreen()
    }

    override fun initializeViewPagerAndTabLayout() {
        super.initializeViewPagerAndTabLayout()
    }

    /**
     * The home item runs the back handling, and then the item still goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onActivityBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
