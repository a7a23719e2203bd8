/*
 * Adapts a Kotlin no-argument function so that calling it runs the wrapped action, discards its
 * result and returns Unit.
 */
package com.garmin.auth.cmc.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitInvoker implements Function0 {
    public final Function0 action;

    public UnitInvoker(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
