/*
 * Wraps one no-argument function so that invoking this one calls it once, discards its result and
 * returns Unit; both variant branches behave the same.
 */
package com.garmin.android.apps.golf.ui.activities.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GdprInvokeLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final Function0 action;

    public GdprInvokeLambda(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = GDPRConsentActivity.DEFAULT_STATE;
                // Any exception from action propagates unchanged to the caller.
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                int i2 = GDPRConsentActivity.DEFAULT_STATE;
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
