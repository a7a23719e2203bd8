package com.garmin.android.deviceinterface.connection

import com.garmin.device.datatypes.DeviceProfile

/**
 * Indicates that a device has disconnected.
 * @param profile The profile of the newly disconnected device.
 * @param gattStatus The GATT status associated with the disconnection.
 * @param durationMillis The duration of time that the connection lasted.
 */
class DisconnectionEvent(val profile: DeviceProfile, @JvmField val gattStatus: Int, val durationMillis: Long?) {

    /**
     * A null duration equals only another null duration. Profile, status and duration all have to
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DisconnectionEvent) {
            return false
        }
        if (profile != other.profile) {
            return false
        }
        if (gattStatus != other.gattStatus) {
            return false
        }
        if (durationMillis != other.durationMillis) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, a profile hash of 10 and a gattStatus of 8 give 318. A null duration then
        // adds 0, giving 9858.
        var hash = (profile.hashCode() * 31) + gattStatus
        hash = 31 * hash + (durationMillis?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        // A null duration prints as 0. Integer division truncates, so 1999 ms prints as "1
        // seconds".
        return "DisconnectionEvent[macAddress:${profile.macAddress}, gattStatus:$gattStatus, duration:${(durationMillis ?: 0L) / 1000} seconds]"
    }
}
