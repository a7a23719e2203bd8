/*
 * Holds two objects and turns them into a no-argument action chosen by variant: clear a Boolean
 * state and acknowledge the view model, pass a Context or String to a one-argument callback, or
 * reset a state and report false. What first and second must be differs for each variant, so a
 * call site must pass the types its variant casts to.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RoundStateAction implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;

    public /* synthetic */ RoundStateAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableState<Boolean> state = (MutableState) this.first;
                ActivityRoundViewModel activityRoundViewModel = (ActivityRoundViewModel) this.second;
                state.setValue(Boolean.FALSE);
                activityRoundViewModel.acknowledge();
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.first).invoke((Context) this.second);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.first).invoke((String) this.second);
                return Unit.INSTANCE;
            case 3:
                // Variant 3 sets the state to false before calling back with false, so the
                // callback already sees the reset state.
                Function1 callback = (Function1) this.second;
                MutableState stateToReset = (MutableState) this.first;
                Boolean falseValue = Boolean.FALSE;
                stateToReset.setValue(falseValue);
                callback.invoke(falseValue);
                return Unit.INSTANCE;
            default:
                // Any other variant runs the first callback and then calls the second with false,
                // in that order.
                Function0 firstCallback = (Function0) this.first;
                Function1 secondCallback = (Function1) this.second;
                firstCallback.invoke();
                secondCallback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a variant 3 action directly, storing the state as first and the callback as second.
     */
    public RoundStateAction(MutableState state, Function1 callback) {
        this.variant = 3;
        this.second = callback;
        this.first = state;
    }
}
