package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.TrackedGearRowItem;

/**
 * Bottom sheet for a single selected gear item, held by the find my gear screen as
 * selectedGearSheet. gearRow is a TrackedGearRowItem widget.
 */
public final class BottomSheetSelectedGearBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TrackedGearRowItem gearRow;

  public BottomSheetSelectedGearBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TrackedGearRowItem gearRow) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.gearRow = gearRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
