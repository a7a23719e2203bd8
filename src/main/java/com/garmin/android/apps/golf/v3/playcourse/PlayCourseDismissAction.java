/*
 * Wraps one of several dismiss-style callbacks in a no-argument Function0 whose invoke always
 * returns Unit.INSTANCE. The stored kind picks the branch. Most branches set the stored
 * MutableState to false and run the stored action, and they differ in the order of those two steps
 * and in whether a screen view is logged first. Two branches do not run the action directly: they
 * pass it to checkInternetConnection instead.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics;
import com.garmin.android.apps.golf.v3.shotMap.NoInternetDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayCourseDismissAction implements Function0 {
    public final int kind;
    public final MutableState state;
    public final Function0 action;

    public PlayCourseDismissAction(MutableState state, Function0 action, int kind) {
        this.kind = kind;
        this.state = state;
        this.action = action;
    }

    /**
     * Sets the same fields as the other constructor with the state and action parameters swapped,
     * so callers can pass them in either order and get an identical object.
     */
    public PlayCourseDismissAction(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Logs the round-summary screen view before it clears the state and runs the action.
            case 0:
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ActivityLiveRoundEndRoundSummary, "ActivityRoundScreen");
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            // This is the only branch that runs the action before clearing the state, so the
            // action runs while the state still holds its earlier value.
            case 1:
                this.action.invoke();
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            // The state is not written here. It goes into a new AlertMessageSetter along with 10,
            // and that setter and the action are passed to checkInternetConnection.
            case 4:
                NoInternetDialogKt.checkInternetConnection(new AlertMessageSetter(this.state, 10), this.action);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            // Any other kind, negative ones included, takes the same route as case 4 but builds
            // the setter with 14.
            default:
                NoInternetDialogKt.checkInternetConnection(new AlertMessageSetter(this.state, 14), this.action);
                return Unit.INSTANCE;
        }
    }
}
