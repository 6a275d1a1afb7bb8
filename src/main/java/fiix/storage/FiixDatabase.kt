/*
 * Defines the Room database of DAO accessors and builds one process-wide instance of it over the
 * file fiix_cmms_offline.db. getDatabase checks the volatile instance first, then takes a lock and
 * calls buildDatabase only if the instance is still unset. buildDatabase picks a plain or
 * SQLCipher-backed builder depending on ConstantFlag, and every file-backed builder goes through
 * configure for main-thread access, destructive fallback and the migration list. When encryption
 * is on, the file is first passed to DatabaseEncryptor with a passphrase from KeyStoreCrypto, and
 * an IOException there yields a plain database instead. getFallbackDatabase separately keeps a
 * lazily built in-memory database that holds none of the file's data.
 */
package fiix.storage

import android.content.Context
import app.asset.dao.AssetDao
import app.asset.dao.AssetReasonDao
import app.attachment.db.AttachmentStore
import app.bom.dao.AssetBOMDao
import app.business.BusinessDao
import app.convert.reading.ReadingSyncBase
import app.customfield.CustomFieldsDao
import app.customization.CustomValueDao
import app.cyclecount.dao.CycleCountDao
import app.cyclecount.dao.CycleCountStocksDao
import app.costtracking.dao.AccountDao
import app.costtracking.dao.ChargeDepartmentDao
import app.maintenance.data.MaintenanceTypeSyncDao
import app.maintenance.data.PriorityDao
import app.maintenance.data.UnitsOfMeasureDaoBase
import app.maintenance.data.WorkorderStatusDao
import app.meter.dao.MeterDao
import app.misccost.dao.MiscCostTypeDao
import app.part.dao.PartDao
import fiix.storage.part.FiixPart
import app.serialization.TenantDao
import app.stock.dao.StockDao
import app.storage.assetcategory.AssetCategoryMetadataDao
import app.storage.failurecodes.BaseFailureCodesDao
import app.storage.failurecodes.FailureCodeRulesDao
import app.storage.participant.FiixSiteParticipantDao
import app.sync.storage.SiteDao
import app.task.dao.TaskDao
import app.tasks.data.ChangeDao
import app.workorder5.WorkOrderBusinessDao
import app.workorder5.WorkOrderDao
import app.workorder5.WorkorderAssetDao
import app.workorder5.WorkorderPartDao
import breadcrumb.PathNavigationDao
import misccost.dao.MiscCostDao
import app.storage.convert.Migrations
import app.util2.ConstantFlag
import fiix.storage.interactors.TenantSettingsStore
import security.keystore.KeyStoreCrypto
import encryption.DatabaseEncryptor
import app.database.SqlCipherOpenHelperFactory as SqlCipherFactory
import androidx.room.Room
import androidx.room.RoomDatabase
import logging.Logger
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * [FiixDatabase] Create the database and initialize all DAO
 *
 */
abstract class FiixDatabase : RoomDatabase() {
  /**
   * Room generates the implementation of each abstract accessor in this block, and each one
   * returns the DAO for its tables.
   */
  abstract fun assetDao(): AssetDao

  abstract fun taskDao(): TaskDao

  abstract fun workOrderDao(): WorkOrderDao

  abstract fun workOrderPartDao(): WorkorderPartDao

  abstract fun workOrderAssetDao(): WorkorderAssetDao

  abstract fun workOrderStatusDao(): WorkorderStatusDao

  abstract fun workOrderBusinessDao(): WorkOrderBusinessDao

  abstract fun unitsOfMeasureDao(): UnitsOfMeasureDaoBase

  abstract fun stockDao(): StockDao

  abstract fun siteDao(): SiteDao

  abstract fun priorityDao(): PriorityDao

  abstract fun pathNavigationDao(): PathNavigationDao

  abstract fun participantDao(): FiixSiteParticipantDao

  abstract fun partDao(): PartDao<FiixPart>

  abstract fun readingDao(): ReadingSyncBase

  abstract fun maintenanceTypeDao(): MaintenanceTypeSyncDao

  abstract fun cycleCountStocksDao(): CycleCountStocksDao

  abstract fun cycleCountDao(): CycleCountDao

  abstract fun customFieldDao(): CustomFieldsDao

  abstract fun attachmentDao(): AttachmentStore

  abstract fun assetReasonDao(): AssetReasonDao

  abstract fun assetCategoryDao(): AssetCategoryMetadataDao

  abstract fun assetBomDao(): AssetBOMDao

  abstract fun accountDao(): AccountDao

  abstract fun chargeDepartmentDao(): ChargeDepartmentDao

  abstract fun customValueDao(): CustomValueDao

  abstract fun failureCodeDao(): BaseFailureCodesDao

  abstract fun failureCodeLinkDao(): FailureCodeRulesDao

  abstract fun meterDao(): MeterDao

  abstract fun miscCostDao(): MiscCostDao

  abstract fun miscCostTypeDao(): MiscCostTypeDao

  abstract fun tenantDao(): TenantDao

  abstract fun businessDao(): BusinessDao

  abstract fun syncStateDao(): ChangeDao

  /**
   * [EncryptionState] - Determine database encryption state.
   *
   * DOES_NOT_EXIST        0
   * UNENCRYPTED           1 <- normal sqlite database.
   * ENCRYPTED             2 <- encrypted SQLCipher db.
   */
  enum class EncryptionState {
    DOES_NOT_EXIST,
    UNENCRYPTED,
    ENCRYPTED}

  companion object {
      /**
       * Volatile, so the lock-free first read in getDatabase sees an instance that another thread
       * has fully published. The second check inside the lock stops two callers from building two
       * databases.
       */
      @Volatile
      private var instance: FiixDatabase? = null

      /**
       * Not volatile, because it is read and written only inside the synchronized
       * getFallbackDatabase.
       */
      private var fallbackInstance: FiixDatabase? = null

      /* [configure] apply the builder options and migrations, then build the database */
      private fun RoomDatabase.Builder<FiixDatabase>.configure(): FiixDatabase {
          // Room normally rejects queries on the main thread; this turns that check off for both
          // the plain and the encrypted builds.
          allowMainThreadQueries()
          // A missing migration path is not fatal, but the cost is losing all locally stored rows.
          fallbackToDestructiveMigration()
          // Only the listed steps are registered; upgrading across a pair not listed, such as 333
          // to 334, drops and recreates the tables.
          addMigrations(
              Migrations.MIGRATION_329_330,
              Migrations.MIGRATION_330_331,
              Migrations.MIGRATION_331_332,
              Migrations.MIGRATION_332_333,
              Migrations.MIGRATION_334_335,
              Migrations.MIGRATION_335_336,
              Migrations.MIGRATION_336_337,
              Migrations.MIGRATION_338_339
          )
          // Room opens the file and runs any migrations on first access, not here.
          return build()
      }

      /**
       * Every branch names the same file, fiix_cmms_offline.db, so the plain build, the encrypted
       * build and the encryptor all act on one database.
       */
      private fun buildDatabase(context: Context): FiixDatabase {
          Logger.log("Creating new database instance")
          return when {
              // The flag is checked only when the instance is first built; later changes do not
              // affect the cached database.
              ConstantFlag().isEnabled -> {
                  Logger.log("Database encryption is enabled")
                  // The same passphrase bytes feed both the file conversion and the cipher
                  // factory. If they differed, SQLCipher could not open the converted file.
                  val passphrase = KeyStoreCrypto
                      .decryptStored(TenantSettingsStore(context)).toByteArray(StandardCharsets.UTF_8)

                  // Builds sqlCipherHelperFactory.
                  val sqlCipherHelperFactory = SqlCipherFactory(passphrase)

                  // Runs before any builder is created, so the conversion finishes before Room
                  // first opens the file through the cipher helper.
                  try {
                      DatabaseEncryptor.encrypt(
                          context,
                          context.getDatabasePath("fiix_cmms_offline.db"),
                          passphrase
                      )
                  } catch (e: IOException) {
                      // The return leaves buildDatabase at once, and getDatabase caches this plain
                      // instance for the rest of the process, so a later call does not retry the
                      // conversion.
                      Logger.log("Database encryption failed with IOException").also {
                          Logger.logError(e)
                      }
                      // The file is still plain, so it is opened without the cipher helper.
                      return Room.databaseBuilder(
                          context.applicationContext,
                          FiixDatabase::class.java,
                          "fiix_cmms_offline.db"
                      ).configure()
                  }

                  // This message is logged only when the conversion above succeeds.
                  Logger.log("Database encryption successful, setting up sqlCipher helper factory")

                  // TRUNCATE journal mode keeps Room from choosing write-ahead logging for this
                  // file, and the cipher factory makes Room open the file with the passphrase.
                  Room.databaseBuilder(
                      context.applicationContext,
                      FiixDatabase::class.java,
                      "fiix_cmms_offline.db"
                  )
                  .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                  .openHelperFactory(sqlCipherHelperFactory)
                  .configure()
              }
              else                     -> {
                  // With the flag off, the file is opened as plain SQLite and no conversion step
                  // runs.
                  Logger.log("Database encryption disabled, using default helper factory")
                  Room.databaseBuilder(
                      context.applicationContext,
                      FiixDatabase::class.java,
                      "fiix_cmms_offline.db",
                  )
                      .configure()
              }
          }
      }

      /**
       * [getDatabase]
       *
       * * Get or instantiate the database, enforcing the pattern of single instance.
       *
       * @param context : Context
       * @return Database
       */
      @JvmStatic
      fun getDatabase(context: Context): FiixDatabase = instance ?: synchronized(this) {
          // A caller that finds the instance already set inside the lock returns it without
          // building again.
          instance ?: buildDatabase(context = context).also { instance = it }
      }

    /**
     * [getFallbackDatabase]
     *
     * * Get or instantiate the fallback in-memory database.
     * * NOTE: This will not read any of our data.
     *
     */
    @JvmStatic
    @Synchronized
    fun getFallbackDatabase(context: Context): FiixDatabase? {
      // Built once and reused afterwards. It skips configure, so it has no migrations, and its
      // contents vanish when the process ends.
      if (fallbackInstance == null) {
        fallbackInstance = Room.inMemoryDatabaseBuilder(
            context.applicationContext,
            FiixDatabase::class.java
        )
            .allowMainThreadQueries()
            .build()
      }
      return fallbackInstance
    }

  }

}
