/*
 * Pairs each outcome (success, failure, abort) with a fixed label string.
 */
package com.garmin.android.lib.garminmobileanalytics;

public enum ResultType {
    SUCCESS("Success"),
    FAILURE("Failure"),
    ABORT("Abort");

    public final String label;

    private ResultType(String label) {
        this.label = label;
    }
}
