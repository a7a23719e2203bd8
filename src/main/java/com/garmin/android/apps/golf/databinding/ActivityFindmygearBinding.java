package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.EmptyStateView;

/**
 * Main find my gear screen. allTrackedGearSheet and selectedGearSheet are nested bindings for two
 * bottom sheets. The other fields are views, including an overlay and a CoordinatorLayout.
 */
public final class ActivityFindmygearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetAllTrackedGearBinding allTrackedGearSheet;

  @NonNull
  public final View overlayView;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout sheetContainer;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BottomSheetSelectedGearBinding selectedGearSheet;

  /**
   * Ten arguments are stored as given. firstImage and secondImage share a type, as do rootView and
   * sheetContainer, so call-site order alone decides which view each field holds.
   */
  public ActivityFindmygearBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetAllTrackedGearBinding allTrackedGearSheet,
      @NonNull View overlayView, @NonNull EmptyStateView emptyState,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout sheetContainer,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull BottomSheetSelectedGearBinding selectedGearSheet) {
    this.rootView = rootView;
    this.allTrackedGearSheet = allTrackedGearSheet;
    this.overlayView = overlayView;
    this.emptyState = emptyState;
    this.contentFrame = contentFrame;
    this.sheetContainer = sheetContainer;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.coordinatorLayout = coordinatorLayout;
    this.selectedGearSheet = selectedGearSheet;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
