package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the ranking screen: five TextSwitchers, a title, and a TabLayout inside
 * tabContainer, under a RelativeLayout root. It is built only through the constructor.
 */
public final class ClubtrackRankingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextSwitcher firstSwitcher;

  @NonNull
  public final TextSwitcher secondSwitcher;

  @NonNull
  public final TextSwitcher thirdSwitcher;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TextSwitcher fourthSwitcher;

  @NonNull
  public final TextSwitcher fifthSwitcher;

  @NonNull
  public final TextView titleText;

  /**
   * The switchers come first and tabLayout last, unlike the field order. The five TextSwitcher
   * arguments are positional, so their order decides which field gets which switcher.
   */
  public ClubtrackRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextSwitcher firstSwitcher, @NonNull TextSwitcher secondSwitcher,
      @NonNull TextSwitcher thirdSwitcher, @NonNull TextSwitcher fourthSwitcher,
      @NonNull TextSwitcher fifthSwitcher, @NonNull TextView titleText,
      @NonNull RelativeLayout tabContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.firstSwitcher = firstSwitcher;
    this.secondSwitcher = secondSwitcher;
    this.thirdSwitcher = thirdSwitcher;
    this.tabLayout = tabLayout;
    this.tabContainer = tabContainer;
    this.fourthSwitcher = fourthSwitcher;
    this.fifthSwitcher = fifthSwitcher;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
