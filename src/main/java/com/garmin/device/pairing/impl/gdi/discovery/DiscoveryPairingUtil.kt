package com.garmin.device.pairing.impl.gdi.discovery

import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer

object DiscoveryPairingUtil {

    /**
     * Get DeviceTypeName from GDI, or the product number itself when no adapter is set.
     */
    @JvmStatic
    fun toDeviceTypeName(productNumber: String): String? {
        val adapter = PairingInitializer.adapter as PairingGdiAdapter?
        if (adapter != null) {
            // With an adapter set, a product number missing from deviceTypesByProductNumber yields null
            // rather than the number itself.
            return GarminDeviceType.deviceTypesByProductNumber[productNumber]?.name
        }
        return productNumber
    }
}
