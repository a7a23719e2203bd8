package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout root with an image, a table, a linear layout and a plain view.
 */
public final class FragmentFullDataViewTmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * This is the only field marked Nullable. Callers must check guideline for null before using
     * it; every other view here is required.
     */
    @Nullable
    public final Guideline guideline;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TableLayout tableLayout;
    @NonNull
    public final View view;

    public FragmentFullDataViewTmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TableLayout tableLayout, @NonNull LinearLayout linearLayout, @Nullable Guideline guideline, @NonNull View view) {
        this.constraintLayout = rootView;
        this.imageView = imageView;
        this.tableLayout = tableLayout;
        this.linearLayout = linearLayout;
        this.guideline = guideline;
        this.view = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
