/*
 * Recomputes a scorecard's round results from its per-hole stats, doing the work in its
 * constructor. It walks every hole stats message, counting fairways hit and GIR and summing putts,
 * front and back gross strokes and handicap values. It then writes those totals and a current
 * timestamp into the round results message. The counters are instance fields that start at zero,
 * so each new instance recomputes from scratch instead of adding to earlier totals.
 */
package com.garmin.android.apps.golf.service;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.PlayerHoleStatsMesg;

import java.util.Date;

class FitRoundResultsUpdater {
  int totalFairwaysHit = 0;
  int totalPutts = 0;
  int totalOutStrokes = 0;
  int totalInStrokes = 0;
  int totalHandicapStrokes = 0;
  int totalGIR = 0;

  public FitRoundResultsUpdater(@NonNull FitScorecard fitScorecard) {
    // Without a round results message there is nothing to write, so the hole stats are not read.
    if (fitScorecard.roundResults == null) {
      // do not do math if the roundResults is null
    } else {

      // Update Round Results stats, by traversing PlayerHoleStats
      int N = fitScorecard.playerHoleStats.size();
      for (int i = 0; i < N; ++i) {
        int holeNbr = fitScorecard.playerHoleStats.keyAt(i);
        PlayerHoleStatsMesg playerHoleStatsMesg = fitScorecard.playerHoleStats.get(holeNbr);

        if (playerHoleStatsMesg != null) {

          // Fairways hit
          if ((playerHoleStatsMesg.t() != null) && (playerHoleStatsMesg
                  .t() == GolfFairwayType.IN_FAIRWAY)) {
            ++totalFairwaysHit;
          }

          // Total Putts
          if (playerHoleStatsMesg
                  .h(5) != null) {
            // A value of -1 is left out of the putt total, like an unset value.
            if (playerHoleStatsMesg.h(5)
                    .intValue() != -1) {
              totalPutts += playerHoleStatsMesg
                      .h(5);
            }
          }

          // GIR
          if (fitScorecard.courseHoleInfos != null) {
            CourseHoleInfoMesg courseHoleInfoMesg = fitScorecard.courseHoleInfos
                    .get(holeNbr);

            if (courseHoleInfoMesg != null) {
              Short holePar = courseHoleInfoMesg
                      .l(2);

              // A hole counts toward GIR only when par, the gross value and the putt value are all
              // present and GolfUtility.isWithinMaxStrokes accepts them.
              if (holePar != null &&
                      playerHoleStatsMesg
                              .h(2) != null
                              &&
                      playerHoleStatsMesg
                              .h(5) != null) {

                if (GolfUtility.isWithinMaxStrokes(holePar,
                    playerHoleStatsMesg.h(2),
                    playerHoleStatsMesg.h(5))) {
                  ++totalGIR;
                }
              }
            }
          }

          // Out Strokes (aka Front Nine Strokes)
          Byte holeGrossScore = playerHoleStatsMesg
                  .h(2);

          if (holeGrossScore != null) {
            int grossHoleScore = holeGrossScore.intValue();

            // For example, hole 9 with 5 strokes and hole 10 with 4 give 5 out and 4 in; holes
            // still at HOLE_GROSS_SCORE_INITIAL_VALUE add nothing.
            if (holeNbr
                    <= 9) { // holes 1-9 count as out, the rest as in
              if (grossHoleScore != FitMesgFactory.HOLE_GROSS_SCORE_INITIAL_VALUE) {
                totalOutStrokes += grossHoleScore;
              }
            } else {
              if (grossHoleScore != FitMesgFactory.HOLE_GROSS_SCORE_INITIAL_VALUE) {
                totalInStrokes += grossHoleScore;
              }
            }
          }

          // Total Handicap Strokes
          if (playerHoleStatsMesg
                  .h(3) != null) {
            totalHandicapStrokes += playerHoleStatsMesg
                    .h(3).intValue();
          }
        }
      }

      // The timestamp is the time of this update, not the round start.
      fitScorecard.roundResults.p(253, 65535,
              new DateTime(new Date()).c());
      fitScorecard.roundResults.p(7,
              65535,
              new Integer(totalFairwaysHit).shortValue());
      fitScorecard.roundResults.p(9, 65535,
              new Integer(totalPutts).shortValue());
      fitScorecard.roundResults.p(8, 65535,
              new Integer(totalGIR).shortValue());
      fitScorecard.roundResults.p(2,
              65535,
              new Integer(totalOutStrokes).shortValue());
      fitScorecard.roundResults
              .p(3, 65535,
                      new Integer(totalInStrokes).shortValue());
      // The overall total is the sum of the out and in totals, passed as an int rather than
      // narrowed to a short like the others.
      fitScorecard.roundResults.p(4, 65535,
              totalOutStrokes + totalInStrokes);
      fitScorecard.roundResults
              .p(5,
                      65535, totalHandicapStrokes);
    }
  }
}
