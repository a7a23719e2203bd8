/*
 * Builds and migrates a local SQLite cache of JSON payloads, device records, device permissions
 * and downloaded golf course data. onCreate issues the full current schema (logged as version 62)
 * inside a nested transaction. onUpgrade walks numbered steps from oldVersion + 1 up to 62, adding
 * tables and columns, many of them guarded by GCMUpgradeManager.hasColumn or hasTable so a column
 * already present is not added twice. Every step folds its outcome into one flag, and if any step
 * reports failure the ten tables are dropped and onCreate rebuilds them empty. SQLiteOpenHelper
 * wraps both callbacks in its own transaction, so an exception escaping either leaves the stored
 * version unchanged.
 */
package com.garmin.android.library.connectdatabase;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Restricted to the library's own code by the annotation. The class is both the open helper for
 * the cache file and, through onCorruption, a DatabaseErrorHandler. It keeps no state of its own
 * beyond what SQLiteOpenHelper holds.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GCMSQLiteOpenHelper extends SQLiteOpenHelper implements DatabaseErrorHandler {
    /**
     * One shared logger for the creation, upgrade outcome and corruption messages; the per-step
     * messages inside onUpgrade go to GCMUpgradeManager.log instead. It is public, so other
     * classes can write to it as well.
     */
    public static final Logger logger = LoggerFactory.getLogger("GCMSQLiteOpenHelper");

    /**
     * Nothing is opened here. On the first getWritableDatabase or getReadableDatabase call,
     * SQLiteOpenHelper compares dbVersion with the version stored in the file and runs onCreate
     * for a new file or onUpgrade for an older one. The upgrade steps stop at 62, the version
     * onCreate logs. No onDowngrade override is present, so a file newer than dbVersion gets the
     * base class handling.
     */
    public GCMSQLiteOpenHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int dbVersion) {
        super(context, dbName, factory, dbVersion);
    }

    /**
     * Runs only for a file whose stored version is 0. SQLiteOpenHelper already holds a transaction
     * around this call and writes the new version only after onCreate returns normally. If any
     * statement below throws, the exception propagates, everything rolls back, and the next open
     * runs onCreate again. onUpgrade also calls this method after its fallback drops.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        logger.debug("onCreate: **** BEGIN");
        // Nested inside the helper's transaction. On Android, an inner endTransaction without
        // setTransactionSuccessful marks the whole outer transaction as failed, so a failing
        // statement here cannot leave a partly built schema committed.
        db.beginTransaction();
        try {
            // Generic JSON cache keyed by concept_name. Both concept_name and cached_val are not
            // null, so an insert missing either fails with a constraint error, while
            // saved_timestamp may be null. Each statement uses if not exists, so a table already
            // present is left untouched with its old column set.
            String sql = "create table if not exists json (_id integer primary key autoincrement, "
                    + "saved_timestamp integer, concept_name text not null, cached_val text not null);";
            db.execSQL(sql);

            // Entries here and in the next table are found by start_date plus data_type. Neither
            // pair is declared unique, so repeated inserts for one date and type are kept as
            // separate rows.
            sql = "create table if not exists json_steps (_id integer primary key autoincrement, "
                    + "saved_timestamp integer, start_date text not null, data_type text not null, cached_val text not null);";
            db.execSQL(sql);

            sql = "create table if not exists json_myfitnesspal_calories (_id integer primary key autoincrement, "
                    + "saved_timestamp integer, start_date text not null, data_type text not null, cached_val text not null);";
            db.execSQL(sql);

            // Keyed by concept_id rather than a date. Upgrade step 16 adds concept_id to older
            // files as nullable text, because SQLite rejects ADD COLUMN with NOT NULL and no
            // default. Only files built here enforce not null on it.
            sql = "create table if not exists json_activities (_id integer primary key autoincrement, "
                    + "saved_timestamp integer, concept_id text not null, data_type text not null, cached_val text not null);";
            db.execSQL(sql);

            sql = "create table if not exists json_courses (_id integer primary key autoincrement, "
                    + "saved_timestamp integer, concept_id text not null, data_type text not null, cached_val text not null);";
            db.execSQL(sql);

            // One wide row per device. The defaults decide what older rows and partial inserts
            // read back: capability flags read 0, is_primary_user reads 1, and
            // min_app_version_code_supported reads 99999. A column added here also needs an
            // upgrade step, or files migrated from an older version will lack it. The last entries
            // are separated by a comma with no space, which SQL accepts.
            sql = "create table if not exists devices (_id integer primary key autoincrement, "
                    + "unit_id integer, "
                    + "application_key text, "
                    + "product_nbr text, "
                    + "mac_address text, "
                    + "product_display_name text, "
                    + "bt_friendly_name text, "
                    + "connection_type text, "
                    + "last_connected_timestamp integer, "
                    + "software_version text, "
                    + "is_software_update_available integer default 0, "
                    + "min_app_version_code_supported integer default 99999, "
                    + "image_url text, "
                    + "video_url text, "
                    + "categories text, "
                    + "is_segment_capable integer default 0, "
                    + "garmin_device_xml blob, "
                    + "garmin_device_xml_id text, "
                    + "is_connected integer default 0, "
                    + "sku text, "
                    + "capabilities integer default 0, "
                    + "gble_ediv blob, "
                    + "gble_rand blob, "
                    + "gble_ltk blob, "
                    + "is_vivohub_configurable integer default 0, "
                    + "sport_capabilities integer default 0, "
                    + "is_primary_user integer default 1, "
                    + "display_name text, "
                    + "training_video_url text, "
                    + "active_ind integer, "
                    + "part_nbr text, "
                    + "fitpay_user_id text, "
                    + "nfc_se_id text, "
                    + "multi_link_support integer default 0, "
                    + "gcj02_course_capable integer default 0, "
                    + "activity_course_capable integer default 0, "
                    + "nfc_capable integer default 0, "
                    + "solarPanelUtilizationCapable integer default 0, "
                    + "lowHrAlertCapable integer default 0, "
                    + "abnormalHeartRateAlertCapable integer default 0, "
                    + "gcmSettingsFileName text, "
                    + "sku_image_url text, "
                    + "sku_image_defaultWatchFace_url text, "
                    + "sku_image_defaultWatchFaceBlank_url text, "
                    + "sku_image_sideProfile_url text, "
                    + "sku_image_tutorial_url text, "
                    + "sku_image_option1_url text, "
                    + "sku_image_option2_url text, "
                    + "sku_image_option3_url text, "
                    + "spectatorMessagingCapable integer default 0, "
                    + "trainingStatusPauseCapable integer default 0, "
                    + "trainingStatusCapable integer default 0, "
                    + "measurementUnitSettingCapable integer default 0, "
                    + "powerCurveCapable integer default 0, "
                    + "secondaryWorkoutStepTargetCapable integer default 0,"
                    + "assistancePlusCapable integer default 0,"
                    + "emergencyCallingCapable integer default 0,"
                    + "solarChargeCapable integer default 0,"
                    + "diveAppSyncCapable integer default 0,"
                    + "dayOfWeekSleepWindowCapable integer default 0,"
                    + "primaryApp integer default 0,"
                    + "incompatibleApps text,"
                    + "applyBackupCapable integer default 0,"
                    + "hillScoreAndEnduranceScoreCapable integer default 0,"
                    + "bodyBatteryTrueUpCapable integer default 0,"
                    + "startActivityCapable integer default 0,"
                    + "lastUploadToServerTimestamp bigint default 0);";
            // Every column above is created directly with its default. The upgrade steps instead
            // add columns one ALTER TABLE at a time, and SQLite appends each to the end. Column
            // order in an upgraded file can therefore differ from a new one; for example,
            // application_key is second here but last after step 29. Read columns by name, not
            // position.
            db.execSQL(sql);

            // Only the three identifying columns unit_id, product_nbr and mac_address are
            // required; the other four may be null.
            sql = "create table if not exists orphan_devices (_id integer primary key autoincrement, "
                    + "unit_id integer not null, "
                    + "product_nbr text not null, "
                    + "mac_address text not null, "
                    + "product_display_name text, "
                    + "bt_friendly_name text, "
                    + "image_url text, "
                    + "part_nbr text); ";
            db.execSQL(sql);

            // One row per permission value. unit_id is text here, unlike the integer unit_id in
            // devices. Nothing in the schema stops two rows with the same unit_id and perm_id.
            sql = "create table if not exists device_permission (_id integer primary key autoincrement, "
                    + "unit_id text not null, "
                    + "perm_id integer not null, "
                    + "perm_val integer not null);";

            db.execSQL(sql);

            // Downloaded golf course rows. build_id, global_layout_id, download_status_id,
            // saved_timestamp, both semi_circle coordinates and membership_type_id are required,
            // and binary holds a blob. map_type and version default to 0. Steps 17 and 34 issue
            // this same definition for upgraded files.
            sql = "create table if not exists golf_downloaded_course (_id integer primary key autoincrement, "
                    + "android_download_id integer, "
                    + "build_id integer not null, "
                    + "global_layout_id integer not null, "
                    + "binary blob, "
                    + "download_mgr_status_reason_id integer, "
                    + "download_status_id integer not null, "
                    + "saved_timestamp integer not null, "
                    + "name text, "
                    + "street text, "
                    + "city text, "
                    + "state text, "
                    + "postal_code text, "
                    + "country text, "
                    + "semi_circle_latitude integer not null, "
                    + "semi_circle_longitude integer not null, "
                    + "website_url text, "
                    + "email text, "
                    + "telephone text, "
                    + "telephone_extension text, "
                    + "hole_count integer, "
                    + "membership_type_id integer not null, "
                    + "designer text, "
                    + "year_designed text, "
                    + "map_type integer default 0, "
                    + "version integer default 0);";

            db.execSQL(sql);

            // Image data per device and global id. map_type is not null with no default here, so
            // inserts must supply it. Steps 28 and 33 create the table with this same definition,
            // and step 49 only adds map_type, with default 0, to a copy that lacks it.
            sql = "create table if not exists golf_course_image_data (_id integer primary key autoincrement, "
                    + "device_id integer not null, "
                    + "global_id integer not null, "
                    + "version integer default 0,"
                    + "part_nbr text not null, "
                    + "image_data blob not null, "
                    + "gma_data blob, "
                    + "unl_data blob, "
                    + "map_type integer not null);";

            db.execSQL(sql);

            // Reached only when every create statement succeeded; without it, the endTransaction
            // in finally rolls back all ten tables.
            db.setTransactionSuccessful();
            logger.warn("onCreate: database [gcm_cache.db], version [62]");
        } finally {
            // Runs on success and on exception, keeping the begin and end calls paired; a missing
            // end would leave the connection inside the nested transaction.
            db.endTransaction();
        }

        // Reached only when creation succeeded; an exception from the try skips this message.
        logger.debug("onCreate **** END");
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is below dbVersion, inside its own
     * transaction, and it stores newVersion once this method returns. newVersion is only logged;
     * which steps run is decided from oldVersion alone.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.warn("onUpgrade: from version [" + oldVersion + "] to [" + newVersion + "]");
        // Step-level messages go to GCMUpgradeManager's logger, while the start, success and
        // fallback messages go to this class's logger.
        Logger upgradeLogger = GCMUpgradeManager.log;

        // On upgrade, keep track of any errors that occur doing upgrades
        boolean upgradeSuccess = true;
        // No step stops the sequence. Each catches SQLException, logs it, records false here and
        // lets later steps run on a possibly partial schema. The combined result is acted on only
        // once, after step 62. An exception other than SQLException escapes onUpgrade instead of
        // being counted.
        boolean stepSuccess;

        // Steps are keyed on oldVersion alone and run in ascending order, so a database at version
        // 30 runs steps 31 through 62. A new step for version N goes after step N-1 and is guarded
        // by oldVersion < N. SQLiteOpenHelper calls onCreate rather than this method for a
        // brand-new file, so oldVersion here is at least 1.
        if (oldVersion < 12) {
            try {
                upgradeLogger.warn("Executing upgradeTo12...");
                // Unguarded ADD COLUMN. If is_segment_capable already exists, SQLite throws a
                // duplicate column SQLException, the step counts as failed, and the whole upgrade
                // ends in the drop-and-recreate fallback. Existing rows read the default 0.
                db.execSQL("ALTER TABLE devices ADD COLUMN is_segment_capable integer default 0");
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo12", e);
                stepSuccess = false;
            }
            // Once false, the flag stays false. For oldVersion 11, steps 12 through 62 all run; if
            // step 12 fails and every later step succeeds, the flag still ends false and the
            // fallback runs.
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 13) {
            try {
                upgradeLogger.warn("Executing upgradeTo13...");
                // if not exists makes this a no-op on a file that already has json_courses, so the
                // step cannot fail for that reason.
                db.execSQL("create table if not exists json_courses (_id integer primary key autoincrement, saved_timestamp integer, concept_id text not null, data_type text not null, cached_val text not null);");
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo13", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 14) {
            try {
                upgradeLogger.warn("Executing upgradeTo14...");
                // removeDeviceColumns receives the devices column names to remove. Only an
                // SQLException it throws marks this step failed.
                GCMUpgradeManager.removeDeviceColumns(db, new String[]{"is_registered", "upload_garmin_device"});
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo14", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 15) {
            try {
                upgradeLogger.warn("Executing upgradeTo15...");
                // The ALTER runs first. If sku already exists, it throws before the DELETE, so the
                // cached json_activities rows are kept and the step fails; the fallback then drops
                // that table anyway.
                db.execSQL("ALTER TABLE devices ADD COLUMN sku text");
                // Deletes every json_activities row with no WHERE clause; the table and its
                // columns stay.
                db.execSQL("DELETE FROM json_activities");
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo15", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 16) {
            try {
                upgradeLogger.warn("Executing upgradeTo16...");
                // Guarded, so running this step against a file that already has concept_id does
                // nothing and still counts as success.
                if (!GCMUpgradeManager.hasColumn(db, "json_activities", "concept_id")) {
                    db.execSQL("ALTER TABLE json_activities ADD COLUMN concept_id text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo16", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 17) {
            try {
                upgradeLogger.warn("Executing upgradeTo17...");
                // Five statements share one try, so if the create or any ALTER throws, the
                // remaining ALTERs are skipped. The create is idempotent, but the four ADD COLUMN
                // calls are unguarded and fail on a file that already has those columns.
                db.execSQL("create table if not exists golf_downloaded_course (_id integer primary key autoincrement, android_download_id integer, build_id integer not null, global_layout_id integer not null, binary blob, download_mgr_status_reason_id integer, download_status_id integer not null, saved_timestamp integer not null, name text, street text, city text, state text, postal_code text, country text, semi_circle_latitude integer not null, semi_circle_longitude integer not null, website_url text, email text, telephone text, telephone_extension text, hole_count integer, membership_type_id integer not null, designer text, year_designed text, map_type integer default 0, version integer default 0);");
                db.execSQL("ALTER TABLE devices ADD COLUMN capabilities integer default 0");
                db.execSQL("ALTER TABLE devices ADD COLUMN gble_ediv blob");
                db.execSQL("ALTER TABLE devices ADD COLUMN gble_rand blob");
                db.execSQL("ALTER TABLE devices ADD COLUMN gble_ltk blob");
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo17", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 18) {
            try {
                upgradeLogger.warn("Executing upgradeTo18...");
                // From here on, many steps follow this pattern: hasColumn is checked first, so a
                // file that already has the column is not a failure.
                if (!GCMUpgradeManager.hasColumn(db, "devices", "is_vivohub_configurable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN is_vivohub_configurable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo18", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 19) {
            try {
                upgradeLogger.warn("Executing upgradeTo19...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sport_capabilities")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sport_capabilities integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo19", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 20) {
            try {
                upgradeLogger.warn("Executing upgradeTo20...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "is_primary_user")) {
                    // Unlike the capability flags, this default is 1, so every existing devices
                    // row reads is_primary_user = 1 after the step.
                    db.execSQL("ALTER TABLE devices ADD COLUMN is_primary_user integer default 1");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo20", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 21) {
            try {
                upgradeLogger.warn("Executing upgradeTo21...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "display_name")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN display_name text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo21", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 22) {
            // Move the connectivity and sport capability masks into the device_capabilities table
            try {
                // Nested transaction around the copy. Both the success path and the catch mark it
                // successful, so statements that ran before a failure stay applied rather than
                // being rolled back.
                db.beginTransaction();
                // Created before any mask is read, so the upserts below have a target. Step 32
                // drops this table again, so a file below version 22 creates, fills and removes it
                // within the same onUpgrade call.
                db.execSQL("create table if not exists device_capabilities (_id integer primary key autoincrement, unit_id text not null, capability_group text not null, capability_mask integer not null);");
                // Maps unit id to mask. The index runs from 0 to size minus 1, so each key is
                // visited once. Calling get with the key from keyAt finds that same entry. If the
                // stored value is null, longValue throws NullPointerException, which the
                // SQLException catch does not handle.
                LongSparseArray<Long> connectivityCapabilities = GCMUpgradeManager.getConnectivityCapabilities(db);
                for (int index = 0; index < connectivityCapabilities.size(); index++) {
                    long unitId = connectivityCapabilities.keyAt(index);
                    long mask = connectivityCapabilities.get(unitId).longValue();
                    // One call per unit with the group label CONNECTIVITY. An SQLException from
                    // any call skips the remaining units, the sports copy and the reset below.
                    GCMUpgradeManager.upsertCapabilityRecord(unitId, "CONNECTIVITY", mask, db);
                }
                // Second pass, same shape, with the group label SPORTS; it still runs before the
                // reset below.
                LongSparseArray<Long> sportCapabilities = GCMUpgradeManager.getSportCapabilities(db);
                for (int index = 0; index < sportCapabilities.size(); index++) {
                    long unitId = sportCapabilities.keyAt(index);
                    long mask = sportCapabilities.get(unitId).longValue();
                    GCMUpgradeManager.upsertCapabilityRecord(unitId, "SPORTS", mask, db);
                }
                // Placed after both reads and copies. It zeroes both columns on every devices row,
                // whether or not that unit received a capability record.
                db.execSQL("UPDATE devices SET capabilities = 0, sport_capabilities = 0;");
                db.setTransactionSuccessful();
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo22", e);
                stepSuccess = false;
                // Keep the outer transaction committable; the failed step sends the upgrade to the
                // drop-and-recreate fallback below.
                db.setTransactionSuccessful();
            } finally {
                // Closes the nested transaction on every path, including after the catch, keeping
                // begin and end paired.
                db.endTransaction();
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 23) {
            try {
                // Only adds map_type when missing; a golf_downloaded_course created by step 17
                // already has it, so the guard skips the ALTER there.
                if (!GCMUpgradeManager.hasColumn(db, "golf_downloaded_course", "map_type")) {
                    db.execSQL("alter table golf_downloaded_course add column map_type integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo23", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 24) {
            try {
                upgradeLogger.warn("Executing upgradeTo24...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "training_video_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN training_video_url text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo24", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 25) {
            try {
                upgradeLogger.warn("Executing upgradeTo25...");
                // active_ind gets no default, so rows already in devices read null here rather
                // than 0.
                if (!GCMUpgradeManager.hasColumn(db, "devices", "active_ind")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN active_ind integer");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo25", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 26) {
            try {
                upgradeLogger.warn("Executing upgradeTo26...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "part_nbr")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN part_nbr text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo26", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 27) {
            try {
                upgradeLogger.warn("Executing upgradeTo27...");
                // Idempotent: an existing orphan_devices keeps its rows and columns.
                db.execSQL("create table if not exists orphan_devices (_id integer primary key autoincrement, unit_id integer not null, product_nbr text not null, mac_address text not null, product_display_name text, bt_friendly_name text, image_url text, part_nbr text); ");
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo27", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 28) {
            try {
                upgradeLogger.warn("Executing upgradeTo28...");
                // Three independent checks in one step. Any of the two columns or the table that
                // is already present is skipped while the others are still added, and an
                // SQLException stops the checks after it.
                if (!GCMUpgradeManager.hasColumn(db, "devices", "fitpay_user_id")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN fitpay_user_id text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "nfc_se_id")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN nfc_se_id text");
                }
                // Checked with hasTable even though the statement also carries if not exists.
                // Either way, an existing golf_course_image_data is left unchanged, including a
                // copy lacking version or map_type, which steps 33 and 49 add.
                if (!GCMUpgradeManager.hasTable(db, "golf_course_image_data")) {
                    db.execSQL("create table if not exists golf_course_image_data (_id integer primary key autoincrement, device_id integer not null, global_id integer not null, version integer default 0,part_nbr text not null, image_data blob not null, gma_data blob, unl_data blob, map_type integer not null);");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo28", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 29) {
            try {
                upgradeLogger.warn("Executing upgradeTo29...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "application_key")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN application_key text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo29", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 30) {
            try {
                upgradeLogger.warn("Executing upgradeTo30...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "multi_link_support")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN multi_link_support integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo30", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 31) {
            try {
                upgradeLogger.warn("Executing upgradeTo31...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "activity_course_capable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN activity_course_capable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo31", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 32) {
            try {
                upgradeLogger.warn("Executing upgradeTo32...");
                // Removes the table step 22 creates, along with its rows. if exists keeps this
                // from failing on files where that table is absent.
                db.execSQL("drop table if exists device_capabilities");
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo31", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 33) {
            try {
                upgradeLogger.warn("Executing upgradeTo33...");
                // Either creates the table, whose definition already includes version, or adds
                // version to an existing copy. The else-if means a table created just now skips
                // the ALTER. A file without the table gets only the create; one with a
                // version-less table gets only the ALTER.
                if (!GCMUpgradeManager.hasTable(db, "golf_course_image_data")) {
                    db.execSQL("create table if not exists golf_course_image_data (_id integer primary key autoincrement, device_id integer not null, global_id integer not null, version integer default 0,part_nbr text not null, image_data blob not null, gma_data blob, unl_data blob, map_type integer not null);");
                } else if (!GCMUpgradeManager.hasColumn(db, "golf_course_image_data", "version")) {
                    db.execSQL("ALTER TABLE golf_course_image_data ADD COLUMN version integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo33", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 34) {
            try {
                upgradeLogger.warn("Executing upgradeTo34...");
                // Same create-or-add-column shape as step 33, applied to golf_downloaded_course
                // and its version column.
                if (!GCMUpgradeManager.hasTable(db, "golf_downloaded_course")) {
                    db.execSQL("create table if not exists golf_downloaded_course (_id integer primary key autoincrement, android_download_id integer, build_id integer not null, global_layout_id integer not null, binary blob, download_mgr_status_reason_id integer, download_status_id integer not null, saved_timestamp integer not null, name text, street text, city text, state text, postal_code text, country text, semi_circle_latitude integer not null, semi_circle_longitude integer not null, website_url text, email text, telephone text, telephone_extension text, hole_count integer, membership_type_id integer not null, designer text, year_designed text, map_type integer default 0, version integer default 0);");
                } else if (!GCMUpgradeManager.hasColumn(db, "golf_downloaded_course", "version")) {
                    db.execSQL("ALTER TABLE golf_downloaded_course ADD COLUMN version integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo34", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 35) {
            try {
                upgradeLogger.warn("Executing upgradeTo35...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "nfc_capable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN nfc_capable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo35", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 36) {
            try {
                upgradeLogger.warn("Executing upgradeTo36...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "solarPanelUtilizationCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN solarPanelUtilizationCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo36", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 37) {
            try {
                upgradeLogger.warn("Executing upgradeTo37...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "gcj02_course_capable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN gcj02_course_capable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo37", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 38) {
            try {
                upgradeLogger.warn("Executing upgradeTo38...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "lowHrAlertCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN lowHrAlertCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo38", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 39) {
            try {
                upgradeLogger.warn("Executing upgradeTo39...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "abnormalHeartRateAlertCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN abnormalHeartRateAlertCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo39", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 40) {
            try {
                upgradeLogger.warn("Executing upgradeTo40...");
                // Adds deviceSettingsFileName, a column the onCreate schema does not contain;
                // onCreate has gcmSettingsFileName instead. Step 44 later calls
                // renameDeviceSettingsColumn on the same file.
                if (!GCMUpgradeManager.hasColumn(db, "devices", "deviceSettingsFileName")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN deviceSettingsFileName text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo40", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 41) {
            try {
                upgradeLogger.warn("Executing upgradeTo41...");
                // Seven independent guards in one try. Each URL column is added only if absent,
                // and an SQLException on one skips the ones after it, while columns already added
                // stay.
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_defaultWatchFace_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_defaultWatchFace_url text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_defaultWatchFaceBlank_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_defaultWatchFaceBlank_url text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_sideProfile_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_sideProfile_url text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_tutorial_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_tutorial_url text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_option1_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_option1_url text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_option2_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_option2_url text");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "sku_image_option3_url")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN sku_image_option3_url text");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo41", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 42) {
            try {
                upgradeLogger.warn("Executing upgradeTo42...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "trainingStatusPauseCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN trainingStatusPauseCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo42", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 43) {
            try {
                upgradeLogger.warn("Executing upgradeTo43...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "trainingStatusCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN trainingStatusCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo43", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 44) {
            try {
                upgradeLogger.warn("Executing upgradeTo44...");
                // renameDeviceSettingsColumn has to signal failure by throwing SQLException. Any other
                // exception escapes onUpgrade instead of marking this step as failed.
                GCMUpgradeManager.renameDeviceSettingsColumn(db);
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("upgradeTo44", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 45) {
            try {
                upgradeLogger.warn("Executing upgradeTo45...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "measurementUnitSettingCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN measurementUnitSettingCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo45", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 46) {
            try {
                upgradeLogger.warn("Executing upgradeTo46...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "spectatorMessagingCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN spectatorMessagingCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo46", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 47) {
            try {
                upgradeLogger.warn("Executing upgradeTo47...");
                // Two columns in one step. The second check runs only if the first check and its
                // ALTER completed without an exception.
                if (!GCMUpgradeManager.hasColumn(db, "devices", "powerCurveCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN powerCurveCapable integer default 0");
                }
                if (!GCMUpgradeManager.hasColumn(db, "devices", "secondaryWorkoutStepTargetCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN secondaryWorkoutStepTargetCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo47", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 48) {
            try {
                upgradeLogger.warn("Executing upgradeTo48...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "assistancePlusCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN assistancePlusCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo48", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 49) {
            try {
                upgradeLogger.warn("Executing upgradeTo48...");
                // A golf_course_image_data created at step 28 or 33 already has map_type, so the
                // guard skips the ALTER there. Only a copy lacking the column gets it, with
                // default 0 filling existing rows.
                if (!GCMUpgradeManager.hasColumn(db, "golf_course_image_data", "map_type")) {
                    db.execSQL("ALTER TABLE golf_course_image_data ADD COLUMN map_type integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo48", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 50) {
            try {
                upgradeLogger.warn("Executing upgradeTo50...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "emergencyCallingCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN emergencyCallingCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo50", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        if (oldVersion < 51) {
            try {
                upgradeLogger.warn("Executing upgradeTo51...");
                if (!GCMUpgradeManager.hasColumn(db, "devices", "solarChargeCapable")) {
                    db.execSQL("ALTER TABLE devices ADD COLUMN solarChargeCapable integer default 0");
                }
                stepSuccess = true;
            } catch (SQLException e) {
                upgradeLogger.error("Error in upgradeTo51", e);
                stepSuccess = false;
            }
            upgradeSuccess &= stepSuccess;
        }
        // The &= operator on booleans does not short-circuit, so each upgradeToNN call still runs
        // after an earlier failure. For oldVersion 50, the twelve steps 51 through 62 all run, and
        // any false result forces the fallback. Each of these helpers has to catch its own errors
        // and report them as false.
        if(oldVersion < 52) upgradeSuccess &= GCMUpgradeManager.upgradeTo52(db);
        if(oldVersion < 53) upgradeSuccess &= GCMUpgradeManager.upgradeTo53(db);
        if(oldVersion < 54) upgradeSuccess &= GCMUpgradeManager.upgradeTo54(db);
        if(oldVersion < 55) upgradeSuccess &= GCMUpgradeManager.upgradeTo55(db);
        if(oldVersion < 56) upgradeSuccess &= GCMUpgradeManager.upgradeTo56(db);
        if(oldVersion < 57) upgradeSuccess &= GCMUpgradeManager.upgradeTo57(db);
        if(oldVersion < 58) upgradeSuccess &= GCMUpgradeManager.upgradeTo58(db);
        if(oldVersion < 59) upgradeSuccess &= GCMUpgradeManager.upgradeTo59(db);
        if(oldVersion < 60) upgradeSuccess &= GCMUpgradeManager.upgradeTo60(db);
        if(oldVersion < 61) upgradeSuccess &= GCMUpgradeManager.upgradeTo61(db);
        // Last step. A new version needs a step after this one, guarded by oldVersion < 63, plus
        // matching DDL in onCreate, or new and upgraded files will differ.
        if(oldVersion < 62) upgradeSuccess &= GCMUpgradeManager.upgradeTo62(db);

        // Checked after every applicable step has run, so a single failure anywhere discards the
        // data migrated by all the successful steps too.
        if(upgradeSuccess == false) {
            // An upgrade step failed: drop every table and re-create the schema
            logger.error("onUpgrade: failure from version [" + oldVersion + "] to [" + newVersion
                    + "]. As a fallback, dropping and re-creating the database...");

            // The drop list mirrors the ten tables onCreate builds. The drops run outside any try,
            // so an SQLException here escapes onUpgrade. SQLiteOpenHelper then rolls back its
            // transaction and keeps the old version, and the next open starts the upgrade again
            // from the same oldVersion.
            final String delTable = "drop table if exists ";
            db.execSQL(delTable + "json");
            db.execSQL(delTable + "json_steps");
            db.execSQL(delTable + "json_myfitnesspal_calories");
            db.execSQL(delTable + "json_activities");
            db.execSQL(delTable + "json_courses");
            // Every stored device row goes with this drop; nothing is copied aside first.
            db.execSQL(delTable + "devices");
            db.execSQL(delTable + "orphan_devices");
            db.execSQL(delTable + "device_permission");
            db.execSQL(delTable + "golf_downloaded_course");
            db.execSQL(delTable + "golf_course_image_data");

            // onCreate runs its own transaction and logs version 62. After a fallback, the file
            // holds the newest schema with no rows.
            onCreate(db);
        } else {
            // Logged only when every applicable step reported success. SQLiteOpenHelper records
            // newVersion after this method returns.
            logger.warn("onUpgrade: successful upgrade from version [" + oldVersion + "] to [" + newVersion + "]");
        }
    }

    // Called when SQLite reports that the database is corrupt.
    @Override
    public final void onCorruption(SQLiteDatabase db) {
        // Only logs. The file is neither deleted nor reopened here, and db is not touched.
        logger.error("onCorruption");
    }
}
