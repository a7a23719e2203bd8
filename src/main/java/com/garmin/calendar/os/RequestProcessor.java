/*
 * Holds the ContentResolver for calendar queries and offers static helpers that read a named
 * cursor column or close a cursor, turning a missing column into a logged error and a fallback
 * value instead of an exception.
 */
package com.garmin.calendar.os;

import android.content.ContentResolver;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

abstract class RequestProcessor {

    public final ContentResolver resolver;

    public RequestProcessor(@NonNull ContentResolver resolver) {
        this.resolver = resolver;
    }

    @NonNull
    public static String getStringColumn(@NonNull Cursor cursor, @NonNull String columnName) {
        try {
            String value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
            // Null, empty and whitespace-only values all come back as "", and any other value is
            // trimmed, so callers never get null.
            return TextUtils.isEmpty(value) ? "" : value.trim();
        } catch (IllegalArgumentException e) {
            Log.e("RequestProcessor", "CalendarContract column [" + columnName + "] does not exist", e);
            return "";
        }
    }

    @Nullable
    public static Long getLongColumn(@NonNull Cursor cursor, @NonNull String columnName) {
        try {
            return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
        } catch (IllegalArgumentException e) {
            Log.e("RequestProcessor", "CalendarContract column [" + columnName + "] does not exist", e);
            return null;
        }
    }

    public static void closeCursor(@Nullable Cursor cursor) {
        // Null or already closed cursors are skipped, so calling this twice on the same cursor is
        // harmless.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
