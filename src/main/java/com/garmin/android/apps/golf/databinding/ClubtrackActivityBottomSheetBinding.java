package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the bottom sheet, with a RelativeLayout root. There is no bind method, so instances
 * come only from this constructor and the caller supplies every view.
 */
public final class ClubtrackActivityBottomSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  /**
   * The parameter order differs from the field order: separatorView comes before linearLayout, and
   * composeView sits among the text views. Many parameters share a type, so swapping two TextView
   * or View arguments still compiles but binds the wrong views.
   */
  public ClubtrackActivityBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull View separatorView,
      @NonNull LinearLayout linearLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ComposeView composeView,
      @NonNull TextView valueText, @NonNull TextView labelText, @NonNull View topDivider,
      @NonNull ConstraintLayout contentLayout, @NonNull View bottomDivider,
      @NonNull TextView footerText, @NonNull View footerDivider, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.linearLayout = linearLayout;
    this.separatorView = separatorView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.footerDivider = footerDivider;
    this.actionText = actionText;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
