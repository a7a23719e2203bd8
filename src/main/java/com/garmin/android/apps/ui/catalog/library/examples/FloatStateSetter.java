/*
 * Value-change callback that stores each Float it receives into a MutableFloatState; all five
 * branches run the same store, so the variant only tells call sites apart.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FloatStateSetter implements Function1 {
    public final int variant;
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object newValue) {
        // Unboxing happens before the switch, so a non-Float or null argument fails here for every
        // variant with ClassCastException or NullPointerException.
        float floatValue = ((Float) newValue).floatValue();
        switch (this.variant) {
            case 0:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 1:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 2:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            case 3:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
