package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Gender step with two ToggleButtons and an image. This class only stores them and does nothing to
 * keep the two toggles exclusive.
 */
public final class FragmentAccountSetupGenderBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ToggleButton accountGenderToggleFemale;

    @NonNull
    public final ImageView accountGenderToggleImage;

    @NonNull
    public final ToggleButton accountGenderToggleMale;

    @NonNull
    public final Button accountSetupNavigateNextButton;

    @NonNull
    public final Button accountSetupNavigatePreviousButton;

    /**
     * The female toggle comes before the male one, and both share a type. A swapped call compiles
     * and mislabels them.
     */
    public FragmentAccountSetupGenderBinding(@NonNull ScrollView rootView,
            @NonNull ToggleButton accountGenderToggleFemale,
            @NonNull ImageView accountGenderToggleImage,
            @NonNull ToggleButton accountGenderToggleMale,
            @NonNull Button accountSetupNavigateNextButton,
            @NonNull Button accountSetupNavigatePreviousButton) {
        this.rootView = rootView;
        this.accountGenderToggleFemale = accountGenderToggleFemale;
        this.accountGenderToggleImage = accountGenderToggleImage;
        this.accountGenderToggleMale = accountGenderToggleMale;
        this.accountSetupNavigateNextButton = accountSetupNavigateNextButton;
        this.accountSetupNavigatePreviousButton = accountSetupNavigatePreviousButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
