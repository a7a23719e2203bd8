/*
 * Pairs a course id with its CourseImageryUpdateState.
 */
package com.garmin.camat.map.download;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public final class CourseImageryUpdateResult {
    /**
     * Both fields are package-private and not final, so code in this package can change them after
     * construction.
     */
    int mCourseId;
    CourseImageryUpdateState mUpdateState;

    public CourseImageryUpdateResult(int mCourseId, @NonNull CourseImageryUpdateState mUpdateState) {
        this.mCourseId = mCourseId;
        this.mUpdateState = mUpdateState;
    }

    public int getCourseId() {
        return mCourseId;
    }

    @NonNull
    public CourseImageryUpdateState getUpdateState() {
        return mUpdateState;
    }

    @Override
    public String toString(){
        // Joins both fields without spaces, e.g. id 7 with NO_UPDATE gives
        // CourseImageryUpdateResult{mCourseId=7,mUpdateState=NO_UPDATE}.
        return "CourseImageryUpdateResult{" +
                "mCourseId=" + mCourseId + "," +
                "mUpdateState=" + mUpdateState + "}";
    }
}
