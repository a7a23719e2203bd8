/*
 * Closes a sheet and drops unsaved profile edits: invoke sets visibleState to false and then calls
 * discardChanges on the view model. Every variant does the same two steps in the same order, so
 * the variant value does not change the effect.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissSheetAction implements Function0 {
    public final int variant;
    public final MutableState visibleState;
    public final ProfileScreenViewModel viewModel;

    public DismissSheetAction(MutableState visibleState, ProfileScreenViewModel viewModel, int variant) {
        this.variant = variant;
        this.visibleState = visibleState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The sheet is hidden before the edits are discarded, so the hide has already
                // happened even if discardChanges throws.
                this.visibleState.setValue(Boolean.FALSE);
                this.viewModel.discardChanges();
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.viewModel.discardChanges();
                return Unit.INSTANCE;
        }
    }
}
