/*
 * A dialog fragment that lists work order statuses from the local fiix_lookup_wo_status table,
 * narrowed by a toolbar search. It hands the tapped status to a caller-supplied listener and then
 * dismisses itself. newInstance packs the site id, column count and preselected remote ids;
 * onCreate unpacks them. onCreateView builds the toolbar and list, and onViewCreated creates the
 * adapter and starts loader 0 with the shared queryArgs bundle. Every search change restarts that
 * loader: onCreateLoader picks one of four filter methods, which write the selectionClause and
 * selectionArgs fields that the SQL is then built from.
 */
package app.statuspicker;

import access.AccessControl;
import app.customization.CustomizationCache;
import app.di2.AppComponent;
import app.di2.DaggerWorkOrderComponent;
import app.storage.convert.SqlCursorLoader;
import app.storage.convert.SyncState;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import app.selection.SelectedIdsProvider;
import app.selection.SelectionListener;
import app.sql.SqlQuery;
import app.util.LogTag;
import app.util.TextChecks;
import app.workorder5.WorkorderStatus;

import static app.workorder4.WorkOrderQueries.and;
import static app.workorder4.WorkOrderQueries.column;
import static app.workorder4.WorkOrderQueries.columnLike;
import static app.workorder4.WorkOrderQueries.groupKey;
import static app.workorder4.WorkOrderQueries.ordinalKey;
import static app.workorder4.WorkOrderQueries.search;
import static app.workorder4.WorkOrderQueries.sortKey;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import fiix.featureflag.core.FeatureFlag;
import fiix.storage.DaoProviders;
import fiix.tech.core.CustomModel;
import fiix.tech.core.FiixBaseApplication;
import fiix.tech.ux.EmptyRecyclerView;

import viewmodel.factory.CustomizationViewModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class StatusPickerFragment extends DialogFragment implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks, SelectedIdsProvider {
    private static final String TAG = LogTag.truncate("StatusPickerFragment");

    private Toolbar toolbar;
    private EmptyRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private StatusAdapter adapter;
    private SelectionListener listener;
    /**
     * Holds the "query" key only while the search text is non-empty. The same bundle goes to both
     * initLoader and restartLoader, so onCreateLoader always sees the current search.
     */
    private final Bundle queryArgs = new Bundle();
    /**
     * Filled once in onCreate from the "remote_id" argument. The adapter reads it through
     * getSelectedIds to highlight preselected rows.
     */
    private final List selectedIds = new ArrayList<>();

    private int columns = 1;
    /**
     * Replaced in onCreate by getString("site_id"), which yields null when newInstance received a
     * null siteId. The value is passed to the CloseWO check in onCreateLoader.
     */
    private String siteId = "";

    @Inject
    CustomizationCache viewModelFactory;

    private CustomModel viewModel;

    /**
     * Written by one of the apply filter methods just before onCreateLoader builds its SQL.
     * Entries in selectionArgs follow the order of the terms passed to and().
     */
    String selectionClause = null;
    String[] selectionArgs = null;

    /**
     * Two sync_state terms bind DELETED and DRAFT, and the wost_name term binds the search pattern
     * that search() builds from the typed query.
     */
    private void applyQueryFilter(Bundle args) {
        selectionClause = and(
                column("sync_state"),
                column("sync_state"),
                columnLike("wost_name")
        );

        selectionArgs = new String[] {
                SyncState.DELETED.name(),
                SyncState.DRAFT.name(),
                search(args.getString("query"), true, true)
        };
    }

    /**
     * Same as applyQueryFilter plus a wost_control term bound to CLOSED. It is chosen only when
     * state-based access control is on and CloseWO is off for the site.
     */
    private void applyQueryClosedFilter(Bundle args) {
        selectionClause = and(
                column("sync_state"),
                column("sync_state"),
                columnLike("wost_name"),
                column("wost_control")
        );

        selectionArgs = new String[] {
                SyncState.DELETED.name(),
                SyncState.DRAFT.name(),
                search(args.getString("query"), true, true),
                WorkorderStatus.CLOSED.name()
        };
    }

    /**
     * Used when there is no search text: only the two sync_state terms, with no name or
     * wost_control term.
     */
    private void applyBaseFilter() {
        selectionClause = and(
                column("sync_state"),
                column("sync_state")
        );

        selectionArgs = new String[]{
                SyncState.DELETED.name(),
                SyncState.DRAFT.name()
        };
    }

    /**
     * The no-search counterpart of applyQueryClosedFilter, adding the wost_control term bound to
     * CLOSED.
     */
    private void applyClosedFilter() {
        selectionClause = and(
                column("sync_state"),
                column("sync_state"),
                column("wost_control")
        );

        selectionArgs = new String[]{
                SyncState.DELETED.name(),
                SyncState.DRAFT.name(),
                WorkorderStatus.CLOSED.name()
        };
    }

    /**
     * Must run before onCreate builds the view model, because the view-model factory wraps the
     * injected viewModelFactory field. The fragment must already be attached, since this reads the
     * application through getActivity.
     */
    private void injectDependencies() {
        AppComponent appComponent = ((FiixBaseApplication) getActivity().getApplication()).getAppComponent();
        DaggerWorkOrderComponent.builder().appComponent(appComponent).build().inject(this);
    }

    /**
     * Normalises arguments so that onCreate can read them without checks. For example, columns 0
     * or -3 become 1, and null remoteIds become an empty array. A null siteId leaves "site_id"
     * out. The listener is stored in a field, not in the arguments bundle.
     */
    public static StatusPickerFragment newInstance(String siteId, SelectionListener listener, int columns, String... remoteIds) {
        StatusPickerFragment fragment = new StatusPickerFragment();
        fragment.setListener(listener);

        Bundle args = new Bundle();

        if (siteId != null) {
            args.putString("site_id", siteId);
        }

        if (columns > 0) {
            args.putInt("columns", columns);
        } else {
            args.putInt("columns", 1);
        }

        if (remoteIds != null) {
            args.putStringArray("remote_id", remoteIds);
        } else {
            args.putStringArray("remote_id", new String[0]);
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the fragment under TAG and returns the same instance to the caller.
     */
    public static DialogFragment showInDialog(String siteId, FragmentManager manager, SelectionListener listener, int columns, String... remoteIds) {
        DialogFragment fragment = StatusPickerFragment.newInstance(siteId, listener, columns, remoteIds);
        fragment.show(manager, TAG);

        return fragment;
    }

    public static DialogFragment showSingleColumnInDialog(String siteId, FragmentManager manager, SelectionListener listener, String... remoteIds) {
        // Fixes the column count at 1, which gives the divided single list in onCreateView.
        return showInDialog(siteId, manager, listener, 1, remoteIds);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // NOTE: Need to call requestWindowFeature before setContentView() is called
        //noinspection ConstantConditions
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onLoaderReset(final Loader loader) {
        // Releases the adapter's cursor when the loader is reset so it no longer points at data
        // the loader owns.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(final Loader loader, Object data) {
        swapCursor(loader, (Cursor) data);
    }

    /**
     * Without search text the choice is between applyBaseFilter and applyClosedFilter; with text
     * it is between the two query variants. The closed variant wins only when
     * StateBasedAccessControl is enabled and CloseWO is not enabled for siteId. For example, with
     * the flag on, CloseWO off and the query "pu", the result is applyQueryClosedFilter with args
     * DELETED, DRAFT, search("pu", true, true), CLOSED.
     */
    @Override
    public Loader onCreateLoader(final int id, final Bundle args) {
        if (args != null && args.containsKey("query")
                && TextChecks.hasText(args.getString("query"))) {
            if (AccessControl.INSTANCE.isEnabled(FeatureFlag.StateBasedAccessControl)) {
                if (AccessControl.INSTANCE.isEnabledFor(FeatureFlag.CloseWO, siteId, false)) {
                    applyQueryFilter(args);
                } else {
                    applyQueryClosedFilter(args);
                }
            } else {
                applyQueryFilter(args);
            }
        } else {
            if (AccessControl.INSTANCE.isEnabled(FeatureFlag.StateBasedAccessControl)) {
                if (AccessControl.INSTANCE.isEnabledFor(FeatureFlag.CloseWO, siteId, false)) {
                    applyBaseFilter();
                } else {
                    applyClosedFilter();
                }
            } else {
                applyBaseFilter();
            }
        }

        // The four key helpers are concatenated here with no separator of their own, in the order
        // weight, grouping, ordinal, then popularity.
        String orderBy = ""
                + sortKey("view_weight", false)
                + groupKey("view_grouping", false)
                + ordinalKey("view_ordinal", false)
                + sortKey("view_popularity", true);

        // The typed search text reaches this query only through selectionArgs, never through the
        // SQL string itself.
        final SqlQuery sqlQuery = new SqlQuery("SELECT * FROM fiix_lookup_wo_status WHERE "
                + selectionClause +  " ORDER BY " + orderBy, selectionArgs);

        // sqlQuery is built now and captured, so later writes to selectionClause or selectionArgs
        // by another onCreateLoader call do not change what this loader runs.
        return new SqlCursorLoader(getContext()) {
            @Override
            protected Cursor load(Context context, CancellationSignal signal) {
                return DaoProviders.provideSiteDao(context).query(sqlQuery);
            }
        };
    }

    /**
     * The loader argument is ignored; the cursor goes straight to the adapter.
     */
    public void swapCursor(Loader loader, Cursor data) {
        adapter.swapCursor(data);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();

        // Arguments are missing only when the fragment was created without newInstance. In that
        // case columns stays 1 and siteId stays "".
        if (getArguments() != null) {
            siteId = getArguments().getString("site_id");
            columns = getArguments().getInt("columns");
            selectedIds.addAll(Arrays.asList(getArguments().getStringArray("remote_id")));
        }

        setHasOptionsMenu(true);
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.styleButton);

        // The view model is scoped to this fragment. Its factory depends on the injected cache,
        // which is why injectDependencies runs first in this method.
        viewModel = new ViewModelProvider(this, new CustomizationViewModelFactory(viewModelFactory)).get(CustomModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.statusPicker, container, false);

        toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(viewModel.resolveString(StringIds.title, requireContext()));
        // The toolbar's search filters the statuses by name (onQueryTextChange).
        SearchView searchView = new SearchView(toolbar.getContext());
        searchView.setOnQueryTextListener(this);
        // The search view lives in a collapsible action item, so it only expands when the user
        // opens it.
        toolbar.getMenu().add(StringIds.SEARCH_HINT).setActionView(searchView)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the dialog without notifying the listener.
                dismiss();
            }
        });

        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setEmptyView(view.findViewById(ViewIds.emptyView));
        recyclerView.setHasFixedSize(true);

        // Both branches below install a different layout manager. This first instance stays only
        // in the layoutManager field.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // One column or fewer gives a vertical list with a drawable divider between rows. A larger
        // count gives a grid: columns 3 puts three statuses per row, with no divider.
        if (columns <= 1) {
            // Only supplies the orientation for the divider
            LinearLayoutManager dividerLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                    dividerLayoutManager.getOrientation());

            Drawable drawableDivider = ContextCompat.getDrawable(recyclerView.getContext(),
                    DrawableRes.divider);
            dividerItemDecoration.setDrawable(drawableDivider);
            recyclerView.addItemDecoration(dividerItemDecoration);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columns);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        return view;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text removes the key, so onCreateLoader falls back to the filters without a
        // name match and the full list returns.
        if (!TextUtils.isEmpty(newText)) {
            queryArgs.putString("query", newText);
        } else {
            queryArgs.remove("query");
        }

        LoaderManager.getInstance(this).restartLoader(0, queryArgs, this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Mirrors onQueryTextChange, so submitting restarts loader 0 with the same bundle.
        if (!TextUtils.isEmpty(query)) {
            queryArgs.putString("query", query);
        } else {
            queryArgs.remove("query");
        }

        LoaderManager.getInstance(this).restartLoader(0, queryArgs, this);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // getDialog is null when the fragment is not shown as a dialog, and then the window setup
        // is skipped.
        if (dialog != null) {
            // Fills the screen with a transparent window background, so only the inflated layout's
            // own background shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is created here because it needs recyclerView from onCreateView. Its wrapper
        // forwards the tapped ids to the caller's listener, if one exists, and always dismisses.
        adapter = new StatusAdapter(getContext(), null, getParentFragmentManager(), this, new SelectionListener() {
            @Override
            public void onSelected(View target, String... ids) {
                if (listener != null) {
                    listener.onSelected(target, ids);
                }

                dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        // initLoader reuses loader 0 if it already exists; otherwise onCreateLoader runs with the
        // current queryArgs.
        LoaderManager.getInstance(this).initLoader(0, queryArgs, this);
    }

    @Override
    public List getSelectedIds() {
        // Returns the live list, so the adapter sees the ids filled in onCreate.
        return selectedIds;
    }
}
