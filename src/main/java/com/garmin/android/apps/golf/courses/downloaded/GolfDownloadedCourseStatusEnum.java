package com.garmin.android.apps.golf.courses.downloaded;

import android.util.SparseArray;

/**
 * The download status of a downloaded golf course.
 */
public enum GolfDownloadedCourseStatusEnum {

    // -- enum constants

    NONE(1),

    PENDING(2),

    IN_PROGRESS(3),

    PAUSED(4),

    COMPLETE(5),

    ERROR(6),

    ;

    // -- lookup by code

    public static final SparseArray<GolfDownloadedCourseStatusEnum> byCode = new SparseArray<GolfDownloadedCourseStatusEnum>(values().length);

    static {
        // Codes must stay unique: a repeated code would replace the earlier constant in byCode. An
        // unknown code gives null on lookup.
        for (GolfDownloadedCourseStatusEnum e : values()) {
            byCode.put(e.code, e);
        }
    }

    // -- properties

    public final int code;

    private GolfDownloadedCourseStatusEnum(int code) {
        this.code = code;
    }

}
