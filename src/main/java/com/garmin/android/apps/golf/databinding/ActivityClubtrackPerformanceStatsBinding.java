package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garmin.android.apps.golf.ui.widget.UploadConsentAlertBannerView;
import com.garmin.android.apps.golf.v3.ui.widget.InfoBannerView;

/**
 * Performance stats screen. Six fields, basicStats, mainOverview, ranking, recoveries,
 * shotOverview and statTrackingModal, are nested bindings with their own roots. The rest are
 * views.
 */
public final class ActivityClubtrackPerformanceStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClubtrackBasicStatsBinding basicStats;

  @NonNull
  public final ClubtrackMainOverviewBinding mainOverview;

  @NonNull
  public final ClubtrackRankingBinding ranking;

  @NonNull
  public final ClubtrackRecoveriesBinding recoveries;

  @NonNull
  public final ClubtrackShotOverviewBinding shotOverview;

  @NonNull
  public final ClubtrackStatTrackingModalBinding statTrackingModal;

  @NonNull
  public final UploadConsentAlertBannerView uploadConsentBanner;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final InfoBannerView infoBanner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Fourteen arguments are stored in order. Several share a type, for example the two TextViews
   * and the three ConstraintLayouts, so swapping them at a call site still compiles.
   */
  public ActivityClubtrackPerformanceStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClubtrackBasicStatsBinding basicStats,
      @NonNull ClubtrackMainOverviewBinding mainOverview, @NonNull ClubtrackRankingBinding ranking,
      @NonNull ClubtrackRecoveriesBinding recoveries,
      @NonNull ClubtrackShotOverviewBinding shotOverview,
      @NonNull ClubtrackStatTrackingModalBinding statTrackingModal,
      @NonNull UploadConsentAlertBannerView uploadConsentBanner, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull InfoBannerView infoBanner,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.basicStats = basicStats;
    this.mainOverview = mainOverview;
    this.ranking = ranking;
    this.recoveries = recoveries;
    this.shotOverview = shotOverview;
    this.statTrackingModal = statTrackingModal;
    this.uploadConsentBanner = uploadConsentBanner;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.infoBanner = infoBanner;
    this.contentLayout = contentLayout;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
