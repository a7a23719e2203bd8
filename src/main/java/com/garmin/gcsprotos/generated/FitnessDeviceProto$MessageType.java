/*
 * Enumerates message types with protobuf numbers 0 through 23, contiguous and in declaration
 * order, so ordinal() equals getNumber() for each constant.
 */
package com.garmin.gcsprotos.generated;

import com.google.protobuf.Internal;

public enum FitnessDeviceProto$MessageType implements Internal.EnumLite {
    SCHEDULES(0),
    SETTINGS(1),
    GOALS(2),
    WORKOUTS(3),
    COURSES(4),
    ACTIVITIES(5),
    PERSONAL_RECORDS(6),
    /**
     * UNKNOWN_TYPE sits mid-list at 7 rather than last, and the later constants continue from 8 up
     * to PACE_BAND at 23.
     */
    UNKNOWN_TYPE(7),
    SOFTWARE_UPDATE(8),
    DEVICE_SETTINGS(9),
    LANGUAGE_SETTINGS(10),
    USER_PROFILE(11),
    SPORTS(12),
    SEGMENT_LEADERS(13),
    GOLF_CLUB(14),
    WELLNESS_DEVICE_INFO(15),
    WELLNESS_DEVICE_CCF(16),
    INSTALL_APP(17),
    CHECK_BACK(18),
    TRUE_UP(19),
    SETTINGS_CHANGE(20),
    ACTIVITY_SUMMARY(21),
    METRICS_FILE(22),
    PACE_BAND(23);

    public final int value;

    private FitnessDeviceProto$MessageType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
