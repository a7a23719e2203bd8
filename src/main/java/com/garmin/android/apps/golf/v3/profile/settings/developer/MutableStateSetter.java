/*
 * Writes a fixed Boolean into a Compose MutableState when invoked, so a Function0 handler can set
 * a flag without receiving a value. Each selector maps to a constant: TRUE for 0, 1, 2, 6, 8, 15
 * through 20, 22, 24 and 26, and FALSE for the rest. Writing a MutableState schedules
 * recomposition of the composables that read it.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

// Sets the state to the boolean fixed for each selector.
public final class MutableStateSetter implements kotlin.jvm.functions.Function0 {

    /**
     * Fixed per instance, so one instance always writes the same value; setting the state both
     * ways takes two instances over the same state.
     */
    public final int selector;
    /**
     * Used as a raw MutableState, so nothing here checks that it holds a Boolean; that is left to
     * the caller.
     */
    public final androidx.compose.runtime.MutableState state;

    public MutableStateSetter(androidx.compose.runtime.MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Every branch writes on each call, even if the state already holds that value.
        switch (selector) {
            case 0:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            // First FALSE selector; 3, 4 and 5 all clear the state.
            case 3:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 11:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            // Selectors 15 through 20 form the longest run that sets TRUE.
            case 15:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            // Selector 27 and anything outside 0 to 26, such as -1, write FALSE.
            default:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
