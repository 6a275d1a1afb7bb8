package fiix.tech.workorder.edit

import androidx.fragment.app.Fragment
import app.customization.CustomizationCache
import javax.inject.Inject

/**
 * A work order editor screen as the work-order component injects it (injectEditView): the
 * customization cache its labels read.
 */
abstract class WorkOrderEditView : Fragment() {
    @Inject
    lateinit var customizationManager: CustomizationCache
}
