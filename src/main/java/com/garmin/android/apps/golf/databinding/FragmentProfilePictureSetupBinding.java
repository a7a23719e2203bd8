package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ScrollView root with four buttons and an image view.
 */
public final class FragmentProfilePictureSetupBinding implements ViewBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button fourthButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ScrollView scrollView;

    /**
     * button through button4 fill firstButton through fourthButton in order, so callers must pass
     * the buttons in that order.
     */
    public FragmentProfilePictureSetupBinding(@NonNull ScrollView rootView, @NonNull Button button, @NonNull Button button2, @NonNull Button button3, @NonNull Button button4, @NonNull ImageView imageView) {
        this.scrollView = rootView;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.imageView = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return scrollView;
    }
}
