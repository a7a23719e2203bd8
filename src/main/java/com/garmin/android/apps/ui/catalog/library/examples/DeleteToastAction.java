/*
 * Adapts a deletion callback into a Kotlin Function0 that first runs the callback and then shows a
 * fixed success toast on the stored Context. The case index picks a branch, yet every branch,
 * including the default for indices outside 0 to 8, performs the same two steps and returns Unit.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteToastAction implements Function0 {
    public final int caseIndex;
    public final Function0 callback;
    public final Context context;

    /**
     * Parameter order is index, context, callback, which differs from the field declaration order,
     * so positional arguments must follow this order.
     */
    public DeleteToastAction(int caseIndex, Context context, Function0 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callback runs before the toast in each branch, so if it throws, the exception
        // propagates and no success message is shown.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                PromotionExamplesKt.showToast(this.context, "Item deleted successfully!");
                // Unit.INSTANCE is returned because Function0.invoke must yield an Object even
                // though the action has no result.
                return Unit.INSTANCE;
        }
    }
}
