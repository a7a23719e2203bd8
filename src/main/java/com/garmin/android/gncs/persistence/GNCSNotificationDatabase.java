/*
 * Process-wide Room database for the notification_info table, at schema version 14, with
 * GNCSConverters applied to its columns. init must run before getInstance, which otherwise throws.
 * init builds the single instance once under a class lock, from the application context and the
 * file name notification-database. Hand-written migrations cover the steps 1 to 2, 2 to 3, 6 to 7,
 * 7 to 8 and 8 to 9. An upgrade with no complete chain of steps to version 14 falls back to
 * destructive migration, which recreates the schema and loses stored rows.
 */
package com.garmin.android.gncs.persistence;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.garmin.android.gncs.GNCSNotificationInfo;

import java.util.ArrayList;

@Database(entities = {GNCSNotificationInfo.class}, version = 14)
@TypeConverters({GNCSConverters.class})
public abstract class GNCSNotificationDatabase extends RoomDatabase {

    // Set once by init and read without a lock. It is volatile so those unlocked reads see the
    // fully built database.
    public static volatile GNCSNotificationDatabase instance;

    @NonNull
    public abstract GNCSNotificationDAO getNotificationDAO();

    @NonNull
    public static GNCSNotificationDatabase getInstance() {
        // Fails fast if init has not run yet, rather than returning null.
        if (instance == null) {
            throw new IllegalStateException("must call init before obtaining instance");
        }
        return instance;
    }

    public static void init(@NonNull Context context) {
        // Double-checked creation. Once an instance exists, later init calls do nothing, and any
        // context they pass is ignored.
        if (instance == null) {
            synchronized (GNCSNotificationDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the long-lived singleton does not hold a
                    // shorter-lived context. allowMainThreadQueries lets callers query on the main
                    // thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), GNCSNotificationDatabase.class, "notification-database")
                            .addMigrations(new Migration1To2(1,2))
                            .addMigrations(new Migration2To3(2,3))
                            .addMigrations(new Migration6To7(6,7))
                            .addMigrations(new Migration7To8(7,8))
                            .addMigrations(new Migration8To9(8,9))
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
    }

    // Rebuilds notification_info by copying every row into notification_info_temp, dropping the
    // old table and renaming the copy. The new table makes cacheKey the non-null primary key.
    // Because this step uses a plain INSERT, a duplicate cacheKey, or a NULL in any NOT NULL
    // column, makes the copy fail with a constraint error.
    public static class Migration1To2 extends Migration {

        /**
         * Start and end versions come from the caller; init passes 1 and 2.
         */
        public Migration1To2(int start, int end) {
            super(start, end);
        }

        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `tickerText` TEXT, `actions` TEXT, PRIMARY KEY(`cacheKey`))");
            database.execSQL("INSERT INTO notification_info_temp (status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions) SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions FROM notification_info");
            database.execSQL("DROP TABLE notification_info");
            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Same rebuild as the step from 1 to 2, plus a tag column placed after packageName. The SELECT
    // reads tag from the old table, so a version 2 database must already have that column, or the
    // statement fails.
    public static class Migration2To3 extends Migration {

        /**
         * init passes 2 and 3 as the version range.
         */
        public Migration2To3(int start, int end) {
            super(start, end);
        }

        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `tag` TEXT, `groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `tickerText` TEXT, `actions` TEXT, PRIMARY KEY(`cacheKey`))");
            database.execSQL("INSERT INTO notification_info_temp (status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, tag, groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions) SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, tag, groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions FROM notification_info");
            database.execSQL("DROP TABLE notification_info");
            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Rebuild without the tag column. INSERT OR IGNORE skips any source row that would break a
    // constraint, such as a duplicate cacheKey or a NULL in a NOT NULL column, so such rows are
    // dropped instead of failing the migration.
    public static class Migration6To7 extends Migration {

        /**
         * init passes 6 and 7 as the version range.
         */
        public Migration6To7(int start, int end) {
            super(start, end);
        }

        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `tickerText` TEXT, `actions` TEXT, PRIMARY KEY(`cacheKey`))");
            database.execSQL("INSERT OR IGNORE INTO notification_info_temp (status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions) SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, `when`, visibility, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, tickerText, actions FROM notification_info");
            database.execSQL("DROP TABLE notification_info");
            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }

    // Rebuild that also drops notificationId, visibility and tickerText, copying with INSERT OR
    // IGNORE as in the step from 6 to 7. Once the renamed table is in place, every stored cacheKey
    // is rewritten, as the comment inside the method describes.
    public static class Migration7To8 extends Migration {

        public Migration7To8(int start, int end) {
            super(start, end);
        }

        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `overrideGroupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isGroup` INTEGER NOT NULL, `actions` TEXT, PRIMARY KEY(`cacheKey`))");
            database.execSQL("INSERT OR IGNORE INTO notification_info_temp (status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, `when`, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, actions) SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationKey, packageName, groupKey, overrideGroupKey, type, postTime, `when`, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, isGroup, actions FROM notification_info");
            database.execSQL("DROP TABLE notification_info");
            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
            
            // Strip everything up to and including the first ':' from each cache key.
            Cursor cursor = database.query("SELECT cacheId, cacheKey FROM notification_info");
            // Rows are collected into a list and the cursor is closed before any UPDATE runs, so
            // no update changes the table while the cursor is still reading it.
            ArrayList<Pair<Integer, String>> cacheIdCacheKeys = new ArrayList<>();
            while (cursor.moveToNext()) {
                String cacheKey = cursor.getString(1);
                // A null or empty key becomes the empty string. If a key has no ':', indexOf
                // returns -1 and substring(0) keeps the whole key; for example "a:b:c" becomes
                // "b:c".
                if (TextUtils.isEmpty(cacheKey)) {
                    cacheKey = "";
                } else {
                    cacheKey = cacheKey.substring(cacheKey.indexOf(":") + 1);
                }
                cacheIdCacheKeys.add(new Pair<>(cursor.getInt(0), cacheKey));
            }
            cursor.close();
            for (Pair<Integer, String> cacheIdCacheKey : cacheIdCacheKeys) {
                // Each row is matched by its cacheId. OR IGNORE leaves a row unchanged when its
                // shortened key would collide with another row's cacheKey under the primary key.
                database.execSQL("UPDATE OR IGNORE notification_info SET cacheKey = ? WHERE cacheId = ?",
                        new Object[]{cacheIdCacheKey.second, cacheIdCacheKey.first});
            }
        }
    }

    // Rebuild that drops the overrideGroupKey and isGroup columns and keeps every other column,
    // again copying with INSERT OR IGNORE, so rows that would break a constraint are skipped.
    public static class Migration8To9 extends Migration {

        /**
         * init passes 8 and 9 as the version range.
         */
        public Migration8To9(int start, int end) {
            super(start, end);
        }

        @Override
        public void migrate(@NonNull final SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE notification_info_temp (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `actions` TEXT, PRIMARY KEY(`cacheKey`))");
            database.execSQL("INSERT OR IGNORE INTO notification_info_temp (status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationKey, packageName, groupKey, type, postTime, `when`, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, actions) SELECT status, statusTimestamp, title, subTitle, message, positiveAction, negativeAction, phoneNumber, cacheKey, cacheId, notificationKey, packageName, groupKey, type, postTime, `when`, positiveActionIndex, negativeActionIndex, notificationFlags, eventFlags, extraFlags, category, priority, numEvents, actions FROM notification_info");
            database.execSQL("DROP TABLE notification_info");
            database.execSQL("ALTER TABLE notification_info_temp RENAME TO notification_info");
        }
    }
}
