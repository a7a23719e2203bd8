package com.garmin.android.lib.base.environment;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * A checker of properties for the current runtime environment.
 */
@Keep
final public class EnvironmentCheck {

    /**
     * The public checks are synchronized on the class, so only one of them runs at a time.
     */
    private static native boolean a(@NonNull Context context);

    private static native int b(@NonNull Context context);

    private static native boolean c(@NonNull Context context);

    /**
     * Checks the application's signature in native code.
     */
    public static synchronized boolean checkSignature(@NonNull Context context) {
        // Returns the native result unchanged; nothing is cached, so every call repeats the check.
        return c(context);
    }

    /**
     * Retrieves the application's info flags as computed by the native library.
     */
    public static synchronized int getAppInfoFlags(@NonNull Context context) {
        return b(context);
    }

    /**
     * Determines in native code whether the runtime environment is an emulator.
     */
    public static synchronized boolean isRunningOnEmulator(@NonNull Context context) {
        return a(context);
    }
}
