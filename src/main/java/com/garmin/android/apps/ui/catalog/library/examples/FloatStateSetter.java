package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Copies the received Float into state. Every variant, including unlisted ones, does the same
 * write, so the variant number never changes the outcome.
 */
public final class FloatStateSetter implements Function1 {
    public final int variant;
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState mutableFloatState, int i) {
        this.variant = i;
        this.state = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        // A null argument throws on unboxing before state is touched.
        float floatValue = ((Float) obj).floatValue();
        MutableFloatState mutableFloatState = this.state;
        switch (i) {
            case 0:
                mutableFloatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 1:
                mutableFloatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 2:
                mutableFloatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 3:
                mutableFloatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                mutableFloatState.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
