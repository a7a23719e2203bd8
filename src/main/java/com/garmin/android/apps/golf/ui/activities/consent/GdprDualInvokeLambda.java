/*
 * Combines two no-argument functions into one that runs firstAction and then secondAction and
 * returns Unit; both variants behave the same.
 */
package com.garmin.android.apps.golf.ui.activities.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GdprDualInvokeLambda implements Function0 {
    // Selects which lambda body runs.
    public final int variant;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * The variant is the last constructor argument here, unlike GdprConsentLambda, where it comes
     * first.
     */
    public GdprDualInvokeLambda(Function0 firstAction, Function0 secondAction, int variant) {
        this.variant = variant;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                int i = GDPRConsentActivity.DEFAULT_STATE;
                // secondAction starts only after firstAction returns, and if firstAction throws,
                // secondAction does not run.
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
            default:
                int i2 = GDPRConsentActivity.DEFAULT_STATE;
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
