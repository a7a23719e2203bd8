package com.garmin.glogger

import ch.qos.logback.classic.Level

/**
 * What GarminLogger sets the logback context up from: where logs go (logcat, files or both),
 * the root level, the patterns, the rolling limits of the log files and the file loggers in use.
 */
class GloggerConfig(var logLevel: Level) {

    enum class LogType {
        LOG_TYPE_LOGCAT,
        LOG_TYPE_FILE,
        LOG_TYPE_LOGCAT_AND_FILE
    }

    var logType: LogType = LogType.LOG_TYPE_LOGCAT_AND_FILE

    var logcatPattern: String = "%msg"

    var filePattern: String = "%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n"

    /** Size at which a log file rolls over, in logback's notation ("5MB"). */
    var maxFileSize: String = "5MB"

    /** Rolled files are numbered 1..maxFileIndex. */
    var maxFileIndex: Int = 3

    var compressLogs: Boolean = false

    /** How many times (100 ms apart) a logger waits for SLF4J to be bound to logback. */
    var initRetries: Int = 10

    /** The file loggers applied so far, re-applied when the context is configured again. */
    val fileLoggers: MutableList<FileLogger> = mutableListOf()
}
