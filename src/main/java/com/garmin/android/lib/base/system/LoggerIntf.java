/*
 * Exposes the native logger as static native methods: installing a ConsoleLoggerIntf sink, setting
 * console and file level limits, flushing, reading the current and previous log file paths, and
 * writing messages with or without an area. Logger calls log and logArea, and falls back to stdout
 * when they throw UnsatisfiedLinkError. The nested CppProxy only holds and registers a non-zero
 * native handle.
 */
package com.garmin.android.lib.base.system;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorberel.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
abstract public class LoggerIntf {
    public static native void setConsoleLoggerImpl(@NonNull ConsoleLoggerIntf obj);

    public static native void consoleLogLevel(int maxlevel);

    public static native void fileLogLevel(int maxlevel);

    public static native void flushLogImmediate();

    public static native @Nullable String getLogFilePath();

    public static native @Nullable String getPreviousLogFilePath();

    /**
     * Logger passes a type produced by toInternalLevel here, for example Log.INFO becomes 3 and
     * Log.ERROR becomes 0.
     */
    public static native void log(int type, @NonNull String text);

    public static native void logArea(@NonNull String area, int type, @NonNull String text);

    @Keep
    public static final class CppProxy extends LoggerIntf
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before registration, so any proxy holds a non-zero
            // nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
