/*
 * Writes one fixed value into a Compose MutableState each time it is invoked, so a single class
 * can serve as many no-argument click or dismiss handlers. The value depends only on the selector.
 * Selectors 0, 4 to 10, 13, 15, 17, 21, 22, 27, 28 and any unlisted selector write true; 1 to 3,
 * 16, 18 to 20 and 23 to 26 write false; 11, 12 and 14 write null. The state is never read here,
 * and invoke always returns Unit.INSTANCE.
 */
package com.garmin.android.apps.golf.v3.activity;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0 {
    // Chooses the value written to the state: true, false or null
    public final int selector;
    /**
     * Only setValue is called on it. Because selectors 11, 12 and 14 store null and the rest store
     * boxed Booleans, the state must accept a nullable Boolean. Each write lets composables that
     * read the state be recomposed.
     */
    public final MutableState visibilityState;

    /**
     * The state comes first and the selector second, the reverse of the field order. The selector
     * is not checked, so any int is accepted and unknown values fall to the default branch.
     */
    public BooleanStateSetter(final MutableState visibilityState, final int selector) {
        this.selector = selector;
        this.visibilityState = visibilityState;
    }

    @Override
    public final Object invoke() {
        final int selector = this.selector;
        final MutableState visibilityState = this.visibilityState;
        // Case labels are not in numeric order, so check the full list before adding a selector. A
        // repeated label does not compile, and a number not yet listed currently writes true
        // through default, which a new case would change.
        switch (selector) {
            default: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 0: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 8: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 7: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 21: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 6: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 22: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 5: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 17: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 9: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 4: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 15: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 10: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 3: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 18: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 1: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 20: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 19: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 2: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 23: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 25: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 24: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 26: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            case 16: {
                visibilityState.setValue(false);
                return Unit.INSTANCE;
            }
            // These three selectors clear the state to null instead of setting a Boolean; for
            // example, selector 12 leaves the state holding null after invoke.
            case 11: {
                visibilityState.setValue(null);
                return Unit.INSTANCE;
            }
            case 14: {
                visibilityState.setValue(null);
                return Unit.INSTANCE;
            }
            case 12: {
                visibilityState.setValue(null);
                return Unit.INSTANCE;
            }
            case 27: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 13: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
            case 28: {
                visibilityState.setValue(true);
                return Unit.INSTANCE;
            }
        }
    }
}
