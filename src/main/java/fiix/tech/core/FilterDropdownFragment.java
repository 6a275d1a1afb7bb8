package fiix.tech.core;

import app.binding3.BooleanSource;
import app.filter.WorkOrderFilterSheet;
import app.resources2.WorkItemKind;
import app.workorder.filter.DialogMessageSource;

import filters.FilterDropdownContainer;
import filters.FilterDropdownListener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * Base fragment for screens attached to a filter dropdown container.
 */
public abstract class FilterDropdownFragment extends BaseSearchFragment implements FilterDropdownListener {

    private FilterDropdownContainer filterContainer;

    /**
     * A null value counts as disabled; the sheet is shown only when the source holds true.
     */
    public void showDialogIfEnabled(final BooleanSource showDialogSource,
                                    final DialogMessageSource dialogMessageSource,
                                    final WorkItemKind itemKind) {
        final Boolean showWOFilterDialog = (Boolean) showDialogSource.getValue();

        if (showWOFilterDialog != null && showWOFilterDialog) {
            final WorkOrderFilterSheet dialog = WorkOrderFilterSheet.Companion.newInstance(dialogMessageSource,
                                                                                           itemKind);

            dialog.show(getParentFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FilterDropdownContainer; any other host fails when attached.
        if (context instanceof FilterDropdownContainer) {
            filterContainer = (FilterDropdownContainer) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFilterDropdownContainer");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the activity it left.
        filterContainer = null;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
