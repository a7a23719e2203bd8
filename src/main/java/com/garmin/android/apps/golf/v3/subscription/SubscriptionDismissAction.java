/*
 * Hides a view by writing false into a shared MutableState and then calls the dismiss callback.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubscriptionDismissAction implements Function0 {
    /**
     * Every kind runs the same two steps, so any value, known or not, gives the same behaviour.
     */
    public final int kind;

    public final Function0 onDismiss;

    public final MutableState visibleState;

    public SubscriptionDismissAction(Function0 onDismiss, MutableState visibleState, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is cleared first, so the dismiss callback already sees false; if the
                // callback throws, the view stays hidden.
                this.visibleState.setValue(Boolean.FALSE);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.onDismiss.invoke();
                return Unit.INSTANCE;
        }
    }
}
