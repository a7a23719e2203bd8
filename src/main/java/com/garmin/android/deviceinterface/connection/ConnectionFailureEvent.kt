package com.garmin.android.deviceinterface.connection

/**
 * Indicates that a connection failure has occurred.
 * @param macAddress The address of the device that failed to connect.
 * @param failureCode Indicates the reason for the failure.
 */
class ConnectionFailureEvent(val macAddress: String, @JvmField val failureCode: FailureCode) {
    /**
     * Matches on FailureCode declaration positions, so reordering or inserting constants changes
     * which codes count as recoverable.
     */
    fun isRecoverable(): Boolean =
        failureCode.ordinal in intArrayOf(2, 3, 6)

    /**
     * Also ordinal-based: moving constants in FailureCode silently changes which codes count as
     * timeouts.
     */
    fun isTimeout(): Boolean =
        failureCode.ordinal in intArrayOf(11, 12)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectionFailureEvent) {
            return false
        }
        if (macAddress != other.macAddress) {
            return false
        }
        if (failureCode != other.failureCode) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal events always hash alike.
        return (macAddress.hashCode() * 31) + failureCode.hashCode()
    }

    override fun toString(): String {
        return "ConnectionFailureEvent[macAddress:$macAddress, failureCode:$failureCode]"
    }
}
