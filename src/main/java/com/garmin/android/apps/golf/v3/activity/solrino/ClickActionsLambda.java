/*
 * Wraps a click handler as a no-argument function. The kind field chooses what it does, and
 * callback and argument are cast to different types for each kind.
 */
package com.garmin.android.apps.golf.v3.activity.solrino;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickActionsLambda implements Function0 {
    public final int kind;
    public final Object callback;
    public final Object argument;

    public ClickActionsLambda(int kind, Object callback, Object argument) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 chains two Function0 values, and callback always runs before argument.
            case 0: {
                Function0 callback = (Function0) this.callback;
                Function0 next = (Function0) this.argument;
                callback.invoke();
                next.invoke();
                return Unit.INSTANCE;
            }
            // Kind 1 sets the Boolean state to false before calling callback, so the callback
            // already sees the cleared state.
            case 1: {
                Function0 callback = (Function0) this.callback;
                ((MutableState) this.argument).setValue(Boolean.FALSE);
                callback.invoke();
                return Unit.INSTANCE;
            }
            // Kind 2 sets callback's state to false first and then sets argument's state to true.
            case 2: {
                MutableState hiddenState = (MutableState) this.callback;
                MutableState shownState = (MutableState) this.argument;
                hiddenState.setValue(Boolean.FALSE);
                shownState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            // Kind 3 passes the state's current value to callback as a Long. The cast throws if
            // the state holds another type, and a null value is passed on as null.
            case 3: {
                Function1 callback = (Function1) this.callback;
                MutableState state = (MutableState) this.argument;
                callback.invoke((Long) state.getValue());
                return Unit.INSTANCE;
            }
            // Any other kind hands argument, cast to HeaderType, to a Function1 callback.
            default:
                ((Function1) this.callback).invoke((HeaderType) this.argument);
                return Unit.INSTANCE;
        }
    }
}
