/*
 * Wraps a Compose mutable state in a no-argument Kotlin function that, when invoked, writes a
 * fixed boolean chosen by variant into the state and returns Unit.
 */
package com.garmin.android.apps.golf.ui.activities.consent;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentStateResetLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final MutableState state;

    public ConsentStateResetLambda(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 1 both write false, and any other value, negative ones included, writes
        // true.
        switch (this.variant) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
