/*
 * Logs a report for every uncaught exception, giving the current thread's name and the full stack
 * trace, then passes the exception on to the handler it replaced, if there is one.
 */
package com.garmin.android.apps.golf

import com.garmin.android.apps.golf.util.error
import java.io.PrintWriter
import java.io.StringWriter

class LoggingUncaughtExceptionHandler(val previousHandler: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any exception thrown while building or writing the report is swallowed, so the previous
        // handler below still runs.
        try {
            val stringWriter = StringWriter()
            stringWriter.append("FATAL EXCEPTION: ")
                .append(Thread.currentThread().name)
                .append('\n')
            throwable.printStackTrace(PrintWriter(stringWriter))

            error("GarminGolfApplication", stringWriter.toString())
        } catch (ex: Throwable) {
            // Eat all exceptions
        }

        previousHandler?.uncaughtException(thread, throwable)
    }
}
