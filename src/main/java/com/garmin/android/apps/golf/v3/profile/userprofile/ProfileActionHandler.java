/*
 * Runs one of two profile screen actions on the view model: variants 0 and 1 clear both error
 * flags, and any other value refreshes subscription data. Both flags are MutableLiveData objects
 * reached through Lazy fields, so reading them through getValue creates them if they were not yet
 * used.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile;

import androidx.lifecycle.MutableLiveData;

import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileActionHandler implements Function0 {
    public final int variant;
    public final ProfileScreenViewModel viewModel;

    public ProfileActionHandler(ProfileScreenViewModel profileScreenViewModel, int i) {
        this.variant = i;
        this.viewModel = profileScreenViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ProfileScreenViewModel profileScreenViewModel = this.viewModel;
                ((MutableLiveData) profileScreenViewModel.networkErrorLazy.getValue()).setValue(Boolean.FALSE);
                ((MutableLiveData) profileScreenViewModel.errorLazy.getValue()).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ProfileScreenViewModel profileScreenViewModel2 = this.viewModel;
                ((MutableLiveData) profileScreenViewModel2.networkErrorLazy.getValue()).setValue(Boolean.FALSE);
                ((MutableLiveData) profileScreenViewModel2.errorLazy.getValue()).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The true argument goes straight to refreshSubscriptionInfo; variants 0 and 1
                // never trigger a refresh.
                this.viewModel.refreshSubscriptionInfo(true);
                return Unit.INSTANCE;
        }
    }
}
