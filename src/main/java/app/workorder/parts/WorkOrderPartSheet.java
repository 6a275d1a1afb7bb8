/*
 * Shows one work-order part in a bottom sheet and lets the user set its total used quantity.
 * newInstance stores the part id; onCreate copies it into loaderArgs, the loader queries that
 * part's row, and onLoadFinished hands the cursor to PartEditor, which fills the views and the
 * shared PartQuantities. Each edit to the quantity field recomputes labels and button states in
 * updateButtons. Save turns the entered total into a delta against consumed plus pending quantity,
 * records it, requests a single sync and dismisses. Sync-state events from EventBus lock the
 * editor while uploading or downloading.
 */
package app.workorder.parts;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.CancellationSignal;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fiix.storage.DaoProviders;
import fiix.storage.interactors.TenantSettingsStore;
import fiix.tech.core.AppState;
import fiix.tech.core.CustomModel;
import fiix.tech.core.FiixBaseApplication;
import fiix.tech.network.sync2.Sync2;
import fiix.tech.network.sync2.single.SingleSyncType;
import fiix.tech.ux.widget.AutoRepeatImageButton;

import app.analytics.AnalyticsTracker;
import app.ui.ViewTextBinder;
import convert.ConvertCursorLoader;
import app.storage.convert.SyncState;
import app.customization.CustomizationCache;
import app.data.CursorViews;
import app.workorder.parts2.PartQuantityUpdater;
import app.di2.AppComponent;
import app.di2.DaggerWorkOrderComponent;
import sync.events.SyncStateEvent;
import app.ui.util.NumberFormatter;
import fiix.ext.StringExtKt;
import logging.Logger;
import query.QueryHelper;
import query.QueryParams;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import sql.SqlQuery;
import ui.DismissCallback;
import app.util3.KeyboardUtils;
import app.util.StringUtils;
import viewmodel.factory.CustomizationViewModelFactory;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the raw LoaderCallbacks type, so onLoadFinished receives an Object and casts it to
 * Cursor.
 */
public class WorkOrderPartSheet extends BottomSheetDialogFragment implements BaseColumns, LoaderManager.LoaderCallbacks
{
    /**
     * Owns the sheet's views and the part's quantities; built in setupDialog from the inflated
     * layout, then filled by bindCursor and locked or unlocked by setEditable.
     */
    public class PartEditor
    {
        private final AutoRepeatImageButton decrementButton;
        private final EditText deltaInput;
        private final TextView binText;
        private final TextView codeText;
        private final Button closeButton;
        private final ImageView imageView;
        private final TextView locationText;
        private final TextView nameText;
        private final TextView plannedText;
        /**
         * Created with the fragment's context when the editor is constructed; bindCursor
         * overwrites its values on each load, and every total shown or compared is consumedQty
         * plus deltaQty.
         */
        private final PartQuantities quantities = new PartQuantities(getContext());
        private final Button saveButton;
        private final TextView stockText;
        private final TextView usedText;
        private final AutoRepeatImageButton incrementButton;

        /**
         * Looks up every view once and wires all listeners; the behavior is used only to expand
         * the sheet when the input gains focus.
         */
        PartEditor(final BottomSheetBehavior behavior, View view)
        {
            // Header
            imageView = view.findViewById(ViewIds.part_image);
            codeText = view.findViewById(ViewIds.part_code);
            nameText = view.findViewById(ViewIds.part_name);
            // Location
            locationText = view.findViewById(ViewIds.part_location);
            binText = view.findViewById(ViewIds.part_bin);
            // Inventory
            stockText = view.findViewById(ViewIds.part_stock);
            usedText = view.findViewById(ViewIds.part_used);
            plannedText = view.findViewById(ViewIds.part_planned);
            // Edit
            deltaInput = view.findViewById(ViewIds.qty_input);
            decrementButton = view.findViewById(ViewIds.qty_decrement);
            incrementButton = view.findViewById(ViewIds.qty_increment);

            // Save
            saveButton = view.findViewById(ViewIds.save_button);
            closeButton = view.findViewById(ViewIds.close_button);

            // Selecting all on focus lets a typed number replace the current total instead of
            // being inserted into it.
            deltaInput.setSelectAllOnFocus(true);

            // change dialog from collapsed to expanded view
            deltaInput.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
            });

            deltaInput.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Tapping a field that already has focus fires no focus change, so the text is
                    // re-selected here as well.
                    deltaInput.selectAll();
                }
            });

            deltaInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // A submit key acts as a Save tap only while Save is enabled; the event is
                    // reported as handled either way, so the keyboard's default action does not
                    // run.
                    if (KeyboardUtils.isSubmitKey(actionId, event))
                    {
                        if (saveButton.isEnabled())
                        {
                            saveButton.performClick();
                        }

                        return true;
                    }

                    return false;
                }
            });
            deltaInput.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Every text change recomputes the labels and button states from the new text.
                    updateButtons();
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }
            });


            incrementButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Steps the field by one; selectAll leaves the result ready to overtype, and
                    // updateButtons reapplies the stock limit.
                    NumberFormatter.addToFieldValue(deltaInput, 1.0);
                    deltaInput.selectAll();
                    updateButtons();
                }
            });

            decrementButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Steps down by one; updateButtons turns this button off once the entered
                    // total is zero or below.
                    NumberFormatter.addToFieldValue(deltaInput, -1.0);
                    deltaInput.selectAll();
                    updateButtons();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismiss();
                }
            });

            saveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The part id comes from loaderArgs, filled in onCreate; with an empty id
                    // nothing is saved, yet the selection and keyboard steps at the end still run.
                    final String remoteId = loaderArgs.getString("remote_id");

                    if (StringUtils.isNotEmpty(remoteId))
                    {
                        try
                        {
                            // Swaps the default locale's decimal separator for '.', so "2,5" typed
                            // where the separator is a comma parses as 2.5; text that still fails
                            // lands in the catch below.
                            final BigDecimal enteredQty = new BigDecimal(deltaInput
                                    .getText()
                                    .toString()
                                    .replace(new DecimalFormatSymbols().getDecimalSeparator(), '.'));
                            // The entered value is the new total, so the delta to record is
                            // entered minus (consumed plus pending delta): consumed 2, pending 1,
                            // entered 5 gives 2; entered 1 gives -2.
                            final BigDecimal deltaIo = enteredQty.subtract(BigDecimal.valueOf(quantities.getConsumedQty() + quantities.getDeltaQty()));
                            boolean shouldBlockOutOfStock = isBlockWhenOutOfStock();
                            // With blocking on, a delta above stock is refused while a delta equal
                            // to stock is allowed: stock 3 refuses 4 but accepts 3.
                            if (shouldBlockOutOfStock && (deltaIo.doubleValue() > quantities.getStockQty()))
                            {
                                Logger.debug("commitDelta: error_insufficient_inventory: deltaIo(" + deltaIo.doubleValue() + ") > " + "stockQuantity (" + quantities.getStockQty() + ").");
                                Toast.makeText(getContext(), StringIds.error_insufficient_inventory, Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                // Records the delta through PartQuantityUpdater with notify set,
                                // before the sync request below.
                                PartQuantityUpdater partQtyUpdater = new PartQuantityUpdater();
                                partQtyUpdater.setNotify(true);
                                partQtyUpdater.update();
                                partQtyUpdater.adjustPartQuantity(getContext(), remoteId, deltaIo.doubleValue());

                                // Update db remotely as well
                                Sync2.Companion.singleSync(getContext(), SingleSyncType.UPDATE_WORK_ORDER_PART);

                                // Dismissing runs onDismiss and so the caller's callback; the
                                // analytics event follows only for a nonzero delta.
                                dismiss();
                                if (deltaIo.doubleValue() != 0)
                                {
                                    notifySaved();
                                }
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            // Reached for empty or non-numeric text; nothing is recorded and the
                            // sheet stays open.
                            Toast.makeText(getContext(), StringIds.error_invalid_quantity_entered, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Runs after every Save tap, saved or not, to leave the field ready to
                    // overtype and close the keyboard.
                    deltaInput.selectAll();
                    KeyboardUtils.hideKeyboard(getContext(), deltaInput);
                }
            });
        }

        /**
         * Reads the site setting that forbids using more than is in stock, false when unset; a new
         * store is built on each call, and updateButtons calls this twice per change.
         */
        private boolean isBlockWhenOutOfStock()
        {
            TenantSettingsStore tenantSettingsStore = new TenantSettingsStore(requireContext());
            return tenantSettingsStore.getSiteBooleanSetting("fiix_blockWhenOutOfStock", "", false);
        }

        // Builds an android.resource:// URI for the given resource id.
        private Uri resourceUri(Context context, int resourceId)
        {
            // Gives the image loader the placeholder as a URI string, built from the resource's
            // package, type and entry names.
            return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resourceId) + "/"
                    + context.getResources().getResourceTypeName(resourceId) + "/"
                    + context.getResources().getResourceEntryName(resourceId));
        }

        /**
         * Redraws the stock, used and planned labels and derives each button's enabled state from
         * the entered total. Returns early once the fragment has no context, since getString below
         * needs one.
         */
        private void updateButtons()
        {
            if (getContext() == null)
            {
                return;
            }

            ViewTextBinder.bindText(stockText, getString(StringIds.n_in_stock, NumberFormatter.formatDecimal(BigDecimal.valueOf(quantities.getStockQty()), 3)));
            // Used shows consumed plus pending delta, the same baseline Save subtracts from.
            ViewTextBinder.bindText(usedText, getString(StringIds.n_used, NumberFormatter.formatDecimal(BigDecimal.valueOf(quantities.getConsumedQty() + quantities.getDeltaQty()), 3)));

            if (quantities.getPlannedQty() != null)
            {
                ViewTextBinder.bindText(plannedText, getString(StringIds.n_planned, NumberFormatter.formatDecimal(new BigDecimal(quantities.getPlannedQty()), 3)));
            }
            else
            {
                ViewTextBinder.bindText(plannedText, getString(StringIds.issued_ad_hoc));
            }

            try
            {
                final BigDecimal enteredQty = new BigDecimal(deltaInput
                        .getText()
                        .toString()
                        .replace(new DecimalFormatSymbols().getDecimalSeparator(), '.'));

                final BigDecimal deltaIo = enteredQty.subtract(BigDecimal.valueOf(quantities.getConsumedQty() + quantities.getDeltaQty()));

                // Uses >= so plus stops once one more unit would exceed stock: stock 3, baseline
                // 2, entered 5 gives delta 3 and disables plus, though 5 itself can still be
                // saved.
                if (isBlockWhenOutOfStock() && deltaIo.doubleValue() >= quantities.getStockQty())
                {
                    incrementButton.setEnabled(false);
                }
                else
                {
                    incrementButton.setEnabled(true);
                }

                boolean shouldBlockOutOfStock = isBlockWhenOutOfStock();
                // Past stock Save is off and a toast appears; the toast repeats on each text
                // change while the value stays over stock.
                if (shouldBlockOutOfStock && (deltaIo.doubleValue() > quantities.getStockQty()))
                {
                    Logger.debug("commitDelta: error_insufficient_inventory: deltaIo(" + deltaIo.doubleValue() + ") > " + "stockQuantity (" + quantities.getStockQty() + ").");
                    Toast.makeText(getContext(), StringIds.error_insufficient_inventory, Toast.LENGTH_SHORT).show();
                    saveButton.setEnabled(false);
                }
                else
                {
                    // Save needs a total of zero or more that differs from the baseline.
                    if (enteredQty.doubleValue() < 0)
                    {
                        // a negative total quantity cannot be saved
                        saveButton.setEnabled(false);
                    }
                    else
                    {
                        // cannot save without a delta to write
                        final BigDecimal initialQty = BigDecimal.valueOf(quantities.getConsumedQty() + quantities.getDeltaQty());
                        // compareTo ignores scale, so 2.000 against a baseline of 2 counts as
                        // unchanged and keeps Save off.
                        final boolean nonZeroDelta = (enteredQty.compareTo(initialQty) != 0);
                        saveButton.setEnabled(nonZeroDelta);
                    }
                }

                // Minus is off at zero or below, so the stepper cannot push the total negative; a
                // typed negative is still caught by the Save check above.
                if (enteredQty.doubleValue() <= 0)
                {
                    // cannot return more than what's used up
                    decrementButton.setEnabled(false);
                }
                else
                {
                    decrementButton.setEnabled(true);
                }
            }
            catch (NumberFormatException nfe)
            {
                // Unparseable text, such as an emptied field, turns Save off and plus on; minus
                // keeps its previous state.
                saveButton.setEnabled(false);
                incrementButton.setEnabled(true);
            }
        }

        /**
         * Reads only the first row; an empty cursor leaves every view and quantity unchanged.
         * Stock, used and planned labels are not set here but by updateButtons.
         */
        public void bindCursor(Cursor cursor)
        {
            if (cursor.getCount() > 0)
            {
                cursor.moveToFirst();

                CursorViews.loadImageFromCursor(imageView, resourceUri(requireContext(), DrawableRes.part_placeholder)
                                .toString(), "wp_image_url", cursor);

                ViewTextBinder.bindFromCursor(codeText, "wp_code", cursor);
                ViewTextBinder.bindFromCursor(nameText, "wp_display_name", cursor);
                ViewTextBinder.bindFromCursor(locationText, "wp_location", cursor);

                // Checked before getDouble so a missing plan is stored as null and shown as issued
                // ad hoc rather than as a number.
                if (!cursor.isNull(cursor.getColumnIndex("wp_planned_qty")))
                {
                    quantities.setPlannedQty(cursor.getDouble(cursor.getColumnIndex("wp_planned_qty")));
                }
                else
                {
                    quantities.setPlannedQty(null);
                }

                // These three drive every total: consumed 2 and delta 1 make a baseline of 3,
                // which becomes the default entry below.
                quantities.setConsumedQty(cursor.getDouble(cursor.getColumnIndex("wp_consumed_qty")));
                quantities.setDeltaQty(cursor.getDouble(cursor.getColumnIndex("wp_delta_qty")));
                quantities.setStockQty(cursor.getDouble(cursor.getColumnIndex("wp_stock_qty")));

                final String aisle = cursor.getString(cursor.getColumnIndex("wp_aisle"));
                final String row = cursor.getString(cursor.getColumnIndex("wp_row"));
                final String bin = cursor.getString(cursor.getColumnIndex("wp_bin"));
                // Read as the parts tab's row reads it (PartsAdapter): aisle, row and bin, "-" for a blank.
                final String binDescription = getString(StringIds.locationFormat,
                        viewModel.resolveString(StringIds.aisle, getContext()), StringExtKt.orDefault(aisle, "-"),
                        viewModel.resolveString(StringIds.row, getContext()), StringExtKt.orDefault(row, "-"),
                        viewModel.resolveString(StringIds.bin, getContext()), StringExtKt.orDefault(bin, "-"));
                CursorViews.bindTextOrHide(binText, binDescription, View.GONE);

                // default edit value
                ViewTextBinder.bindText(deltaInput, NumberFormatter.formatDecimal(BigDecimal.valueOf(quantities.getConsumedQty() + quantities.getDeltaQty()), 3));
                // Selected so the user can overtype the baseline directly.
                deltaInput.selectAll();
            }
        }

        /**
         * Called when the loader resets; restores the placeholder image and empties the text views
         * and the input.
         */
        void clearViews()
        {
            imageView.setImageResource(DrawableRes.part_placeholder);
            codeText.setText(null);
            nameText.setText(null);
            locationText.setText(null);
            binText.setText(null);
            usedText.setText(null);
            plannedText.setText(null);
            deltaInput.setText(null);
        }

        /**
         * Enabling restores the input and lets updateButtons decide each button; disabling turns
         * off the input and all three buttons. Close is never touched, so the sheet can always be
         * closed.
         */
        void setEditable(boolean isEditable)
        {
            if (isEditable)
            {
                deltaInput.setEnabled(true);
                updateButtons();
            }
            else
            {
                deltaInput.setEnabled(false);
                decrementButton.setEnabled(false);
                incrementButton.setEnabled(false);
                saveButton.setEnabled(false);
            }
        }
    }

    /**
     * Hiding the sheet, for example by dragging it down, dismisses the fragment so onDismiss and
     * the callback run.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback()
    {
        @Override
        public void onSlide(View bottomSheet, float slideOffset)
        {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState)
        {
            if (newState == BottomSheetBehavior.STATE_HIDDEN)
            {
                dismiss();
            }
        }
    };

    /**
     * Cleared in onDestroyView, so a dismissal after the view is gone does not reach the caller.
     */
    private DismissCallback dismissCallback;
    /**
     * Holds the part id under remote_id; the same bundle feeds the loader and the Save handler.
     */
    private final Bundle loaderArgs = new Bundle();
    /**
     * Package-private so PartSheetBinder can assign it; read by the view-model factory in
     * onCreate.
     */
    CustomizationCache injector;
    /**
     * Set in setupDialog; onLoaderReset, bindPart and sync events all go through it.
     */
    private PartEditor editor;
    /**
     * Supplies the aisle, row and bin labels for the location line.
     */
    private CustomModel viewModel;

    private void injectDependencies()
    {
        // Casts the attached activity's application to reach the AppComponent, so this needs the
        // fragment attached to an activity.
        FiixBaseApplication myapp = (FiixBaseApplication) getActivity().getApplication();
        AppComponent appComponent = myapp.getAppComponent();
        DaggerWorkOrderComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The id is stored under workorder_part_id and moved to remote_id in onCreate; the callback
     * lives only on this instance, not in the arguments, so a fragment recreated by the system has
     * none.
     */
    public static WorkOrderPartSheet newInstance(final String remoteId, final DismissCallback dismissCallback)
    {
        final WorkOrderPartSheet dialogFragment = new WorkOrderPartSheet();
        dialogFragment.setDismissCallback(dismissCallback);

        final Bundle args = new Bundle();

        args.putString("workorder_part_id", remoteId);

        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Passes the inverse: true locks the input and buttons, false unlocks them through
     * PartEditor.setEditable.
     */
    private void setEditorEnabled(final boolean enabled)
    {
        editor.setEditable(!enabled);
    }


    /**
     * Logs a part-used analytics event; called only after a save with a nonzero delta.
     */
    private void notifySaved()
    {
        AnalyticsTracker.INSTANCE.logEvent(requireContext(), getString(StringIds.inv_part_used_value));
    }

    private void setDismissCallback(final DismissCallback dismissCallback)
    {
        this.dismissCallback = dismissCallback;
    }

    @Override
    public int getTheme()
    {
        return StyleRes.styleBody;
    }

    @Override
    public void onLoaderReset(final Loader loader)
    {
        // The old cursor is going away, so the views that showed it are emptied.
        editor.clearViews();
    }

    @Override
    public void setupDialog(Dialog dialog, int style)
    {
        super.setupDialog(dialog, style);

        // The layout is inflated here rather than in onCreateView and set as the dialog's content.
        final View layout = View.inflate(getContext(), LayoutIds.sheet_workorder_part, null);
        dialog.setContentView(layout);

        // The content's parent is the bottom-sheet container, whose CoordinatorLayout params carry
        // the sheet's behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) layout.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior)
        {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
        }

        // Clears the window background so only the inflated layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The editor exists from here on, before the loader started in onViewCreated can deliver a
        // cursor.
        editor = new PartEditor((BottomSheetBehavior) behavior, layout);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data)
    {
        // Data from this fragment's loader is a Cursor, so it is cast and bound.
        bindPart(loader, (Cursor) data);
    }

    @Override
    public Loader onCreateLoader(final int id, final Bundle args)
    {
        ConvertCursorLoader cursorLoader = null;

        // remote_id is missing only when the fragment had no arguments; then no loader is built
        // and null is returned.
        if (args.containsKey("remote_id"))
        {
            QueryParams queryParams = new QueryParams();
            List<String> selectionArgs = new ArrayList();

            // The three placeholders are filled in the order added below: the DELETED and DRAFT
            // state names, then the part id.
            queryParams.selection = QueryHelper.and(QueryHelper.column("sync_state"), QueryHelper.column("sync_state"), QueryHelper.placeholder("remote_id"));
            selectionArgs.add(SyncState.DELETED.name());
            selectionArgs.add(SyncState.DRAFT.name());
            selectionArgs.add(args.getString("remote_id"));

            queryParams.selectionArgs = selectionArgs.toArray(new String[selectionArgs.size()]);
            // Sort keys apply in order: weight, grouping, ordinal, then popularity, the only term
            // passed true.
            queryParams.orderBy = QueryHelper.orderTerm("view_weight", false) + QueryHelper.groupTerm("view_grouping", false) + QueryHelper.ordinalTerm("view_ordinal", false) + QueryHelper.orderTerm("view_popularity", true);

            // Logs the query parts only while the showTags feature flag is on.
            if (AppState.FeatureFlags.showTags)
            {
                Logger.debug("Database URI: %s", queryParams.uri);
                Logger.debug("Database select: %s", queryParams.selection);
                Logger.debug("Database orderBy: %s", queryParams.orderBy);
            }

            // Selection text and ordering are concatenated into the SQL; only the three values
            // travel as bound arguments.
            final SqlQuery sqlQuery = new SqlQuery("SELECT * FROM fiix_wo_part WHERE " + queryParams.selection + " ORDER BY " + queryParams.orderBy,
                    queryParams.selectionArgs);

            cursorLoader = new ConvertCursorLoader(getContext())
            {
                @Override
                protected Cursor loadInBackground(Context context, CancellationSignal cancellationSignal)
                {
                    // Runs on the loader's background thread against the secondary sync DAO.
                    return DaoProviders.provideSyncDaoSecondary(context).query(sqlQuery);
                }
            };
        }
        else
        {
            Logger.error(">>>> Can't display workorder part for a missing part id!");
        }

        return cursorLoader;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must precede the view-model lookup below, which hands injector to its factory.
        injectDependencies();

        if (getArguments() != null)
        {
            // Renamed from workorder_part_id to remote_id, the key the loader and Save read.
            loaderArgs.putString("remote_id", getArguments().getString("workorder_part_id"));
        }
        viewModel = new ViewModelProvider(this, new CustomizationViewModelFactory(injector))
                .get(CustomModel.class);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        dismissCallback = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        super.onDismiss(dialogInterface);

        // Forwards the dismissal only while a callback is still held.
        if (dismissCallback != null)
        {
            dismissCallback.onDismiss();
        }
    }

    @Override
    public void onPause()
    {
        // Pairs with the registration in onResume, so sync events arrive only while the sheet is
        // resumed.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Registration delivers the last sticky SyncStateEvent at once, so the editor's lock
        // matches the current sync state.
        EventBus.getDefault().register(this);
        // Restarting on each resume reloads the part, so quantities changed while paused are
        // shown.
        getLoaderManager().restartLoader(0, loaderArgs, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSyncStatusChange(final SyncStateEvent event)
    {
        // UPLOADING and DOWNLOADING lock the editor; any other state unlocks it and recomputes the
        // buttons.
        if (event != null)
        {
            switch (event.getState())
            {
                case UPLOADING:
                case DOWNLOADING:
                    setEditorEnabled(true);
                    break;

                default:
                    setEditorEnabled(false);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Starts loader 0 with loaderArgs; onResume later restarts the same id.
        LoaderManager.getInstance(this).initLoader(0, loaderArgs, this);
    }

    public void bindPart(Loader loader, final Cursor cursor)
    {
        // Delegates to the editor, which exists only after setupDialog has run.
        editor.bindCursor(cursor);
    }
}
