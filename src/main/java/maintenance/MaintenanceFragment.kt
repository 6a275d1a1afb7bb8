package maintenance

import androidx.fragment.app.Fragment
import app.customization.CustomizationCache
import javax.inject.Inject

/**
 * A maintenance screen that shows the tenant's customized labels: the work-order graph hands it the
 * customization cache ([MaintenanceFragmentInjector], [BindingHelper]).
 */
abstract class MaintenanceFragment : Fragment() {

    @Inject
    @JvmField
    var customizationManager: CustomizationCache? = null
}
