package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with two text views. firstTextView is the first TextView
 * argument and secondTextView the second. getRoot returns the constraint layout.
 */
public final class FragmentFeatureIntroPageBinding implements ViewBinding {
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final ConstraintLayout constraintLayout;

    public FragmentFeatureIntroPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.constraintLayout = rootView;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
