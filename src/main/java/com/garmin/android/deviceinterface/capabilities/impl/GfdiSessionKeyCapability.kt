/*
 * Holds the last session key passed to onEncryptionData, asks for no configuration capabilities,
 * and does nothing on start or close.
 */
package com.garmin.android.deviceinterface.capabilities.impl

import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.Messenger
import com.garmin.gfdi.legacy.LegacyEncryptionClient

/**
 * Client for getting the last recorded session key.
 */
@Deprecated("Deprecating to allow the ability to refactor")
class GfdiSessionKeyCapability(): LegacyEncryptionClient {
    override val configuration: Set<Int> get() {
        return setOf()
    }

    override fun start(deviceInfo: DeviceInfo, messenger: Messenger) {
    }

    override fun close(connectionId: String) {
    }

    override fun onEncryptionData(sessionKey: ByteArray) {
        this.sessionKey = sessionKey
    }


    /**
     * Stays null until the first onEncryptionData call, and each later call replaces it; only this
     * class can assign it.
     */
    internal var sessionKey: ByteArray? = null
        get() = field
        private set
}
