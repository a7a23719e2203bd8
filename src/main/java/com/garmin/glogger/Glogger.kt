package com.garmin.glogger

import org.slf4j.Logger

object Glogger {
    /**
     * Convenience method to get a logger instance by its name.
     * @param  name - the logger name
     * @return     {@link org.slf4j.Logger}
     * Example:
     * <pre>
     *         val systemLogger = getLogger("SYSTEM")
     *         val userLogger = getLogger("USER_LOGGER#application.log")
     * </pre>
     */
    @JvmStatic
    fun getLogger(name: String): Logger = GarminLogger.instance.getLogger(name)

    /**
     * Same lookup as getLogger, but returns the logback-specific Logger type.
     */
    @Deprecated("")
    @JvmStatic
    fun getLogbackLogger(name: String): ch.qos.logback.classic.Logger = GarminLogger.instance.getLogbackLogger(name)

    /**
     * Registers the "MLR" file logger in the default log directory.
     */
    @JvmStatic
    fun logMlr() {
        // Not additive, so MLR events skip the root appenders and reach logcat only through a directly
        // attached appender.
        GarminLogger.instance.applyFileLogger(FileLogger("MLR", ""), false, false)
    }
}
