package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * ScrollView dialog holding two buttons. Both are Button, so the constructor's argument order
 * alone decides which one becomes the positive button.
 */
public final class DialogWeatherLocationBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Button weatherLocationPositiveButton;

    @NonNull
    public final Button weatherLocationToggleButton;

    public DialogWeatherLocationBinding(@NonNull ScrollView rootView,
            @NonNull Button weatherLocationPositiveButton,
            @NonNull Button weatherLocationToggleButton) {
        this.rootView = rootView;
        this.weatherLocationPositiveButton = weatherLocationPositiveButton;
        this.weatherLocationToggleButton = weatherLocationToggleButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
