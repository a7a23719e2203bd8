/*
 * Adapts a two-argument result callback into a no-argument action: invoking it reports a Boolean
 * fixed at construction, with null as the second argument.
 */
package com.garmin.android.apps.golf.v3.profile.mybag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanSelectionAction implements Function0 {

    public final Function2 onResult;
    public final int caseIndex;

    public BooleanSelectionAction(int caseIndex, Function2 onResult) {
        this.caseIndex = caseIndex;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // caseIndex 0 reports false, and any other value, not only 1, reports true.
        switch (caseIndex) {
            case 0: {
                this.onResult.invoke(Boolean.FALSE, null);
                return Unit.INSTANCE;
            }

            default: {
                this.onResult.invoke(Boolean.TRUE, null);
                return Unit.INSTANCE;
            }
        }
    }
}
