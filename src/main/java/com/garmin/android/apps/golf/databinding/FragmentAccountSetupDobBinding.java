package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Four account-setup buttons inside a ScrollView. The field set and order match
 * FragmentAccountSetupHeightBinding.
 */
public final class FragmentAccountSetupDobBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button accountSetupIntroButton;

    @NonNull
    public final Button accountSetupNavigateNextButton;

    @NonNull
    public final Button accountSetupNavigatePreviousButton;

    @NonNull
    public final Button accountSetupToggleButton;

    /**
     * All four arguments are Button, so position alone maps them: intro, next, previous, toggle. A
     * swap compiles but binds the wrong view.
     */
    public FragmentAccountSetupDobBinding(@NonNull ScrollView rootView,
            @NonNull Button accountSetupIntroButton,
            @NonNull Button accountSetupNavigateNextButton,
            @NonNull Button accountSetupNavigatePreviousButton,
            @NonNull Button accountSetupToggleButton) {
        this.rootView = rootView;
        this.accountSetupIntroButton = accountSetupIntroButton;
        this.accountSetupNavigateNextButton = accountSetupNavigateNextButton;
        this.accountSetupNavigatePreviousButton = accountSetupNavigatePreviousButton;
        this.accountSetupToggleButton = accountSetupToggleButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
