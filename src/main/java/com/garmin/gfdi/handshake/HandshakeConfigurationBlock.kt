package com.garmin.gfdi.handshake

import com.garmin.gfdi.ResponseStatusException
import com.garmin.gfdi.core.GfdiDeviceInfo
import java.io.ByteArrayOutputStream

/**
 * Sends the configuration message to the device and then continues the handshake with
 * [deviceInfo]. If the device rejects the message, the handshake fails, unless the product and
 * software version are known not to support it.
 */
internal suspend fun sendConfiguration(
  handler: HandshakeHandler,
  stream: ByteArrayOutputStream,
  deviceInfo: GfdiDeviceInfo,
  ourDeviceInfo: GfdiDeviceInfo
) {
  val version = ourDeviceInfo.softwareVersion
  try {
    handler.messenger.sendRequest(5050, stream.toByteArray())
    handler.sendFlowControlServiceBlock(deviceInfo)
  } catch (err: ResponseStatusException) {
    // Only a ResponseStatusException can be excused: product 2787 up to and including version 330,
    // or an IS_GNCS_REQUIRED product below 400, still continues.
    if ((ourDeviceInfo.productNumber == 2787 && version <= 330) ||
      (HandshakeHandler.IS_GNCS_REQUIRED.contains(ourDeviceInfo.productNumber) && version < 400)) {
      // These products and software versions reject the message, carry on with the handshake
      handler.sendFlowControlServiceBlock(deviceInfo)
    } else {
      handler.sendServiceBlockFailure(err)
    }
  } catch (err: Exception) {
    // Any other failure, including one thrown while continuing the handshake, fails the handshake.
    handler.sendServiceBlockFailure(err)
  }
}
