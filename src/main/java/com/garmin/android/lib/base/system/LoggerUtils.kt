package com.garmin.android.lib.base.system

import android.util.Log
import androidx.annotation.Keep

@Keep
object LoggerUtils {

    // Maximum character count in a single log line on Android.
    private const val cMaxCharCount = 1000

    // A log tag prefix to be used for all subsequent logging tags.
    private var sTagPrefix = ""

    // An optional crash logging library abstraction.
    private var crashlytics: CrashlyticsWrapperIntf? = null

    @JvmStatic
    fun d(tag: String, message: String) {
        WriteLog(Log.DEBUG, tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String, e: Throwable?) {
        WriteLog(Log.DEBUG, tag, message, e)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        WriteLog(Log.ERROR, tag, msg)
    }

    @JvmStatic
    fun e(tag: String, message: String, e: Throwable?) {
        WriteLog(Log.ERROR, tag, message, e)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        WriteLog(Log.INFO, tag, message)
    }

    @JvmStatic
    fun v(tag: String, message: String) {
        WriteLog(Log.VERBOSE, tag, message)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        WriteLog(Log.WARN, tag, msg)
    }


    @JvmStatic
    fun setCrashlyticsLogger(logger: CrashlyticsWrapperIntf?) {
    }

    @JvmStatic
    fun setTagPrefix(prefix: String) {
        sTagPrefix = prefix
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun WriteKeyValue(key: String?, value: String?) {
    }


    private fun WriteLog(priority: Int, tag: String, message: String) {
        WriteLogEvent(priority, getPrefixedTag(tag), message)
    }

    private fun WriteLog(priority: Int, tag: String, message: String, e: Throwable?) {
        // Log.getStackTraceString returns "" for null, so a null throwable only appends a trailing
        // newline. printLine skips that newline without printing an empty line.
        WriteLogEvent(priority, getPrefixedTag(tag), message + "\n" + Log.getStackTraceString(e))
    }

    private fun WriteLogEvent(priority: Int, tag: String, message: String) {
        printLine(priority, tag, message)
    }

    private fun getPrefixedTag(tag: String): String {
        // The prefix applies to every later call. For example, prefix "App" with tag "Net" gives
        // "AppNet".
        return StringBuilder().append(sTagPrefix).append(tag).toString()
    }

    private fun printLine(priority: Int, tag: String, line_in: String) {
        var line = line_in
        val prefix: String
        // Find any prefix within the log line.
        // Each prefix added to the final result, ignoring prefixes that may have been split between chunks.
        run {
            // The pattern can match empty, so lookingAt always succeeds at the start and group(0)
            // is never null. For example, "[net] hi" gives prefix "[net] " and body "hi", and the
            // prefix is repeated on every chunk.
            val matcher = PREFIX_PATTERN.matcher(line)
            matcher.lookingAt()
            val prefixWithExtraSpaces = matcher.group(0)
            line = line.substring(prefixWithExtraSpaces.length) // fixes some of the extra spaces after prefixes
            prefix = prefixWithExtraSpaces
        }
        var chunkBeginIdx = 0
        // An empty body prints nothing.
        while (chunkBeginIdx < line.length) {
            // Search for any newline characters in the message so each log line won't be split mid-message.
            // If a newline character is found, print from chunk begin to newline index, then continue
            // searching after that newline. The log line could be further broken down if it was
            // larger than the max char count, so we continue searching for newlines in between.
            val newlineIdx = line.indexOf('\n', chunkBeginIdx)
            // A chunk ends at whichever comes first, 1000 characters or the next newline. A
            // 2500-character line with no newlines prints 1000, 1000 and 500 characters.
            val chunkEndIdx = Math.min(
                    chunkBeginIdx + cMaxCharCount,
                    if (newlineIdx == -1) line.length else newlineIdx)
            val chunkString = line.substring(chunkBeginIdx, chunkEndIdx)
            Log.println(priority, tag, prefix + chunkString)
            chunkBeginIdx += chunkString.length
            if (chunkEndIdx == newlineIdx) {
                // Do not loop forever if there's consecutive newlines in a row.
                chunkBeginIdx++
            }
        }
    }

    /**
     * Abstraction of a crash logging library.
     */
    interface CrashlyticsWrapperIntf {

    }
}
