/*
 * Confirm callback for dialogs holding a double value: it toasts "Action1 " followed by the value
 * read at click time, then sets visible to false. All four branches do the same work, so the
 * variant does not change the result.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoubleDialogActionHandler implements Function0<Unit> {
    public final int variant;
    public final Context context;
    public final MutableDoubleState value;
    public final MutableState visible;

    public DoubleDialogActionHandler(Context context, MutableDoubleState value, MutableState visible, int variant) {
        this.variant = variant;
        this.context = context;
        this.value = value;
        this.visible = visible;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // String concatenation uses Double.toString, so 2.5 shows as "Action1 2.5" and 3
                // as "Action1 3.0".
                PromotionExamplesKt.showToast(this.context, "Action1 " + this.value.getDoubleValue());
                this.visible.setValue(Boolean.FALSE);
                break;
            case 1:
                PromotionExamplesKt.showToast(this.context, "Action1 " + this.value.getDoubleValue());
                this.visible.setValue(Boolean.FALSE);
                break;
            case 2:
                PromotionExamplesKt.showToast(this.context, "Action1 " + this.value.getDoubleValue());
                this.visible.setValue(Boolean.FALSE);
                break;
            default:
                PromotionExamplesKt.showToast(this.context, "Action1 " + this.value.getDoubleValue());
                this.visible.setValue(Boolean.FALSE);
                break;
        }
        // Every branch breaks to this single return, unlike the sibling callbacks that return
        // inside each case.
        return Unit.INSTANCE;
    }
}
