package com.garmin.android.lib.base.system;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Class for logging messages with different log levels
 */
public class Logger {

    public static final SimpleDateFormat timeFormat
            = new SimpleDateFormat("HH:mm:ss.SSS ", Locale.US);

    public static void logVerbose(String area, String msg) {
        // Maps Log.VERBOSE to the native message type through toInternalLevel.
        logMessage(toInternalLevel(Log.VERBOSE), null, area, msg);
    }

    public static void logException(Exception exception, String area, String msg) {
        // Log.ERROR has no case in toInternalLevel, so errors are sent as 0.
        logMessage(toInternalLevel(Log.ERROR), exception, area, msg);
    }

    public static void d(String area, String msg) {
        logMessage(toInternalLevel(Log.DEBUG), null, area, msg);
    }

    public static void logError(String area, String msg) {
        logMessage(toInternalLevel(Log.ERROR), null, area, msg);
    }

    public static void logInfo(String area, String msg) {
        // Maps Log.INFO to the native message type through toInternalLevel.
        logMessage(toInternalLevel(Log.INFO), null, area, msg);
    }

    public static void logOpenGl(String area, String msg) {
        final String text = '[' + area + "] " + msg;
        try {
            // OpenGL messages go to a fixed area at type 2.
            LoggerIntf.logArea("log.graphics.opengl.context", 2, text);
        } catch (UnsatisfiedLinkError e) {
            printToStdout(text);
        }
    }

    public static void logMessage(int messageType, Exception exception, String area, String msg) {
        String text = '[' + area + "] " + msg;
        if (exception != null) {
            // Appends only the exception's toString, not its stack trace.
            text += "\n" + exception;
        }

        try {
            // UnsatisfiedLinkError means the native library is not loaded. The message then goes
            // to stdout with a time prefix, e.g. "14:03:07.250 [area] msg".
            LoggerIntf.log(messageType, text);
        } catch (UnsatisfiedLinkError e) {
            printToStdout(text);
        }
    }

    // Native logger unavailable, fall back to stdout. timeFormat is not thread-safe, so it is
    // used under its own lock.
    private static void printToStdout(String text) {
        Date date = new Date();
        synchronized (timeFormat) {
            System.out.println(timeFormat.format(date) + text);
        }
    }

    /**
     * Maps an Android log level to the native logger's message type.
     */
    public static int toInternalLevel(int androidLogLevel) {
        // VERBOSE, DEBUG, INFO and WARN map to 4, 2, 3 and 1; ERROR and any other value give 0.
        switch (androidLogLevel) {
            case Log.VERBOSE:
                return 4;
            case Log.DEBUG:
                return 2;
            case Log.INFO:
                return 3;
            case Log.WARN:
                return 1;
            default:
                return 0;
        }
    }
}
