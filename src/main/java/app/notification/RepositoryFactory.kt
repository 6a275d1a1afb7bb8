/*
 * Picks the NotificationFactory for a NotificationType. The exhaustive when means every new enum
 * value needs its own branch here.
 */
package app.notification

import fiix.storage.FiixDatabase
import app.workorder5.WorkOrderRepository
import app.workorder.notification.WorkOrderLookup
import app.workorder.notification.WorkOrderNotificationFactory

object RepositoryFactory {
  fun createRepository(db: FiixDatabase, type: NotificationType): NotificationFactory<*> =
    when (type) {
      NotificationType.WORK_ORDER ->
        WorkOrderNotificationFactory(WorkOrderLookup(WorkOrderRepository(db.workOrderDao())))
    }
}
