package com.garmin.android.apps.golf.v3.profile.userprofile;

import androidx.compose.runtime.MutableState;

import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both variants hide the sheet and then drop unsaved profile edits. They behave the same, so edits
 * are discarded on every dismiss.
 */
public final class DismissSheetAction implements Function0 {
    public final int variant;
    public final MutableState visibleState;
    public final ProfileScreenViewModel viewModel;

    public DismissSheetAction(MutableState mutableState, ProfileScreenViewModel profileScreenViewModel, int i) {
        this.variant = i;
        this.visibleState = mutableState;
        this.viewModel = profileScreenViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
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
