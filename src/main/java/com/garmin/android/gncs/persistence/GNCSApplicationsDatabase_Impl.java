/*
 * Room database holding one table, application_info, which maps each package name to an enabled
 * flag. createOpenHelper wraps the platform open helper in a RoomOpenHelper whose anonymous
 * delegate creates, drops, opens and validates that table. On each open, the delegate stores the
 * handle, starts the invalidation tracker and then calls every registered RoomDatabase.Callback.
 * getApplicationsDAO builds one shared DAO over this database on first use. clearAllTables empties
 * the table inside a transaction, checkpoints the write-ahead log and vacuums the file.
 */
package com.garmin.android.gncs.persistence;

import androidx.annotation.NonNull;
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

public final class GNCSApplicationsDatabase_Impl extends GNCSApplicationsDatabase {
    /**
     * Cached DAO. It is volatile so the unlocked null check in getApplicationsDAO sees an instance
     * that was fully written under the lock.
     */
    public volatile GNCSApplicationsDAO_Impl _gNCSApplicationsDAO;

    // Accessors that let the anonymous open helper delegate reach the inherited callback list and database.
    public static List getDestructiveCallbacks(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * All nine getters here return the very same inherited mCallbacks list. In the delegate loops,
     * the null check, the size read and each indexed fetch therefore all act on one list.
     */
    public static List getDestructiveCallbacksForCount(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbacksForDispatch(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getDestructiveCallbacksForDispatch(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbacks(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbacksForCount(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCreateCallbacksForDispatch(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Writes the inherited mDatabase field. onOpen calls it first, so the base class holds the
     * opened handle before any open callback runs.
     */
    public static void setDatabase(GNCSApplicationsDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List getOpenCallbacks(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getOpenCallbacksForCount(GNCSApplicationsDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so its entry maps to an empty list.
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(GNCSApplicationsDAO.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, so an empty list is returned whatever spec map is passed in.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, hence the empty set.
        return new HashSet();
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        final DatabaseConfiguration databaseConfiguration2 = databaseConfiguration;
        // Builds the helper through the configured factory, using the configuration's context and
        // database name. The RoomOpenHelper callback gets a delegate built for schema version 2.
        // The first trailing string equals the identity hash that createAllTables writes into
        // room_master_table.
        return databaseConfiguration2.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration2.context).name(
                        databaseConfiguration2.name).callback(
                        new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
                            @Override
                            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                                // packageName is a non-null text primary key, so each package has
                                // at most one row, and enabled is a non-null integer.
                                // room_master_table records the schema identity hash. Because the
                                // hash row uses INSERT OR REPLACE with a fixed id, running the
                                // statement again still leaves a single row.
                                supportSQLiteDatabase.execSQL(
                                        "CREATE TABLE IF NOT EXISTS `application_info` (`packageName` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                                supportSQLiteDatabase.execSQL(
                                        "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                                supportSQLiteDatabase.execSQL(
                                        "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8abdadbb68b32735a33af8cc678999b6')");
                            }

                            @Override
                            public void dropAllTables(
                                    SupportSQLiteDatabase supportSQLiteDatabase) {
                                // Only the data table is dropped; room_master_table is left in
                                // place. After the drop, each callback is told about the
                                // destructive migration in list order, using a size read once
                                // before the loop.
                                supportSQLiteDatabase.execSQL(
                                        "DROP TABLE IF EXISTS `application_info`");
                                if (GNCSApplicationsDatabase_Impl.getDestructiveCallbacks(
                                        GNCSApplicationsDatabase_Impl.this) != null) {
                                    int size = GNCSApplicationsDatabase_Impl.getDestructiveCallbacksForCount(
                                            GNCSApplicationsDatabase_Impl.this).size();
                                    for (int i = 0; i < size; i++) {
                                        ((RoomDatabase.Callback) GNCSApplicationsDatabase_Impl.getDestructiveCallbacksForDispatch(
                                                GNCSApplicationsDatabase_Impl.this).get(
                                                i)).onDestructiveMigration(supportSQLiteDatabase);
                                    }
                                }
                            }

                            @Override
                            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                                // Passes the newly created database to each registered callback's
                                // onCreate, in list order; a null list skips the loop.
                                if (GNCSApplicationsDatabase_Impl.getCreateCallbacks(
                                        GNCSApplicationsDatabase_Impl.this) != null) {
                                    int size = GNCSApplicationsDatabase_Impl.getCreateCallbacksForCount(
                                            GNCSApplicationsDatabase_Impl.this).size();
                                    for (int i = 0; i < size; i++) {
                                        ((RoomDatabase.Callback) GNCSApplicationsDatabase_Impl.getCreateCallbacksForDispatch(
                                                GNCSApplicationsDatabase_Impl.this).get(
                                                i)).onCreate(supportSQLiteDatabase);
                                    }
                                }
                            }

                            @Override
                            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                                // Order matters here. The handle is stored and the invalidation
                                // tracker is initialised before the open callbacks run, so those
                                // callbacks see a database whose handle and tracker are already
                                // set.
                                GNCSApplicationsDatabase_Impl.setDatabase(
                                        GNCSApplicationsDatabase_Impl.this, supportSQLiteDatabase);
                                GNCSApplicationsDatabase_Impl.this.internalInitInvalidationTracker(
                                        supportSQLiteDatabase);
                                if (GNCSApplicationsDatabase_Impl.getOpenCallbacks(
                                        GNCSApplicationsDatabase_Impl.this) != null) {
                                    int size = GNCSApplicationsDatabase_Impl.getOpenCallbacksForCount(
                                            GNCSApplicationsDatabase_Impl.this).size();
                                    for (int i = 0; i < size; i++) {
                                        ((RoomDatabase.Callback) GNCSApplicationsDatabase_Impl.getOpenCallbacksForDispatch(
                                                GNCSApplicationsDatabase_Impl.this).get(
                                                i)).onOpen(supportSQLiteDatabase);
                                    }
                                }
                            }

                            @Override
                            public void onPreMigrate(
                                    SupportSQLiteDatabase supportSQLiteDatabase) {
                                // Removes full-text-search sync triggers before any migration
                                // runs. onPostMigrate below does nothing afterwards.
                                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
                            }

                            @Override
                            public void onPostMigrate(
                                    SupportSQLiteDatabase supportSQLiteDatabase) {
                            }

                            @Override
                            public RoomOpenHelper.ValidationResult onValidateSchema(
                                    SupportSQLiteDatabase supportSQLiteDatabase) {
                                // Builds the TableInfo expected for application_info and compares
                                // it with the layout TableInfo.read finds in the live database. A
                                // match returns a valid result. Otherwise the message shows the
                                // expected layout and the found layout one after the other.
                                HashMap hashMap = new HashMap(2);
                                // packageName is non-null and first in the primary key. enabled,
                                // below, is non-null with key position 0, which puts it outside
                                // the key.
                                hashMap.put("packageName",
                                        new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                                hashMap.put("enabled",
                                        new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
                                // The expected table has no foreign keys and no indices, so both
                                // sets are empty.
                                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                                Set hashSet = new HashSet(0);
                                TableInfo tableInfo = new TableInfo("application_info", hashMap,
                                        foreignKeys, hashSet);
                                TableInfo read = TableInfo.read(supportSQLiteDatabase,
                                        "application_info");
                                if (tableInfo.equals(read)) {
                                    return new RoomOpenHelper.ValidationResult(true, null);
                                }
                                StringBuilder sb = new StringBuilder();
                                // The failure message names the table and its entity class before
                                // the two layouts.
                                sb.append("application_info(com.garmin.android.gncs.GNCSApplicationInfo).\n");
                                sb.append(" Expected:\n");
                                sb.append(tableInfo);
                                sb.append("\n");
                                sb.append(" Found:\n");
                                sb.append(read);
                                return new RoomOpenHelper.ValidationResult(false, sb.toString());
                            }
                        }, "8abdadbb68b32735a33af8cc678999b6", "e1153d86fc68b1b88d829e987407296e")).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Watches only application_info. The two empty maps mean there are no shadow tables and no
        // view dependencies.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "application_info");
    }

    @Override
    public final GNCSApplicationsDAO getApplicationsDAO() {
        GNCSApplicationsDAO_Impl gNCSApplicationsDAO_Impl;
        // Double-checked lazy initialisation. The fast path returns the cached DAO without
        // locking. Otherwise, locking on this makes sure concurrent first callers create exactly
        // one DAO and all return it.
        if (this._gNCSApplicationsDAO != null) {
            return this._gNCSApplicationsDAO;
        }
        synchronized (this) {
            if (this._gNCSApplicationsDAO == null) {
                this._gNCSApplicationsDAO = new GNCSApplicationsDAO_Impl(this);
            }
            gNCSApplicationsDAO_Impl = this._gNCSApplicationsDAO;
        }
        return gNCSApplicationsDAO_Impl;
    }

    @Override
    public final void clearAllTables() {
        // Refuses to run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        // The DELETE runs inside a transaction, and the finally block always ends that
        // transaction, even if the delete throws.
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `application_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint flushes the deletion into the main file. VACUUM cannot run
            // inside a transaction, so it is skipped while an outer transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }
}
