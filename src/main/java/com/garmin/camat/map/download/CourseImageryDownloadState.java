/*
 * Four stages of a course imagery download: not started, in progress, completed and failed.
 */
package com.garmin.camat.map.download;

import androidx.annotation.Keep;

@Keep
public enum CourseImageryDownloadState {
    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED,
    FAILED
    ;
}
