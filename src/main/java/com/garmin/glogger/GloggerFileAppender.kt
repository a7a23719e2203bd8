/*
 * Rolling file appender that skips logback's check for other appenders writing the same file.
 */
package com.garmin.glogger

import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.RollingFileAppender

internal class GloggerFileAppender : RollingFileAppender<ILoggingEvent>() {
    override fun checkForFileCollisionInPreviousFileAppenders(): Boolean {
        return false
    }
}
