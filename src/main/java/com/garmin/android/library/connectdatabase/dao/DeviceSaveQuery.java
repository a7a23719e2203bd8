package com.garmin.android.library.connectdatabase.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.library.connectdatabase.GCMCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSaveQuery extends AbstractBaseQuery {

    public static final Logger logger = LoggerFactory.getLogger("DeviceSaveQuery");
    public DeviceSelectQuery selectQuery;

    public DeviceSaveQuery() {
    }

    public static void notifyIfRowsChanged(int nbrRows) {
        // Zero rows means nothing was written, so observers are not woken.
        if (nbrRows >= 1) {
            // notify device listeners that the devices table has changed
            DeviceDAO.notifyChanged();
        }
    }

    public static int updateDevice(@NonNull ContentValues vals, long unitID) {
        String whereArg = String.valueOf(unitID);

        // Precondition: the database must be initialized, because the result of getDatabase() is
        // not checked here.
        int nbrRows = getDatabase().update("devices", vals, "unit_id=?", new String[]{whereArg});

        logger.debug("unitID [" + unitID + "], vals [" + vals.toString() + "], nbrRows [" + nbrRows + "]");

        notifyIfRowsChanged(nbrRows);

        return nbrRows;
    }//updateDevice

    public static void updateImageUrl(String productNbr, String imageUrl) {
        String whereArg = productNbr;

        ContentValues vals = new ContentValues(1);
        vals.put("image_url", imageUrl);
        // Updates every device row with this product number, not just one unit.
        int nbrRows = getDatabase().update("devices", vals, "product_nbr=?", new String[]{whereArg});

        notifyIfRowsChanged(nbrRows);

        logger.debug("updateImageURL: productNbr [" + productNbr + "], url [" + imageUrl + "]");
    }

    /**
     * Saves a GC device, inserting it or updating the existing record for the same unit ID and connection type.
     *
     * @param partNumber                     Part number
     * @param productNumber                  Product number
     * @param unitID                         Unit ID
     * @param applicationKey                 Application key
     * @param sku                            SKU
     * @param isPrimaryUser                  It's primary user
     * @param imageURL                       Image URL
     * @param videoURL                       Video URL
     * @param trainingVideoURL               Training Video URL
     * @param productDisplayName             Product display name
     * @param displayName                    Display name
     * @param categories                     Categories
     * @param connectType                    True if the device connects over BTC
     * @param isBLE                          True if the device connects over BLE
     * @param minAppVersionCode              Min app version code
     * @param macAddress                     Media Access Control (MAC) address
     * @param savedConnectType               Saved connection type (2 = BTC, 1 = BLE)
     * @param btleEdiv                       Bluetooth low energy EDIV
     * @param btleRand                       Bluetooth low energy rand
     * @param btleLongTermKey                Bluetooth low energy long term key
     * @param capabilities                   Capabilities
     * @param gcmSettingsFileName            GCM setting file name
     * @param primaryApp                     Primary app
     * @param incompatibleApps               Incompatible Apps
     */
    public final void saveGcDevice(@NonNull String partNumber,
                              @NonNull String productNumber,
                              long unitID,
                              @Nullable String applicationKey,
                              @Nullable String sku,
                              boolean isPrimaryUser,
                              @Nullable String imageURL,
                              @Nullable String videoURL,
                              @Nullable String trainingVideoURL,
                              @Nullable String productDisplayName,
                              @Nullable String displayName,
                              @NonNull String categories,
                              @Nullable Boolean connectType,
                              @Nullable Boolean isBLE,
                              @Nullable String minAppVersionCode,
                              String macAddress,
                              int savedConnectType,
                              byte[] btleEdiv,
                              byte[] btleRand,
                              byte[] btleLongTermKey,
                              HashMap<DeviceDAO.GCCapability, Boolean> capabilities,
                              @Nullable String gcmSettingsFileName,
                              int primaryApp,
                              @NonNull List<Integer> incompatibleApps) {

        // populate the CV for saving
        ContentValues vals = new ContentValues(51);
        vals.put("part_nbr", partNumber);
        vals.put("product_nbr", productNumber);
        vals.put("unit_id", unitID);
        vals.put("application_key", applicationKey);

        // software update flag defaults to 0
        vals.put("is_software_update_available", 0);

        vals.put("sku", sku);
        vals.put("is_primary_user", isPrimaryUser ? 1 : 0);
        vals.put("image_url", imageURL);
        vals.put("video_url", videoURL);
        vals.put("training_video_url", trainingVideoURL);
        vals.put("product_display_name", productDisplayName);
        vals.put("display_name", displayName);
        vals.put("active_ind", 0);
        vals.put("categories", categories);
        vals.put("gcmSettingsFileName", gcmSettingsFileName);
        Set<Map.Entry<DeviceDAO.GCCapability, Boolean>> entrySet = capabilities.entrySet();
        // The map must not be null. Entries with a null value are skipped, so on update those
        // columns keep their stored values.
        for (Map.Entry<DeviceDAO.GCCapability, Boolean> entry : entrySet) {
            String colName = entry.getKey().settingName;
            if ((null != entry.getValue()) && !TextUtils.isEmpty(colName)) {
                vals.put(colName, entry.getValue());
            }
        }

        // Connect type processing
        // determine which type of connection is being saved on
        String conType;
        if (savedConnectType == 2) {
            conType = "btc";
        } else if (savedConnectType == 1) {
            conType = "ble";
        } else {
            if (Objects.equals(connectType, Boolean.TRUE)) {
                conType = "btc";
            } else if (Objects.equals(isBLE, Boolean.TRUE)) {
                conType = "ble";
            } else {
                conType = "unknown";
            }
        }

        // Without a known transport there is no row key, so nothing is saved and no one is
        // notified.
        if (conType.equals("unknown")) {
            logger.error("saveGcDevice: cannot save device with connection type [" + conType + "]");
            return;
        }

        // set that on the CV
        vals.put("connection_type", conType);

        // BT-specific processing
        if (TextUtils.isEmpty(macAddress)) {
            // no BT device, so no BT values
            vals.putNull("mac_address");
            vals.putNull("garmin_device_xml");
            vals.putNull("gble_ediv");
            vals.putNull("gble_ltk");
            vals.putNull("gble_rand");
            vals.put("is_connected", 0);
        } else {
            // we have a BT device, save all the BT values
            vals.put("mac_address", macAddress);

            // Empty or null key material is left out, so an update keeps the previously stored
            // values.
            if (btleEdiv != null && btleEdiv.length > 0) {
                vals.put("gble_ediv", btleEdiv);
            }
            if (btleRand != null && btleRand.length > 0) {
                vals.put("gble_rand", btleRand);
            }
            if (btleLongTermKey != null && btleLongTermKey.length > 0) {
                vals.put("gble_ltk", btleLongTermKey);
            }
        }

        //min app version code
        if (!TextUtils.isEmpty(minAppVersionCode)) {
            // A non-numeric version leaves the column out, so on update the old value stays.
            try {
                int appVersionCodeInt = Integer.parseInt(minAppVersionCode);
                vals.put("min_app_version_code_supported", appVersionCodeInt);
            } catch (NumberFormatException e) {
                // not a number, leave the column unset
            }
        }

        //primary app
        vals.put("primaryApp", primaryApp);

        //incompatible apps
        if (!incompatibleApps.isEmpty()) {
            // Each entry is followed by a space and null entries are dropped; for example [3,
            // null, 7] becomes "3 7 ".
            StringBuilder incompatibleAppsStr = new StringBuilder();
            for (Integer incompatibleApp : incompatibleApps) {
                if (incompatibleApp != null) {
                    incompatibleAppsStr.append(incompatibleApp).append(" ");
                }
            }
            vals.put("incompatibleApps", incompatibleAppsStr.toString());
        }

        long tempID = -1;
        int updatedDevicesCount = 0;

        SQLiteDatabase database = getDatabase();
        // With no database the save is dropped silently and no one is notified.
        if (database != null) {
            database.beginTransaction();


            try {
                // check if the device already exists
                long devID = selectQuery.getIdByUnitIdAndConnectionType(unitID, conType);
                if (devID == -1) {
                    // not found, attempt to insert

                    //if no connection type is explicitly set, default it to 0
                    if (!vals.containsKey("connection_type")) {
                        vals.put("connection_type", 0);
                    }

                    //if a cached device list is available, check it for an application key
                    GCMCacheManager cacheManager = GCMCacheManager.getInstance();
                    // The product number is compared with the 4-character hardware type taken from
                    // the cached devices list.
                    String partNbr = (String) vals.get("product_nbr");//part number is the 4 digit HW type
                    if (cacheManager != null && partNbr != null) {
                        String[] globalFeatures = cacheManager.getGlobalFeatures();
                        String devJSON = null;
                        // Index 1 of the global features holds the cached devices JSON.
                        if (globalFeatures != null && globalFeatures[1] != null && !TextUtils.isEmpty(globalFeatures[1])) {
                            devJSON = globalFeatures[1];
                        }

                        if (!TextUtils.isEmpty(devJSON)) {
                            try {
                                JSONObject devObj = new JSONObject(devJSON);
                                JSONArray devicesArray = devObj.getJSONArray("devices");
                                if (devicesArray != null && devicesArray.length() > 0) {
                                    for (int i = 0; i < devicesArray.length(); i++) {
                                        JSONObject deviceObj = devicesArray.getJSONObject(i);
                                        //get the part number from the entry
                                        String jsonPN = deviceObj.getString("partNumber");
                                        if (jsonPN != null) {
                                            int len = jsonPN.length();
                                            // A part number that is not 4 characters is reduced to
                                            // the 4 characters starting 2 after the first dash;
                                            // for example "010-01234-00" has its dash at 3 and
                                            // gives substring(5, 9) = "1234".
                                            if (len != 4) {
                                                //HW type is the 4 characters starting 2 after the first dash
                                                try {
                                                    //find index of first dash in part number
                                                    int index = jsonPN.indexOf("-");
                                                    jsonPN = jsonPN.substring((index + 2), (index + 6));
                                                } catch (IndexOutOfBoundsException e) {
                                                    //not a useful string - ignore
                                                    jsonPN = null;
                                                }
                                            }
                                        }
                                        //if a match, pull the applicationKey
                                        if (jsonPN != null && jsonPN.equals(partNbr)) {
                                            // The first matching entry with a non-empty key
                                            // overrides the given application key and ends the
                                            // scan.
                                            String nKey = deviceObj.getString("applicationKey");
                                            if (!TextUtils.isEmpty(nKey)) {
                                                //overwrite the application key
                                                vals.put("application_key", nKey);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // malformed cache, keep the given key
                            }
                        }
                    }

                    // Returns -1 when the insert fails; orphan rows are removed only after a
                    // successful insert.
                    tempID = database.insert("devices", null, vals);

                    if (tempID != -1) {
                        // delete any orphan records for this key
                        if (OrphanDeviceDAO.instance == null) {
                            OrphanDeviceDAO.instance = new OrphanDeviceDAO();
                        }
                        // A saved device is no longer an orphan, so orphan rows for this unit are
                        // dropped inside the same transaction.
                        database.delete("orphan_devices", "unit_id=?", new String[]{String.valueOf(unitID)});
                    }

                } else {
                    // existing record found, try to update it
                    // run the update
                    updatedDevicesCount = database.update("devices", vals, "_id=?", new String[]{String.valueOf(devID)});
                    // check to see if this device was an orphan
                    if (updatedDevicesCount > 0) {
                        // delete any orphan records for this key
                        if (OrphanDeviceDAO.instance == null) {
                            OrphanDeviceDAO.instance = new OrphanDeviceDAO();
                        }
                        database.delete("orphan_devices", "unit_id=?", new String[]{String.valueOf(unitID)});
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                // Marks the write as failed so that neither the insert nor the update path notifies.
                tempID = -1;
                updatedDevicesCount = 0;
                logger.error("performUpdateOrInsert", ex);
            } finally {
                database.endTransaction();
            }

            // Observers are notified only after endTransaction, so they read the committed state.
            if (tempID != -1) {
                notifyIfRowsChanged(1);
            } else {
                //updating an existing record
                notifyIfRowsChanged(updatedDevicesCount);
            }
        }
    }


    /**
     * Writes the XML blob to every devices row for this unit, whatever its transport.
     */
    public final void updateGarminDeviceXml(long unitID, byte[] bytes) {
        List<Long> idList = null;

        // pull the ids for all the keys
        Cursor cursor = null;
        try {
            cursor = getDatabase().query("devices", null, "unit_id=?", new String[]{String.valueOf(unitID)}, null, null, null);

            // IDs are collected first and the cursor is closed before any update runs; the value
            // in column 0 is used as the _id key.
            if (cursor != null && cursor.moveToFirst()) {
                // create and fill the id list
                idList = new ArrayList<>(cursor.getCount());
                idList.add(cursor.getLong(0));

                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    idList.add(cursor.getLong(0));
                }
            }
        } catch (SQLException exception) {
            DeviceSelectQuery.logger.error("byUnitID(" + unitID + ")", exception);
            // The error is logged and then rethrown, so callers still see the failure.
            throw exception;
        } finally {
            closeCursor(cursor);
        }

        if (idList != null && idList.size() > 0) {
            for (Long id : idList) {
                String whereArg = String.valueOf(id);
                ContentValues vals = new ContentValues(1);

                // add the garmin device xml data blob
                vals.put("garmin_device_xml", bytes);
                int nbrRows = getDatabase().update("devices", vals, "_id=?", new String[]{whereArg});

                // Observers are notified once per updated row, so a unit with two rows triggers
                // two notifications.
                notifyIfRowsChanged(nbrRows);
            }
        }
    }

}//class
