package com.garmin.androiddynamicsettings.app.util

import android.annotation.SuppressLint
import android.util.Log
import ch.qos.logback.classic.Logger
import com.garmin.glogger.Glogger

@SuppressLint("LongLogTag")
internal class LogUtil(classTag: String, groupTag: String) {
    private val name = classTag
    private val group = groupTag

    companion object {
        /**
         * Every instance shares this one logger; class and group travel inside the message text.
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

    fun logException(message: String, e: Throwable?) {
        // Exceptions go to the Android log, not to the shared logback logger used by logDebug and
        // logError.
        Log.e("DynamicSettings:Group=$group:Class=$name", message, e)
    }

    fun logError(message: String) {
        logger.error("DynamicSettings:Group=$group:Class=$name:Message=$message")
    }

}
