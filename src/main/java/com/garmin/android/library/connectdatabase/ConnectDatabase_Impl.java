/*
 * Room database implementation for two tables, canned_text_reply and device_capabilities, covering
 * how the schema is created, checked, tracked and wiped. createOpenHelper wraps a delegate in a
 * RoomOpenHelper, and the configured factory turns that into the SQLite helper that actually opens
 * the file. On a fresh file the delegate creates both tables and records the identity hash; on
 * open it publishes the database, starts change tracking and runs registered callbacks. After a
 * migration it compares each table's real layout with the expected one. createInvalidationTracker
 * watches both tables, and getDeviceCapabilitiesDAO hands every caller one lazily built DAO.
 */
package com.garmin.android.library.connectdatabase;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garmin.android.library.connectdatabase.dao.DeviceCapabilitiesDAO;
import com.garmin.android.library.connectdatabase.dao.DeviceCapabilitiesDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ConnectDatabase_Impl extends ConnectDatabase {
    /**
     * Stays null until the first getDeviceCapabilitiesDAO call; volatile so a thread taking the
     * unlocked fast path sees a fully constructed DAO.
     */
    public volatile DeviceCapabilitiesDAO_Impl deviceCapabilitiesDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version is 5; RoomOpenHelper checks the stored identity hash against the first
        // string passed after the delegate to detect a schema mismatch.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // The key is device unit id, reply text and reply type together, so two rows
                // differing only in isOnDevice or sort order cannot coexist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `canned_text_reply` (`deviceUnitId` INTEGER NOT NULL, `replyText` TEXT NOT NULL, `replyType` INTEGER NOT NULL, `isOnDevice` INTEGER NOT NULL, `replySortOrder` INTEGER NOT NULL, PRIMARY KEY(`deviceUnitId`, `replyText`, `replyType`))");
                // Capabilities are kept as one opaque blob per unit_id and mac_address pair.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device_capabilities` (`unit_id` INTEGER NOT NULL, `mac_address` TEXT NOT NULL, `capabilities` BLOB NOT NULL, PRIMARY KEY(`unit_id`, `mac_address`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the same hash given to RoomOpenHelper; INSERT OR REPLACE keeps a
                // single row if creation runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dacf464a6517d79ff19a64560244dda7')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two entity tables are dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `canned_text_reply`");
                _db.execSQL("DROP TABLE IF EXISTS `device_capabilities`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered, so it is checked before
                // looping.
                if (ConnectDatabase_Impl.this.mCallbacks != null) {
                    int _size = ConnectDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)ConnectDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised and before
                // callbacks run, so both work on the freshly opened handle.
                ConnectDatabase_Impl.this.mDatabase = _db;
                ConnectDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ConnectDatabase_Impl.this.mCallbacks != null) {
                    int _size = ConnectDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback)ConnectDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase _db) {
                // The last Column argument is the column's place in the primary key, with 0
                // meaning not part of it: deviceUnitId 1, replyText 2 and replyType 3 follow the
                // PRIMARY KEY order used in createAllTables. true means NOT NULL.
                HashMap<String, TableInfo.Column> _columnsCannedTextReply = new HashMap(5);
                _columnsCannedTextReply.put("deviceUnitId", new TableInfo.Column("deviceUnitId", "INTEGER", true, 1));
                _columnsCannedTextReply.put("replyText", new TableInfo.Column("replyText", "TEXT", true, 2));
                _columnsCannedTextReply.put("replyType", new TableInfo.Column("replyType", "INTEGER", true, 3));
                _columnsCannedTextReply.put("isOnDevice", new TableInfo.Column("isOnDevice", "INTEGER", true, 0));
                _columnsCannedTextReply.put("replySortOrder", new TableInfo.Column("replySortOrder", "INTEGER", true, 0));
                Set<TableInfo.ForeignKey> _foreignKeysCannedTextReply = new HashSet(0);
                Set<TableInfo.Index> _indicesCannedTextReply = new HashSet(0);
                TableInfo _infoCannedTextReply = new TableInfo("canned_text_reply", _columnsCannedTextReply, _foreignKeysCannedTextReply, _indicesCannedTextReply);
                // TableInfo.read loads the table's actual layout, so any mismatch in column type,
                // nullability or key position makes equals fail.
                TableInfo _existingCannedTextReply = TableInfo.read(_db, "canned_text_reply");
                if (!_infoCannedTextReply.equals(_existingCannedTextReply)) {
                    // Throwing here stops the open; device_capabilities is only checked once
                    // canned_text_reply matches.
                    throw new IllegalStateException("Migration didn't properly handle canned_text_reply(com.garmin.android.library.connectdatabase.dto.CannedTextReply).\n Expected:\n" + _infoCannedTextReply + "\n Found:\n" + _existingCannedTextReply);
                } else {
                    HashMap<String, TableInfo.Column> _columnsDeviceCapabilities = new HashMap(3);
                    // Here unit_id and mac_address take key positions 1 and 2, and capabilities,
                    // at 0, is outside the key.
                    _columnsDeviceCapabilities.put("unit_id", new TableInfo.Column("unit_id", "INTEGER", true, 1));
                    _columnsDeviceCapabilities.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 2));
                    _columnsDeviceCapabilities.put("capabilities", new TableInfo.Column("capabilities", "BLOB", true, 0));
                    Set<TableInfo.ForeignKey> _foreignKeysDeviceCapabilities = new HashSet(0);
                    Set<TableInfo.Index> _indicesDeviceCapabilities = new HashSet(0);
                    TableInfo _infoDeviceCapabilities = new TableInfo("device_capabilities", _columnsDeviceCapabilities, _foreignKeysDeviceCapabilities, _indicesDeviceCapabilities);
                    TableInfo _existingDeviceCapabilities = TableInfo.read(_db, "device_capabilities");
                    if (!_infoDeviceCapabilities.equals(_existingDeviceCapabilities)) {
                        throw new IllegalStateException("Migration didn't properly handle device_capabilities(com.garmin.android.library.connectdatabase.dto.DeviceCapabilities).\n Expected:\n" + _infoDeviceCapabilities + "\n Found:\n" + _existingDeviceCapabilities);
                    }
                }
            }
        }, "dacf464a6517d79ff19a64560244dda7", "f53826784f8ee3ffcb9a350054798ed0");
        Context context = configuration.context;
        // The helper gets the configured file name and the RoomOpenHelper as its callback, so
        // create, open and migrate events come back through the delegate above.
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Neither table has full-text shadow tables and there are no views, so both maps stay
        // empty.
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Only these two table names are watched for changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "canned_text_reply", "device_capabilities");
    }

    @Override
    public final void clearAllTables() {
        // Guards against wiping the database on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `canned_text_reply`");
            _db.execSQL("DELETE FROM `device_capabilities`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended first because the checkpoint and VACUUM below must run
            // outside it.
            super.endTransaction();
            // A FULL write-ahead-log checkpoint moves the deletions into the main file before it
            // is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }

        }

    }

    @Override
    public final DeviceCapabilitiesDAO getDeviceCapabilitiesDAO() {
        // The fast path reads the field without locking once the DAO exists.
        if (this.deviceCapabilitiesDao != null) {
            return this.deviceCapabilitiesDao;
        } else {
            synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two DAOs.
                if (this.deviceCapabilitiesDao == null) {
                    this.deviceCapabilitiesDao = new DeviceCapabilitiesDAO_Impl(this);
                }

                return this.deviceCapabilitiesDao;
            }
        }
    }
}
