package app.attachment.list;

import fiix.tech.data.interactor.WorkOrderInteractor;

/**
 * Sets the members of the files list that the attachment component injects: the work order
 * interactor.
 */
public final class AttachmentListInjector {
  private AttachmentListInjector() {
  }

  public static void injectWorkOrderInteractor(AttachmentListFragment instance,
      WorkOrderInteractor workOrderInteractor) {
    instance.workOrderInteractor = workOrderInteractor;
  }
}
