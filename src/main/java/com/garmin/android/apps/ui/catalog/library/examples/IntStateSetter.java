package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes the received Integer into state. Both variants do the same write.
 */
public final class IntStateSetter implements Function1 {
    public final int variant;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // Unboxing a null argument throws here, so state is left unchanged.
        int intValue = ((Integer) obj).intValue();
        MutableIntState mutableIntState = this.state;
        switch (i) {
            case 0:
                mutableIntState.setIntValue(intValue);
                return Unit.INSTANCE;
            default:
                mutableIntState.setIntValue(intValue);
                return Unit.INSTANCE;
        }
    }
}
