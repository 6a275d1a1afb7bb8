/*
 * Shows a bottom sheet of sites and forwards a picked site to a SelectionListener. newInstance
 * packs the site id, the ids to load and the selected ids into the arguments. onCreate builds the
 * Dagger component that onCreateView uses to get the view model. onViewCreated attaches the
 * adapter, starts the load, then observes the view model's items and feeds each emission to the
 * adapter. The lifecycle order matters, since each step reads a field set by the one before.
 */
package app.ui.sheet;

import kotlin.Unit;

import app.di2.AppComponent;
import app.di2.WorkOrderComponent;
import app.di2.DaggerWorkOrderComponent;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.selection.SelectedIdsProvider;
import app.selection.SelectionListener;
import app.util.LogTag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import fiix.tech.core.FiixBaseApplication;
import fiix.tech.ux.EmptyRecyclerView;

import java.util.Arrays;
import java.util.List;

public class SiteSelectSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment
    implements SelectedIdsProvider, SelectionListener {

  /**
   * Also used as the fragment tag when the sheet is shown.
   */
  public final static String TAG = LogTag.tagFor(SiteSelectSheet.class);

  /**
   * Filled from the arguments in onCreateView and read by getSelectedIds.
   */
  private final Bundle existingBundle = new Bundle();

  private EmptyRecyclerView recyclerView;
  private SiteAdapter adapter;

  private SelectionListener listener;

  private AssetBrowseInteractor viewModel;
  private WorkOrderComponent component;

  private void initObservers() {
    // Bound to the view lifecycle so updates stop with the view; called only after the adapter
    // exists, so renderSites can use it.
    viewModel.getItems().observe(
        getViewLifecycleOwner(),
        this::renderSites);
  }

  private void renderSites(List sites) {
    System.out.println(sites.toString());
    adapter.setItems(sites);
  }

  /**
   * Returns Unit so it fits the adapter's callback type.
   */
  private Unit notifySelected(View view, String localId) {
    // Unlike onSelected, this path forwards without dismissing the sheet.
    if (listener != null) {
      listener.onSelected(view, localId);
    }
    return Unit.INSTANCE;
  }

  public static SiteSelectSheet newInstance(String localId,
      String[] localAssets, String[] remoteAssets) {
    final SiteSelectSheet sheet = new SiteSelectSheet();
    final Bundle bundle = new Bundle();
    // The second parameter is stored as the ids to load and the third as the selected ids.
    bundle.putStringArray("remote_id_array", localAssets);
    bundle.putStringArray("selected_remote_id_array", remoteAssets);
    bundle.putString("site_id", localId);
    sheet.setArguments(bundle);
    return sheet;
  }

  public static SiteSelectSheet showWithSite(FragmentManager fragmentManager,
      String localId, String[] localAssets, String[] remoteAssets, SelectionListener listener) {
    final SiteSelectSheet siteSelectSheet = newInstance(localId, localAssets, remoteAssets);
    siteSelectSheet.setListener(listener);
    siteSelectSheet.show(fragmentManager, TAG);
    return siteSelectSheet;
  }

  public static SiteSelectSheet show(FragmentManager fragmentManager, String[] localAssets,
      String[] remoteAssets, SelectionListener listener) {
    // Passes a null site id on to the load.
    return showWithSite(fragmentManager, null, localAssets, remoteAssets, listener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FiixBaseApplication app = (FiixBaseApplication) requireActivity().getApplication();
    AppComponent appComponent = app.getAppComponent();
    component = DaggerWorkOrderComponent.builder().appComponent(appComponent).build();
    component.injectSyncer(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // putAll overwrites keys already present, so a recreated view re-copies the same arguments.
    existingBundle.putAll(getArguments());
    viewModel = component.assetBrowseInteractorProvider().get();
    final View root = inflater.inflate(LayoutIds.site_select_sheet,
        container, false);
    recyclerView = root.findViewById(ViewIds.site_list);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new SiteAdapter(requireContext(), false,
        this, this::notifySelected);
    recyclerView.setAdapter(adapter);

    final String[] remoteIds = requireArguments().getStringArray("remote_id_array");
    final String siteId = requireArguments().getString("site_id");
    // A missing remote_id_array makes Arrays.asList throw NullPointerException.
    viewModel.load(Arrays.asList(remoteIds), siteId);
    initObservers();
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public List getSelectedIds() {
    // Needs onCreateView to have run; until then, or with no selected array in the arguments,
    // Arrays.asList gets null and throws NullPointerException.
    return Arrays.asList(existingBundle.getStringArray("selected_remote_id_array"));
  }

  @Override
  public void onSelected(View view, String... localIds) {
    if (listener != null) {
      listener.onSelected(view, localIds);
    }
    // The sheet closes even when no listener is set.
    dismiss();
  }

}
