/*
 * Four outcomes of checking a course's imagery, one of which marks a failed check.
 */
package com.garmin.camat.map.download;

import androidx.annotation.Keep;

@Keep
public enum CourseImageryUpdateState {
    NOT_DOWNLOADED,
    NO_UPDATE,
    UPDATE_NEEDED,
    CHECK_FAILED
}
