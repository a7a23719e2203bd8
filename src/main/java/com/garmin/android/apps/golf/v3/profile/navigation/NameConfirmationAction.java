/*
 * Wraps the name-confirmation view model's result reset as a no-argument action: whatever
 * caseIndex holds, invoking it calls resetUpdateResult once and returns Unit.
 */
package com.garmin.android.apps.golf.v3.profile.navigation;

import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.NameConfirmationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NameConfirmationAction implements Function0 {

    public final NameConfirmationViewModel viewModel;

    public NameConfirmationAction(NameConfirmationViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 4 and the default are identical, so values outside that range need no
        // checking.
        switch (caseIndex) {
            case 0: {
                this.viewModel.resetUpdateResult();
                return Unit.INSTANCE;
            }

            case 1: {
                this.viewModel.resetUpdateResult();
                return Unit.INSTANCE;
            }

            case 2: {
                this.viewModel.resetUpdateResult();
                return Unit.INSTANCE;
            }

            case 3: {
                this.viewModel.resetUpdateResult();
                return Unit.INSTANCE;
            }

            case 4: {
                this.viewModel.resetUpdateResult();
                return Unit.INSTANCE;
            }

            default: {
                this.viewModel.resetUpdateResult();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Final and assigned once in the constructor, so it cannot change between invocations.
     */
    public final int caseIndex;
}
