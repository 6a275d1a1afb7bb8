/*
 * Supplies the Room database and its tenant DAO: provideFiixDatabase returns the database from
 * FiixDatabase.getDatabase, and buildFiixDatabase builds a separate in-memory one.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import app.serialization.TenantDao
import fiix.storage.FiixDatabase

class DatabaseModule(private val context: Context)  {

    fun provideFiixDatabase(): FiixDatabase {
        return FiixDatabase.getDatabase(context)
    }

    fun buildFiixDatabase(): FiixDatabase {
        // Each call builds a new in-memory database whose data lives only while that instance is
        // open; main-thread queries are allowed on it.
        return Room.inMemoryDatabaseBuilder(
            context,
            FiixDatabase::class.java
            ).allowMainThreadQueries().build()
    }

    fun provideTenantDao(db: FiixDatabase): TenantDao {
        return db.tenantDao()
    }

}
