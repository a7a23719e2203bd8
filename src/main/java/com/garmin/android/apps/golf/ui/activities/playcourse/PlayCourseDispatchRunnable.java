/*
 * Carries one of two deferred UI jobs, picked by mode when run. Mode 0 checks the round type
 * actually scored against a requested one and rebuilds the signed-in user's scorecard when they
 * differ. Every other mode reacts to a rangefinder update by switching the scorecard screen's tab
 * to match the flag-lock state. Owner and payload are untyped and cast per mode, so callers must
 * pair mode 0 with an IncomingScorecardServiceHandler and a GolfRoundType, and any other mode with
 * a UserLocationUpdateReceiver and a RangeFinderInfoModel, or run throws ClassCastException.
 */
package com.garmin.android.apps.golf.ui.activities.playcourse;

import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.fit.GolfRoundType;
import com.google.android.material.tabs.TabLayout;

public final class PlayCourseDispatchRunnable implements Runnable {

   public final Object owner;
   public final int mode;
   public final Object payload;

   public PlayCourseDispatchRunnable(int mode, Object owner, Object payload) {
      this.mode = mode;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public final void run() {
      Object payload = this.payload;
      Object owner = this.owner;
      switch(mode) {
         case 0:
            AbstractPlayCourseActivity.IncomingScorecardServiceHandler handler = (AbstractPlayCourseActivity.IncomingScorecardServiceHandler)owner;
            AbstractPlayCourseActivity activity = handler.activity;
            GolfRoundType roundType = (GolfRoundType)payload;
            FitScorecard fitScorecard = activity.getFitScorecardForSignedInUser();
            // The scored type is derived from the requested type and the per-hole stats; a null
            // result means nothing could be derived and leads to the skip branch.
            GolfRoundType selectedRoundType = activity.actualRoundTypeScored(roundType, fitScorecard.playerHoleStats);
            // Update only when a non-null type was derived and it differs from what roundInfo
            // currently reports.
            if(selectedRoundType != null && !selectedRoundType.equals(fitScorecard.roundInfo.v())) {
               Glog.debug2("AbstPlayCourseActivity", "Round Type Scored DOES NOT MATCH roundType selected. Updating.");
               fitScorecard.roundInfo.F(selectedRoundType);
               // The scorecard is fetched again after the round info change and filtered to the
               // applicable holes, and that result replaces the signed-in user's scorecard.
               activity.setFitScorecardForSignedInUser(activity.getNewFitScorecardBasedOnApplicableHoles(activity.getFitScorecardForSignedInUser()));
            } else {
               Glog.debug2("AbstPlayCourseActivity", "Round Type Scored matches roundType selected. Skipping update.");
            }
            break;
         default:
            PlayScorecardActivity.UserLocationUpdateReceiver userLocationUpdateReceiver = (PlayScorecardActivity.UserLocationUpdateReceiver)owner;
            RangeFinderInfoModel rangeFinderInfoModel = (RangeFinderInfoModel)payload;
            PlayScorecardActivity scorecardActivity = userLocationUpdateReceiver.activity;
            // A zero arc distance only chooses which message is logged; the tab sync below runs in
            // both cases.
            if(rangeFinderInfoModel.getArcDistance() == 0.0F) {
               Glog.debug2("PlayScorecardActivity", "mUserLocationUpdateReceiver: User moved 25m since last ranged location. Clearing Ranged Arc");
            } else {
               Glog.debug2("PlayScorecardActivity", "drawRangefinderArc: Drawing an Arc at the Ranged distance. RangedInfo: " + rangeFinderInfoModel);
            }

            if(scorecardActivity.tabLayout != null) {
               // Tab index 1 when the flag is locked, 0 otherwise
               int flagLocked = rangeFinderInfoModel.isFlagLocked() ? 1:0;
               TabLayout.Tab flagLockedTab = scorecardActivity.tabLayout.getTabAt(flagLocked);
               // getTabAt returns null for an index with no tab, so a single-tab layout with a
               // locked flag is left alone; an already-selected tab is not reselected.
               if(scorecardActivity.tabLayout.getSelectedTabPosition() != flagLocked && flagLockedTab != null) {
                  flagLockedTab.select();
               }
            }
      }

   }
}
