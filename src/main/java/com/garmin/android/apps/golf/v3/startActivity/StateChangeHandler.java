/*
 * Stores a Boolean into a shared MutableState and then runs two callbacks in a fixed order: first
 * the state-changed callback, then the completion callback.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateChangeHandler implements Function1 {

    public final MutableState state;

    public final Function0 onStateChanged;

    public final Function0 onComplete;

    public StateChangeHandler(MutableState state, Function0 onStateChanged, Function0 onComplete) {
        this.state = state;
        this.onStateChanged = onStateChanged;
        this.onComplete = onComplete;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object rawValue) {
        Boolean value = (Boolean) rawValue;
        // Unboxing a null argument here throws NullPointerException before the state is written.
        value.booleanValue();
        // The state is written before either callback runs, so both see the new value.
        this.state.setValue(value);
        this.onStateChanged.invoke();
        this.onComplete.invoke();
        return Unit.INSTANCE;
    }
}
