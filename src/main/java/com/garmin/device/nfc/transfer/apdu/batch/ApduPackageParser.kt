/*
 * Provides one shared SLF4J logger, exposed to Java as a static field through @JvmField.
 */
package com.garmin.device.nfc.transfer.apdu.batch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ApduPackageParser {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger("ApduTransferPackageParser")
    }

}
