package com.garmin.android.apps.golf.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Top-level shortcuts for Kotlin callers. Each one always uses GTag.GENERAL and shares Glog's
 * message format, so a null class gives just the message.
 */
fun trace(forClass: String?, message: String?) {
    Glog.trace2(gloggerTag =  GTag.GENERAL, forClass =  forClass, message = message)
}
/**
 * Logging method used to print the message at Debug level using GTag as
 * GENERAL.
 *
 * @param message The message to log.
 * @param forClass The class to log from.
 */
fun debug(forClass: String?, message: String?) {
    Glog.debug3(gloggerTag = GTag.GENERAL, forClass =  forClass, message = message)
}

/**
 * Logging method used to print the message at Info level using GTag as
 * GENERAL.
 *
 * @param message The message to log.
 * @param forClass The class to log from.
 */
fun info(forClass: String?, message: String?) {
    Glog.info3(gloggerTag = GTag.GENERAL,forClass =  forClass, message = message)
}

/**
 * Logging method used to print the message at Error level using GTag as
 * GENERAL.
 *
 * @param message The message to log.
 * @param forClass The class to log from.
 */
fun error(forClass: String?, message: String?) {
    Glog.error3(gloggerTag = GTag.GENERAL, forClass = forClass, message = message)
}

/**
 * Logs the message at Error level, as [error] does, and records it as a non-fatal crash report.
 *
 * @param message The message to log.
 * @param forClass The class to log from.
 */
fun errorWithCrash(forClass: String?, message: String?) {
    error(forClass, message)
    FirebaseCrashlytics.getInstance().recordException(Exception("$forClass: $message"))
}

/**
 * Logging method used to print the message at Warn level using GTag as
 * GENERAL.
 *
 * @param message The message to log.
 * @param forClass The class to log from.
 */
fun warn(forClass: String?, message: String?) {
    Glog.warn(gloggerTag = GTag.GENERAL, forClass = forClass, message = message)
}
