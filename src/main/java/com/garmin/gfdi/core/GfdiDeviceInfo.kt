/*
 * Holds a device's details: the DeviceInfo properties plus fields kept only here, namely the
 * original configuration flag set, pairing state, an optional public key and a maximum message
 * size.
 */
package com.garmin.gfdi.core

import com.garmin.gfdi.DeviceInfo

class GfdiDeviceInfo(
  override val connectionId: String,
  override val unitId: Long,
  override val productNumber: Int,
  override val deviceName: String,
  override val softwareVersion: Int,
  override val isDualBluetoothConnection: Boolean,
  override val bluetoothLimitation: Int,
  override val configurationFlags: Set<Int>,
  override val bleMacAddress: String?,
  override val btcMacAddress: String?,
  val originalConfiguration: Set<Int>,
  val paired: Boolean,
  val publicKey: ByteArray?,
  val maxMessageSize: Int,
) : DeviceInfo
