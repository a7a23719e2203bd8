/*
 * Packages a single write to a Compose MutableState as a Function0, where the case index fixes
 * what gets written. The written value is false, true, the negation of the current Boolean, an
 * empty string, or a TextFieldValue with cleared text. Some indices route the write through
 * DialogExamplesKt.setStateValue instead of calling setValue directly. Because the state's value
 * type varies by case, the index and the state passed together must agree.
 */
package com.garmin.android.apps.ui.catalog.library.examples;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateSetter implements Function0 {
    public final int caseIndex;
    /**
     * Shared with the composable that created it, so writes here cause readers of that state to
     * recompose.
     */
    public final MutableState state;

    public MutableStateSetter(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0, 1, 9 and 17 write false; 4 to 8 and 20 to 28 write true; 2 writes true
        // through the helper, and 3, 10, 11 and 12 write false through it.
        switch (this.caseIndex) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                DialogExamplesKt.setStateValue(this.state, true);
                return Unit.INSTANCE;
            case 3:
                DialogExamplesKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                DialogExamplesKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 11:
                DialogExamplesKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 12:
                DialogExamplesKt.setStateValue(this.state, false);
                return Unit.INSTANCE;
            case 13:
                // Toggle cases 13, 16, 18 and 19 read and then write, so a state holding true
                // becomes false; a non-Boolean value throws ClassCastException and null throws
                // NullPointerException.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 14:
                // Case 14 expects a String-typed state and writes the empty string.
                this.state.setValue("");
                return Unit.INSTANCE;
            case 15:
                // Case 15 builds a new TextFieldValue from the current one with the text replaced
                // by an empty string, then stores it.
                this.state.setValue(TextFieldValue.copy_3r_uNRQ$default_2((TextFieldValue) this.state.getValue(), "", 0L, null, 6, null));
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(true);
                return Unit.INSTANCE;
            default:
                // Index 29 and every unlisted index, negatives included, write true.
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
