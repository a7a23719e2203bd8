package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a ConstraintLayout list item. It exposes only the root and two plain views.
 */
public final class SummaryBtsheetListitemBinding implements ViewBinding {
    @NonNull
    public final View firstView;
    @NonNull
    public final View secondView;
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * The constraintLayout field takes rootView, not the parameter with the same name. firstView
     * and secondView come from view and view2, which sit in the middle of the argument list.
     */
    public SummaryBtsheetListitemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TmClubSummaryListitemHeaderWithMetricsBinding tmClubSummaryListitemHeaderWithMetrics, @NonNull CheckBox checkBox, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView, @NonNull TextView textView4, @NonNull View view, @NonNull View view2, @NonNull TmShotSummaryListBinding tmShotSummaryList, @NonNull TextView textView5, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView6, @NonNull ImageView imageView2) {
        this.constraintLayout = rootView;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return constraintLayout;
    }
}
