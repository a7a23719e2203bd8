/*
 * Value-change callback that writes each Double it receives into a MutableDoubleState; every
 * variant runs the same statement, so the variant only tells call sites apart.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableDoubleState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DoubleStateSetter implements Function1 {
    public final int variant;
    public final MutableDoubleState state;

    public DoubleStateSetter(MutableDoubleState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object newValueArg) {
        // A non-Double argument throws ClassCastException here, and a null one throws
        // NullPointerException when unboxed below.
        Double newValue = (Double) newValueArg;
        switch (this.variant) {
            case 0:
                // The value is stored as given, with no clamping or rounding, so 7.25 is stored as
                // 7.25.
                this.state.setDoubleValue(newValue.doubleValue());
                return Unit.INSTANCE;
            case 1:
                this.state.setDoubleValue(newValue.doubleValue());
                return Unit.INSTANCE;
            case 2:
                this.state.setDoubleValue(newValue.doubleValue());
                return Unit.INSTANCE;
            case 3:
                this.state.setDoubleValue(newValue.doubleValue());
                return Unit.INSTANCE;
            default:
                this.state.setDoubleValue(newValue.doubleValue());
                return Unit.INSTANCE;
        }
    }
}
