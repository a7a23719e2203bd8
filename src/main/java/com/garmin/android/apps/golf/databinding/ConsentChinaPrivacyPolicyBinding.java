package com.garmin.android.apps.golf.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the privacy policy consent screen, rooted at a ScrollView. It holds two checkboxes,
 * an accept button, a ComposeView, five TextViews and five dividers.
 */
public final class ConsentChinaPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  /**
   * The arguments are positional and the order mixes types. Swapping two TextViews (bodyText,
   * linkText, headerText, titleText, footerText), the two CheckBoxes, or any of divider1 to
   * divider5 still compiles but binds the wrong views.
   */
  public ConsentChinaPrivacyPolicyBinding(@NonNull ScrollView rootView,
      @NonNull Button acceptButton, @NonNull CheckBox firstCheckBox, @NonNull TextView bodyText,
      @NonNull TextView linkText, @NonNull ImageView logoImage, @NonNull CheckBox secondCheckBox,
      @NonNull ComposeView composeView, @NonNull TextView headerText, @NonNull TextView titleText,
      @NonNull TextView footerText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bodyText = bodyText;
    this.linkText = linkText;
    this.logoImage = logoImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.firstCheckBox = firstCheckBox;
    this.headerText = headerText;
    this.secondCheckBox = secondCheckBox;
    this.composeView = composeView;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
