/*
 * Wraps one view model call or one dialog-flag change as a no-argument action chosen by variant,
 * and returns Unit in every case.
 */
package com.garmin.android.apps.golf.v3.playcourse;

import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RoundViewModelActions implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ ActivityRoundViewModel viewModel;

    public /* synthetic */ RoundViewModelActions(ActivityRoundViewModel activityRoundViewModel, int i) {
        this.variant = i;
        this.viewModel = activityRoundViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.confirm();
                return Unit.INSTANCE;
            case 1:
                // Variant 1 confirms first and then hides the dialog; variant 2 hides it without
                // confirming.
                ActivityRoundViewModel activityRoundViewModel = this.viewModel;
                activityRoundViewModel.confirm();
                activityRoundViewModel.showDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.showDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                // Variant 3 only sets showConfirmation to true and leaves showDialog unchanged.
                this.viewModel.showConfirmation.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.cancel();
                return Unit.INSTANCE;
            // Any variant outside 0 to 4 behaves like variant 0 and only confirms.
            default:
                this.viewModel.confirm();
                return Unit.INSTANCE;
        }
    }
}
