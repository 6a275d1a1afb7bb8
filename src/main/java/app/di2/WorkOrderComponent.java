package app.di2;

import javax.inject.Provider;
import app.edittask.EditTaskFragment;
import maintenance.MaintenanceFragment;
import app.statuspicker.StatusPickerFragment;
import app.ui.sheet.SiteSelectSheet;
import app.workorder.parts.StockPickerFragment;
import app.workorder.parts.WorkOrderPartSheet;
import app.workorder.parts.WorkOrderPartsFragment;
import app.workorder3.WorkOrderDetailOverviewFragment;
import fiix.tech.core.Marker;
import app.tasks.ui.TaskCompletionViewModel;
import fiix.tech.workorder.detail.WorkOrderDetailViewModel;
import prioritypicker.PriorityPickerViewModel;
import app.ui.sheet.AssetBrowseInteractor;
import fiix.tech.workorder.detail.WODetailsActivity;
import fiix.tech.workorder.edit.WOEditActivity;
import fiix.tech.workorder.edit.WorkOrderEditFragment;
import fiix.tech.workorder.edit.WorkOrderFieldEditFragment;
import fiix.tech.workorder.edit.WorkOrderEditView;
import prioritypicker.PriorityPickerFragment;
import workorder.list.WorkOrderListFragment;

/**
 * Injection targets and raw provider accessors for the work-order screens. Accessors return
 * Provider without a type argument, so callers cast the result and a wrong cast only
 * fails at run time.
 */
public interface WorkOrderComponent extends Marker {
  /**
   * The method name says nothing about what is injected; the parameter type alone picks the
   * target.
   */
  void injectWorkOrderFeature(StatusPickerFragment StatusPickerFragment);

  void injectCallback(StockPickerFragment StockPickerFragment);

  /**
   * Raw type; the element type is fixed only by whatever implements this interface.
   */
  Provider failureCodesViewModelProvider();

  Provider workOrderEditInteractorProvider();

  void injectHandler(PriorityPickerFragment priorityPickerFragment);

  void injectEditHelper(WorkOrderFieldEditFragment workOrderFieldEditFragment);

  Provider taskCompletionViewModelProvider();

  Provider miscCostTypeViewModelProvider();

  void injectListener(WorkOrderPartSheet workOrderPartSheet);

  Provider inMemoryMiscCostViewModelProvider();

  void injectWOEditActivity(WOEditActivity woEditActivity);

  Provider storageProvider();

  void injectSyncer(SiteSelectSheet siteSelectSheet);

  Provider partsViewModelProvider();

  Provider attachmentViewModelProvider();

  void injectWODetailsActivity(WODetailsActivity wODetailsActivity);

  Provider workOrderHistoryViewModelProvider();

  void injectPresenter(MaintenanceFragment maintenanceFragment);

  void injectEditAdapter(WorkOrderEditFragment workOrderEditFragment);

  Provider<AssetBrowseInteractor> assetBrowseInteractorProvider();

  Provider preferenceProvider();

  Provider addEditCostViewModelProvider();

  void injectEditView(WorkOrderEditView workOrderEditView);

  Provider dispatcherProvider();

  void injectScanner(WorkOrderListFragment workOrderListFragment);

  void injectNavigator(WorkOrderDetailOverviewFragment workOrderDetailOverviewFragment);

  void injectObserver(WorkOrderPartsFragment workOrderPartsFragment);

  Provider miscCostFormInteractorProvider();

  Provider inMemoryTaskCompletionViewModelProvider();

  Provider maintenanceTypePickerInteractorProvider();

  void injectWatcher(EditTaskFragment editTaskFragment);

  Provider syncRepository2Provider();

  /**
   * The priority list's view model, as the priority screen asks for it.
   */
  Provider<PriorityPickerViewModel> priorityPickerViewModelProvider();

  /**
   * The work-order details' view model, as the details screen asks for it.
   */
  Provider<WorkOrderDetailViewModel> detailsViewModelProvider();

  /**
   * The work-order details' view model under the names the task and cost screens ask for it by.
   */
  Provider<WorkOrderDetailViewModel> detailViewModelProvider();

  Provider<WorkOrderDetailViewModel> workOrderDetailViewModelProvider();

  /**
   * The task completion view model, as the task list asks for it.
   */
  Provider<TaskCompletionViewModel> tasksViewModelProvider();

  // The screens that inject themselves with inject(this): each goes to its own method above.

  default void inject(EditTaskFragment editTaskFragment) {
    injectWatcher(editTaskFragment);
  }

  default void inject(WorkOrderPartSheet workOrderPartSheet) {
    injectListener(workOrderPartSheet);
  }

  default void inject(StatusPickerFragment statusPickerFragment) {
    injectWorkOrderFeature(statusPickerFragment);
  }

  default void inject(WorkOrderListFragment workOrderListFragment) {
    injectScanner(workOrderListFragment);
  }
}
