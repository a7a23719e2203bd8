/*
 * Maps a variant number to one of two InvitePlayerViewModel calls.
 */
package com.garmin.android.apps.golf.v3.activity.navigation;

import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.InvitePlayerViewModel;
import com.garmin.android.apps.golf.v3.activity.tournament.viewmodel.ScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvitePlayerAction implements Function0 {
    public final int variant;
    public final InvitePlayerViewModel viewModel;

    public InvitePlayerAction(InvitePlayerViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0 and 2 both set the screen state to ScreenState.Connection.
                this.viewModel.setScreenState(ScreenState.Connection);
                return Unit.INSTANCE;
            case 1:
                // Variant 1, and through the default branch every other value, including 3 and
                // negatives, calls loadNextUserSearch.
                this.viewModel.loadNextUserSearch();
                return Unit.INSTANCE;
            case 2:
                this.viewModel.setScreenState(ScreenState.Connection);
                return Unit.INSTANCE;
            default:
                this.viewModel.loadNextUserSearch();
                return Unit.INSTANCE;
        }
    }
}
