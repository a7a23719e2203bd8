package com.garmin.android.apps.golf.v3.profile.settings.helpsupport;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends the text captured at construction to onSubmit. The string is fixed, so later typing is not
 * seen by this instance.
 */
public final class SubmitTextAction implements Function0 {
    public final String text;
    public final Function1 onSubmit;
    public final int variant;

    public SubmitTextAction(int i, String str, Function1 function1) {
        this.variant = i;
        this.onSubmit = function1;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        String str = this.text;
        Function1 function1 = this.onSubmit;
        switch (this.variant) {
            case 0:
                function1.invoke(str);
                return Unit.INSTANCE;
            default:
                HelpScreenScope scope = HelpScreenScope.INSTANCE;
                function1.invoke(str);
                // Unlike variant 0, this returns TRUE rather than Unit, so callers must not assume
                // a Unit result.
                return Boolean.TRUE;
        }
    }
}
