/*
 * Declares saving a tenant record and reading a stored tenant back.
 */
package app.serialization;

import fiix.storage.model.FiixTenant;

public interface TenantDao {
	void saveTenant(FiixTenant data);
	FiixTenant getTenant();
}
