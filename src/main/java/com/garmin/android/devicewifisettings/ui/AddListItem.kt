package com.garmin.android.devicewifisettings.ui

import com.garmin.proto.generated.WifiSetup

/**
 * The wrapper for AddListItem
 */
sealed class AddListItem() {
    /**
     * The label for the list Item
     */
    abstract fun getLabel(): String

    /**
     * The data model to represent the scanned Networks
     */
    data class ScannedNetworkItem(val network: WifiSetup.ScannedAccessPoint) : AddListItem() {
        /**
         * target SSID for the network on the list
         */
        val ssid: String = network.ssid

        /**
         * Equality of this data class follows the wrapped access point, not just the SSID label.
         */
        override fun getLabel(): String = ssid
    }

    /**
     * To represent the Add manually Item for UI
     */
    object AddNetworkManuallyItem : AddListItem() {
        /**
         * The key for the Item
         */
        val manualAddKey: String = "manually_add"

        /**
         * The label is the fixed key manually_add, not user-facing text.
         */
        override fun getLabel(): String = manualAddKey
    }
}
