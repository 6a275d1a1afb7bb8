package app.lanralio.convert

import N2.b_2
import S2.g_2

object Migrations {

    /**
     * Adds the misc cost and cost type tables, each with a unique remote_id index and a
     * sync_updated index, and drops the part code index.
     */
    val MIGRATION_329_330 = object : b_2(329, 330) {
        override fun a(database: g_2) {
            // IF NOT EXISTS keeps this safe to run when the table is already there.
            database.t("CREATE TABLE IF NOT EXISTS `fiix_misc_cost` (`mc_workorder_rid` TEXT, `mc_cost_type_rid` TEXT, `mc_cost_type_name` TEXT, `mc_description` TEXT, `mc_actual_quantity` REAL, `mc_actual_unit_cost` REAL, `mc_actual_total_cost` REAL, `mc_estimated_quantity` REAL, `mc_estimated_unit_cost` REAL, `mc_estimated_total_cost` REAL, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            database.t("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_misc_cost_remote_id` ON `fiix_misc_cost` (`remote_id`)")
            database.t("CREATE INDEX IF NOT EXISTS `index_fiix_misc_cost_sync_updated` ON `fiix_misc_cost` (`sync_updated`)")

            database.t("CREATE TABLE IF NOT EXISTS `fiix_misc_cost_type` (`mct_name` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            database.t("CREATE UNIQUE INDEX IF NOT EXISTS `index_fiix_misc_cost_type_remote_id` ON `fiix_misc_cost_type` (`remote_id`)")
            database.t("CREATE INDEX IF NOT EXISTS `index_fiix_misc_cost_type_sync_updated` ON `fiix_misc_cost_type` (`sync_updated`)")

            database.t("DROP INDEX IF EXISTS `index_fiix_part_prt_code`")
        }
    }

    val MIGRATION_330_331 = object : b_2(330, 331) {
        override fun a(database: g_2) {
            // Meter follows the same sync columns and indexes as the other synced tables.
            database.t("CREATE TABLE IF NOT EXISTS `Meter` (`name` TEXT, `delta` REAL, `readingAboveDeltaAllowed` INTEGER, `rangeFrom` REAL, `rangeTo` REAL, `initialMeterReading` REAL, `lastMeterReading` REAL, `lastMeterReadingAt` INTEGER, `meterTypeCode` TEXT, `meterTypeDescription` TEXT, `meterUnitId` TEXT, `meterUnitName` TEXT, `meterUnitSymbol` TEXT, `meterUnitPrecision` REAL, `assetRemoteId` TEXT, `_id` INTEGER, `sync_state` TEXT NOT NULL, `sync_ref` TEXT, `sync_updated` INTEGER NOT NULL, `remote_id` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `view_grouping` INTEGER NOT NULL, `view_ordinal` INTEGER NOT NULL, `view_weight` INTEGER NOT NULL, `view_popularity` INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            database.t("CREATE UNIQUE INDEX IF NOT EXISTS `index_Meter_remote_id` ON `Meter` (`remote_id`)")
            database.t("CREATE INDEX IF NOT EXISTS `index_Meter_sync_updated` ON `Meter` (`sync_updated`)")
        }
    }

    val MIGRATION_331_332 = object : b_2(331, 332) {
        override fun a(database: g_2) {
            database.t("CREATE TABLE IF NOT EXISTS `Asset_Category_Metadata` (`acm_category_id` TEXT NOT NULL, `acm_move_tracking` INTEGER NOT NULL, `acm_move_control` INTEGER NOT NULL, PRIMARY KEY(`acm_category_id`))")
        }
    }

    val MIGRATION_332_333 = object : b_2(332, 333) {
        override fun a(database: g_2) {
            // Existing work orders take 'FIRST_SYNC' as wo_type, since a NOT NULL column added to
            // a table with rows needs a default.
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `wo_type` TEXT NOT NULL DEFAULT 'FIRST_SYNC'")
        }
    }

    /**
     * No migration from 333 to 334 is defined in this object.
     */
    val MIGRATION_334_335 = object : b_2(334, 335) {
        override fun a(database: g_2) {
            // SQLite reads single-quoted names in a column list as identifiers here.
            database.t("CREATE TABLE IF NOT EXISTS `account` ('code' TEXT, `description` TEXT,'updated' INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            database.t("CREATE TABLE IF NOT EXISTS `charge_department` ('code' TEXT, `description` TEXT,'facilityId' TEXT,'updated' INTEGER NOT NULL, PRIMARY KEY(`_id`))")
            // These NOT NULL columns have no default, and SQLite refuses to add such a column to a
            // table that already has rows.
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `account_id` TEXT  NOT NULL")
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `account_code` TEXT NOT NULL")
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `account_description` TEXT NOT NULL")
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `charge_department_description` TEXT NOT NULL")
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `charge_department_code` TEXT NOT NULL")
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `charge_department_id` TEXT NOT NULL")
        }
    }

    val MIGRATION_335_336 = object : b_2(335, 336) {
        override fun a(database: g_2) {
            // facilityId is already declared in the create statement of the previous step.
            database.t("ALTER TABLE `charge_department` ADD COLUMN 'facilityId' TEXT")
        }
    }

    val MIGRATION_336_337 = object : b_2(336, 337) {
        override fun a(database: g_2) {
            // Existing rows read NULL for this column until they are written again.
            database.t("ALTER TABLE `fiix_workorder` ADD COLUMN `suggested_start_date` INTEGER DEFAULT NULL")
        }
    }

    val MIGRATION_338_339 = object : b_2(338, 339) {
        override fun a(database: g_2) {
            // Drops the unique remote_id index on attachments, so duplicate remote ids become
            // possible there.
            database.t("DROP INDEX IF EXISTS `index_fiix_attachment_remote_id`")
        }
    }
}
