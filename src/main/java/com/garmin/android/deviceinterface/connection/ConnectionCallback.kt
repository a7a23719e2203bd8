package com.garmin.android.deviceinterface.connection

import org.json.JSONException

/**
 * Receives device connection, disconnection and connection failure events.
 *
 * These events provide well-defined [equals], [hashCode] and [toString] implementations.
 */
interface ConnectionCallback {
    /**
     * Implementations may throw JSONException from this callback, and callers have to handle it.
     */
    @Throws(JSONException::class)
    fun onDeviceConnected(event: ConnectionEvent)

    /**
     * Implementations may throw JSONException from this callback too, so callers need the same
     * handling as for connect events.
     */
    @Throws(JSONException::class)
    fun onDeviceDisconnected(event: DisconnectionEvent)

    /**
     * Called when connecting to a device fails; [details] describes the failure.
     * Does nothing by default.
     */
    fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {}
}
