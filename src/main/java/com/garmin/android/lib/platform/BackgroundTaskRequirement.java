package com.garmin.android.lib.platform;

import androidx.annotation.Keep;

/**
 * One constraint on how a background task is run, as BackgroundTaskInfo lists them.
 */
@Keep
public enum BackgroundTaskRequirement {
    // placeholder: no file states its value (no caller names a constant)
}
