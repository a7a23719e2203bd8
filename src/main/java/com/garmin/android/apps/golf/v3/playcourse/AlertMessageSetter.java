/*
 * Callback that writes one fixed value into a shared MutableState, chosen by variant among 29
 * numbered cases plus a default. The values are of four kinds: null, Boolean TRUE or FALSE, a
 * string resource id for a no-internet alert about deleting, adding, editing, saving or loading
 * historical shots, or one of the plain integers 5, 6 or 1. Only this switch decides which kind a
 * variant writes, so the holder of the state must accept whatever type its variant sets.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertMessageSetter implements Function0 {
    /**
     * Variants 0, 5 and 21 to 23 clear the state to null; 1, 3, 9, 16, 20 and 28 set TRUE; 4, 6 to
     * 8, 17 to 19 and 24 set FALSE; 2 and 10 to 15 set message ids; 25 to 27 set plain integers.
     */
    public final int variant;
    public final MutableState state;

    public AlertMessageSetter(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // The resource id is stored boxed as an Integer, so the state holds the id itself
                // and whoever reads it resolves the text.
                Integer messageId = R.string.golf_alert_msg_delete_shot_no_internet;
                state.setValue(messageId);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                // Variants 10 and 14 set the same add-shot id, as 11 and 12 do for the
                // historical-shots id.
                Integer messageId2 = R.string.golf_alert_msg_add_shot_no_internet;
                state.setValue(messageId2);
                return Unit.INSTANCE;
            case 11:
                Integer messageId3 = R.string.golf_alert_msg_historical_shots_no_internet;
                state.setValue(messageId3);
                return Unit.INSTANCE;
            case 12:
                Integer messageId4 = R.string.golf_alert_msg_historical_shots_no_internet;
                state.setValue(messageId4);
                return Unit.INSTANCE;
            case 13:
                Integer messageId5 = R.string.golf_alert_msg_edit_shot_details_no_internet;
                state.setValue(messageId5);
                return Unit.INSTANCE;
            case 14:
                Integer messageId6 = R.string.golf_alert_msg_add_shot_no_internet;
                state.setValue(messageId6);
                return Unit.INSTANCE;
            case 15:
                Integer messageId7 = R.string.golf_alert_msg_save_shot_no_internet;
                state.setValue(messageId7);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                state.setValue(null);
                return Unit.INSTANCE;
            case 23:
                state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                // Variants 25 to 27 store the literal integers 5, 6 and 1 instead of resource ids;
                // they share the Integer type with the ids, so a reader cannot tell the two apart
                // by type alone.
                Integer messageId8 = 5;
                state.setValue(messageId8);
                return Unit.INSTANCE;
            case 26:
                Integer messageId9 = 6;
                state.setValue(messageId9);
                return Unit.INSTANCE;
            case 27:
                Integer messageId10 = 1;
                state.setValue(messageId10);
                return Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Negative variants and anything from 29 up land here and set TRUE, the same as
            // variant 28.
            default:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
