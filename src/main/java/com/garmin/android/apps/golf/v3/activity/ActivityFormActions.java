/*
 * Zero-argument click handler that writes two Compose MutableState holders in a way fixed by
 * variant. Variants 0, 1, 3 and the default store set values (Booleans, null or Uri.EMPTY), while
 * variant 2 moves a parsed number from a text state into a list state.
 */
package com.garmin.android.apps.golf.v3.activity;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ActivityFormActions implements Function0 {

    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final int variant;

    public ActivityFormActions(MutableState primaryState, MutableState secondaryState, int variant) {
        this.variant = variant;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                this.secondaryState.setValue(Boolean.FALSE);
                this.primaryState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // Parse the typed text; if it is a number, append it to the list and clear the input.
                MutableState inputState = this.primaryState;
                String input = (String) inputState.getValue();
                // toFloatOrNull gives null for text that is not a float, e.g. "abc" or "", and
                // then neither state changes.
                Float parsed = StringsKt.toFloatOrNull(input);
                if (parsed != null) {
                    float value = parsed.floatValue();
                    MutableState valuesState = this.secondaryState;
                    List values = (List) valuesState.getValue();
                    // plus returns a new list rather than mutating the old one, so the state gets
                    // a new value; e.g. [3.0] with input "12.5" becomes [3.0, 12.5] and the input
                    // is emptied.
                    valuesState.setValue(CollectionsKt.plus((Collection) values, value));
                    inputState.setValue("");
                }
                return Unit.INSTANCE;
            case 3:
                this.secondaryState.setValue(Uri.EMPTY);
                this.primaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.primaryState.setValue(Boolean.TRUE);
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
