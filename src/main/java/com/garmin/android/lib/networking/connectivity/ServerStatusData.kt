/*
 * Value holder for the card and banner maintenance texts and whether each can be dismissed, with
 * equality, hashing and text form written out over all four fields.
 */
package com.garmin.android.lib.networking.connectivity

/**
 * This provides the message to be displayed on the card and the banner along with whether they should be dismissible.
 */
class ServerStatusData(
    val maintenanceCardMessage: String,
    val maintenanceBannerMessage: String,
    val cardDismissible: Boolean,
    val bannerDismissible: Boolean
) {
    /**
     * Compares every field, so two responses parsed from the same body are equal and the monitor's
     * MutableStateFlow treats the second as no change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerStatusData) return false

        if (maintenanceCardMessage != other.maintenanceCardMessage) return false
        if (maintenanceBannerMessage != other.maintenanceBannerMessage) return false
        if (cardDismissible != other.cardDismissible) return false
        return bannerDismissible == other.bannerDismissible
    }

    override fun hashCode(): Int {
        // Combines the same four fields that equals compares, using a multiplier of 31, so equal
        // objects always hash alike.
        var result = maintenanceCardMessage.hashCode()
        result = 31 * result + maintenanceBannerMessage.hashCode()
        result = 31 * result + cardDismissible.hashCode()
        result = 31 * result + bannerDismissible.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerStatusData(maintenanceCardMessage=$maintenanceCardMessage, maintenanceBannerMessage=$maintenanceBannerMessage, cardDismissible=$cardDismissible, bannerDismissible=$bannerDismissible)"
    }
}
