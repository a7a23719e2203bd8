package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.util.fonts.RobotoButton;
import com.garmin.android.apps.golf.util.fonts.RobotoTextView;

/**
 * Find my phone layout with a LinearLayout root. actionButton and messageText are RobotoButton and
 * RobotoTextView, so code reading them gets those types.
 */
public final class ActivityLayoutFindmyphoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RobotoButton actionButton;

  @NonNull
  public final RobotoTextView messageText;

  public ActivityLayoutFindmyphoneBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoButton actionButton, @NonNull RobotoTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
