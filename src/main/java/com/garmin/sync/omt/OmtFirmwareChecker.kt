package com.garmin.sync.omt

import org.slf4j.Logger
import org.slf4j.LoggerFactory

open class OmtFirmwareChecker {
    companion object {
        /**
         * The logger name is a fixed string and does not come from the class name.
         */
        private val logger: Logger = LoggerFactory.getLogger("OmtFirmwareRequest")
    }
}
