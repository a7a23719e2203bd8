package com.garmin.gfdi.legacy

import com.garmin.gfdi.GfdiDataHandler

/**
 * Interface expected by a GFDI implementation for encryption communication with the GFDI
 * in this module.
 */
interface LegacyEncryptionClient : GfdiDataHandler {

    /**
     * Gets called when encryption data is received at the legacy layer.
     *
     * @param data encryption data
     */
    fun onEncryptionData(data: ByteArray)

}
