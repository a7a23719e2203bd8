package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a LinearLayout root with two buttons and two text views.
 */
public final class GolfStandardDialogBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView secondTextView;

    /**
     * Both buttons come before both text views in the arguments. "first" and "second" in each
     * field name follow that order within each type.
     */
    public GolfStandardDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.linearLayout = rootView;
        this.firstButton = button;
        this.secondButton = button2;
        this.firstTextView = textView;
        this.secondTextView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return linearLayout;
    }
}
