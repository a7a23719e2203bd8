package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with two buttons and two plain views.
 */
public final class GdprCountrySelectionLayoutBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final View firstView;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final View secondView;
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The arguments come in the order view, button, button2, view2. firstView takes the first
     * argument and secondView the last.
     */
    public GdprCountrySelectionLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View view, @NonNull Button button, @NonNull Button button2, @NonNull View view2) {
        this.constraintLayout = rootView;
        this.firstView = view;
        this.firstButton = button;
        this.secondButton = button2;
        this.secondView = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
