/*
 * Passes CustomValue reads by key list and list inserts straight to the DAO, adding no logic of
 * its own.
 */
package app.customization

import fiix.storage.customizations.CustomValue

/**
 * Provides access to stored [CustomValue] entries.
 */
open class CustomValueRepository(private val customValueDao: CustomValueDao) {

    fun loadValues(key: List<String>): List<CustomValue> = customValueDao.findByKeys(key)

    fun saveValues(values: List<CustomValue>): Unit = customValueDao.insert(values)
}
