package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import androidx.compose.runtime.MutableDoubleState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every variant behaves the same way: it toasts "Action1 " followed by the current double, then
 * sets visible to false.
 */
public final class DoubleDialogActionHandler implements Function0<Unit> {
    public final int variant;
    public final Context context;
    public final MutableDoubleState value;
    public final MutableState visible;

    public DoubleDialogActionHandler(Context context, MutableDoubleState mutableDoubleState, MutableState mutableState, int i) {
        this.variant = i;
        this.context = context;
        this.value = mutableDoubleState;
        this.visible = mutableState;
    }

    @Override
    public final Unit invoke() {
        String str;
        int i = this.variant;
        final MutableState mutableState = this.visible;
        final Context context = this.context;
        final MutableDoubleState mutableDoubleState = this.value;
        switch (i) {
            case 0:
                // The double is printed in Java's default form, so 2.5 gives "Action1 2.5" and 15
                // gives "Action1 15.0".
                str = "Action1 " + mutableDoubleState.getDoubleValue();
                PromotionExamplesKt.showToast(context, str);
                // The dialog is hidden only after the toast is requested, on every path. The
                // shared return below adds nothing else.
                mutableState.setValue(Boolean.FALSE);
                break;
            case 1:
                str = "Action1 " + mutableDoubleState.getDoubleValue();
                PromotionExamplesKt.showToast(context, str);
                mutableState.setValue(Boolean.FALSE);
                break;
            case 2:
                str = "Action1 " + mutableDoubleState.getDoubleValue();
                PromotionExamplesKt.showToast(context, str);
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                str = "Action1 " + mutableDoubleState.getDoubleValue();
                PromotionExamplesKt.showToast(context, str);
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
