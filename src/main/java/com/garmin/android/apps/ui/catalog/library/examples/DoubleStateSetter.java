package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableDoubleState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the received Double in state. All variants, listed or not, do the same write.
 */
public final class DoubleStateSetter implements Function1 {
    public final int variant;
    public final MutableDoubleState state;

    public DoubleStateSetter(MutableDoubleState mutableDoubleState, int i) {
        this.variant = i;
        this.state = mutableDoubleState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // The cast lets null through, but doubleValue() below then throws before state changes.
        Double d = (Double) obj;
        final MutableDoubleState mutableDoubleState = this.state;
        switch (i) {
            case 0:
                mutableDoubleState.setDoubleValue(d.doubleValue());
                return Unit.INSTANCE;
            case 1:
                mutableDoubleState.setDoubleValue(d.doubleValue());
                return Unit.INSTANCE;
            case 2:
                mutableDoubleState.setDoubleValue(d.doubleValue());
                return Unit.INSTANCE;
            case 3:
                mutableDoubleState.setDoubleValue(d.doubleValue());
                return Unit.INSTANCE;
            default:
                mutableDoubleState.setDoubleValue(d.doubleValue());
                return Unit.INSTANCE;
        }
    }
}
