package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

/**
 * The type of a background task, as BackgroundTaskInfo carries it.
 */
@Keep
public enum BackgroundTaskType {
    // placeholder: no file states its value (no caller names a constant)
}
