/*
 * Reads rows of the devices table through the database handed out by the base query class and
 * turns each cursor row into an IndividualDeviceRecord with DTOFactory. The list readers walk
 * every row, then either group the records by unit id or wrap several matches in an
 * AggregateDeviceRecord. The single-value readers take only the first matching row. Every method
 * closes its cursor in a finally block. Some methods log an SQLException and carry on with what
 * they have; others log it and rethrow it.
 */
package com.garmin.android.library.connectdatabase.dao;

import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.library.connectdatabase.dto.AggregateDeviceRecord;
import com.garmin.android.library.connectdatabase.dto.DTOFactory;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.android.library.connectdatabase.dto.IndividualDeviceRecord;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSelectQuery extends AbstractBaseQuery {

    public static final Logger logger = LoggerFactory.getLogger("DeviceSelectQuery");

    @Nullable
    public ArrayList<DeviceDatabaseRecord> findAll() {
        Cursor cursor = null;
        ArrayList<IndividualDeviceRecord> records = null;
        try {
            // Connected devices come first, and within each group the most recently connected come
            // first.
            cursor = getDatabase().query("devices", null, null, null, null, null,
                    "is_connected desc, last_connected_timestamp desc");
            // On an empty table, records stays null and is still passed to aggregateByUnitId.
            if (cursor != null && cursor.moveToFirst()) {
                records = new ArrayList<>(cursor.getCount());
                records.add(DTOFactory.fromCursor(cursor));
                // moveToFirst already placed the cursor on row one, so the loop only advances
                // while rows remain; one row means the loop body never runs.
                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    records.add(DTOFactory.fromCursor(cursor));
                }
            }
        } catch (SQLException e) {
            // The error is logged and not rethrown, so rows read before the failure are still
            // aggregated and returned.
            logger.error("findAll", e);
        } finally {
            closeCursor(cursor);
        }
        return DTOFactory.aggregateByUnitId(records);
    }

    @Nullable
    public ArrayList<DeviceDatabaseRecord> retrieveAllPaired() {
        Cursor cursor = null;
        ArrayList<IndividualDeviceRecord> records = null;
        try {
            // Only rows that have a MAC address are returned, ordered by connection_type
            // ascending; the empty argument array matches the selection, which has no
            // placeholders.
            cursor = getDatabase().query("devices", null, "mac_address is not null",
                    new String[]{}, null, null, "connection_type asc");
            if (cursor != null && cursor.moveToFirst()) {
                records = new ArrayList<>(cursor.getCount());
                records.add(DTOFactory.fromCursor(cursor));
                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    records.add(DTOFactory.fromCursor(cursor));
                }
            }
        } catch (SQLException e) {
            logger.error("retrieveAllPaired", e);
        } finally {
            closeCursor(cursor);
        }
        return DTOFactory.aggregateByUnitId(records);
    }

    /**
     * Returns -1 when no row matches unitId and connectionType; with several matches, only the
     * first is used.
     */
    public long getIdByUnitIdAndConnectionType(long unitId, @NonNull String connectionType) throws SQLException {
        long id = -1;
        Cursor cursor = null;
        String[] args = {
            String.valueOf(unitId),
            connectionType
        };
        try {
            cursor = getDatabase().query("devices", null, "unit_id=? and connection_type=?", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // With a null projection this reads the first column of the table's first matching
                // row.
                id = cursor.getLong(0);
            }
        } catch (SQLException e) {
            logger.error("byUnitID(" + unitId + ", " + connectionType + ")", e);
            // Unlike the list readers, this one rethrows after logging, so callers must handle the
            // failure.
            throw e;
        } finally {
            closeCursor(cursor);
        }
        return id;
    }

    public IndividualDeviceRecord byMacAddress(String macAddress) {
        // A null address returns null without querying.
        if (macAddress == null) {
            return null;
        }
        Cursor cursor = null;
        IndividualDeviceRecord record = null;
        String[] args = {macAddress};
        try {
            cursor = getDatabase().query("devices", null, "mac_address=?", args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                record = DTOFactory.fromCursor(cursor);
            }
        } catch (SQLException e) {
            logger.error("byMacAddress(" + macAddress + ")", e);
        } finally {
            closeCursor(cursor);
        }
        return record;
    }

    @Nullable
    public String getProductNumber(long unitId) throws SQLException {
        String productNumber = null;
        Cursor cursor = null;

        try {
            // The projection has the single product_nbr column, so index 0 below is that column;
            // null comes back when no row has this unit id.
            cursor = getDatabase().query("devices", new String[]{"product_nbr"}, "unit_id=?", new String[]{String.valueOf(unitId)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                productNumber = cursor.getString(0);
            }
        } catch (SQLException e) {
            logger.error("productNumber(" + unitId + ")", e);
            throw e;
        } finally {
            closeCursor(cursor);
        }

        return productNumber;
    }

    @Nullable
    public DeviceDatabaseRecord byUnitIdAndApplicationKey(long unitId,
                                                                 @Nullable String applicationKey) {
        String[] args;
        String selection;
        // A null or empty key drops the key filter, so every row for the unit matches.
        if (TextUtils.isEmpty(applicationKey)) {
            selection = "unit_id=?";
            args = new String[]{String.valueOf(unitId)};
        } else {
            selection = "unit_id=? and application_key=?";
            args = new String[]{String.valueOf(unitId), applicationKey};
        }

        ArrayList<IndividualDeviceRecord> records = null;
        Cursor cursor = null;
        try {
            cursor = getDatabase().query("devices", null, selection, args, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                records = new ArrayList<>(cursor.getCount());
                records.add(DTOFactory.fromCursor(cursor));
                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    records.add(DTOFactory.fromCursor(cursor));
                }
            }
        } catch (SQLException e) {
            logger.error("byUnitIDAndApplicationKey(" + unitId + ", " + applicationKey + ")", e);
        } finally {
            closeCursor(cursor);
        }
        // Zero rows gives null, one row gives that record, and more gives an aggregate; for
        // example, unit 5 with two rows under the same key yields an AggregateDeviceRecord
        // wrapping both.
        if (records == null || records.size() == 0) {
            return null;
        } else if (records.size() == 1) {
            return records.get(0);
        } else {
            return new AggregateDeviceRecord(records);
        }
    }
}
