package com.garmin.android.deviceinterface.connection.ble;

import java.util.UUID;

/**
 * Provides commands that can be sent to the connected BLE device.
 * Passed to the subscription during initialization.
 */
public interface BleServiceSubscription$Commands
{
    /**
     * Both calls return at once. Their outcome arrives later through the matching
     * BleServiceSubscription$Callback method.
     */
    void setNotificationEnabled(UUID serviceUuid, UUID characteristicUuid, boolean enable);
    void writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] value);
}
