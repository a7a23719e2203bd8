package com.garmin.android.apps.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both variants do nothing when data.enabled is false. Variant 0 reports the negation of the stored
 * selected value, and any other variant always reports TRUE.
 */
public final class ChipSelectionAction implements Function0 {
    public final int variant;
    public final ChipData data;
    public final Function1 onChange;

    public ChipSelectionAction(ChipData data, Function1 onChange, int variant) {
        this.variant = variant;
        this.data = data;
        this.onChange = onChange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ChipData chipData = this.data;
                if (chipData.getEnabled()) {
                    Boolean selected = Boolean.valueOf(!chipData.getSelected());
                    this.onChange.invoke(selected);
                }
                return Unit.INSTANCE;
            default:
                if (this.data.getEnabled()) {
                    Boolean valueOf = Boolean.TRUE;
                    this.onChange.invoke(valueOf);
                }
                return Unit.INSTANCE;
        }
    }
}
