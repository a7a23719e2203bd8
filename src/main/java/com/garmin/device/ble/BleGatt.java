package com.garmin.device.ble;

import androidx.annotation.NonNull;

import com.garmin.device.ble.io.BleCharacteristicInputStream;
import com.garmin.device.ble.io.BleCharacteristicOutputStream;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * Bridge to Android BluetoothGattXXX classes
 */
public interface BleGatt
{
  /**
   * @return the Bluetooth MAC address of the BLE peripheral
   */
  @NonNull
  String getMacAddress();

  /**
   * Gets the name of the peripheral.
   * @return the name of the device
   */
  @NonNull
  String getName();

  /** Gets UUIDs of all the services on the device. */
  @NonNull
  List<UUID> getServices();

  /**
   * Gets UUIDs of the characteristics for the given service.
   *
   * @param serviceUuid the service to retrieve the characteristics of.
   * @return list of characteristics
   */
  @NonNull
  List<UUID> getCharacteristics(final UUID serviceUuid);


  /** Sets the listener for characteristic change events. */
  void addCharacteristicListener(CharacteristicChangedListener listener, UUID serviceUuid, UUID characteristicUuid);

  /**
   * Takes only the listener, so callers such as BleCharacteristicInputStream.close can detach
   * without keeping the service and characteristic UUIDs they registered with.
   */
  void removeCharacteristicListener(CharacteristicChangedListener listener);

  /**
   * Enables a notification or indication.
   *
   * {@link CharacteristicChangedListener#onCharacteristicChanged2}
   */
  void addNotificationListener(CharacteristicChangedListener listener, final UUID serviceUuid, final UUID chlUuid);

  /**
   * Writes to a given characteristic.
   *
   * @return completion.
   */
  ListenableFuture<Void> writeCharacteristic(final UUID serviceUuid, final UUID charUuid, final byte[] value);

  /**
   * A second write entry point with the same parameter types as writeCharacteristic.
   * BleCharacteristicOutputStream sends every chunk through writeCharacteristic instead, sizing
   * chunks by getMtu, so changes here do not affect streamed writes.
   */
  ListenableFuture<Void> writeCharacteristicBytes(UUID uuid, UUID uuid2, byte[] value);

  /**
   * Reads a given characteristic.
   *
   * @param serviceUuid UUID of the containing service.
   * @param charUuid    UUID of the characteristic itself.
   * @return completion.
   */
  ListenableFuture<byte[]> readCharacteristic(final UUID serviceUuid, final UUID charUuid);

  /**
   * enable/disable notification for the specified characteristic.
   */
  ListenableFuture<Void> setNotificationEnabled(final UUID serviceUuid, final UUID characteristicUuid, boolean enable);

  /**
   * Gets the MTU, used as the maximum size of a single characteristic write.
   */
  int getMtu();

  /** Opens a BLE stream for the specified endpoint, to receive data. */
  BleCharacteristicInputStream openInputStream(UUID serviceUuid, UUID characteristicUuid) throws IOException;

  /** Opens a BLE stream for the specified endpoint, to send data. */
  BleCharacteristicOutputStream openOutputStream(UUID serviceUuid, UUID characteristicUuid) throws IOException;
}
