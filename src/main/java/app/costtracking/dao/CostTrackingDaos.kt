/*
 * Forwards each call to either the account DAO or the charge department DAO, and holds no state of
 * its own.
 */
package app.costtracking.dao

import fiix.storage.costtracking.Account
import fiix.storage.costtracking.ChargeDepartment
import kotlinx.coroutines.flow.Flow

open class CostTrackingDaos(
    private val accountDao: AccountDao,
    private val chargeDepartmentDao: ChargeDepartmentDao
) {
    fun getAccounts(): Flow<List<Account>> {
        return accountDao.getAccounts()
    }

    fun getChargeDepartments(): Flow<List<ChargeDepartment>> {
        return chargeDepartmentDao.getChargeDepartments()
    }

    /**
     * The class passed in chooses the DAO. For ChargeDepartment the value is that DAO's newest
     * updated timestamp, 0 when its table is empty. Any class other than Account or
     * ChargeDepartment gives 0.
     */
    fun countEntities(entityClass: Class<*>): Long {
        return if (entityClass == Account::class.java) {
            accountDao.countAccounts()
        } else {
            if (entityClass == ChargeDepartment::class.java) chargeDepartmentDao.countChargeDepartments() else 0
        }
    }

    fun deleteAccounts(account: List<Account>) {
        accountDao.insertNewEntities(account)
    }

    fun deleteChargeDepartments(chargeDepartment: List<ChargeDepartment>) {
        chargeDepartmentDao.insertNewEntities(chargeDepartment)
    }

    /**
     * Stores the charge departments of a pull: new ones are inserted, stored ones updated.
     */
    fun saveChargeDepartments(chargeDepartments: List<ChargeDepartment>) {
        chargeDepartmentDao.insertNewEntities(chargeDepartments)
    }
}
