/*
 * Click action for a bounded stepper. Kind 0 adds one and any other kind subtracts one. The result
 * is clamped to the limit and sent to the callback.
 */
package com.garmin.android.apps.golf.v3.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepperAction implements Function0 {
    public final int kind;
    public final Integer value;
    /**
     * Upper bound for kind 0 and lower bound for every other kind.
     */
    public final int limit;
    public final Function1 callback;

    // Steps the value by one, clamps it to the limit and reports it only when it changed
    @Override
    public final Object invoke() {
        Integer current;
        int next;
        Integer changed;
        switch (this.kind) {
            case 0:
                current = this.value;
                // A null value counts as 0, so null with kind 0 and limit 9 gives 1.
                next = (current != null ? current.intValue() : 0) + 1;
                if (next > this.limit) {
                    next = this.limit;
                }
                changed = Integer.valueOf(next);
                // Skips the callback when clamping left the value unchanged: value 5 with limit 5
                // steps to 6, is clamped back to 5, and nothing is reported. A null current value
                // always reports, so null with limit 0 reports 0.
                if (current != null && next == current.intValue()) {
                    changed = null;
                }
                if (changed != null) {
                    this.callback.invoke(changed);
                }
                return Unit.INSTANCE;
            default:
                current = this.value;
                next = (current != null ? current.intValue() : 0) - 1;
                // Clamps from below: value 0 with limit 0 steps to -1 and is raised to 0. That
                // equals the current value, so no callback runs. Value 3 with limit 0 reports 2.
                if (next < this.limit) {
                    next = this.limit;
                }
                changed = Integer.valueOf(next);
                if (current != null && next == current.intValue()) {
                    changed = null;
                }
                if (changed != null) {
                    this.callback.invoke(changed);
                }
                return Unit.INSTANCE;
        }
    }

    public StepperAction(Integer value, int limit, Function1 callback, int kind) {
        this.kind = kind;
        this.value = value;
        this.limit = limit;
        this.callback = callback;
    }
}
