/*
 * Writes one value into a Compose MutableState when invoked, picked by the kind fixed at
 * construction. Kinds 0, 2, 3, 4, 8 and 10 store false. Kinds 1, 5, 7, 9, 11 and any unlisted
 * kind, negatives included, store true. Kind 6 instead reads the current state as a
 * ReportsSettings and stores a value built from it. Each call returns Unit.
 */
package com.garmin.android.apps.golf.v3.subscription;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.ui.catalog.library.examples.templates.components.ReportsSettings;
import com.garmin.android.partner.datasharing.ui.ConnectedAppDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateFlagSetter implements Function0 {
    public final int kind;
    public final MutableState $state;

    public StateFlagSetter(MutableState state, int kind) {
        this.kind = kind;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        int classInitTrigger;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                $state.setValue(false);
                break;
            case 1:
                $state.setValue(true);
                break;
            case 2:
                $state.setValue(false);
                break;
            case 3:
                $state.setValue(false);
                break;
            case 4:
                $state.setValue(false);
                break;
            case 5:
                $state.setValue(true);
                break;
            case 6:
                // This kind requires the state to hold a ReportsSettings; any other value makes
                // the cast throw ClassCastException.
                $state.setValue(ReportsSettings.a((ReportsSettings) $state.getValue(), 0, false, false, null, 13));
                break;
            case 7:
                $state.setValue(true);
                break;
            case 8:
                $state.setValue(false);
                break;
            case 9:
                $state.setValue(true);
                break;
            case 10:
                // Reading the static field forces the activity class to be initialized.
                classInitTrigger = ConnectedAppDetailsActivity.classInitTrigger;
                $state.setValue(false);
                break;
            case 11:
                $state.setValue(true);
                break;
            // Any kind not listed above lands here and reads the activity's static field before
            // storing true, just as kind 10 does before storing false.
            default:
                classInitTrigger = ConnectedAppDetailsActivity.classInitTrigger;
                $state.setValue(true);
                break;
        }
        return unit;
    }
}
