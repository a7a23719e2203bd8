/*
 * Wraps logging behind a class tag and a group tag. The debug-level aliases, the warn methods and
 * the error methods go to one shared Logback logger as
 * "DynamicSettings:Group=…:Class=…:Message=…". logException goes to Android Log.e, with the group
 * and class in the tag. debug, verbose and their aliases discard the message.
 */
package com.garmin.androiddynamicsettings.app.util

import android.annotation.SuppressLint
import android.util.Log
import ch.qos.logback.classic.Logger
import com.garmin.glogger.Glogger

/**
 * The tag built from the group and class names can exceed the length that Android lint checks for
 * log tags.
 */
@SuppressLint("LongLogTag")
class LogUtil(classTag: String, groupTag: String) {
    private val name = classTag
    private val group = groupTag

    companion object {
        /**
         * The logger is created once in the companion and shared by every LogUtil instance.
         */
        internal val logger: Logger = Glogger.getLogbackLogger("DSL-DynamicSettings")
    }

    // Discards the message.
    fun debug(message: String) {
    }

    // Discards the message.
    fun verbose(message: String) {
    }

    fun logDebug(message: String) {
        logger.debug("DynamicSettings:Group=$group:Class=$name:Message=$message")
    }

    fun logException(message: String, e: Throwable? = null) {
        // The throwable is passed on, so Log.e adds its stack trace when it is not null.
        Log.e("DynamicSettings:Group=$group:Class=$name", message, e)
    }

    fun logError(message: String) {
        logger.error("DynamicSettings:Group=$group:Class=$name:Message=$message")
    }

    /**
     * This alias and the ones below it, including the info-named methods, all log at debug level.
     */
    fun checkMessage(message: String) = logDebug(message)

    fun checkMessageAlt(message: String) = logDebug(message)

    fun d(message: String) = logDebug(message)

    fun i(message: String) = logDebug(message)

    fun info(message: String) = logDebug(message)

    fun logInfo(message: String) = logDebug(message)

    fun message(message: String) = logDebug(message)

    fun logMessage(message: String) = logDebug(message)

    /**
     * debugFun, trace and verboseMessage lead to methods that drop the message.
     */
    fun debugFun(message: String) = debug(message)

    fun trace(message: String) = verbose(message)

    fun verboseMessage(message: String) = verbose(message)

    fun warn(message: String) {
        logger.warn("DynamicSettings:Group=$group:Class=$name:Message=$message")
    }

    fun warning(message: String) = warn(message)

    fun e(message: String) = logError(message)

    fun error(message: String) = logError(message)

    /** The message is built only when the call runs; it is logged at debug level. */
    fun log(message: () -> String) = logDebug(message())

}
