/*
 * Base for the query classes: static helpers fetch the database held by the GCMCacheManager
 * singleton, close cursors, and read string columns that may be NULL.
 */
package com.garmin.android.library.connectdatabase.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.library.connectdatabase.GCMCacheManager;

abstract class AbstractBaseQuery {
    @Nullable
    public static SQLiteDatabase getDatabase() {
        GCMCacheManager cacheManager = GCMCacheManager.getInstance();
        // Returns null when no cache manager exists, so callers must check before use.
        return cacheManager != null ? cacheManager.database : null;
    }

    public static void closeCursor(@Nullable Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Nullable
    public static String getNullableString(@NonNull Cursor cursor, int columnIndex) {
        // Checks isNull first so that a NULL column yields Java null.
        return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
    }

    public AbstractBaseQuery() {
    }
    
}//class
