package com.garmin.android.lib.download;

import androidx.annotation.Keep;

/**
 * The state of one file of a background upload, as the upload observer reports it.
 */
@Keep
public enum BackgroundUploadState {
    // placeholder: no file states its value (no caller names a constant)
}
