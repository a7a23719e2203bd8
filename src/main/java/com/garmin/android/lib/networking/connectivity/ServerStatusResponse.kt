/*
 * Holds a numeric server status and optional maintenance data, with equality over both so repeated
 * identical checks compare equal.
 */
package com.garmin.android.lib.networking.connectivity

/**
 * A server status, with optional [ServerStatusData] holding the maintenance messages.
 *
 * The status can be checked using [serverStatus].
 */
class ServerStatusResponse(val serverStatus: Int, val serverStatusData: ServerStatusData? = null) {
    companion object {

        // values for [serverStatus]
        const val SERVER_STATUS_OK = 1
        const val SERVER_STATUS_IS_MAINTENANCE = 2
        const val SERVER_STATUS_OFFLINE = 4
        /**
         * Given to failed requests and unrecognised status values; like OFFLINE, it makes
         * getServerStatusResponse retry.
         */
        const val SERVER_STATUS_NO_NETWORK = 0
        /**
         * Counts retries after the first attempt, so a check makes at most three requests, spaced
         * MAX_INTERVAL_MS (5000 ms) apart.
         */
        const val MAX_HTTP_RETRIES = 2
        const val MAX_INTERVAL_MS: Long = 5 * 1000L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerStatusResponse) return false

        if (serverStatus != other.serverStatus) return false
        if (serverStatusData != other.serverStatusData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverStatus
        // Null data hashes as 0.
        result = 31 * result + (serverStatusData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServerStatusResponse(serverStatus=$serverStatus, serverStatusData=$serverStatusData)"
    }
}
