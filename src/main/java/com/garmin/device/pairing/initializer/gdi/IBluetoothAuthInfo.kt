package com.garmin.device.pairing.initializer.gdi

/**
 *  Defines methods that must be implemented to support Bluetooth operations that have specific security requirements.
 */

interface IBluetoothAuthInfo {
  /**
   * Each value may be null, so callers must handle a missing one.
   */
  val authTertiary: ByteArray?
  val authSecondary: ByteArray?
  val authPrimary: ByteArray?


}
