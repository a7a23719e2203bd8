/*
 * Deletes a device and its permission rows by unit ID in one transaction, then tells DeviceDAO
 * observers that the table changed.
 */
package com.garmin.android.library.connectdatabase.dao;

import android.database.sqlite.SQLiteDatabase;

import com.garmin.android.library.connectdatabase.GCMCacheManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceDeleteQuery extends AbstractBaseQuery {

    public static final Logger logger = LoggerFactory.getLogger("DeviceDeleteQuery");

    public static void deleteByUnitId(long unitID) {
        SQLiteDatabase database = getDatabase();
        // Without a database it only logs and returns, with no notification.
        if (database == null) {
            logger.error("byUnitID: database not initialized");
            return;
        }

        // Both deletes share this transaction. If either throws, setTransactionSuccessful is
        // skipped and endTransaction rolls both back.
        database.beginTransaction();

        try {
            database.delete("devices", "unit_id=?", new String[]{String.valueOf(unitID)});
            // clean up any associated records
            if (DevicePermissionDAO.instance == null) {
                DevicePermissionDAO.instance = new DevicePermissionDAO();
            }
            // This is the same database object that getDatabase returned, so the delete joins the
            // open transaction.
            GCMCacheManager.getInstance().database.delete("device_permission", "unit_id=?", new String[]{String.valueOf(unitID)});
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            logger.error("byUnitID(" + unitID + ")", ex);
            // Returning here skips the change notification after a failed delete.
            return;
        } finally {
            database.endTransaction();
        }
        //notify listeners that the table has changed
        DeviceDAO.notifyChanged();
    }
}//class
