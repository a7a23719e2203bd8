package com.garmin.android.apps.golf.deviceInteraction

import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.initializer.PairingDataDelegate
import com.garmin.device.pairing.setup.HandshakeOptions

/**
 * Subclasses can add behaviour, but these overrides are final, so the lookup and the cache setting
 * cannot be changed.
 */
open class DefaultPairingDataDelegate : PairingDataDelegate {

    /**
     * Provides the product type name for the device product number.
     *
     * @param productNumber device product number
     * @return product type name, or null for an unknown product number
     */
    final override fun getProductTypeName(productNumber: String): String? =
            GarminDeviceType.deviceTypesByProductNumber[productNumber]?.name

    /**
     * Determine appropriate handshake options for a specific device.
     *
     * @param productNumber device product number
     * @param doNotPairWithinInstinct selects the Fenix 3 options when the product number is unknown
     */
    final override fun getHandshakeOptions(
        productNumber: String,
        doNotPairWithinInstinct: Boolean
    ): HandshakeOptions {
        // A known product number always wins, and the flag is ignored. Only unknown numbers fall
        // back: true gives FENIX_3_OPTIONS and false gives EDGE_DUAL_OPTIONS.
        return GarminDeviceType.deviceTypesByProductNumber[productNumber]?.handshakeOptions ?:
                if (doNotPairWithinInstinct) HandshakeOptions.FENIX_3_OPTIONS
                else HandshakeOptions.EDGE_DUAL_OPTIONS
    }

    final override fun isCacheEnabled(): Boolean {
        // The preference is read on every call, so changes take effect without a new delegate.
        return PreferencesCacheHelper.cacheEnabled
    }
}
