package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Bottom sheet listing all tracked gear, held by the find my gear screen as allTrackedGearSheet.
 * contentLayout is a second ConstraintLayout, separate from rootView.
 */
public final class BottomSheetAllTrackedGearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView handleImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline guideline;

  /**
   * Five arguments. rootView and contentLayout share a type, so their order at the call site must
   * match the layout.
   */
  public BottomSheetAllTrackedGearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView handleImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.handleImage = handleImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
