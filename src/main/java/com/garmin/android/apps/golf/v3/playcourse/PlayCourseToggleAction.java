/*
 * Sets two Compose MutableState Boolean flags in a fixed pattern chosen by kind, in some branches
 * logging an analytics event, and always returns Unit.INSTANCE. Kinds 1 through 4 turn secondState
 * on and firstState off, kind 0 turns both on, and every other kind turns firstState on and
 * secondState off.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.firebase.ButtonAnalytics;
import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayCourseToggleAction implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;

    public PlayCourseToggleAction(MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Logs the decline-location button event with null as its third argument, then sets
            // both states to the same TRUE value.
            case 0:
                ButtonAnalytics.Companion.logEvent(ButtonAnalytics.LiveRoundDeclineLocationAccess, "ActivityRoundScreen", null);
                Boolean bool = Boolean.TRUE;
                this.firstState.setValue(bool);
                this.secondState.setValue(bool);
                return Unit.INSTANCE;
            // Cases 1 and 3 are identical. Cases 2 and 4 make the same two writes and then log the
            // shot-map legend screen view.
            case 1:
                this.secondState.setValue(Boolean.TRUE);
                this.firstState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.secondState.setValue(Boolean.TRUE);
                this.firstState.setValue(Boolean.FALSE);
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ShotMapLegend, "ActivityShotMapScreen");
                return Unit.INSTANCE;
            case 3:
                this.secondState.setValue(Boolean.TRUE);
                this.firstState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.secondState.setValue(Boolean.TRUE);
                this.firstState.setValue(Boolean.FALSE);
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ShotMapLegend, "ActivityShotMapScreen");
                return Unit.INSTANCE;
            // Reached for any kind other than 0 to 4, negative ones included. It mirrors cases 1
            // to 4: firstState is written first and set to true, and secondState is set to false.
            default:
                this.firstState.setValue(Boolean.TRUE);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
