/*
 * Callbacks for one legacy BLE service subscription. They report success flags for
 * notification-enable and write requests, received characteristic values, discovered services and
 * disconnects, each keyed by a device identifier; the adapter in this package passes the GATT MAC
 * address.
 */
package com.garmin.android.deviceinterface.connection.ble;

import com.garmin.android.deviceinterface.RemoteDeviceInfo;

import java.util.UUID;

public interface BleServiceSubscription$Callback
{
    void onBleCharacteristicNotificationSet(String gdiDeviceIdentifier, UUID serviceUuid, UUID characteristicUuid, boolean result);
    void onBleCharacteristicWritten(String gdiDeviceIdentifier, UUID serviceUuid, UUID characteristicUuid, boolean result);
    void onBlePacketReceived(String gdiDeviceIdentifier, UUID serviceUuid, UUID characterisitcUuid, byte[] value);
    void onBleServicesDiscovered(RemoteDeviceInfo value, UUID serviceUuid, UUID[] characteristicUUID);
    void onRemoteDeviceDisconnected(String gdiDeviceIdentifier);
}
