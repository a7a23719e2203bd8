package com.garmin.android.lib.download;

import androidx.annotation.Keep;

/**
 * The state of one file of a background download, as the download observer reports it.
 */
@Keep
public enum BackgroundDownloadState {
    DOWNLOADING,
    SUCCESS,
    ERROR
}
