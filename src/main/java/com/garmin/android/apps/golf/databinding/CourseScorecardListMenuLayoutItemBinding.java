package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a scorecard list menu row rooted at a ConstraintLayout. getRoot returns the
 * constructor's first argument, which is the only view this class exposes.
 */
public final class CourseScorecardListMenuLayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CourseScorecardListMenuLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull Guideline guideLine,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull LinearLayout linearLayout,
      @NonNull TextView footerText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
