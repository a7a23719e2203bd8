/*
 * Click action that turns one stored int into a boxed value of the type its callback expects and
 * passes it on. Kinds 0, 1, 6, 7 and 8 pass an Integer and kinds 2 to 5 pass a Short. Kinds 2 and
 * 3 also log a scorecard-edit screen view first. Any other kind converts a single decimal digit
 * into its character.
 */
package com.garmin.android.apps.golf.v3.activity;

import com.garmin.android.apps.golf.firebase.ScreenViewAnalytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAction implements Function0 {
    public final int kind;
    public final int value;
    public final Function1 callback;

    @Override
    public final Object invoke() {
        Object argument;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                argument = Integer.valueOf(this.value);
                break;
            case 1:
                argument = Integer.valueOf(this.value);
                break;
            case 2:
                ScreenViewAnalytics.Companion.getClass();
                // The screen view is logged before the callback runs, so it is recorded even if
                // the callback throws.
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ActivityLiveRoundEditScorecard, "ActivityRoundScreen");
                // The cast keeps only the low 16 bits: 70000 becomes 4464 and 5 stays 5. Kinds 3
                // to 5 truncate the same way.
                argument = Short.valueOf((short) this.value);
                break;
            case 3:
                ScreenViewAnalytics.Companion.getClass();
                ScreenViewAnalytics.Companion.logScreenView(ScreenViewAnalytics.ActivityLiveRoundEditScorecard, "ActivityRoundScreen");
                argument = Short.valueOf((short) this.value);
                break;
            case 4:
                argument = Short.valueOf((short) this.value);
                break;
            case 5:
                argument = Short.valueOf((short) this.value);
                break;
            case 6:
                argument = Integer.valueOf(this.value);
                break;
            case 7:
                argument = Integer.valueOf(this.value);
                break;
            case 8:
                argument = Integer.valueOf(this.value);
                break;
            default:
                int digit = this.value;
                // Values outside 0 to 9 throw IllegalArgumentException before the callback runs,
                // so the callback never gets an invalid digit.
                if (digit < 0 || digit >= 10) {
                    throw new IllegalArgumentException(androidx.compose.foundation.gestures.b.b(digit, "Int ", " is not a decimal digit"));
                }
                // Adding 48, the character code of '0', maps 0 to '0' and 7 to '7'.
                argument = Character.valueOf((char) (digit + 48));
                break;
        }
        // The callback runs once per invoke, after the argument and its type are decided.
        this.callback.invoke(argument);
        return unit;
    }

    public ValueCallbackAction(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }
}
