/*
 * Keeps one last-known position per device, keyed by device unit id, in the device_location_data
 * table. Inserts skip conflicting rows and return a row id. Updates rewrite the row matching the
 * entity's unit id, and deletes remove one unit's row. A query returns every fully located device,
 * ordered by unit id. The upsert override runs the base class's upsert inside a single
 * transaction.
 */
package com.garmin.android.apps.golf.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.DeviceLocationDataEntity;

import java.util.ArrayList;

public final class DeviceLocationDataDAO_Impl extends DeviceLocationDataDAO {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<DeviceLocationDataEntity> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<DeviceLocationDataEntity> updateAdapter;

    public DeviceLocationDataDAO_Impl(GolfDatabase golfDatabase) {
        this.database = golfDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<DeviceLocationDataEntity>(golfDatabase) {
            @Override
            public String createQuery() {
                // OR IGNORE leaves an existing row untouched when the new row collides with it. In
                // that case insertAndReturnId reports -1 instead of a row id.
                return "INSERT OR IGNORE INTO `device_location_data` (`device_unit_id`,`last_seen_latitude`,`last_seen_longitude`,`last_seen_timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceLocationDataEntity deviceLocationDataEntity) {
                // All four values come from primitive getters, so no null binding is needed. Ids
                // and timestamps go through bindLong, and coordinates go through bindDouble.
                supportSQLiteStatement.bindLong(1, deviceLocationDataEntity.getDeviceUnitId());
                supportSQLiteStatement.bindDouble(2, deviceLocationDataEntity.getLastSeenLatitude());
                supportSQLiteStatement.bindDouble(3, deviceLocationDataEntity.getLastSeenLongitude());
                supportSQLiteStatement.bindLong(4, deviceLocationDataEntity.getLastSeenTimestamp());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DeviceLocationDataEntity>(golfDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE lets the update overwrite another row that would collide with it on a
                // unique key, instead of aborting.
                return "UPDATE OR REPLACE `device_location_data` SET `device_unit_id` = ?,`last_seen_latitude` = ?,`last_seen_longitude` = ?,`last_seen_timestamp` = ? WHERE `device_unit_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceLocationDataEntity deviceLocationDataEntity) {
                supportSQLiteStatement.bindLong(1, deviceLocationDataEntity.getDeviceUnitId());
                supportSQLiteStatement.bindDouble(2, deviceLocationDataEntity.getLastSeenLatitude());
                supportSQLiteStatement.bindDouble(3, deviceLocationDataEntity.getLastSeenLongitude());
                supportSQLiteStatement.bindLong(4, deviceLocationDataEntity.getLastSeenTimestamp());
                // The WHERE parameter is bound from the same getter as the SET parameter, so the
                // update targets the row whose key equals the entity's own unit id.
                supportSQLiteStatement.bindLong(5, deviceLocationDataEntity.getDeviceUnitId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(golfDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM device_location_data WHERE device_unit_id = ?";
            }
        };
        // Created but never used by this DAO.
        new SharedSQLiteStatement(golfDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM device_location_data";
            }
        };
    }

    @Override
    public final long insert(DeviceLocationDataEntity deviceLocationDataEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(deviceLocationDataEntity);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void upsert(DeviceLocationDataEntity deviceLocationDataEntity) {
        this.database.beginTransaction();
        try {
            // The writes made by the base class's upsert share this transaction. If it throws,
            // setTransactionSuccessful is skipped and they roll back together.
            super.upsert(deviceLocationDataEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void update(DeviceLocationDataEntity deviceLocationDataEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The count of affected rows is discarded. An entity with no matching unit id changes
            // nothing and raises no error.
            this.updateAdapter.handle(deviceLocationDataEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteByUnitId(long deviceUnitId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        // The unit id is bound fresh on each call because the compiled statement is shared between
        // calls.
        acquire.bindLong(1, deviceUnitId);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    @Override
    public final ArrayList getLocatedDevices() {
        // The 0 is the number of bind arguments. Rows with a NULL coordinate or timestamp are
        // filtered out, so the primitive values read below always come from real data.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM device_location_data WHERE last_seen_latitude IS NOT NULL AND last_seen_longitude IS NOT NULL AND last_seen_timestamp IS NOT NULL ORDER BY device_unit_id", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "device_unit_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "last_seen_latitude");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "last_seen_longitude");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "last_seen_timestamp");
            // Pre-sized to the row count. An empty result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Constructor arguments follow the column order: unit id, latitude, longitude,
                // timestamp.
                arrayList.add(new DeviceLocationDataEntity(query.getLong(columnIndexOrThrow), query.getDouble(columnIndexOrThrow2), query.getDouble(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
