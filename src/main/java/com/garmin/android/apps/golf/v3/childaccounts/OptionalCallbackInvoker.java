/*
 * Wraps a possibly null callback into a non-null Function0 returning Unit, so it can be passed
 * where a handler is required.
 */
package com.garmin.android.apps.golf.v3.childaccounts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs the wrapped callback if one was given.
public final class OptionalCallbackInvoker implements Function0<Unit> {
    public final int classId;
    public final Function0 callback;

    public OptionalCallbackInvoker(Function0 callback, int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                // Both branches act alike: a null callback means nothing runs, and the wrapped
                // callback's own result is discarded.
                if (this.callback != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.callback != null) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
