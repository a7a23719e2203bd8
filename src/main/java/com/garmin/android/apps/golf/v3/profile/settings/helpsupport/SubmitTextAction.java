/*
 * Sends a fixed text to a one-argument submit callback when invoked. Variant 0 returns Unit, and
 * any other variant makes the same call but returns Boolean.TRUE, so the two differ only in their
 * return value.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport;

import com.garmin.android.apps.ui.patterns.help.HelpScreenScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SubmitTextAction implements Function0 {
    public final String text;
    public final Function1 onSubmit;
    public final int variant;

    /**
     * Argument order is variant, text, onSubmit; text is handed to onSubmit unchanged on every
     * call.
     */
    public SubmitTextAction(int variant, String text, Function1 onSubmit) {
        this.variant = variant;
        this.onSubmit = onSubmit;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                onSubmit.invoke(text);
                return Unit.INSTANCE;
            default:
                HelpScreenScope scope = HelpScreenScope.INSTANCE;
                onSubmit.invoke(text);
                return Boolean.TRUE;
        }
    }
}
