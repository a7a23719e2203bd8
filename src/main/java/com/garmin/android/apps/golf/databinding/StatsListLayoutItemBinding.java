package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only exposed view is its ConstraintLayout root.
 */
public final class StatsListLayoutItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The constraintLayout field is set from rootView, not from the parameter with the same name.
     */
    public StatsListLayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.constraintLayout = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
