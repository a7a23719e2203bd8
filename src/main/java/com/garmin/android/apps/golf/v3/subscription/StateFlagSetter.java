package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes a fixed value into one MutableState per kind. Kinds 1, 5, 7, 9 and 11 and above write
 * true; kinds 0, 2, 3, 4, 8 and 10 write false; kind 6 replaces a ReportsSettings value with a
 * modified copy.
 */
public final class StateFlagSetter implements Function0 {
    public final int kind;
    public final MutableState $state;

    public StateFlagSetter(MutableState mutableState, int i) {
        this.kind = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$state;
        switch (this.kind) {
            case 0:
                mutableState.setValue(false);
                break;
            case 1:
                mutableState.setValue(true);
                break;
            case 2:
                mutableState.setValue(false);
                break;
            case 3:
                mutableState.setValue(false);
                break;
            case 4:
                mutableState.setValue(false);
                break;
            case 5:
                mutableState.setValue(true);
                break;
            case 6:
                // Only kind 6 reads the current value, so its state must hold ReportsSettings. The
                // other kinds store a Boolean.
                mutableState.setValue(ReportsSettings.a((ReportsSettings) mutableState.getValue(), 0, false, false, null, 13));
                break;
            case 7:
                mutableState.setValue(true);
                break;
            case 8:
                mutableState.setValue(false);
                break;
            case 9:
                mutableState.setValue(true);
                break;
            case 10:
                // Reading the static field forces the activity class to be initialized.
                i = ConnectedAppDetailsActivity.classInitTrigger;
                mutableState.setValue(false);
                break;
            case 11:
                mutableState.setValue(true);
                break;
            default:
                // As in kind 10, the class is initialized before the state changes.
                i = ConnectedAppDetailsActivity.classInitTrigger;
                mutableState.setValue(true);
                break;
        }
        return unit;
    }
}
