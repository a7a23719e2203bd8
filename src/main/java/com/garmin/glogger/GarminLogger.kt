/*
 * Builds and maintains logback loggers on the process-wide LoggerContext. configure attaches a
 * logcat appender, an "app" rolling file appender, or both to the root logger according to the log
 * type, then re-applies every FileLogger recorded in config.fileLoggers. Each named file logger
 * gets a size-triggered, fixed-window rolling appender called "file:<name>", and
 * config.fileLoggers records these so they can be moved, re-applied or removed. Names of the form
 * "main#sub" are treated as children, and getLogger puts a child's file in its parent's directory.
 * config must be set before configure or any file appender is built, and filesDir must be set
 * before an empty path is resolved.
 */
package com.garmin.glogger

import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.android.LogcatAppender
import ch.qos.logback.classic.encoder.PatternLayoutEncoder
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy
import ch.qos.logback.core.rolling.RollingFileAppender
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy
import ch.qos.logback.core.util.FileSize
import org.slf4j.LoggerFactory
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object GarminLogger {
    @JvmField
    val instance = Glogger()
    /**
     * Settings read throughout. waitForInit skips its retry loop while this is unset, but
     * configure, createFileAppender and the config.fileLoggers edits need it initialised.
     */
    internal lateinit var config: GloggerConfig
    /**
     * Monitor that applyFileLogger holds while it edits config.fileLoggers.
     */
    private val configLock = byteArrayOf(0)
    /**
     * Base directory for the default "logs/" folder that resolveLogDirectory picks when no path is
     * given.
     */
    internal lateinit var filesDir: String
    /**
     * One-shot gate that waitForInit waits on for at most 500 ms before going on either way.
     */
    internal val initLatch: CountDownLatch = CountDownLatch(1)

    class Glogger {

        // Polls every 100 ms, up to config.initRetries times, until the SLF4J factory is a logback
        // LoggerContext, then waits up to 500 ms on initLatch. A timeout or interrupt is
        // swallowed, so callers go on even if setup never finishes. With initRetries = 5 the worst
        // case is about 500 ms of polling plus 500 ms on the latch.
        private fun waitForInit() {
            if (::config.isInitialized) {
                var attempts = config.initRetries
                while (LoggerFactory.getILoggerFactory() !is LoggerContext && attempts-- > 0) {
                    Thread.sleep(100)
                }
            }
            try {
                initLatch.await(500, TimeUnit.MILLISECONDS)
            } catch (e: Throwable) {}
        }

        // Keeps only the part before the first '#' and lowercases it, so "USER#application.log"
        // becomes "user" and "System" becomes "system". This is the base of the log file name.
        internal fun normalizeName(loggerName: String): String {
            return when {
                loggerName.contains("#") -> loggerName.substring(0, loggerName.indexOf("#")).lowercase()
                else -> loggerName.lowercase()
            }
        }

        // Ensures a trailing slash: "/data/x" becomes "/data/x/", "/data/x/" is kept, and ""
        // becomes "<filesDir>/logs/".
        internal fun resolveLogDirectory(filePath: String): String =
            when {
                filePath.isNotEmpty() && !filePath.endsWith("/") -> "$filePath/"
                filePath.isNotEmpty() -> filePath
                else -> "$filesDir/logs/"
            }

        // Uses the given context, or the global logback factory when ctx is null. The cast throws
        // ClassCastException if SLF4J is bound to another implementation.
        internal fun getRootLogger(ctx: LoggerContext? = null) : ch.qos.logback.classic.Logger {
            val context = ctx ?: (LoggerFactory.getILoggerFactory() as LoggerContext)
            val defLog: ch.qos.logback.classic.Logger = context
                .getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME) ?: (LoggerFactory.getILoggerFactory() as LoggerContext)
                .getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)
            return defLog
        }

        // LoggerContext.exists returns null for names never created, so this check does not create
        // a logger the way getLogger would.
        fun loggerExists(fileLoggerName: String) : Boolean {
            waitForInit()
            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            return context.exists(fileLoggerName) != null
        }

        // Stops and detaches the "file:<name>" appender and drops the matching FileLogger from
        // config, using the directory up to and including the last '/'. For a parent name without
        // '#', it also recurses into every "name#..." child.
        fun removeFileLogger(fileLoggerName: String) {
            if (!loggerExists(fileLoggerName)) {
                return
            }
            val fileLogger = LoggerFactory.getLogger(fileLoggerName) as ch.qos.logback.classic.Logger
            val fileLoggerAppender = fileLogger.getAppender("file:$fileLoggerName")
            if (fileLoggerAppender != null && fileLoggerAppender is RollingFileAppender<*>) {
                fileLoggerAppender.stop()
                fileLogger.detachAppender("file:$fileLoggerName")
                val fullLogFilePath: String = fileLoggerAppender.file
                val index = fullLogFilePath.lastIndexOf("/")
                // Removal passes a new FileLogger built from the name and the file's directory, so
                // it finds the registered entry only if FileLogger equality compares those values.
                synchronized(config.fileLoggers) {
                    config.fileLoggers.remove(
                        FileLogger(
                            fileLoggerName,
                            fullLogFilePath.substring(0, index + 1)
                        )
                    )
                }
            }
            if (!fileLoggerName.contains("#")) {
                val context = LoggerFactory.getILoggerFactory() as LoggerContext
                context.loggerList.forEach { logger ->
                    if (logger.name.startsWith(fileLoggerName + "#")) {
                        removeFileLogger(logger.name)
                    }
                }
            }
        }

        // The order matters: applyFileLogger, called last with restart = true, copies the root's
        // "logcat" appender onto non-additive loggers, so the root must already hold it.
        internal fun configure(context: LoggerContext) {
            val appc = when {
                config.logType == GloggerConfig.LogType.LOG_TYPE_LOGCAT_AND_FILE ||
                        config.logType == GloggerConfig.LogType.LOG_TYPE_LOGCAT -> {
                    val encoder = PatternLayoutEncoder().apply {
                        this.context = context
                        pattern = config.logcatPattern
                        start()
                    }

                    val tagEncoder = PatternLayoutEncoder().apply {
                        this.context = context
                        // The logcat tag is the logger name, shortened to about 32 characters by
                        // logback's %logger{32} conversion.
                        pattern = "%logger{32}"
                        start()
                    }

                    LogcatAppender().apply {
                        this.context = context
                        setEncoder(encoder)
                        setTagEncoder(tagEncoder)
                        name = "logcat"
                        start()
                    }
                }
                else -> null
            }
            val defLog = when {
                config.logType == GloggerConfig.LogType.LOG_TYPE_LOGCAT_AND_FILE ||
                        config.logType == GloggerConfig.LogType.LOG_TYPE_FILE -> {
                    createFileAppender(context, "app")
                }
                else -> null
            }
            val lc = getRootLogger(context)
            lc.level = config.logLevel
            if (appc != null) lc.addAppender(appc)
            if (defLog != null) lc.addAppender(defLog)
            // restart = true rebuilds the appenders of loggers already in config without adding
            // them again to the list being iterated.
            config.fileLoggers.forEach {
                applyFileLogger(it, true)
            }
        }

        // Builds a started rolling appender that writes <dir><normalized name>.log and, at
        // config.maxFileSize, rolls to <name>1 .. <name>N, where N is config.maxFileIndex, with
        // .gz appended when compression is on. For "USER#a" with dir "/d/", the file is
        // /d/user.log and the archives are /d/user1.gz and so on. The appender name keeps the raw
        // logger name, so lookups by "file:<name>" match.
        @Synchronized
        private fun createFileAppender(context: LoggerContext,
                                       loggerName: String,
                                       filesDir: String = ""
        ): GloggerFileAppender {
            val normalizedName = normalizeName(loggerName)
            // Setup file appender
            val log = GloggerFileAppender().apply appender@{
                this.context = context
                val logFilePath = resolveLogDirectory(filesDir) + normalizedName.lowercase() + ".log"
                // Current size of the log file
                instance.getLogger("ROOT").debug(File(logFilePath).length().toString())
                file = logFilePath
                name = "file:$loggerName"
                encoder = PatternLayoutEncoder().apply {
                    this.context = context
                    pattern = config.filePattern
                    start()
                }
                val triggeringPolicy = SizeBasedTriggeringPolicy<ILoggingEvent>().apply {
                    setMaxFileSize(FileSize.valueOf(config.maxFileSize))
                    this.context = context
                    start()
                }
                val rollingPolicy = FixedWindowRollingPolicy().apply {
                    this.context = context
                    // The rolling policy needs its parent appender to know which active file to
                    // rename.
                    setParent(this@appender)
                    fileNamePattern = if (config.compressLogs)
                        resolveLogDirectory(filesDir) +
                                "$normalizedName%i.gz" else
                        resolveLogDirectory(filesDir) +
                                "$normalizedName%i"
                    minIndex = 1
                    maxIndex = config.maxFileIndex
                    start()
                }

                this.triggeringPolicy = triggeringPolicy
                this.rollingPolicy = rollingPolicy
                start()
            }
            return log
        }

        // If an appender already writes to the requested path, the logger is returned unchanged.
        // If it writes elsewhere, that is logged, the appender is stopped and detached, and its
        // old entry is removed, so the logger is rebuilt at the new path. incWindow sets
        // additivity; when it is false, events stop reaching the root, so the root's logcat
        // appender is attached directly.
        @Synchronized
        internal fun applyFileLogger(
            fileLogger: FileLogger,
            restart: Boolean = false,
            incWindow: Boolean = true
        ): ch.qos.logback.classic.Logger {

            // Normalises the path in place, so both the caller's FileLogger and the entry stored
            // in config hold the slash-terminated directory.
            fileLogger.filePath = resolveLogDirectory(fileLogger.filePath)

            var lastError = ""
            if (loggerExists(fileLogger.loggerName)) {
                val fileLoggerInstance = LoggerFactory.getLogger(fileLogger.loggerName) as ch.qos.logback.classic.Logger
                val fileLoggerAppender = fileLoggerInstance.getAppender("file:${fileLogger.loggerName}")
                if (fileLoggerAppender != null) {
                    val nm = normalizeName(fileLogger.loggerName)
                    if (fileLoggerAppender is RollingFileAppender<*>) {
                        if (fileLoggerAppender.file == "${fileLogger.filePath}${nm.lowercase()}.log") {
                            return fileLoggerInstance
                        }
                        lastError =
                            "File for logger ${fileLogger.loggerName} moved to ${fileLogger.filePath}${nm.lowercase()}.log"
                        fileLoggerInstance.info(lastError)
                        fileLoggerInstance.detachAppender(fileLoggerAppender)
                        fileLoggerAppender.stop()
                        val fl = FileLogger(fileLogger.loggerName,
                            fileLoggerAppender.file.substring(
                                0, fileLoggerAppender.file.lastIndexOf("/") + 1
                            )
                        )
                        synchronized(configLock) { config.fileLoggers.remove(fl) }
                    }
                }
            }
            // With restart false, an entry already in config means the appender was set up
            // earlier, so only additivity is refreshed.
            if (config.fileLoggers.contains(fileLogger) and !restart) {
                val existingLogger = LoggerFactory.getLogger(fileLogger.loggerName) as ch.qos.logback.classic.Logger
                existingLogger.isAdditive = incWindow
                return existingLogger
            }
            var fileLoggerInstance = LoggerFactory.getLogger(fileLogger.loggerName) as ch.qos.logback.classic.Logger
            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            val fileLoggerAppender = createFileAppender(
                context,
                fileLogger.loggerName,
                fileLogger.filePath
            )
            fileLoggerInstance.isAdditive = incWindow

            // During configure the entry is already listed, so only new registrations are added.
            if (!restart) {
                synchronized(configLock) { config.fileLoggers.add(fileLogger) }
            }
            fileLoggerInstance.addAppender(fileLoggerAppender)
            if (!fileLoggerInstance.isAdditive) {
                val rootLc: ch.qos.logback.classic.Logger = getRootLogger()
                val logcatAppender = rootLc.getAppender("logcat")
                if (logcatAppender != null) {
                    fileLoggerInstance.addAppender(logcatAppender)
                }
            }
            return fileLoggerInstance
        }

        // For "main#sub" whose parent has a rolling file appender, returns the child with its own
        // appender in the parent's directory. If USER writes /d/user.log, "USER#a" gets path "/d",
        // resolved to "/d/", and also writes /d/user.log because normalizeName drops "#a". A child
        // that already has its appender is returned as is; other names fall back to a plain SLF4J
        // logger.
        fun getLogger(loggerName: String): org.slf4j.Logger {
            waitForInit()
            if (loggerName.contains("#")) {
                val loggerNameMain = loggerName.substring(0, loggerName.indexOf("#"))
                if (loggerExists(loggerNameMain)) {
                    val mainLoggerInstance = LoggerFactory.getLogger(loggerNameMain) as ch.qos.logback.classic.Logger
                    val mainLoggerFileAppender = mainLoggerInstance.getAppender("file:$loggerNameMain")
                    val isMainLoggerReady =
                        mainLoggerFileAppender != null && mainLoggerFileAppender is RollingFileAppender<*>
                    if (loggerExists(loggerName)) {
                        val fileLoggerInstance = LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
                        val fileLoggerAppender = fileLoggerInstance.getAppender("file:$loggerName")
                        if (fileLoggerAppender != null && fileLoggerAppender is RollingFileAppender<*>) {
                            return fileLoggerInstance
                        }
                        if (isMainLoggerReady) {
                            val mainFileAppender = mainLoggerFileAppender as RollingFileAppender<*>
                            // Directory without the trailing slash; applyFileLogger adds it back
                            // through resolveLogDirectory.
                            val path = mainFileAppender.file.substring(
                                0, mainFileAppender.file.lastIndexOf("/")
                            )
                            return applyFileLogger(FileLogger(loggerName, path))
                        }
                    }
                    else if (isMainLoggerReady) {
                        val mainFileAppender = mainLoggerFileAppender as RollingFileAppender<*>
                        val path = mainFileAppender.file.substring(
                            0, mainFileAppender.file.lastIndexOf("/")
                        )
                        return applyFileLogger(FileLogger(loggerName, path))
                    }
                }
            }
            return LoggerFactory.getLogger(loggerName)
        }

        // Same lookup as getLogger, returning the logback type. The final cast fails if SLF4J is
        // not bound to logback.
        fun getLogbackLogger(loggerName: String): ch.qos.logback.classic.Logger {
            waitForInit()
            if (loggerName.contains("#")) {
                val loggerNameMain = loggerName.substring(0, loggerName.indexOf("#"))
                if (loggerExists(loggerNameMain)) {
                    val mainLoggerInstance = LoggerFactory.getLogger(loggerNameMain) as ch.qos.logback.classic.Logger
                    val mainLoggerFileAppender = mainLoggerInstance.getAppender("file:$loggerNameMain")
                    val isMainLoggerReady =
                        mainLoggerFileAppender != null && mainLoggerFileAppender is RollingFileAppender<*>
                    if (loggerExists(loggerName)) {
                        val fileLoggerInstance = LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
                        val fileLoggerAppender = fileLoggerInstance.getAppender("file:$loggerName")
                        if (fileLoggerAppender != null && fileLoggerAppender is RollingFileAppender<*>) {
                            return fileLoggerInstance
                        }
                        if (isMainLoggerReady) {
                            val mainFileAppender = mainLoggerFileAppender as RollingFileAppender<*>
                            val path = mainFileAppender.file.substring(
                                0, mainFileAppender.file.lastIndexOf("/")
                            )
                            return applyFileLogger(FileLogger(loggerName, path))
                        }
                    }
                    else if (isMainLoggerReady) {
                        val mainFileAppender = mainLoggerFileAppender as RollingFileAppender<*>
                        val path = mainFileAppender.file.substring(
                            0, mainFileAppender.file.lastIndexOf("/")
                        )
                        return applyFileLogger(FileLogger(loggerName, path))
                    }
                }
            }
            return LoggerFactory.getLogger(loggerName) as ch.qos.logback.classic.Logger
        }
    }
}
