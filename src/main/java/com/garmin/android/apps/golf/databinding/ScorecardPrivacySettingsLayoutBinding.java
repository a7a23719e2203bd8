package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with an ImageButton and a Button. The image button comes
 * first in the constructor even though button is declared first.
 */
public final class ScorecardPrivacySettingsLayoutBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageButton imageButton;

    public ScorecardPrivacySettingsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton imageButton, @NonNull Button button) {
        this.constraintLayout = rootView;
        this.imageButton = imageButton;
        this.button = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
