package com.garmin.device.pairing.initializer

import com.garmin.device.pairing.setup.HandshakeOptions

/**
 * What pairing asks of the app: the product type name and handshake options for a product number,
 * and whether cached device data may be used.
 */
interface PairingDataDelegate {
    fun getProductTypeName(productNumber: String): String?

    fun getHandshakeOptions(productNumber: String, doNotPairWithinInstinct: Boolean): HandshakeOptions

    fun isCacheEnabled(): Boolean
}
