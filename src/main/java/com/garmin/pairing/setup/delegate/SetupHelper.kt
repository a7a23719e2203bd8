/*
 * Builds "DSETUP#" log tags and holds the helper logger in a companion object, so every caller
 * shares one logger.
 */
package com.garmin.pairing.setup.delegate

import org.slf4j.Logger
import org.slf4j.LoggerFactory

public class SetupHelper {
    public companion object {
        val logger: Logger by lazy {
            LoggerFactory.getLogger(formatTag(tag = "Helper", peripheralName = null))
        }

        @JvmStatic
        private val lock: Any = Any()

        @JvmStatic
        private var instance: SetupHelper? = null

        /**
         * formatTag("Helper", null) gives "DSETUP#Helper", and a peripheral name "X" gives
         * "DSETUP#Helper[X]".
         */
        public fun formatTag(tag: String, peripheralName: String?): String = "DSETUP#$tag${(if ((peripheralName != null)) """[$peripheralName]""" else "")}"
    }
}
