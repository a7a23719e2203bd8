package com.garmin.android.devicewifisettings.data

import com.garmin.proto.generated.WifiSetup

/**
 * Security Option for Wifi connection to match what we have on device.
 */
class WifiSecurityOption {
    /**
     * The SSID which is used for the connection
     */
    lateinit var ssid: String
    /**
     * The SecurityType for the connection
     */
    lateinit var securityType: WifiSetup.SecurityType

    /**
     * The Equals override method
     */
    override fun equals(other: Any?): Boolean {
        // Both properties are lateinit, so comparing or hashing an instance before both are set
        // throws UninitializedPropertyAccessException.
        if (this === other) return true
        if (other !is WifiSecurityOption) return false

        // Two options are equal only when SSID and security type both match.
        if (ssid != other.ssid) return false

        return securityType == other.securityType
    }

    /**
     * The HashCode override method
     */
    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal options always hash equally.
        var result = ssid.hashCode()
        result = 31 * result + securityType.hashCode()
        return result
    }

    /**
     * The toString override method
     */
    override fun toString(): String = ssid
}
