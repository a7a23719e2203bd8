package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Height step. The field set and order are the same as in FragmentAccountSetupDobBinding.
 */
public final class FragmentAccountSetupHeightBinding implements ViewBinding {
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
     * Four Button arguments are mapped only by position: intro, next, previous, toggle. Swapped
     * arguments compile but attach to the wrong fields.
     */
    public FragmentAccountSetupHeightBinding(@NonNull ScrollView rootView,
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
