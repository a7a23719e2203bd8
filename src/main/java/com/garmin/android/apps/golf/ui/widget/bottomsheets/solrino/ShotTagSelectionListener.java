package com.garmin.android.apps.golf.ui.widget.bottomsheets.solrino;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 toggles tag 2 and any other kind toggles tag 3. A null current tag counts as unselected,
 * so that kind's tag is sent.
 */
public final class ShotTagSelectionListener implements Function1 {
    public final int kind;
    public final Function1 onSelected;
    public final Short tag;

    public ShotTagSelectionListener(Function1 onSelected, Short sh, int i) {
        this.kind = i;
        this.onSelected = onSelected;
        this.tag = sh;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        ((Boolean) obj).booleanValue();
        // The Boolean argument is only unboxed, so null throws, but its value never affects which
        // tag is sent.
        switch (i) {
            case 0:
                Function1 function1 = this.onSelected;
                Short sh = this.tag;
                // Selects tag 2, or tag 1 when tag 2 is already selected.
                function1.invoke(Short.valueOf((sh != null && sh.shortValue() == 2) ? (short) 1 : (short) 2));
                return Unit.INSTANCE;
            default:
                Function1 function12 = this.onSelected;
                Short sh2 = this.tag;
                // Selects tag 3, or tag 1 when tag 3 is already selected.
                function12.invoke(Short.valueOf((sh2 != null && sh2.shortValue() == 3) ? (short) 1 : (short) 3));
                return Unit.INSTANCE;
        }
    }
}
