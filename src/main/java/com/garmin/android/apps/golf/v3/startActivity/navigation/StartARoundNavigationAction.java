/*
 * Wraps three StartARoundViewModel actions as a no-argument callback, chosen by kind: 0 calls
 * onBack, 1 hides the warning dialog by writing false into showWarningDialog, and any other value
 * starts the round with the warning skipped.
 */
package com.garmin.android.apps.golf.v3.startActivity.navigation;

import androidx.lifecycle.MutableLiveData;

import com.garmin.android.apps.golf.v3.startActivity.viewmodels.StartARoundViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartARoundNavigationAction implements Function0 {
    public final int kind;

    public final StartARoundViewModel viewModel;

    public StartARoundNavigationAction(StartARoundViewModel startARoundViewModel, int i) {
        this.kind = i;
        this.viewModel = startARoundViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onBack();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.showWarningDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                StartARoundViewModel startARoundViewModel = this.viewModel;
                // skipWarning is set before startRound, so that call already sees true; the flag
                // is not reset here afterwards.
                startARoundViewModel.skipWarning = true;
                startARoundViewModel.startRound();
                return Unit.INSTANCE;
        }
    }
}
