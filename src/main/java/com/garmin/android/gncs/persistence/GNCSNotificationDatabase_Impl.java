/*
 * Stores notification records in one SQLite table through Room and hands out the single
 * data-access object for that table. createOpenHelper wraps a delegate that Room calls to create,
 * drop and validate the notification_info table when the file is first created, opened or
 * migrated. createInvalidationTracker names the same table so observers hear about changes to it,
 * and clearAllTables empties it. getNotificationDAO builds the DAO on the first request, and later
 * calls return that same object.
 */
package com.garmin.android.gncs.persistence;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.a_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GNCSNotificationDatabase_Impl extends GNCSNotificationDatabase {
    /**
     * Volatile so the unlocked first read in getNotificationDAO sees a fully built DAO once
     * another thread has published it. The field stays null until the first request.
     */
    public volatile GNCSNotificationDAO_Impl notificationDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate carries schema version 14. RoomOpenHelper compares this number with the
        // version stored in the file to choose between createAllTables, a migration and the
        // destructive path.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(14) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // cacheKey is NOT NULL and the only primary-key column, so no two rows share a
                // cacheKey. The when column is quoted because WHEN is an SQL keyword. This DDL
                // must match the expected columns in onValidateSchema, or validation fails on
                // open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notification_info` (`status` TEXT, `statusTimestamp` INTEGER NOT NULL, `title` TEXT, `subTitle` TEXT, `message` TEXT, `positiveAction` TEXT, `negativeAction` TEXT, `phoneNumber` TEXT, `cacheKey` TEXT NOT NULL, `cacheId` INTEGER NOT NULL, `notificationKey` TEXT, `packageName` TEXT, `groupKey` TEXT, `type` TEXT, `postTime` INTEGER NOT NULL, `when` INTEGER NOT NULL, `positiveActionIndex` INTEGER NOT NULL, `negativeActionIndex` INTEGER NOT NULL, `notificationFlags` INTEGER NOT NULL, `eventFlags` INTEGER NOT NULL, `extraFlags` INTEGER NOT NULL, `category` TEXT, `priority` INTEGER NOT NULL, `numEvents` INTEGER NOT NULL, `isProgressUpdate` INTEGER NOT NULL, `hasLargeIcon` INTEGER NOT NULL, `conversationId` TEXT, `isSuppressed` INTEGER NOT NULL, `actions` TEXT, `images` TEXT, PRIMARY KEY(`cacheKey`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row. Its hash is the same string passed
                // below as the identity hash, which RoomOpenHelper checks against the stored row
                // when it opens the file.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dabca79f53a252c00f0ebf80cf926db1')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // On the destructive path the table is dropped first, and only then is each
                // registered callback told through onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `notification_info`");
                // mCallbacks is null when no callbacks were registered, so each loop over it is
                // guarded. Callbacks run in list order.
                if (GNCSNotificationDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < GNCSNotificationDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) GNCSNotificationDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This runs only for a brand-new file, after createAllTables. It only forwards the
                // event to the callbacks.
                if (GNCSNotificationDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < GNCSNotificationDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) GNCSNotificationDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle is stored and the invalidation tracker is set up before the callbacks
                // run. A callback's onOpen therefore already sees an open database with change
                // tracking in place.
                GNCSNotificationDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                GNCSNotificationDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (GNCSNotificationDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < GNCSNotificationDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) GNCSNotificationDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This runs before migration steps, so full-text-search sync triggers are not
                // present while tables change.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the layout Room expects, sized for the 30 columns. In each Column, the
                // third argument is true exactly where the DDL says NOT NULL. The fourth is the
                // column's position in the primary key: 1 for cacheKey and 0 for every other
                // column. No column has a default value.
                HashMap hashMap = new HashMap(30);
                hashMap.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                hashMap.put("statusTimestamp", new TableInfo.Column("statusTimestamp", "INTEGER", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
                hashMap.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                hashMap.put("positiveAction", new TableInfo.Column("positiveAction", "TEXT", false, 0, null, 1));
                hashMap.put("negativeAction", new TableInfo.Column("negativeAction", "TEXT", false, 0, null, 1));
                hashMap.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
                hashMap.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 1, null, 1));
                hashMap.put("cacheId", new TableInfo.Column("cacheId", "INTEGER", true, 0, null, 1));
                hashMap.put("notificationKey", new TableInfo.Column("notificationKey", "TEXT", false, 0, null, 1));
                hashMap.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                hashMap.put("groupKey", new TableInfo.Column("groupKey", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                hashMap.put("postTime", new TableInfo.Column("postTime", "INTEGER", true, 0, null, 1));
                hashMap.put("when", new TableInfo.Column("when", "INTEGER", true, 0, null, 1));
                hashMap.put("positiveActionIndex", new TableInfo.Column("positiveActionIndex", "INTEGER", true, 0, null, 1));
                hashMap.put("negativeActionIndex", new TableInfo.Column("negativeActionIndex", "INTEGER", true, 0, null, 1));
                hashMap.put("notificationFlags", new TableInfo.Column("notificationFlags", "INTEGER", true, 0, null, 1));
                hashMap.put("eventFlags", new TableInfo.Column("eventFlags", "INTEGER", true, 0, null, 1));
                hashMap.put("extraFlags", new TableInfo.Column("extraFlags", "INTEGER", true, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap.put("numEvents", new TableInfo.Column("numEvents", "INTEGER", true, 0, null, 1));
                hashMap.put("isProgressUpdate", new TableInfo.Column("isProgressUpdate", "INTEGER", true, 0, null, 1));
                hashMap.put("hasLargeIcon", new TableInfo.Column("hasLargeIcon", "INTEGER", true, 0, null, 1));
                hashMap.put("conversationId", new TableInfo.Column("conversationId", "TEXT", false, 0, null, 1));
                hashMap.put("isSuppressed", new TableInfo.Column("isSuppressed", "INTEGER", true, 0, null, 1));
                hashMap.put("actions", new TableInfo.Column("actions", "TEXT", false, 0, null, 1));
                hashMap.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                // The expected table has no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("notification_info", hashMap, foreignKeys, new HashSet(0));
                // Reads the actual layout from the open file. Any drift in column names, types,
                // nullability, keys or indices from the map above makes the comparison fail.
                TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, "notification_info");
                if (!tableInfo.equals(tableInfo2)) {
                    // The message prints both layouts, so a failed migration shows which column
                    // differs. Room then refuses to open the database.
                    return new RoomOpenHelper.ValidationResult(false, "notification_info(com.garmin.android.gncs.GNCSNotificationInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dabca79f53a252c00f0ebf80cf926db1", "28aa5ec4519187bffb563428f05f1e8d");
        // The platform helper uses the configured file name and takes roomOpenHelper as its
        // callback, which is how the delegate methods above get invoked.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only notification_info, with no shadow tables and no views, so observers of that
        // table are notified after writes to it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "notification_info");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `notification_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint runs even when the delete failed. VACUUM runs only outside a
            // transaction, because SQLite rejects VACUUM inside one, so the file is not compacted
            // while a caller holds an outer transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Declares that the DAO needs no type converters.
        hashMap.put(GNCSNotificationDAO.class, Collections.EMPTY_LIST);
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs and no auto-migrations, so both collections are empty.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.garmin.android.gncs.persistence.GNCSNotificationDatabase
    public final GNCSNotificationDAO getNotificationDAO() {
        // Double-checked locking. The first read skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads that both saw null from each creating a
        // DAO.
        GNCSNotificationDAO_Impl dao;
        if (this.notificationDao != null) {
            return this.notificationDao;
        }
        synchronized (this) {
            if (this.notificationDao == null) {
                this.notificationDao = new GNCSNotificationDAO_Impl(this);
            }
            // Reading the field inside the lock returns whichever instance was stored first.
            dao = this.notificationDao;
        }
        return dao;
    }
}
