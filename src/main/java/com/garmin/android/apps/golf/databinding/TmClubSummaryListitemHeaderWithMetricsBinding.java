package com.garmin.android.apps.golf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child views. getRoot returns the ConstraintLayout passed in as rootView.
 */
public final class TmClubSummaryListitemHeaderWithMetricsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    public TmClubSummaryListitemHeaderWithMetricsBinding(@NonNull ConstraintLayout rootView) {
        this.constraintLayout = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
