package com.garmin.android.deviceinterface;

/**
 * Stage of a pairing, setup wizard or sync run that the app reports to the device.
 */
public enum Milestone {
    STARTED,
    IN_PROGRESS,
    FINISHED_WITH_SUCCESS,
    FINISHED_WITH_FAILURE,
    FINISHED_WITH_SKIP
}
