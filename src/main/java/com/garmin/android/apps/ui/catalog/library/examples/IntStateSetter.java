/*
 * Callback that stores each Integer it receives into a MutableIntState; both branches do the same,
 * so the variant does not change the result.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int variant;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object newValue) {
        // A null or non-Integer argument throws here, before any state is written.
        int intValue = ((Integer) newValue).intValue();
        switch (this.variant) {
            case 0:
                this.state.setIntValue(intValue);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue(intValue);
                return Unit.INSTANCE;
        }
    }
}
