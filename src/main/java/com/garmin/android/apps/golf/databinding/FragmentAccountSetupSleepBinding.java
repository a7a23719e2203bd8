package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ScrollView root with four buttons, two toggle buttons and a text view.
 */
public final class FragmentAccountSetupSleepBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final ToggleButton firstToggleButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final ToggleButton secondToggleButton;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Button names follow argument position, not the order of the field declarations. button
     * through button4 fill firstButton through fourthButton, with the toggles and text view placed
     * between them. Swapping same-typed arguments still compiles but binds the wrong view.
     */
    public FragmentAccountSetupSleepBinding(@NonNull ScrollView rootView, @NonNull Button button, @NonNull ToggleButton toggleButton, @NonNull Button button2, @NonNull Button button3, @NonNull TextView textView, @NonNull Button button4, @NonNull ToggleButton toggleButton2) {
        this.scrollView = rootView;
        this.firstButton = button;
        this.firstToggleButton = toggleButton;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.textView = textView;
        this.fourthButton = button4;
        this.secondToggleButton = toggleButton2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
