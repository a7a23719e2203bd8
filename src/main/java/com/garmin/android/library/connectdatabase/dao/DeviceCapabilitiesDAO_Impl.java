/*
 * Implements the device capabilities DAO in the style of a Room DAO. The constructor builds
 * statements tied to the given database: an insertion adapter writes one DeviceCapabilities row
 * per call, and a shared statement deletes rows by unit ID. A static converter turns a cursor row
 * back into an object. The statements exist only after construction, and each binds its values by
 * position.
 */
package com.garmin.android.library.connectdatabase.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garmin.android.library.connectdatabase.ConnectDatabase;
import com.garmin.android.library.connectdatabase.dto.DeviceCapabilities;

@SuppressWarnings("unchecked")
public final class DeviceCapabilitiesDAO_Impl implements DeviceCapabilitiesDAO {
    public final RoomDatabase database;

    /**
     * Uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of
     * raising an error.
     */
    public final EntityInsertionAdapter insertionAdapter;

    public final SharedSQLiteStatement deleteByUnitIdStatement;

    public DeviceCapabilitiesDAO_Impl(ConnectDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DeviceCapabilities>(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `device_capabilities`(`unit_id`,`mac_address`,`capabilities`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement stmt, DeviceCapabilities value) {
                // Indexes are 1-based and follow the column list in the query: 1 is unit_id, 2 is
                // mac_address and 3 is capabilities.
                stmt.bindLong(1, value.unitId);
                String macAddress = value.macAddress;
                // A null MAC address or capability array is written as SQL NULL rather than being
                // skipped.
                if (macAddress == null) {
                  stmt.bindNull(2);
                } else {
                  stmt.bindString(2, macAddress);
                }
                byte[] capabilities = value.capabilities;
                if (capabilities == null) {
                  stmt.bindNull(3);
                } else {
                  stmt.bindBlob(3, capabilities);
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "delete from device_capabilities";
            }
        };
        // Its single placeholder takes the unit ID, which callers bind before executing.
        this.deleteByUnitIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                final String _query = "delete from device_capabilities where unit_id = ?";
                return _query;
            }
        };
    }

    public static DeviceCapabilities __entityCursorConverter(Cursor cursor) {
        // getColumnIndex returns -1 for a column the cursor does not select, and such fields keep
        // the value the DeviceCapabilities constructor gives them. For example, a cursor holding
        // only unit_id fills just unitId.
        final int unitIdIndex = cursor.getColumnIndex("unit_id");
        final int macAddressIndex = cursor.getColumnIndex("mac_address");
        final int capabilitiesIndex = cursor.getColumnIndex("capabilities");

        DeviceCapabilities _item;
        _item = new DeviceCapabilities();
        if (unitIdIndex != -1) {
            final long _tmpUnitId;
            _tmpUnitId = cursor.getLong(unitIdIndex);
            _item.unitId = _tmpUnitId;
        }
        if (macAddressIndex != -1) {
            final String _tmpMacAddress;
            _tmpMacAddress = cursor.getString(macAddressIndex);
            _item.macAddress = _tmpMacAddress;
        }
        if (capabilitiesIndex != -1) {
            final byte[] _tmpCapabilities;
            _tmpCapabilities = cursor.getBlob(capabilitiesIndex);
            _item.capabilities = _tmpCapabilities;
        }
        return _item;
    }
}//class
