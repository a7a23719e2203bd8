/*
 * Binds UserProfileActivity's profile image, text fields and option rows from a layout and routes
 * clicks on five views to the activity's handlers. Each lookup is required, so a missing or
 * mistyped id fails while the constructor runs. Views that are both a field and a click target are
 * looked up once into the shared local, cast into the field and kept in a listener field. unbind
 * may run once, and it clears the activity's view fields and every listener this class set.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class UserProfileActivity_ViewBinding implements Unbinder {

  public UserProfileActivity target;

  public View shareScorecardView;

  public View dataConsentView;

  public View manageAccountView;

  public View deleteAccountView;

  public View personalInfoHelpView;

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // The image is looked up and type-checked in one call; the text views below do the same in two
    // steps, first finding the view and then casting it to TextView.
    target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'mUserProfileImage'", ImageView.class);
    target.mUserFullNameName = Utils.castView(
            Utils.findRequiredView(source, R.id.user_full_name, "field 'mUserFullNameName'"), R.id.user_full_name, "field 'mUserFullNameName'", TextView.class);
    target.mUserDisplayName = Utils.castView(
            Utils.findRequiredView(source, R.id.user_display_name, "field 'mUserDisplayName'"), R.id.user_display_name, "field 'mUserDisplayName'", TextView.class);
    target.mUserLocation = Utils.castView(
            Utils.findRequiredView(source, R.id.user_location, "field 'mUserLocation'"), R.id.user_location, "field 'mUserLocation'", TextView.class);
    target.mUserGender = Utils.castView(
      Utils.findRequiredView(source, R.id.user_gender, "field 'mUserGender'"), R.id.user_gender, "field 'mUserGender'", TextView.class);
    target.mUserBirthday = Utils.castView(
      Utils.findRequiredView(source, R.id.user_birthday, "field 'mUserBirthday'"), R.id.user_birthday, "field 'mUserBirthday'", TextView.class);
    target.mUserAge = Utils.castView(
            Utils.findRequiredView(source, R.id.user_age, "field 'mUserAge'"), R.id.user_age, "field 'mUserAge'", TextView.class);
    target.mUserHeight = Utils.castView(
            Utils.findRequiredView(source, R.id.user_height, "field 'mUserHeight'"), R.id.user_height, "field 'mUserHeight'", TextView.class);
    target.mUserWight = Utils.castView(
            Utils.findRequiredView(source, R.id.user_weight, "field 'mUserWight'"), R.id.user_weight, "field 'mUserWight'", TextView.class);
    // One lookup serves both the field and the click listener, and its description names both so
    // that a failure says which bindings needed the view.
    view = Utils.findRequiredView(source, R.id.share_scorecard_layout, "field 'mShareScorecardLayout' and method 'showScorecardPrivacyDialog'");
    target.mShareScorecardLayout = Utils.castView(view, R.id.share_scorecard_layout, "field 'mShareScorecardLayout'", ConstraintLayout.class);
    shareScorecardView = view;
    // The handlers take no View argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showScorecardPrivacyDialog();
      }
    });
    // This text view is a field only and gets no listener of its own; scorecard clicks go through
    // the share row bound above.
    target.mShareScorecardTextView = Utils.castView(
            Utils.findRequiredView(source, R.id.share_scorecard, "field 'mShareScorecardTextView'"), R.id.share_scorecard, "field 'mShareScorecardTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.data_consent_option, "field 'mUserDataUploadConsent' and method 'onDataConsentClick'");
    target.mUserDataUploadConsent = Utils.castView(view, R.id.data_consent_option, "field 'mUserDataUploadConsent'", TextView.class);
    dataConsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataConsentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_account_option, "field 'mManageAccountOption' and method 'onManageAccountClick'");
    target.mManageAccountOption = Utils.castView(view, R.id.manage_account_option, "field 'mManageAccountOption'", TextView.class);
    manageAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account_option, "field 'mDeleteAccountOption' and method 'onDeleteAccountClick'");
    target.mDeleteAccountOption = Utils.castView(view, R.id.delete_account_option, "field 'mDeleteAccountOption'", TextView.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAccountClick();
      }
    });
    // The help view is only a click target, with no field in the activity, so unbind only clears
    // its listener.
    view = Utils.findRequiredView(source, R.id.personal_info_help, "method 'onPersonalInfoHelpClick'");
    personalInfoHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonalInfoHelpClick();
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    UserProfileActivity target = this.target;
    // A second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field the constructor set is nulled so the activity holds no views after
    // unbinding; the help view is absent because it never got a field.
    target.mUserProfileImage = null;
    target.mUserFullNameName = null;
    target.mUserDisplayName = null;
    target.mUserLocation = null;
    target.mUserGender = null;
    target.mUserBirthday = null;
    target.mUserAge = null;
    target.mUserHeight = null;
    target.mUserWight = null;
    target.mShareScorecardLayout = null;
    target.mShareScorecardTextView = null;
    target.mUserDataUploadConsent = null;
    target.mManageAccountOption = null;
    target.mDeleteAccountOption = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    shareScorecardView.setOnClickListener(null);
    shareScorecardView = null;
    dataConsentView.setOnClickListener(null);
    dataConsentView = null;
    manageAccountView.setOnClickListener(null);
    manageAccountView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    personalInfoHelpView.setOnClickListener(null);
    personalInfoHelpView = null;
  }
}
