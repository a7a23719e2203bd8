/*
 * Binds a callback to a fixed LocalDate as a no-argument function, so the date is captured now and
 * handed to the callback when the function is invoked.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.LocalDate;

public final class DateCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final LocalDate date;

    public DateCallbackAction(Function1 callback, LocalDate date, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.date = date;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches pass the stored date to the callback and return Unit, so the kind value
        // does not change what invoke does.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.date);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.date);
                return Unit.INSTANCE;
        }
    }
}
