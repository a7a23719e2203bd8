/*
 * Click action that hands the captured ActivityData to a selection callback and then clears a
 * Compose state holder by setting it to null.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.activity.data.ActivityData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearDataAction implements Function0 {
    public final int kind;
    public final Function1 onDataSelected;
    public final ActivityData data;
    public final MutableState dataState;

    @Override
    public final Object invoke() {
        // Both kinds run the same two steps, so kind does not change the behaviour.
        switch (this.kind) {
            case 0:
                // The callback runs first and gets the data captured at construction. Clearing the
                // state afterwards cannot change what the callback received.
                this.onDataSelected.invoke(this.data);
                this.dataState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.onDataSelected.invoke(this.data);
                this.dataState.setValue(null);
                return Unit.INSTANCE;
        }
    }

    public ClearDataAction(Function1 onDataSelected, ActivityData data, MutableState dataState, int kind) {
        this.kind = kind;
        this.onDataSelected = onDataSelected;
        this.data = data;
        this.dataState = dataState;
    }
}
