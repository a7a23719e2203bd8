package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Onboarding dialog with an image, a message, and positive and negative buttons. No click handling
 * lives in this class.
 */
public final class DialogFindMyGarminOnboardingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView onboardingImage;

    @NonNull
    public final Button onboardingNegativeButton;

    @NonNull
    public final Button onboardingPositiveButton;

    @NonNull
    public final TextView textMessage;

    /**
     * The negative button comes before the positive one. Both are Button, so a swapped call
     * compiles and binds the wrong action.
     */
    public DialogFindMyGarminOnboardingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView onboardingImage,
            @NonNull Button onboardingNegativeButton,
            @NonNull Button onboardingPositiveButton, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.onboardingImage = onboardingImage;
        this.onboardingNegativeButton = onboardingNegativeButton;
        this.onboardingPositiveButton = onboardingPositiveButton;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
