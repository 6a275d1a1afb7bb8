/*
 * Builds FiixClient objects from the held context; the two variants differ only in the third
 * constructor argument. Derives FiixService and WorkOrderService from a client that is passed in.
 */
package app.di2

import android.content.Context
import fiix.tech.network.FiixClient
import fiix.tech.network.FiixService
import fiix.tech.network.service.workOrder.WorkOrderService
import fiix.tech.network.service.workOrder.WorkOrderServiceImpl

class NetworkModule(private val context: Context) {
    fun createFiixClient(): FiixClient {
        return FiixClient(context, true, false)
    }

    fun createFiixClientSecure(): FiixClient {
        return FiixClient(context, true, true)
    }

    fun provideFiixService(client: FiixClient): FiixService {
        return client.service
    }

    /**
     * Wraps the passed service in a new WorkOrderServiceImpl on each call.
     */
    fun provideWorkOrderService(service: FiixService): WorkOrderService {
        return WorkOrderServiceImpl(service)
    }
}
