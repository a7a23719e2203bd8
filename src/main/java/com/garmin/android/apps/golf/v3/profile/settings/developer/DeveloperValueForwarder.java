/*
 * Forwards a value from a composable to a stored Function1 after checking its type, then returns
 * Unit. Selectors 0 and 1 expect an Integer, and every other value, including out-of-range ones,
 * expects a Boolean. The branches differ only in that cast, so the callback always receives the
 * original boxed object.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer;

public final class DeveloperValueForwarder implements kotlin.jvm.functions.Function1 {
    /**
     * Decides only which type the input must have: 0 requires an Integer, while 2, 15 or 40
     * require a Boolean.
     */
    public final int selector;
    /**
     * Shared by all branches; this class never replaces it and calls it exactly once per
     * successful invoke.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public DeveloperValueForwarder(kotlin.jvm.functions.Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object value) {
        switch (selector) {
            case 0: {
                // A value of another type fails here with ClassCastException before the callback
                // runs, and a null fails with NullPointerException on the unboxing call just
                // below.
                Integer v = (Integer) value;
                v.intValue();
                // The callback receives the same Integer object rather than a new box, and its
                // return value is discarded.
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Integer v = (Integer) value;
                v.intValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            // Cases 2 through 15 and the default are identical Boolean checks; a boolean selector
            // outside that range still works through the default branch.
            case 2: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for selector 16 and above and for negative selectors, all of which are
            // treated as Boolean.
            default: {
                Boolean v = (Boolean) value;
                v.booleanValue();
                callback.invoke(v);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
