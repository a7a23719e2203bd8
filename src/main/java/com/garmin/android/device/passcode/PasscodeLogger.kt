/*
 * Sends passcode log lines through one shared DevicePasscode logger and prefixes each message with
 * the caller's tag and a colon.
 */
package com.garmin.android.device.passcode

import com.garmin.glogger.Glogger

import org.slf4j.Logger

object PasscodeLogger {

    private val logger: Logger = Glogger.getLogger("DevicePasscode")

    fun logDebug(classTag: String, message: String) {
        // The message string is built even when debug output is disabled.
        logger.debug("$classTag: $message")
    }

    fun logError(classTag: String, message: String) {
        logger.error("$classTag: $message")
    }
}
