package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ScrollView root with two buttons. firstButton is the first Button argument and
 * secondButton is the second. getRoot returns the scroll view.
 */
public final class FragmentAccountSetupIntroBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ScrollView scrollView;

    public FragmentAccountSetupIntroBinding(@NonNull ScrollView rootView, @NonNull Button button, @NonNull Button button2) {
        this.scrollView = rootView;
        this.firstButton = button;
        this.secondButton = button2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
