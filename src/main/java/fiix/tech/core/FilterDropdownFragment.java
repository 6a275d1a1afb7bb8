/*
 * Base for list screens hosted by an activity that implements FilterDropdownContainer. On attach,
 * it checks the host and keeps a reference to it until detach. It also creates the activity-scoped
 * work order and work request filter view models with the tenant settings, so later lookups from
 * that activity get these same instances. It shows the work order filter sheet when a boolean
 * source holds true, and a site change reloads the list through onSiteSelected.
 */
package fiix.tech.core;

import app.binding3.BooleanSource;
import app.filter.WorkOrderFilterSheet;
import app.resources2.WorkItemKind;
import app.workorder.filter.DialogMessageSource;

import filters.FilterDropdownContainer;
import filters.FilterDropdownListener;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import fiix.storage.interactors.TenantSettingsStore;
import maintenance.WorkOrderFilterViewModel;
import maintenance.WorkRequestFilterViewModel;
import viewmodels.ViewModelFactory;
import android.view.View;
import android.widget.AdapterView;

/**
 * Base fragment for screens attached to a filter dropdown container.
 */
public abstract class FilterDropdownFragment extends BaseSearchFragment implements FilterDropdownListener {

    private FilterDropdownContainer filterContainer;

    public void showDialogIfEnabled(final BooleanSource showDialogSource,
                                    final DialogMessageSource dialogMessageSource,
                                    final WorkItemKind itemKind) {
        // The source's value may be null when nothing has been set; null is treated as false and
        // shows nothing.
        final Boolean showWOFilterDialog = (Boolean) showDialogSource.getValue();

        if (showWOFilterDialog != null && showWOFilterDialog) {
            final WorkOrderFilterSheet dialog = WorkOrderFilterSheet.Companion.newInstance(dialogMessageSource,
                                                                                           itemKind);

            // Shown on the parent fragment manager; the tag passed is the sheet's own, which is
            // still null before it is shown.
            dialog.show(getParentFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FilterDropdownContainer) {
            filterContainer = (FilterDropdownContainer) context;
            // Runs after super.onAttach, so requireActivity can already return the host.
            shareFilterViewModels(context);
        } else {
            // A host without the interface fails at attach time instead of later, when the
            // container is used.
            throw new RuntimeException(context.toString()
                    + " must implement OnFilterDropdownContainer");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        filterContainer = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * The lists and their filter chips share the activity's filter view models; they are made
     * here, with the tenant settings, before any of them asks the activity for one.
     */
    private void shareFilterViewModels(Context context) {
        final TenantSettingsStore settings = new TenantSettingsStore(context);
        final FragmentActivity activity = requireActivity();
        // ViewModelProvider, keyed on the activity, returns an existing instance if one was made,
        // so the factory runs only for the first fragment that asks.
        new ViewModelProvider(activity, new ViewModelFactory<>(() -> new WorkOrderFilterViewModel(settings)))
                .get(WorkOrderFilterViewModel.class);
        new ViewModelProvider(activity, new ViewModelFactory<>(() -> new WorkRequestFilterViewModel(settings)))
                .get(WorkRequestFilterViewModel.class);
    }

    /** A change of site reloads the list the same way the site picker does. */
    @Override
    public void refreshAfterSiteChange() {
        onSiteSelected();
    }
}
