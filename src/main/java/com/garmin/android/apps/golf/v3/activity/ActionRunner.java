/*
 * Wraps a Kotlin Function0 action so that calling invoke runs it once and then returns
 * Unit.INSTANCE, which lets the action be handed to code that expects a no-argument function
 * returning Unit. The integer selector only picks a switch branch. Every branch runs the same
 * action and returns the same value, so instances with different selectors differ only in how they
 * treat a null action. The class keeps no state beyond its two final fields, so one instance can
 * be invoked any number of times.
 */
package com.garmin.android.apps.golf.v3.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    // Cases 2, 4 and 7 tolerate a missing action
    public final int selector;
    /**
     * The wrapped action, run once per invoke call. Outside the selectors named above, including
     * the default branch, it must be non-null: those branches call it directly, and a null action
     * raises NullPointerException there.
     */
    public final Function0 action;

    /**
     * The action comes first and the selector second, the reverse of the field order above.
     * Nothing is checked here, so a null action fails only later, at invoke time, and only for
     * selectors that call it directly.
     */
    public ActionRunner(final Function0 action, final int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 1: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 0: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                // The action is read into a local once, so the null check and the call use the
                // same reference. For selector 2 with a null action, invoke returns Unit.INSTANCE
                // without running anything.
                final Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                final Function0 action2 = this.action;
                if (action2 != null) {
                    action2.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                final Function0 action3 = this.action;
                if (action3 != null) {
                    action3.invoke();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 17: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 24: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 25: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 27: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
            // Any selector not listed, such as 29 or -1, lands here and behaves like selector 1:
            // the action is called directly and must be non-null.
            default: {
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
