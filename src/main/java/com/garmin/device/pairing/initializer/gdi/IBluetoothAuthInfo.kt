package com.garmin.device.pairing.initializer.gdi

/**
 *  Defines methods that must be implemented to support Bluetooth operations that have specific security requirements.
 */

interface IBluetoothAuthInfo {
  /**
   * Each value may be null, so callers must handle a missing one.
   */
  fun getAuthTertiary(): ByteArray?
  fun getAuthSecondary(): ByteArray?
  fun getAuthPrimary(): ByteArray?


}
