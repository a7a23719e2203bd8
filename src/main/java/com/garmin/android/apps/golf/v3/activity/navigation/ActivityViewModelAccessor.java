/*
 * Exposes three ActivityViewModel operations as one Function0. Variant 0 calls
 * refreshNotifications and returns Unit, variant 1 returns getErrorState, and any other variant
 * returns getBusyState, so what the caller receives depends on the variant.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import com.garmin.android.apps.golf.v3.activity.ActivityViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityViewModelAccessor implements Function0 {
    public final int variant;
    public final ActivityViewModel viewModel;

    public ActivityViewModelAccessor(ActivityViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.refreshNotifications();
                return Unit.INSTANCE;
            case 1:
                return this.viewModel.getErrorState();
            default:
                return this.viewModel.getBusyState();
        }
    }
}
