/*
 * Builds no-argument click handlers that report the pressed control with a toast and write false
 * into a shared visibility state. The variant given to the constructor picks both the message text
 * and whether Toast or PromotionExamplesKt.showToast is called. The context and the MutableState
 * are kept by reference from the caller. Every branch, including the default for numbers outside 0
 * to 28, ends with the state set to false. A second call therefore leaves the state unchanged but
 * shows another toast.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Declared as Function0<Unit>, so invoke returns Unit directly rather than Object as in the
 * sibling handlers.
 */
public final class DialogDismissLambda implements Function0<Unit> {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Used only as the context argument for the toast call in each branch.
     */
    public final Context context;
    /**
     * Only ever written with false here and never read, so its current value has no effect on what
     * invoke does.
     */
    public final MutableState visibleState;

    /**
     * Stores the arguments unchecked; any number without its own case, such as 29 or -1, takes the
     * default branch.
     */
    public DialogDismissLambda(Context context, MutableState visibleState, int variant) {
        this.variant = variant;
        this.context = context;
        this.visibleState = visibleState;
    }

    @Override
    public final Unit invoke() {
        // Variants 0 and 1 call Toast directly with the short duration; all others go through
        // PromotionExamplesKt.showToast. Labels repeat across variants (Confirm, Dismiss, Action1,
        // Action2), so the number, not the text, identifies the button.
        switch (this.variant) {
            // In both direct-toast branches the toast call comes before the state write.
            case 0:
                Toast.makeText(this.context, "Close clicked", 0).show();
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                Toast.makeText(this.context, "Action clicked", 0).show();
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 2, 6 and 13 show the same Confirm text, so the message alone cannot tell
            // them apart.
            case 2:
                PromotionExamplesKt.showToast(this.context, "Confirm");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 3 and 5 show the callback names onConfirm and onDismiss rather than a
            // button label.
            case 3:
                PromotionExamplesKt.showToast(this.context, "onConfirm");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                PromotionExamplesKt.showToast(this.context, "Dismiss");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                PromotionExamplesKt.showToast(this.context, "onDismiss");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                PromotionExamplesKt.showToast(this.context, "Confirm");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                PromotionExamplesKt.showToast(this.context, "Dismiss");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                PromotionExamplesKt.showToast(this.context, "Delete");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                PromotionExamplesKt.showToast(this.context, "Dismiss");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 10, 11 and 12 differ only in the trailing number of the message.
            case 10:
                PromotionExamplesKt.showToast(this.context, "Confirm Action 1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                PromotionExamplesKt.showToast(this.context, "Confirm Action 2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                PromotionExamplesKt.showToast(this.context, "Confirm Action 3");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                PromotionExamplesKt.showToast(this.context, "Confirm");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // From 14 through 28 and in the default, the message is always either Action1 or
            // Action2, in no regular pattern.
            case 14:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Here the state is set to false before the toast call, the reverse of the other
            // branches; the final state is the same.
            case 22:
                this.visibleState.setValue(Boolean.FALSE);
                PromotionExamplesKt.showToast(this.context, "Action2");
                return Unit.INSTANCE;
            case 23:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                PromotionExamplesKt.showToast(this.context, "Action2");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Covers 29 and above and any negative variant, showing Action1 and clearing the state
            // like the listed branches.
            default:
                PromotionExamplesKt.showToast(this.context, "Action1");
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
