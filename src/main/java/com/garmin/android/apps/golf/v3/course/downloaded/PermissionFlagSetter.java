/*
 * Writes one fixed value into a shared MutableState, chosen by kind. Kind 0 logs the
 * decline-location press and writes true, kind 1 writes null, kind 2 writes false, and any other
 * kind writes true. The state can therefore hold true, false or null.
 */
package com.garmin.android.apps.golf.v3.course.downloaded;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.firebase.ButtonAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionFlagSetter implements Function0 {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final MutableState state;

    public PermissionFlagSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Boolean newValue;
        switch (this.kind) {
            case 0:
                // The decline is logged with the DownloadCourseScreen source before the state
                // changes.
                ButtonAnalytics.Companion.logEvent(ButtonAnalytics.StartActivitySelectCourseDeclineLocation, "DownloadCourseScreen", null);
                newValue = Boolean.valueOf(true);
                break;
            case 1:
                newValue = null;
                break;
            case 2:
                newValue = Boolean.valueOf(false);
                break;
            default:
                newValue = Boolean.valueOf(true);
                break;
        }
        // Every kind reaches this line, so each call writes the state exactly once.
        this.state.setValue(newValue);
        return Unit.INSTANCE;
    }
}
