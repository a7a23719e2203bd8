/*
 * Holds a context and a variant number, and on each invoke shows one fixed message as a toast
 * before returning Unit; it changes no state. The variant alone picks the text, so two instances
 * with equal variants behave the same. Numbers outside 0 to 28 fall to the default "Close clicked"
 * message. Several messages repeat across variants, for example "Close clicked" and "Action
 * clicked", so the text does not identify the variant that produced it.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for the catalog examples, selected by variant. Variants 0–17 call Toast directly,
 * and 18 onward go through PromotionExamplesKt.showToast.
 */
public final class ToastMessageLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Passed unchanged to both Toast.makeText and showToast, and kept for as long as the handler
     * is.
     */
    public final Context context;

    /**
     * The variant is not range-checked; 40 or -1, for example, behaves exactly like the default
     * branch.
     */
    public ToastMessageLambda(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 to 4 name the tapped item in the message, so each text is distinct;
            // duration 0 is Toast.LENGTH_SHORT.
            case 0:
                Toast.makeText(this.context, "Clicked on Grand Canyon Trail", 0).show();
                return Unit.INSTANCE;
            case 1:
                Toast.makeText(this.context, "Clicked on Grand Canyon Trail Earned", 0).show();
                return Unit.INSTANCE;
            case 2:
                Toast.makeText(this.context, "Clicked on Everest Base Camp", 0).show();
                return Unit.INSTANCE;
            case 3:
                Toast.makeText(this.context, "Clicked on K2 Pakistan Climb", 0).show();
                return Unit.INSTANCE;
            case 4:
                Toast.makeText(this.context, "Clicked on Placeholder", 0).show();
                return Unit.INSTANCE;
            // Variants 5 to 15 use only two messages: Action clicked for 6, 9, 11 and 15, and
            // Close clicked for the rest.
            case 5:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 6:
                Toast.makeText(this.context, "Action clicked", 0).show();
                return Unit.INSTANCE;
            case 7:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 8:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 9:
                Toast.makeText(this.context, "Action clicked", 0).show();
                return Unit.INSTANCE;
            case 10:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 11:
                Toast.makeText(this.context, "Action clicked", 0).show();
                return Unit.INSTANCE;
            case 12:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 13:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 14:
                Toast.makeText(this.context, "Close clicked", 0).show();
                return Unit.INSTANCE;
            case 15:
                Toast.makeText(this.context, "Action clicked", 0).show();
                return Unit.INSTANCE;
            // Variants 16 and 17 form a left and right pair of range-button messages.
            case 16:
                Toast.makeText(this.context, "Left range button clicked", 0).show();
                return Unit.INSTANCE;
            case 17:
                Toast.makeText(this.context, "Right range button clicked", 0).show();
                return Unit.INSTANCE;
            // Variants 18 and 19 both show Help through the helper and cannot be told apart by
            // their output.
            case 18:
                PromotionExamplesKt.showToast(this.context, "Help");
                return Unit.INSTANCE;
            case 19:
                PromotionExamplesKt.showToast(this.context, "Help");
                return Unit.INSTANCE;
            case 20:
                PromotionExamplesKt.showToast(this.context, "Open the chart");
                return Unit.INSTANCE;
            // Learn more clicked is shown for 21, 24, 26 and 28, while 22, 23, 25, 27 and the
            // default show Close clicked.
            case 21:
                PromotionExamplesKt.showToast(this.context, "Learn more clicked");
                return Unit.INSTANCE;
            case 22:
                PromotionExamplesKt.showToast(this.context, "Close clicked");
                return Unit.INSTANCE;
            case 23:
                PromotionExamplesKt.showToast(this.context, "Close clicked");
                return Unit.INSTANCE;
            case 24:
                PromotionExamplesKt.showToast(this.context, "Learn more clicked");
                return Unit.INSTANCE;
            case 25:
                PromotionExamplesKt.showToast(this.context, "Close clicked");
                return Unit.INSTANCE;
            case 26:
                PromotionExamplesKt.showToast(this.context, "Learn more clicked");
                return Unit.INSTANCE;
            case 27:
                PromotionExamplesKt.showToast(this.context, "Close clicked");
                return Unit.INSTANCE;
            case 28:
                PromotionExamplesKt.showToast(this.context, "Learn more clicked");
                return Unit.INSTANCE;
            // Covers 29 upward and all negative numbers, so an unknown variant still shows a
            // message instead of raising an exception.
            default:
                PromotionExamplesKt.showToast(this.context, "Close clicked");
                return Unit.INSTANCE;
        }
    }
}
