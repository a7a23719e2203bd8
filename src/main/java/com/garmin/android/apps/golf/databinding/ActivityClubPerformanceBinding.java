package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.UploadConsentAlertBannerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Club performance screen: a ComposeView, an upload consent banner and a floating action button,
 * with a RelativeLayout root.
 */
public final class ActivityClubPerformanceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final UploadConsentAlertBannerView uploadConsentBanner;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Fields are assigned only here and are final, so the binding never switches to other views
   * later.
   */
  public ActivityClubPerformanceBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView, @NonNull UploadConsentAlertBannerView uploadConsentBanner,
      @NonNull FloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.uploadConsentBanner = uploadConsentBanner;
    this.floatingActionButton = floatingActionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
