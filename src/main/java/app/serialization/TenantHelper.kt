/*
 * Reads and writes the stored tenant through the FiixDatabase tenant DAO; a null Context makes
 * reads return null or false and makes saves do nothing.
 */
package app.serialization

import android.content.Context
import fiix.storage.FiixDatabase
import fiix.storage.model.FiixTenant
import fiix.storage.model.Tenant

fun getCurrentTenant(context: Context?): FiixTenant? {
    if (context == null) return null
    val dao = FiixDatabase.getDatabase(context).tenantDao()
    return dao.tenant
}

fun isV6Tenant(context: Context?): Boolean {
    val tenant = getCurrentTenant(context)
    return tenant?.settings?.isV6Tenant ?: false
}

fun saveTenant(tenant: Tenant, context: Context?) {
    if (context == null) return
    // Each save uses the fixed id 1, so every call targets the same row key.
    val dbTenant = FiixTenant(
        id = 1,
        tenantId = tenant.tenantId,
        name = tenant.name,
        settings = tenant.settings,
        ssoSettings = tenant.ssoSettings,
    )
    val dao = FiixDatabase.getDatabase(context).tenantDao()
    dao.saveTenant(dbTenant)
}
