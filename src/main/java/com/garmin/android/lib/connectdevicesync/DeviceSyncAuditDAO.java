/*
 * Opens a SQLite database called sync_cache.db that holds one audit table, and turns query cursors
 * into audit records. The constructor builds the nested helper, gives it a logger, and then gets a
 * writable database, which runs onCreate the first time the file is created. The helper's logger
 * must be set before that call, because onCreate and onUpgrade log through it. parseAuditRows is
 * static and reads whatever cursor it is given, looking up each column by name.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import ch.qos.logback.classic.Logger;

import com.garmin.glogger.Glogger;

import java.util.ArrayList;

/**
 * Data access object for the device sync audit table.
 */

class DeviceSyncAuditDAO {


    /**
     * Database helper which creates the device sync audit table.
     */
    public static class DeviceSyncAuditDBHelper extends SQLiteOpenHelper {

        /**
         * Schema version passed to SQLiteOpenHelper; an existing database with a lower stored
         * version makes the framework call onUpgrade.
         */
        private static final int   DATABASE_VERSION_INITIAL = 1;


        // DB NAME
        private static final String DATABASE_NAME             = "sync_cache.db";

        private static final String DATABASE_TABLE_NAME      = "device_sync_audit";
        private static final String AUDIT_ROW = "_id";

        public Logger logger;

        private static final String AUDIT_TEXT = "audit_text";
        private static final String CREATED_TIMESTAMP = "created_timestamp";
        private static final String DEVICE_INFO = "device_info";
        private static final String APP_VERSION_NUMBER = "app_version";

        /**
         * The table has an autoincrement _id, text columns for device info, audit text and app
         * version, and an integer created_timestamp; "if not exists" makes running it again
         * harmless.
         */
        private static final String DATABASE_CREATE =
                "create table if not exists " + DATABASE_TABLE_NAME + " ("
                        + AUDIT_ROW                  + " integer primary key autoincrement, "
                        + DEVICE_INFO                + " text, "
                        + AUDIT_TEXT               + " text, "
                        + APP_VERSION_NUMBER        + " text,"
                        + CREATED_TIMESTAMP  +" integer"
                        + ");";

        /**
         * Constructor - takes the context to allow the database to be
         * opened/created
         *
         * @param context
         *            context to use to open or create the database
         */
        public DeviceSyncAuditDBHelper(@NonNull Context context, String name,
                                       SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onCreate(SQLiteDatabase db) {
            logger.debug("CacheHelper:onCreate **** BEGIN");
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached, so a failed create leaves no partial table.
            db.beginTransaction();
            try {
                db.execSQL(DATABASE_CREATE);
                db.setTransactionSuccessful();
                logger.warn("CacheHelper:onCreate: database [" + DATABASE_NAME + "], version [" + DATABASE_VERSION_INITIAL + "]");
            } finally {
                db.endTransaction();
            }
            logger.debug("CacheHelper:onCreate **** END");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db,
                                    int oldVersion, int newVersion) {
            // The upgrade only logs the version change and leaves the schema as onCreate made it.
            String upgradeError = "CacheHelper:onUpgrade: from version [" + oldVersion + "] to [" + newVersion + "]";
            logger.warn(upgradeError);
            upgradeError = "CacheHelper:onUpgrade: upgrade from version [" + oldVersion + "] to [" + newVersion + "] successful";
            logger.warn(upgradeError);


        }
    }

    public static DeviceSyncAuditDAO instance;
    public final SQLiteDatabase database;
    public final Logger logger;



    /**
     * Opens or creates the audit database.
     *
     * @param context        context to use to open or create the database
     */
    public DeviceSyncAuditDAO(Context context) {

        // Create the database
        DeviceSyncAuditDBHelper  dbHelper = new DeviceSyncAuditDBHelper(
                context, DeviceSyncAuditDBHelper.DATABASE_NAME, null, DeviceSyncAuditDBHelper.DATABASE_VERSION_INITIAL);
        // Set before getWritableDatabase below, because that call may run onCreate or onUpgrade,
        // which use this logger.
        dbHelper.logger = Glogger.getLogbackLogger("SYNC#DeviceSyncAuditDBHelper");

        // Get and hold onto the database instance
        database = dbHelper.getWritableDatabase();

        logger = Glogger.getLogbackLogger("SYNC#DeviceSyncAuditDAO");
    }

    /**
     * Parses the given cursor to return a list of audit records
     *
     * @param cursor {@link Cursor}
     */
    public static @NonNull ArrayList<DeviceSyncAuditDTO> parseAuditRows(Cursor cursor) {
        ArrayList<DeviceSyncAuditDTO> array = new ArrayList<DeviceSyncAuditDTO>();

        // Rows are read from the cursor's current position onward; an empty cursor gives an empty
        // list, and the cursor is left open for the caller.
        while (cursor.moveToNext()) {


            // Columns are found by name, so the query must include all five; getColumnIndexOrThrow
            // throws IllegalArgumentException for any that is missing.
            long rowIndex = cursor.getLong(cursor.getColumnIndexOrThrow(DeviceSyncAuditDBHelper.AUDIT_ROW));

            long   createdTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow(DeviceSyncAuditDBHelper.CREATED_TIMESTAMP));
            String deviceInfo = cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditDBHelper.DEVICE_INFO));
            String auditInfo = cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditDBHelper.AUDIT_TEXT));
            String appVersionNumber = cursor.getString(cursor.getColumnIndexOrThrow(DeviceSyncAuditDBHelper.APP_VERSION_NUMBER));

            // Argument order matches the constructor: timestamp, device info, audit text, app
            // version.
            array.add(new DeviceSyncAuditDTO(createdTimestamp,deviceInfo,auditInfo,appVersionNumber));
        }

        return array;
    }

}
