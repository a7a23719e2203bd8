/*
 * Dismiss callback shared by many dialog examples: each variant toasts a fixed text and then sets
 * visible to false, so every path closes the dialog the same way. Variants 1, 4, 6, 8, 10 and 12
 * show "Action1"; variants 0, 2, 3, 5, 7, 9, 11, 13 and any other value show "Action2". The
 * variant only selects the message, and the context is used only for the toast.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogDismissAction implements Function0<Unit> {
    public final int variant;
    public final Context context;
    /**
     * Visibility state of the dialog; invoke only writes Boolean.FALSE to it and never reads it,
     * so showing the dialog again is up to whoever sets it true.
     */
    public final MutableState visible;

    public DialogDismissAction(Context context, MutableState visible, int variant) {
        this.variant = variant;
        this.context = context;
        this.visible = visible;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variant 3 behaves exactly like 2; the separate cases differ in nothing but number,
            // so merging equal branches keeps each caller's result.
            case 3:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Unlisted variants, negative ones included, land here and behave as "Action2".
            default:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
