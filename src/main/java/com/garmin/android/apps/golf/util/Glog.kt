package com.garmin.android.apps.golf.util

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.LoggerContext

import com.garmin.android.lib.base.system.ConsoleLoggerIntf
import com.garmin.android.lib.base.system.LoggerIntf
import com.garmin.camat.thirdparty.infectorpp.LocatorInitializer
import com.garmin.glogger.GarminLogger
import com.garmin.glogger.Glogger
import com.garmin.glogger.GloggerConfig

import org.slf4j.LoggerFactory

/**
 * Initializer class used to set up the logging framework at process startup.
 */
class Glog : Initializer<Unit> {
    /**
     * Runs once at process start through androidx.startup, after LocatorInitializer.
     * GarminLogger's directory and config must be set before the logback context is configured
     * from them.
     */
    override fun create(context: Context) {


        val gloggerConfig = GloggerConfig(Level.ALL).apply {
            logType = GloggerConfig.LogType.LOG_TYPE_LOGCAT_AND_FILE
            logcatPattern = "[%thread] | %msg"
        }

        synchronized(GarminLogger) {
            GarminLogger.filesDir = context.filesDir.absolutePath
            GarminLogger.config = gloggerConfig
            synchronized(LoggerFactory::class) {
                // Wait until the logback LoggerContext is bound, at most the configured number of retries
                var retriesLeft = GarminLogger.config.initRetries
                // Polls every 100 ms until logback is bound, at most initRetries times. For
                // example, a count of 5 waits about 500 ms. If it is still unbound, the cast below
                // throws ClassCastException, which is caught and logged.
                while (LoggerFactory.getILoggerFactory() !is LoggerContext) {
                    if (retriesLeft-- <= 0) {
                        break
                    }
                    Thread.sleep(100L)
                }
                try {
                    val loggerContext = LoggerFactory.getILoggerFactory() as LoggerContext
                    // reset() drops whatever logback set up on its own, so only GarminLogger's
                    // configuration applies.
                    loggerContext.reset()
                    GarminLogger.instance.configure(loggerContext)
                } catch (e: IllegalStateException) {
                    Log.e("Glogger", "Failed to initialize logging framework")
                } catch (e: ClassCastException) {
                    Log.e("Glogger", "Failed to get LoggerContext during initialization")
                }
            }
            // Released after the configuration attempt even when one of the two caught exceptions
            // occurred, so code waiting on the latch is not left blocked.
            GarminLogger.initLatch.countDown()
        }
        // Registered only after the logger context is configured, so forwarded console messages
        // reach the GarminLogger setup.
        LoggerIntf.setConsoleLoggerImpl(DuneConsoleLogger)

        GarminLogger.instance.getLogger("ROOT").debug("'glogger' lib initialized")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LocatorInitializer::class.java)
    }

    /**
     * Console Logger implementor to redirect incoming logs to Glogger Library.
     */
    private object DuneConsoleLogger : ConsoleLoggerIntf() {
        /**
         * Any level outside 0..4 falls back to debug rather than being dropped.
         */
        override fun logToConsole(i: Int, message: String) {
            // Levels: 0 = error, 1 = warn, 2 = debug, 3 = info, 4 = trace
            when (i) {
                0 -> Glog.error3(GTag.DUNE, null, message)
                1 -> Glog.warn(GTag.DUNE, null, message)
                2 -> Glog.debug3(GTag.DUNE, null, message)
                3 -> Glog.info3(GTag.DUNE, null, message)
                4 -> Glog.trace2(GTag.DUNE, null, message)
                else -> Glog.debug3(GTag.DUNE, null, message)
            }
        }

        override fun setErrorMetadata(key: String, value: String) = Unit
    }

    /**
     * Companion object that acts as static/helper class to expose only methods required for logging.
     */
    companion object {
        @JvmStatic
        fun debug2(forClass: String? = null, message: String?) = Companion.debug3(GTag.GENERAL, forClass, message)
        @JvmStatic
        fun info2(forClass: String?, message: String?) = Companion.info3(GTag.GENERAL, forClass, message)
        @JvmStatic
        fun warn2(forClass: String?, message: String?) = Companion.warn(GTag.GENERAL, forClass, message)
        @JvmStatic
        fun error2(forClass: String?, message: String?) = Companion.error3(GTag.GENERAL, forClass, message)


        fun debug3(gloggerTag: GTag, forClass: String? = null, message: String?) {
            Glogger.getLogger(gloggerTag.clientKey).debug(formatMessage(forClass, message))
        }

        fun info3(gloggerTag: GTag, forClass: String? = null, message: String?) {
            Glogger.getLogger(gloggerTag.clientKey).info(formatMessage(forClass, message))
        }
        /**
         * Examples: ("Foo", "bar") gives "Foo - bar", ("Foo", null) gives "Foo - null", and (null,
         * null) gives "null". The result is never null.
         */
        internal fun formatMessage(forClass: String?, message: String?): String =
            forClass?.let { void -> "$void - "}?.plus(message ?: "null") ?: (message ?: "null")

        fun trace2(gloggerTag: GTag, forClass: String? = null, message: String?) {
            Glogger.getLogger(gloggerTag.clientKey).trace(formatMessage(forClass, message))
        }

        fun warn(gloggerTag: GTag, forClass: String? = null, message: String?) {
            Glogger.getLogger(gloggerTag.clientKey).warn(formatMessage(forClass, message))
        }

        fun error3(gloggerTag: GTag, forClass: String? = null, message: String?) {
            Glogger.getLogger(gloggerTag.clientKey).error(formatMessage(forClass, message))
        }

    }
}
