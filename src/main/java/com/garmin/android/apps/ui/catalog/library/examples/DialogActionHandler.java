/*
 * Click callback for a dialog example: variants 0 to 2 toast a fixed prefix ("CANCEL - ", "Action1
 * - ", "Action2 - ") joined to the current label text, then set visible to false so the dialog
 * closes. Other variants reset both states and toast "Closed Search Header" without reading the
 * label.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionHandler implements Function0<Unit> {
    public final int variant;
    public final MutableState label;
    public final MutableState visible;
    public final Context context;

    public DialogActionHandler(Context context, MutableState label, MutableState visible, int variant) {
        this.variant = variant;
        this.context = context;
        this.label = label;
        this.visible = visible;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // The label state must hold a String here; it is read at click time, so a label of
                // "Run" gives "CANCEL - Run".
                PromotionExamplesKt.showToast(this.context, "CANCEL - " + ((String) this.label.getValue()));
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                PromotionExamplesKt.showToast(this.context, "Action1 - " + ((String) this.label.getValue()));
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                PromotionExamplesKt.showToast(this.context, "Action2 - " + ((String) this.label.getValue()));
                this.visible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // Only this path writes to label, and it does so before the toast, which does not
                // use the label.
                this.label.setValue(Boolean.FALSE);
                this.visible.setValue("");
                PromotionExamplesKt.showToast(this.context, "Closed Search Header");
                return Unit.INSTANCE;
        }
    }
}
