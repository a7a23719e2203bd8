/*
 * Turns a numeric input into the result of ShotMapViewModel.resolveBoundaryValue.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel;

import kotlin.jvm.functions.Function1;

public final class ShotMapHoleIndexMapper implements Function1 {
    public final int variant;
    public final ShotMapViewModel shotMapViewModel;

    public ShotMapHoleIndexMapper(ShotMapViewModel shotMapViewModel, int variant) {
        this.variant = variant;
        this.shotMapViewModel = shotMapViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // The input is narrowed with intValue, so a Double argument is truncated, for example 3.9
        // becomes 3. Both variants make the same call, so the variant does not change the result.
        int value = ((Number) p1).intValue();
        switch (this.variant) {
            case 0:
                return this.shotMapViewModel.resolveBoundaryValue(value);
            default:
                return this.shotMapViewModel.resolveBoundaryValue(value);
        }
    }
}
