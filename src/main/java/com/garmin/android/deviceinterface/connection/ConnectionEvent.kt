package com.garmin.android.deviceinterface.connection

import com.garmin.device.datatypes.DeviceProfile

/**
 * Indicates that a device has connected.
 * @param profile The profile of the newly connected device.
 */
class ConnectionEvent(val profile: DeviceProfile) {

    /**
     * Two events are equal exactly when their profiles are equal, so hashCode uses only the
     * profile.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectionEvent) {
            return false
        }
        if (profile != other.profile) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return profile.hashCode()
    }

    override fun toString(): String {
        return "ConnectionEvent[$profile]"
    }
}
