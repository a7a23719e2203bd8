/*
 * Reads one of two values from a captured StartActivityScreenData on each call: kind 0 returns
 * primaryValue, and any other kind returns secondaryValue.
 */
package com.garmin.android.apps.golf.v3.startActivity;

import com.garmin.android.apps.golf.v3.startActivity.data.StartActivityScreenData;

import kotlin.jvm.functions.Function0;

public final class StartActivityDataGetter implements Function0 {
    public final int kind;

    public final StartActivityScreenData screenData;

    public StartActivityDataGetter(StartActivityScreenData startActivityScreenData, int i) {
        this.kind = i;
        this.screenData = startActivityScreenData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The field is read at call time, not at construction, so a change to it after
                // this object is built is seen.
                return this.screenData.primaryValue;
            default:
                return this.screenData.secondaryValue;
        }
    }
}
