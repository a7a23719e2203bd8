package com.garmin.device.ble;

import java.util.UUID;

/**
 * Android BluetoothGatt interface is a pretty heavy hitter with an ample number of callbacks.
 * This is a minimal abstraction over the surface that we are interested.
 */
public interface CharacteristicChangedListener
{
  /**
   * @param gatt        the GATT the change comes from.
   * @param serviceId   The service id.
   * @param uuid        id of the characteristic.
   * @param value       the new value of the characteristic.
   */
  void onCharacteristicChanged2(BleGatt gatt, UUID serviceId, UUID uuid, byte[] value);

}
