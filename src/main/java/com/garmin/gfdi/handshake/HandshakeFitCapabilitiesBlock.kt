package com.garmin.gfdi.handshake

import com.garmin.gfdi.core.GfdiDeviceInfo

/**
 * Sends the FIT capabilities to the device and then continues the handshake with the updated
 * device info. A failure is logged and fails the handshake.
 */
internal suspend fun sendFitCapabilitiesBlock(
  handler: HandshakeHandler,
  maxPacketSize: Boolean,
  gpsAvailable: Boolean,
  deviceInfo: GfdiDeviceInfo,
  capabilities: ByteArray
) {
  try {
    // If sending the status throws, the device info is never updated and the handshake fails
    // instead of continuing.
    handler.fitHandler.sendConnectivityStatus(false, maxPacketSize, gpsAvailable, false, false)
    handler.sendFlowControlServiceBlock(handler.updateDeviceInfo(deviceInfo, capabilities, true))
  } catch (err: Exception) {
    handler.logger.error("Failed to send FIT capabilities to device", err)
    handler.sendServiceBlockFailure(err)
  }
}
