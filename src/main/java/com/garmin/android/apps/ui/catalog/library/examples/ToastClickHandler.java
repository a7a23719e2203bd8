package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback that only shows a toast through PromotionExamplesKt.showToast. Variant 0 shows
 * "Learn more clicked", variant 1 "Back Pressed" and any other value "Open the drawer".
 */
public final class ToastClickHandler implements Function0 {
    public final int variant;
    public final Context context;

    public ToastClickHandler(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Context context = this.context;
        switch (i) {
            case 0:
                PromotionExamplesKt.showToast(context, "Learn more clicked");
                return Unit.INSTANCE;
            case 1:
                PromotionExamplesKt.showToast(context, "Back Pressed");
                return Unit.INSTANCE;
            default:
                PromotionExamplesKt.showToast(context, "Open the drawer");
                return Unit.INSTANCE;
        }
    }
}
