package com.garmin.android.library.connectdatabase.dto;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One row per unit ID and MAC address pair, so one unit can hold separate capabilities for each
 * MAC address. Both non-null fields default to empty values.
 */
@Entity(
        tableName = "device_capabilities",
        primaryKeys = {"unit_id", "mac_address"}
)
public class DeviceCapabilities {

    /**
     * The unit ID for the associated device record
     */
    @ColumnInfo(name = "unit_id")
    public long unitId;

    /**
     * MAC address of the device.
     */
    @NonNull
    @ColumnInfo(name = "mac_address")
    public String macAddress = "";

    /**
     * Binary data that represents a list of device capabilities
     */
    @NonNull
    @ColumnInfo(name = "capabilities")
    public byte[] capabilities = new byte[0];
}
