/*
 * Turns a stored Function0 into another Function0 that calls it and discards its result, so any
 * action can be used where a Unit-returning callback is expected.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Shared lambda class: every case runs the wrapped action and returns Unit. */
public final class InvokeAndReturnUnit implements Function0 {
    /**
     * Set once at construction; indices above 16 or below 0 reach the default branch, which
     * behaves like the numbered ones.
     */
    public final int caseIndex;
    public final Function0 action;

    /**
     * Argument order is action then index; a null action is accepted here but makes invoke throw
     * NullPointerException.
     */
    public InvokeAndReturnUnit(Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Whatever the wrapped action returns is ignored; an exception from it propagates
        // unchanged and Unit is not returned.
        switch (this.caseIndex) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                // Returning the Unit singleton keeps the result identical across calls regardless
                // of the wrapped action's return value.
                return Unit.INSTANCE;
        }
    }
}
