package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog button callbacks. Variants 0 to 2 toast a fixed prefix plus the text in label, then hide
 * the dialog through visible.
 */
public final class DialogActionHandler implements Function0<Unit> {
    public final int variant;
    public final MutableState label;
    public final MutableState visible;
    public final Context context;

    public DialogActionHandler(Context context, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.context = context;
        this.label = mutableState;
        this.visible = mutableState2;
    }

    @Override
    public final Unit invoke() {
        int i = this.variant;
        final MutableState mutableState = this.visible;
        final Context context = this.context;
        final MutableState mutableState2 = this.label;
        switch (i) {
            case 0:
                // The toast is requested before visible becomes false. label must hold a String
                // here, and a null value prints as "CANCEL - null".
                PromotionExamplesKt.showToast(context, "CANCEL - " + ((String) mutableState2.getValue()));
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                PromotionExamplesKt.showToast(context, "Action1 - " + ((String) mutableState2.getValue()));
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                PromotionExamplesKt.showToast(context, "Action2 - " + ((String) mutableState2.getValue()));
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Here the roles swap: label gets Boolean.FALSE and visible gets an empty string. This
            // variant must be built with a Boolean state second and a String state third.
            default:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue("");
                PromotionExamplesKt.showToast(context, "Closed Search Header");
                return Unit.INSTANCE;
        }
    }
}
