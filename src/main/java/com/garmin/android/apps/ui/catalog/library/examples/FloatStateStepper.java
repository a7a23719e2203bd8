/*
 * Button callback for a float progress value: variant 0 resets the state to 0, and every other
 * variant raises it by 0.1 while it is below 1.0.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FloatStateStepper implements Function0 {
    public final int variant;
    public final MutableFloatState state;

    public FloatStateStepper(MutableFloatState mutableFloatState, int i) {
        this.variant = i;
        this.state = mutableFloatState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        final MutableFloatState mutableFloatState = this.state;
        switch (i) {
            case 0:
                mutableFloatState.setFloatValue(0.0f);
                return Unit.INSTANCE;
            default:
                // The check reads the value before adding, so 0.95 becomes about 1.05; at 1.0 or
                // more nothing changes.
                if (mutableFloatState.getFloatValue() < 1.0f) {
                    mutableFloatState.setFloatValue(mutableFloatState.getFloatValue() + 0.1f);
                }
                return Unit.INSTANCE;
        }
    }
}
