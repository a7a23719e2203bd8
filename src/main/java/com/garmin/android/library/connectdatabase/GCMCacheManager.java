package com.garmin.android.library.connectdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the one open handle of the Connect cache database (gcm_cache.db, laid out by
 * GCMSQLiteOpenHelper) and the cached JSON of the device catalog, kept in its json table.
 * Built once by the Application; null until then.
 */
public class GCMCacheManager {
    public static final Logger logger = LoggerFactory.getLogger("GCMCacheManager");

    /** The file name and version that GCMSQLiteOpenHelper's onCreate and onUpgrade are written for. */
    static final String DB_NAME = "gcm_cache.db";
    static final int DB_VERSION = 62;

    private static final String CONCEPT_ALL_DEVICES = "all_devices";

    public static GCMCacheManager instance;

    public final SQLiteDatabase database;

    public GCMCacheManager(Context context) {
        database = new GCMSQLiteOpenHelper(context, DB_NAME, null, DB_VERSION).getWritableDatabase();
    }

    /** Null until the Application has built it. */
    public static GCMCacheManager getInstance() {
        return instance;
    }

    /** Replaces the cached device catalog (the JSON holding a "devices" array). */
    public void cacheAllDevices(String json) {
        ContentValues values = new ContentValues();
        values.put("saved_timestamp", System.currentTimeMillis());
        values.put("concept_name", CONCEPT_ALL_DEVICES);
        values.put("cached_val", json);
        database.beginTransaction();
        try {
            database.delete("json", "concept_name=?", new String[]{CONCEPT_ALL_DEVICES});
            database.insert("json", null, values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The cached device catalog as {saved timestamp, JSON}, or null when nothing is cached.
     */
    @Nullable
    public String[] getAllDevicesCache() {
        Cursor cursor = database.query("json", new String[]{"saved_timestamp", "cached_val"},
                "concept_name=?", new String[]{CONCEPT_ALL_DEVICES}, null, null, "_id DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return new String[]{String.valueOf(cursor.getLong(0)), cursor.getString(1)};
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** The same cached catalog as getAllDevicesCache. */
    @Nullable
    public String[] getCachedDeviceData() {
        return getAllDevicesCache();
    }

    /** The same cached catalog as getAllDevicesCache. */
    @Nullable
    public String[] getGlobalFeatures() {
        return getAllDevicesCache();
    }

    /** The same cached catalog as getAllDevicesCache. */
    @Nullable
    public String[] getCachedDeviceCatalog() {
        return getAllDevicesCache();
    }
}
