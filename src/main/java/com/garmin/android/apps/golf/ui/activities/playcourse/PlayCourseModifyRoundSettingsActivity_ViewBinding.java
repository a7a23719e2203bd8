/*
 * Wires a PlayCourseModifyRoundSettingsActivity to its inflated layout in the Butter Knife
 * pattern. The constructor finds each required view under source, casts it and stores it in the
 * activity's fields. It also attaches debounced click listeners to the share-scorecard and
 * round-type rows, and loads one colour and the round-type and share-scorecard labels from
 * resources. unbind undoes this exactly once by clearing the fields and detaching both listeners;
 * a second call throws. A missing id or a view of the wrong type fails the lookup with an
 * exception that names the field.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.SectionHeader;

public class PlayCourseModifyRoundSettingsActivity_ViewBinding implements Unbinder {
   public PlayCourseModifyRoundSettingsActivity target;
   /**
    * The clicked views are kept so unbind can remove the listeners attached to them.
    */
   public View roundTypeView;
   public View shareScorecardView;

   /**
    * Must run on the UI thread after the layout is inflated, because every lookup is required and
    * throws when the view is absent.
    */
   @UiThread
   public PlayCourseModifyRoundSettingsActivity_ViewBinding(final PlayCourseModifyRoundSettingsActivity activity, View source) {
      this.target = activity;
      activity.mManagePermissionBanner = Utils.findRequiredViewAsType(source, R.id.manage_permission, "field 'mManagePermissionBanner'", TextView.class);
      activity.mRoundTypeEditText = Utils.castView(Utils.findRequiredView(source, R.id.round_type, "field 'mRoundTypeEditText'"), R.id.round_type, "field 'mRoundTypeEditText'", TextView.class);
      activity.mShareScorecardEditText = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard, "field 'mShareScorecardEditText'"), R.id.share_scorecard, "field 'mShareScorecardEditText'", TextView.class);
      activity.mSectionHeader = Utils.castView(Utils.findRequiredView(source, R.id.section_header, "field 'mSectionHeader'"), R.id.section_header, "field 'mSectionHeader'", SectionHeader.class);
      activity.mExcludeStatsLayout = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsLayout, "field 'mExcludeStatsLayout'"), R.id.excludeStatsLayout, "field 'mExcludeStatsLayout'", ConstraintLayout.class);
      // This view is both a field and a click target, so the lookup description names the field
      // and the method.
      View view = Utils.findRequiredView(source, R.id.share_scorecard_layout, "field \'mShareScorecardLayout\' and method \'showShareScorecardDialog\'");
      activity.mShareScorecardLayout = Utils.castView(view, R.id.share_scorecard_layout, "field \'mShareScorecardLayout\'", ConstraintLayout.class);
      this.shareScorecardView = view;
      // The debouncing listener suppresses rapid repeated taps, so one burst opens the share
      // dialog only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            activity.showShareScorecardDialog();
         }
      });

      activity.mShareScorecardDetailsTextView = Utils.castView(Utils.findRequiredView(source, R.id.share_scorecard_details_text_view, "field 'mShareScorecardDetailsTextView'"), R.id.share_scorecard_details_text_view, "field 'mShareScorecardDetailsTextView'", TextView.class);
      activity.mExcludeStatsInfo = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsDescription, "field 'mExcludeStatsInfo'"), R.id.excludeStatsDescription, "field 'mExcludeStatsInfo'", TextView.class);
      activity.mTournamentModeSwitch = Utils.castView(Utils.findRequiredView(source, R.id.tournamentModeSwitch, "field 'mTournamentModeSwitch'"), R.id.tournamentModeSwitch, "field 'mTournamentModeSwitch'", SwitchCompat.class);
      activity.mTournamentModeLayout = Utils.castView(Utils.findRequiredView(source, R.id.tournamentModeLayout, "field 'mTournamentModeLayout'"), R.id.tournamentModeLayout, "field 'mTournamentModeLayout'", ConstraintLayout.class);
      activity.mTournamentModeInfo = Utils.castView(Utils.findRequiredView(source, R.id.tournamentModeInfo, "field 'mTournamentModeInfo'"), R.id.tournamentModeInfo, "field 'mTournamentModeInfo'", TextView.class);
      activity.mExcludeStatsSwitch = Utils.castView(Utils.findRequiredView(source, R.id.excludeStatsSwitch, "field 'mExcludeStatsSwitch'"), R.id.excludeStatsSwitch, "field 'mExcludeStatsSwitch'", SwitchCompat.class);

      // The round-type row is only a click target, so no activity field receives it.
      view = Utils.findRequiredView(source, R.id.round_type_layout,"method 'showRoundTypeDialog'");
      this.roundTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public final void doClick(View v) {
            activity.showRoundTypeDialog();
         }
      });
      // Resources come from the source view's context, so the strings follow that context's locale
      // and configuration.
      Context context = source.getContext();
      Resources resources = context.getResources();
      // ContextCompat resolves R.color.orange_80 to a packed ARGB int that stays correct on every
      // API level.
      activity.mColorOrangeDark3 = ContextCompat.getColor(context, R.color.orange_80);
      activity.mAllHoles = resources.getString(R.string.golf_round_type_all_holes);
      activity.mFront9 = resources.getString(R.string.golf_round_type_front_9);
      activity.mBack9 = resources.getString(R.string.golf_round_type_back_9);
      activity.mLblRoundType = resources.getString(R.string.golf_lbl_round_type);
      activity.mLblShareScorecard = resources.getString(R.string.lbl_share_scorecard);
      activity.mLblShareScorecardAfterRound = resources.getString(R.string.lbl_share_scorecard_after_round);
      activity.mLblShareScorecardDuringRound = resources.getString(R.string.lbl_share_scorecard_during_round);
      activity.mLblShareScorecardNotNow = resources.getString(R.string.lbl_share_scorecard_off);

   }

   @Override
   @CallSuper
   public final void unbind() {
      PlayCourseModifyRoundSettingsActivity activity = this.target;
      // A null target is the already-unbound marker, so a second unbind fails loudly instead of
      // clearing twice.
      if(activity == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         activity.mManagePermissionBanner = null;
         activity.mRoundTypeEditText = null;
         activity.mShareScorecardEditText = null;
         activity.mSectionHeader = null;
         activity.mExcludeStatsLayout = null;
         activity.mShareScorecardLayout = null;
         activity.mShareScorecardDetailsTextView = null;
         activity.mExcludeStatsInfo = null;
         activity.mTournamentModeSwitch = null;
         activity.mTournamentModeLayout = null;
         activity.mTournamentModeInfo = null;
         activity.mExcludeStatsSwitch = null;
         // Detaching the listeners drops the anonymous classes' hold on the activity before the
         // view references are cleared.
         this.shareScorecardView.setOnClickListener(null);
         this.shareScorecardView = null;
         this.roundTypeView.setOnClickListener(null);
         this.roundTypeView = null;
      }
   }
}
