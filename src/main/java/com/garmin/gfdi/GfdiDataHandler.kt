package com.garmin.gfdi

/**
 * Receives GFDI data messages and processes the data.
 */
interface GfdiDataHandler {
    /**
     * Indicates which capabilities this handler expects to receive events for.
     */
    val configuration: Set<Int>

    /**
     * Starts the handler for the given device, using the messenger to communicate with it.
     */
    fun start(deviceInfo: DeviceInfo, messenger: Messenger)

    /**
     * Called when the connection with the given id is closed.
     */
    fun close(connectionId: String)
}
