/*
 * Defines Room schema migrations, each moving the database up one version with fixed SQL run
 * against the open SupportSQLiteDatabase. Room can chain them by their start and end versions when
 * it opens an older file, so each step assumes the schema the previous step left. The
 * fiix_misc_cost, fiix_misc_cost_type and Meter tables share a block of sync columns (sync_state,
 * sync_ref, sync_updated, remote_id, created, modified and view fields) with a unique index on
 * remote_id and a plain index on sync_updated, the columns BaseSyncDao queries.
 */
package app.storage.convert

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {

    /**
     * Adds the misc cost and misc cost type tables, then drops an index on fiix_part; IF NOT
     * EXISTS and IF EXISTS let the step run even when those objects already match.
     */
    val MIGRATION_329_330 = object : Migration(329, 330) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `fiix_misc_cost` (`mc_workorder_rid` TEXT, `mc_cost_type_rid` TEXT, `mc_cost_type_name` TEXT, `mc_description` TEXT, `mc_actual_quantity` REAL, `mc_actual_unit_cost` REAL, `mc_actual_total_cost` REAL, `mc_estimated_quantity` REAL, `mc_estimated_unit_cost` REAL, `mc_estimated_total_cost` REAL, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            // The unique remote_id index lets at most one row hold each remote id, so a DELETE ...
            // WHERE remote_id = ? such as the one in BaseSyncDao.deleteEntities removes no more
            // than one row.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_misc_cost_remote_id` ON `fiix_misc_cost` (`remote_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_misc_cost_sync_updated` ON `fiix_misc_cost` (`sync_updated`)")

            database.execSQL("CREATE TABLE IF NOT EXISTS `fiix_misc_cost_type` (`mct_name` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_misc_cost_type_remote_id` ON `fiix_misc_cost_type` (`remote_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_fiix_misc_cost_type_sync_updated` ON `fiix_misc_cost_type` (`sync_updated`)")

            database.execSQL("DROP INDEX IF EXISTS `index_fiix_part_prt_code`")
        }
    }

    val MIGRATION_330_331 = object : Migration(330, 331) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Meter uses camelCase names for its own fields but the same snake_case sync columns
            // and the same two indexes as the other synced tables.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Meter` (`name` TEXT, `delta` REAL, `readingAboveDeltaAllowed` INTEGER, `rangeFrom` REAL, `rangeTo` REAL, `initialMeterReading` REAL, `lastMeterReading` REAL, `lastMeterReadingAt` INTEGER, `meterTypeCode` TEXT, `meterTypeDescription` TEXT, `meterUnitId` TEXT, `meterUnitName` TEXT, `meterUnitSymbol` TEXT, `meterUnitPrecision` REAL, `assetRemoteId` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Meter_remote_id` ON `Meter` (`remote_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Meter_sync_updated` ON `Meter` (`sync_updated`)")
        }
    }

    val MIGRATION_331_332 = object : Migration(331, 332) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Unlike the synced tables, this one has no sync or remote_id columns and uses the
            // category id itself as primary key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Asset_Category_Metadata` (`acm_category_id` TEXT NOT NULL, `acm_move_tracking` INTEGER NOT NULL, `acm_move_control` INTEGER NOT NULL, PRIMARY KEY(`acm_category_id`))")
        }
    }

    val MIGRATION_332_333 = object : Migration(332, 333) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rows already present get 'FIRST_SYNC' in wo_type; rows inserted later either supply
            // a value or take the same default.
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `wo_type` TEXT NOT NULL DEFAULT 'FIRST_SYNC'")
        }
    }

    val MIGRATION_334_335 = object : Migration(334, 335) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both lookup tables are keyed by a text id with a NOT NULL updated value and carry
            // none of the sync columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, 'code' TEXT, `description` TEXT,'updated' INTEGER NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `charge_department` (`id` TEXT NOT NULL, 'code' TEXT, `description` TEXT,'updated' INTEGER NOT NULL, PRIMARY KEY(`id`))")
            // These NOT NULL columns default to an empty string, since SQLite refuses to add such a
            // column without a default to a table that already has rows.
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `account_id` TEXT  NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `account_code` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `account_description` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `charge_department_description` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `charge_department_code` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `charge_department_id` TEXT NOT NULL DEFAULT ''")
        }
    }

    val MIGRATION_335_336 = object : Migration(335, 336) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // facilityId is not part of the create statement of the previous step.
            database.execSQL("ALTER TABLE `charge_department` ADD COLUMN 'facilityId' TEXT")
        }
    }

    val MIGRATION_336_337 = object : Migration(336, 337) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing work orders read NULL here, matching the explicit default.
            database.execSQL("ALTER TABLE `fiix_workorder` ADD COLUMN `suggested_start_date` INTEGER DEFAULT NULL")
        }
    }

    val MIGRATION_338_339 = object : Migration(338, 339) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // After this step remote_id on fiix_attachment no longer has that unique index, so
            // duplicate remote ids are not rejected by it.
            database.execSQL("DROP INDEX IF EXISTS `index_fiix_attachment_remote_id`")
        }
    }
}
