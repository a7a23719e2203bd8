/*
 * Connects a ScorecardSettingsActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields and wires the tappable ones to the activity's dialog
 * and toggle methods. It also copies one color and six privacy-change message strings from
 * resources into the activity. Click targets are kept in this object's own fields so unbind() can
 * detach their listeners later. The constructor runs on the UI thread and unbind() may run only
 * once; it nulls each view field and listener set here but leaves the color and strings in place.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;

public class ScorecardSettingsActivity_ViewBinding implements Unbinder {
  public ScorecardSettingsActivity target;

  /**
   * Each View field here holds a view that received a click listener, so unbind can remove it.
   * teeBoxLabelView and courseHandicapLayoutView exist only here, with no typed field on the
   * activity.
   */
  public View teeBoxNameView;

  public View courseHandicapView;

  public View excludeStatsLayoutView;

  public View shareScorecardLayoutView;

  public View teeBoxLabelView;

  public View courseHandicapLayoutView;

  @UiThread
  public ScorecardSettingsActivity_ViewBinding(final ScorecardSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, and
    // castView does the same on a type mismatch. The quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tee_box_name, "field 'mTeeBoxView' and method 'showTeeBoxDialog'");
    target.mTeeBoxView = Utils.castView(view, R.id.tee_box_name, "field 'mTeeBoxView'", TextView.class);
    teeBoxNameView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // handles a posted re-enable, so a fast double tap normally runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTeeBoxDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_handicap, "field 'mPlayerHandicapView' and method 'showCourseHandicapDialog'");
    target.mPlayerHandicapView = Utils.castView(view, R.id.course_handicap, "field 'mPlayerHandicapView'", TextView.class);
    courseHandicapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCourseHandicapDialog();
      }
    });
    // These views are only looked up and cast to their types; no click handling is attached to
    // them here.
    target.mExcludeStatsSwitch = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsSwitch, "field 'mExcludeStatsSwitch'"), R.id.excludeStatsSwitch, "field 'mExcludeStatsSwitch'", SwitchCompat.class);
    target.mShareScorecardEditText = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard_edit_text, "field 'mShareScorecardEditText'"), R.id.share_scorecard_edit_text, "field 'mShareScorecardEditText'", TextView.class);
    target.mShareScorecardSwitch = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard_switch, "field 'mShareScorecardSwitch'"), R.id.share_scorecard_switch, "field 'mShareScorecardSwitch'", SwitchCompat.class);
    target.mManagePermissionBanner = Utils.castView(Utils.findRequiredView(source, R.id.manage_permission, "field 'mManagePermissionBanner'"), R.id.manage_permission, "field 'mManagePermissionBanner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.excludeStatsLayout, "field 'mExcludeStatsLayout' and method 'excludeScorecardFromStats'");
    target.mExcludeStatsLayout = Utils.castView(view, R.id.excludeStatsLayout, "field 'mExcludeStatsLayout'", LinearLayout.class);
    excludeStatsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.excludeScorecardFromStats();
      }
    });
    target.mExcludeStatsHeader = Utils.castView(Utils.findRequiredView(source, R.id.excludestats_header, "field 'mExcludeStatsHeader'"), R.id.excludestats_header, "field 'mExcludeStatsHeader'", TextView.class);
    target.mPrivacyHeader = Utils.castView(Utils.findRequiredView(source, R.id.privacy_header, "field 'mPrivacyHeader'"), R.id.privacy_header, "field 'mPrivacyHeader'", TextView.class);
    target.mLeaderBoardProfileHeader = Utils.castView(Utils.findRequiredView(source, R.id.leaderboard_profile_header, "field 'mLeaderBoardProfileHeader'"), R.id.leaderboard_profile_header, "field 'mLeaderBoardProfileHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_scorecard_layout, "field 'mShareScorecardOption' and method 'showPrivacyChangeDialog'");
    target.mShareScorecardOption = Utils.castView(view, R.id.share_scorecard_layout, "field 'mShareScorecardOption'", RelativeLayout.class);
    shareScorecardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyChangeDialog();
      }
    });
    // The activity gets no field for this view, but the nine-plus-nine subclass binds it as
    // teeBoxLabel and relies on this listener.
    view = Utils.findRequiredView(source, R.id.tee_box_label, "method 'showTeeBoxDialog'");
    teeBoxLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTeeBoxDialog();
      }
    });
    // The handicap text and its surrounding layout both open showCourseHandicapDialog, as the tee
    // box name and label do, so a tap anywhere in the row works.
    view = Utils.findRequiredView(source, R.id.course_handicap_layout, "method 'showCourseHandicapDialog'");
    courseHandicapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCourseHandicapDialog();
      }
    });
    // Resource values are read once, with the source view's context, so they reflect the
    // configuration at bind time and are not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorOrangeDark3 = ContextCompat.getColor(context, R.color.orange_80);
    target.golfWeeklyLeaderboardPrivateToPublicMessage = res.getString(R.string.golf_no_tournament_private_to_public);
    target.golfWeeklyLeaderboardPublicToPrivateMessage = res.getString(R.string.golf_no_tournament_public_to_private);
    target.golfClosedPrivateOpenWeeklyToPublicMessage = res.getString(R.string.golf_closed_private_open_weekly_private_to_public);
    target.golfClosedPrivateClosedWeeklyToPublicMessage = res.getString(R.string.golf_closed_private_closed_weekly_private_to_public);
    target.golfClosedPrivateOpenWeeklyToPrivateMessage = res.getString(R.string.golf_closed_private_open_weekly_public_to_private);
    target.golfClosedPrivateClosedWeeklyToPrivateMessage = res.getString(R.string.golf_closed_private_closed_weekly_public_to_private);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScorecardSettingsActivity target = this.target;
    // The target field is nulled before the view fields, so this check fails on any later call
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeeBoxView = null;
    target.mPlayerHandicapView = null;
    target.mExcludeStatsSwitch = null;
    target.mShareScorecardEditText = null;
    target.mShareScorecardSwitch = null;
    target.mManagePermissionBanner = null;
    target.mExcludeStatsLayout = null;
    target.mExcludeStatsHeader = null;
    target.mPrivacyHeader = null;
    target.mLeaderBoardProfileHeader = null;
    target.mShareScorecardOption = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    teeBoxNameView.setOnClickListener(null);
    teeBoxNameView = null;
    courseHandicapView.setOnClickListener(null);
    courseHandicapView = null;
    excludeStatsLayoutView.setOnClickListener(null);
    excludeStatsLayoutView = null;
    shareScorecardLayoutView.setOnClickListener(null);
    shareScorecardLayoutView = null;
    teeBoxLabelView.setOnClickListener(null);
    teeBoxLabelView = null;
    courseHandicapLayoutView.setOnClickListener(null);
    courseHandicapLayoutView = null;
  }
}
