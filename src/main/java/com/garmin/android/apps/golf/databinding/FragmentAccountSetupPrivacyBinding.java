package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.spinners.NoDefaultSpinner;

/**
 * Binding over a ScrollView root with one button, one text view and two NoDefaultSpinner widgets.
 */
public final class FragmentAccountSetupPrivacyBinding implements ViewBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final NoDefaultSpinner firstSpinner;
    @NonNull
    public final NoDefaultSpinner secondSpinner;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ScrollView scrollView;

    /**
     * In the argument list the text view comes before the spinners. firstSpinner takes the first
     * spinner argument and secondSpinner the second. Swapping two arguments of the same type still
     * compiles but binds the wrong view.
     */
    public FragmentAccountSetupPrivacyBinding(@NonNull ScrollView rootView, @NonNull Button button, @NonNull TextView textView, @NonNull NoDefaultSpinner noDefaultSpinner, @NonNull NoDefaultSpinner noDefaultSpinner2) {
        this.scrollView = rootView;
        this.button = button;
        this.textView = textView;
        this.firstSpinner = noDefaultSpinner;
        this.secondSpinner = noDefaultSpinner2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
