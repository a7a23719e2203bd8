/*
 * Records one hole's results into a scorecard and then refreshes its round totals, doing all of
 * the work in its constructor. It finds the hole's stats message by hole number, or creates a
 * blank one, and stamps it with the scorecard file time. It then copies or clears the stroke,
 * putt, penalty and fairway values and stores the message back under the hole number. Last, it
 * runs FitRoundResultsUpdater so the totals include this hole.
 */
package com.garmin.android.apps.golf.service;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.fit.DateTime;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.PlayerHoleStatsMesg;

class FitPlayerHoleStatsRecorder {
  public static final String TAG = "FitPlayerHoleStatsRecorder";

  public FitPlayerHoleStatsRecorder(@NonNull PlayerHoleResultsDTO playerHoleResultsDTO,
          @NonNull FitScorecard fitScorecard, @NonNull DateTime scorecardFileTimestamp) {
    Short holeNbr = playerHoleResultsDTO.mHoleNbr;

    if (holeNbr == null) {
      Glog.error2(TAG, "FitPlayerHoleStatsRecorder: Nothing recorded; hole number is null.");
    } else {
      PlayerHoleStatsMesg playerHoleStatsMesg = (fitScorecard.playerHoleStats != null) ? fitScorecard.playerHoleStats.get(holeNbr.shortValue()) : null;

      // A hole with no seeded stats gets a fresh message with zeros, so its results are still
      // recorded.
      if (playerHoleStatsMesg == null) {
        playerHoleStatsMesg = new PlayerHoleStatsMesg();
        playerHoleStatsMesg.y((short) 0);
        playerHoleStatsMesg.x(playerHoleResultsDTO.mHoleNbr);
        playerHoleStatsMesg.w((byte) 0);
      }

      playerHoleStatsMesg.a(scorecardFileTimestamp);

      // No strokes for this hole: clear any values that were set before.
      if (playerHoleResultsDTO.mTotalStrokes == null
              || playerHoleResultsDTO.mTotalStrokes == 0) {
        playerHoleStatsMesg.v(null);
        playerHoleStatsMesg.p(3,
                65535, null);
        playerHoleStatsMesg.p(5,
                65535, null);
        playerHoleStatsMesg.p(9,
                65535, null);
        playerHoleStatsMesg.u(GolfFairwayType.INVALID);
      } else {
        playerHoleStatsMesg.v(playerHoleResultsDTO.mTotalStrokes);
        playerHoleStatsMesg.p(3,
                65535, playerHoleResultsDTO.mTotalStrokesHandicapAdjusted);
        playerHoleStatsMesg.p(5,
                65535, playerHoleResultsDTO.mNbrPutts);
        playerHoleStatsMesg.p(9,
                65535, playerHoleResultsDTO.mNbrPenalties);
        playerHoleStatsMesg
                .u(GolfFairwayType.a(playerHoleResultsDTO.mFitFairwayTypeValue));
      }

      // Stored even when the message came from the map, so a newly created one is added before the
      // totals are recomputed.
      fitScorecard.playerHoleStats
              .put(playerHoleResultsDTO.mHoleNbr.shortValue(), playerHoleStatsMesg);

      // Recompute the round results message from all hole stats
      new FitRoundResultsUpdater(fitScorecard);
    }
  }
}
