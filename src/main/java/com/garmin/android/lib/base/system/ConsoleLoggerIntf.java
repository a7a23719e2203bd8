/*
 * Declares the sink a console logger provides: writing a message at an integer level and recording
 * error metadata as key/value strings.
 */
package com.garmin.android.lib.base.system;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
abstract public class ConsoleLoggerIntf {
    abstract public void logToConsole(int level, @NonNull String msg);
    abstract public void setErrorMetadata(@NonNull String key, @NonNull String value);
}
