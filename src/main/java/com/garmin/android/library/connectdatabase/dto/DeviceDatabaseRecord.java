package com.garmin.android.library.connectdatabase.dto;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Common view of a single device record or of an aggregate of records that share a unit ID. It is
 * Parcelable so records can be passed between Android components.
 */
public interface DeviceDatabaseRecord extends Parcelable {

    boolean isBleSupported();

    /**
     * Returns the device categories.
     *
     * @return device categories for the device record.
     */
    @Nullable
    String[] getCategories();

    /**
     * Returns the product number for the device.
     *
     * @return product number for the device.
     */
    @Nullable
    String getProductNbr();

    /**
     * If there is a App key in the Device record for this device, returns it. Otherwise
     * returns null.
     *
     * @return The device's app transfer key
     */
    String getApplicationKey();

    /**
     * Gets the connection type for the device
     *
     * @return 1 for BLE, 2 for BTC, otherwise 0.
     */
    int getConnectionType();

    /**
     * Returns the device's friendly name.
     *
     * @return the device's friendly name.
     */
    @Nullable
    String getDisplayName();

    /**
     * The GBLE information regarding EDIV
     */
    @Nullable
    byte[] getGbleEdiv();

    /**
     * The GBLE information regarding Long Term Key
     */
    @Nullable
    byte[] getGbleLongTermKey();

    /**
     * The GBLE information regarding RAND
     */
    @Nullable
    byte[] getGbleRand();

    /**
     * If there is a image URL in the Device record for this device, returns it. Otherwise
     * returns null.
     *
     * @return The URL for device's image.
     */
    @Nullable
    String getImageURL();

    /**
     * If there is a part number in the Device record for this device, returns it. Otherwise
     * returns null.
     *
     * @return The part number string.
     */
    @NonNull
    String getPartNumber();

    /**
     * If there is a product display name in the Device record for this device, returns it.
     * Otherwise returns null.
     *
     * @return The product display name.
     */
    @NonNull
    String getProductDisplayName();

    /**
     * If there is a product number in the Device record for this device, returns it. Otherwise
     * returns null.
     *
     * @return The product number string.
     */
    @NonNull
    String getProductNumber();

    /**
     * If there is a SKU in the Device record for this device, returns it. Otherwise
     * returns null.
     *
     * @return The sku string for this device.
     */
    @Nullable
    String getSku();

    /**
     * If there is a software version in the Device record for this device, returns it. Otherwise
     * returns null.
     *
     * @return The software version.
     */
    @Nullable
    String getSoftwareVersion();

    /**
     * Returns the unit ID of the device.
     *
     * @return The unit ID.
     */
    long getUnitID();

    /**
     * AggregateDeviceRecord answers this over all of its records, whereas hasFirstRecordFlag looks
     * at the first record only.
     */
    boolean hasAnyRecordFlag();

    /**
     * For an aggregate, true when any of its records is paired.
     */
    boolean isPaired();

    boolean hasFirstRecordFlag();

    /**
     * @return the MAC address of the BLE transport.
     */
    @Nullable
    String getBleMacAddress();

    /**
     * @return the MAC address of the Bluetooth Classic transport, or null.
     */
    @Nullable
    String getBtcMacAddress();

    /**
     * True for AggregateDeviceRecord, whose getConnectionType always returns 0. Callers should use
     * the per-transport getters when this is true.
     */
    boolean isAggregate();

    boolean isBleEnabled();

    /**
     * Returns the Garmin device XML for the device in the Device record for this device. Otherwise
     * returns null.
     *
     * @return the BLOB with the device XML
     */
    @Nullable
    byte[] getGarminDeviceXml();

}
