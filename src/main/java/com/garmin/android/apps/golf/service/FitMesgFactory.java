/*
 * Builds the FIT messages that make up a golf scorecard from course details and the player's round
 * options. buildFitScorecard is the public entry point. It creates the round info, the second
 * round info, the round results, one course-hole message per hole and player-hole-stats messages
 * keyed by hole number. It also splits the course handicap between the front layout and an
 * optional back-nine layout. The private create methods each build one message from the same start
 * time and tee box lookups done through CourseDetailsUtil. createFileIdMesg and
 * createFileCreatorMesg build file header messages apart from any round.
 */
package com.garmin.android.apps.golf.service;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.HandicapDTO;
import com.garmin.android.apps.golf.dto.omt.HoleDTO;
import com.garmin.android.apps.golf.dto.omt.ParDTO;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.util.CourseDetailsUtil;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.fit.Bool;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.Factory;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.GolfRoundPrivacyType;
import com.garmin.fit.GolfRoundType;
import com.garmin.fit.GolfScoringType;
import com.garmin.fit.GolfTeeBox;
import com.garmin.fit.GuestRoundInfoMesg;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.RoundInfo2Mesg;
import com.garmin.fit.RoundInfoMesg;
import com.garmin.fit.RoundResultsMesg;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressWarnings("SameParameterValue")
public class FitMesgFactory {
  /**
   * Written as the product name in each file id message built by createFileIdMesg.
   */
  public static final String FILE_ID_MESG_PRODUCT_NAME = "Golf Android";
  private static final String TAG = "FitMesgFactory";

  /**
   * Marker for a hole with no gross score yet. createPlayerHoleStatsMessages passes it when
   * seeding each hole, and FitRoundResultsUpdater skips values equal to it when summing out and in
   * strokes.
   */
  public static final byte HOLE_GROSS_SCORE_INITIAL_VALUE = -1;

  /**
   * Builds the course data for one hole, stamped with the round start time: number, longest tee
   * length, par, handicap value and pin position. Par and handicap are looked up for the chosen
   * tee box and gender. When either lookup finds nothing, the hole gets zero instead of failing,
   * so one incomplete hole does not stop the scorecard from being built.
   */
  @NonNull
  private CourseHoleInfoMesg createCourseHoleInfoMesg(@NonNull DateTime startTime,
          @NonNull HoleDTO hole, @NonNull PlayerRoundOptionsDTO playerRoundOptions,
          @NonNull GolfCourseDetailsDTO golfCourseDetails,
          boolean isBackNine) {
    // Declared as a short so both zero fallbacks below are passed as a short value, not an int.
    final short ZERO = 0;

    Glog.debug2(TAG, "createCourseHoleInfoMesg: playerProfileID "
            + playerRoundOptions.playerProfileID + ", hole " + hole.Number);

    // For back-nine holes the converted number is written, which is the same key buildFitScorecard
    // uses for that hole in its back-nine map.
    CourseHoleInfoMesg courseHoleInfo = new CourseHoleInfoMesg();
    // timestamp
    courseHoleInfo.p(253, 65535,
            startTime.c());
    // hole number
    courseHoleInfo.p(0, 65535,
            isBackNine ? hole.convertToBackNineHoleNumber() : hole.Number);
    // longest tee length
    courseHoleInfo
            .p(1, 65535,
                    hole.DistanceFromLongestTee);

    // The lookup always uses teeBoxName, also when this is called for back-nine holes with the
    // back-nine course details.
    ParDTO holePar = CourseDetailsUtil.getHolePar(playerRoundOptions.teeBoxName, hole,
            playerRoundOptions.isPlayerGenderMale, golfCourseDetails);
    if (holePar != null) {
      courseHoleInfo
              .p(2, 65535, holePar.Par);
    } else {
      Glog.warn2(TAG, "createCourseHoleInfoMesg: cannot find par for hole " + hole.Number
              + ". Setting to zero (0) as a failsafe.");
      courseHoleInfo.p(2, 65535, ZERO);
    }

    HandicapDTO handicapDTO = CourseDetailsUtil.getHandicap(playerRoundOptions.teeBoxName,
            hole, playerRoundOptions.isPlayerGenderMale, golfCourseDetails);
    if (handicapDTO != null) {
      courseHoleInfo.p(3, 65535,
              handicapDTO.Handicap);
    } else {
      Glog.warn2(TAG, "createCourseHoleInfoMesg: cannot find handicap value for hole "
              + hole.Number + ". Setting to zero (0) as a failsafe.");
      courseHoleInfo.p(3, 65535,
              ZERO);
    }

    // pin position
    courseHoleInfo
            .p(4, 65535,
                    hole.PinLatitudeSemiCircle);
    courseHoleInfo
            .p(5, 65535,
                    hole.PinLongitudeSemiCircle);
    return courseHoleInfo;
  }

  /**
   * Builds the guest round message used when the scorecard's player is not the signed-in user. It
   * holds the first argument, then name, slope, rating and type of the front tee box. The same
   * four values for the back-nine tee box follow when back-nine details are given. Each tee box
   * group is written only when its lookup succeeds, so a missing tee box leaves that group unset.
   */
  private GuestRoundInfoMesg createGuestRoundInfo(short courseOwnerProfileId,
          @NonNull PlayerRoundOptionsDTO playerRoundOptions,
          @NonNull GolfCourseDetailsDTO golfCourseDetails,
          @Nullable GolfCourseDetailsDTO golfCourseDetailsBackNine) {

    GuestRoundInfoMesg guestRoundInfoMesg = new GuestRoundInfoMesg(Factory.b(433), 0);
    guestRoundInfoMesg.p(1,
            65535, courseOwnerProfileId);

    TeeboxDTO teeboxDTO = CourseDetailsUtil
            .findTeebox(playerRoundOptions.teeBoxName, playerRoundOptions.isPlayerGenderMale,
                    golfCourseDetails);

    GolfTeeBox golfTeeBox = GolfTeeBox.INVALID;

    if (teeboxDTO != null) {
      guestRoundInfoMesg.p(2,
              65535, teeboxDTO.Name);
      guestRoundInfoMesg.p(3,
              65535, teeboxDTO.Slope);
      guestRoundInfoMesg.p(4,
              65535, teeboxDTO.Rating);

      // A Type that is not a GolfTeeBox constant name keeps the INVALID default, and the type is
      // still written.
      try {
        golfTeeBox = GolfTeeBox.valueOf(teeboxDTO.Type);
      } catch (IllegalArgumentException iae) {
        // do nothing
      }

      guestRoundInfoMesg.p(5,
              65535, golfTeeBox.a);
    }

    if (golfCourseDetailsBackNine != null) {
      TeeboxDTO teeboxBackNine = CourseDetailsUtil.findTeebox(
              playerRoundOptions.backNineTeeBoxName, playerRoundOptions.isPlayerGenderMale,
              golfCourseDetailsBackNine);
      if (teeboxBackNine != null) {
        guestRoundInfoMesg.p(6,
                65535, teeboxBackNine.Name);
        guestRoundInfoMesg.p(8,
                65535, teeboxBackNine.Rating);
        guestRoundInfoMesg.p(7,
                65535, teeboxBackNine.Slope);

        try {
          golfTeeBox = GolfTeeBox.valueOf(teeboxBackNine.Type);
        } catch (IllegalArgumentException iae) {
          // Reset on failure because golfTeeBox may still hold the front tee box type from the
          // block above.
          golfTeeBox = GolfTeeBox.INVALID;
        }

        guestRoundInfoMesg.p(9,
                65535, golfTeeBox.a);
      }
    }
    return guestRoundInfoMesg;
  }

  /**
   * Seeds one stats message per entry of the strokes list that HandicapStrokesUtil derives from
   * the allowance and the holes ranked by HandicapHoleRanking. Each message is handed the same
   * start time, the same holeGrossScore argument, that hole's allotted strokes cast to a byte, an
   * INVALID fairway type and the no-score marker.
   */
  @NonNull
  private SparseArray<PlayerHoleStatsMesg> createPlayerHoleStatsMessages(
          @NonNull Long playerProfileID, @NonNull DateTime startTime,
          @NonNull Integer handicapAllowance,
          @NonNull SparseArray<CourseHoleInfoMesg> courseHoleInfosByHoleNbr,
          int holeGrossScore) {
    SparseArray<PlayerHoleStatsMesg> playerHoleStatsMesgsByHoleNbr = new SparseArray<>(
            courseHoleInfosByHoleNbr.size());

    HandicapHoleRanking handicapHoleRanking = new HandicapHoleRanking(
            courseHoleInfosByHoleNbr);
    List<Integer> handicapStrokesList = HandicapStrokesUtil
            .getHandicapStrokes(handicapAllowance, handicapHoleRanking);
    Glog.debug2(TAG, "createPlayerHoleStatsMessages: handicap strokes "
            + handicapStrokesList.toString());

    // SparseArray keeps its keys sorted, so keyAt(0) is the lowest hole number, and numbers then
    // count up by one per list entry. For example, lowest key 10 and nine entries give holes 10 to
    // 18, which match the course-hole keys only when those keys are consecutive.
    int holeNbr = courseHoleInfosByHoleNbr.keyAt(0);

    for (int handicapAllowedStrokes : handicapStrokesList) {
      PlayerHoleStatsMesg playerHoleStatsMesg = new PlayerHoleStatsMesg();

      playerHoleStatsMesg.a(startTime);
      playerHoleStatsMesg.x((short) holeNbr);
      playerHoleStatsMesg.y((short) holeGrossScore);
      playerHoleStatsMesg.w((byte) handicapAllowedStrokes);
      playerHoleStatsMesg.u(GolfFairwayType.INVALID);
      playerHoleStatsMesg.v(HOLE_GROSS_SCORE_INITIAL_VALUE);
      playerHoleStatsMesgsByHoleNbr.put(holeNbr, playerHoleStatsMesg);

      Glog.debug2(TAG, "createPlayerHoleStatsMessages: playerProfileID " + playerProfileID
              + ", hole " + holeNbr + ", handicapAllottedStrokes "
              + handicapAllowedStrokes);
      ++holeNbr;
    }

    return playerHoleStatsMesgsByHoleNbr;
  }

  /**
   * Builds the back-nine tee box message: a timestamp from a copy of the start time, then name,
   * rating, slope and type of the back-nine tee box. When that tee box is not found, the message
   * carries only the timestamp.
   */
  private RoundInfo2Mesg createRoundInfo2Mesg(@NonNull DateTime startTime,
          @NonNull PlayerRoundOptionsDTO playerRoundOptions,
          @NonNull GolfCourseDetailsDTO golfCourseDetailsBackNine) {
    final RoundInfo2Mesg roundInfo2Mesg = new RoundInfo2Mesg();
    DateTime timeCopy = new DateTime(startTime);

    TeeboxDTO teeboxDTO = CourseDetailsUtil
            .findTeebox(playerRoundOptions.backNineTeeBoxName,
                    playerRoundOptions.isPlayerGenderMale, golfCourseDetailsBackNine);

    roundInfo2Mesg.p(253, 65535, timeCopy.c());
    if (teeboxDTO == null) {
      return roundInfo2Mesg;
    }
    roundInfo2Mesg.p(0, 65535,
            teeboxDTO.Name);
    roundInfo2Mesg.p(2, 65535,
            teeboxDTO.Rating);
    roundInfo2Mesg.p(1, 65535,
            teeboxDTO.Slope);

    GolfTeeBox golfTeeBox;
    // A Type that is not a GolfTeeBox constant name is written as INVALID.
    try {
      golfTeeBox = GolfTeeBox.valueOf(teeboxDTO.Type);
    } catch (IllegalArgumentException ise) {
      golfTeeBox = GolfTeeBox.INVALID;
    }
    roundInfo2Mesg
            .p(3, 65535,
                    golfTeeBox.a);
    return roundInfo2Mesg;
  }

  /**
   * Builds the round summary message from the front course details and, when given, the back-nine
   * details. Front tee box slope, rating and type are written only when that tee box is found, and
   * back-nine tee box values only when back-nine details are given and that tee box is found. A
   * null course handicap is written as 0; any other value is narrowed to a byte. Unlike
   * buildFitScorecard, the back-nine test here only checks that back-nine details are present. So
   * back-nine layout id, name and par-in come from them even when no back-nine tee box name is
   * set.
   */
  @NonNull
  private RoundInfoMesg createRoundInfoMesg(@NonNull Date startTime,
          @NonNull GolfScoringType midnightDescriptor,
          @NonNull PlayerRoundOptionsDTO playerRoundOptions,
          @NonNull GolfCourseDetailsDTO golfCourseDetails,
          @Nullable GolfCourseDetailsDTO golfCourseDetailsBackNine) {
    Glog.debug2(TAG, "createRoundInfoMesg: playerProfileID "
            + playerRoundOptions.playerProfileID);
    boolean isBackNineGolfCourse = (golfCourseDetailsBackNine != null);
    RoundInfoMesg roundInfoMesg = new RoundInfoMesg();
    DateTime startTimeDateTime = new DateTime(startTime);

    // TIMESTAMP
    roundInfoMesg
            .p(253, 65535, startTimeDateTime.c());

    // Golf Layout ID
    roundInfoMesg.p(0, 65535,
            golfCourseDetails.GlobalLayoutId);

    // Golf Layout Name
    roundInfoMesg
            .p(1, 65535,
                    golfCourseDetails.Name);

    // Round Date, taken in the default time zone
    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
    calendar.setTimeInMillis(startTime.getTime());
    Date roundDate = calendar.getTime();
    roundInfoMesg
            .p(2, 65535, new DateTime(roundDate).c());

    // Start Time
    roundInfoMesg
            .p(3, 65535, startTimeDateTime.c());

    // Scoring Type
    roundInfoMesg
            .p(5, 65535,
                    midnightDescriptor.a);

    // Score Mode
    roundInfoMesg.p(6, 65535,
            (short) 1);

    // Nbr Completed Holes
    roundInfoMesg.p(7, 65535,
            (short) 0);

    // Par Out
    roundInfoMesg.p(8, 65535,
            CourseDetailsUtil
                    .getParValue("OUT", playerRoundOptions.teeBoxName,
                            playerRoundOptions.isPlayerGenderMale, golfCourseDetails));

    // Par In
    if (isBackNineGolfCourse) {
      // Par-in comes from the back-nine details when present, otherwise from the IN value of the
      // single layout; both lookups use the front teeBoxName.
      roundInfoMesg.p(9, 65535, CourseDetailsUtil
              .getParValue("IN", playerRoundOptions.teeBoxName,
                      playerRoundOptions.isPlayerGenderMale, golfCourseDetailsBackNine));
    } else {
      roundInfoMesg.p(9, 65535, CourseDetailsUtil
              .getParValue("IN", playerRoundOptions.teeBoxName,
                      playerRoundOptions.isPlayerGenderMale, golfCourseDetails));
    }
    // total par
    int roundParValue = roundInfoMesg.l(8)
            + roundInfoMesg.l(9);
    // The int sum of both l results is narrowed with shortValue, which keeps the low 16 bits; for
    // example, 36 and 35 give 71.
    Short roundParValueShort = new Integer(roundParValue).shortValue();
    roundInfoMesg.p(10, 65535,
            roundParValueShort);


    // Golf Rating Tee Box Name
    roundInfoMesg.p(11, 65535,
            playerRoundOptions.teeBoxName);

    TeeboxDTO teeboxDTO = CourseDetailsUtil
            .findTeebox(playerRoundOptions.teeBoxName, playerRoundOptions.isPlayerGenderMale,
                    golfCourseDetails);
    // Golf Round Tee Box Slope
    if (teeboxDTO != null) {
      roundInfoMesg
              .p(12, 65535,
                      teeboxDTO.Slope);
    }

    // Golf Layout ID Back Nine
    if (isBackNineGolfCourse) {
      roundInfoMesg
              .p(15, 65535,
                      golfCourseDetailsBackNine.GlobalLayoutId);
    }

    // Golf Layout Name Back Nine
    if (isBackNineGolfCourse) {
      roundInfoMesg.p(16, 65535,
              golfCourseDetailsBackNine.Name);
    }

    // Round Type
    roundInfoMesg.F(GolfRoundType.a(playerRoundOptions.fitRoundTypeValue));

    // Scorekeeper
    roundInfoMesg
            .p(18, 65535,
                    playerRoundOptions.scoreKeeperProfileID);

    // Player Profile
    roundInfoMesg.D(playerRoundOptions.playerProfileID);

    // Player Course Handicap
    roundInfoMesg.C(playerRoundOptions.playerCourseHandicap != null
            ? playerRoundOptions.playerCourseHandicap.byteValue() : (byte) 0);
    // golf round tee box rating
    if (teeboxDTO != null) {
      roundInfoMesg
              .p(21, 65535,
                      teeboxDTO.Rating);
    }

    // Starts as INVALID so a Type that is not a GolfTeeBox constant name is written as INVALID.
    GolfTeeBox golfTeeBox = GolfTeeBox.INVALID;

    if (teeboxDTO != null) {
      try {
        golfTeeBox = GolfTeeBox.valueOf(teeboxDTO.Type);
      } catch (IllegalArgumentException iae) {
        // do nothing
      }

      roundInfoMesg
              .p(22, 65535,
                      golfTeeBox.a);
    }

    // Privacy Type
    roundInfoMesg.E(playerRoundOptions.makeGolfScorecardPrivate
            ? GolfRoundPrivacyType.PRIVATE : GolfRoundPrivacyType.PUBLIC);

    if (isBackNineGolfCourse) {
      TeeboxDTO backNineTeeBoxDTO = CourseDetailsUtil
              .findTeebox(playerRoundOptions.backNineTeeBoxName,
                      playerRoundOptions.isPlayerGenderMale, golfCourseDetailsBackNine);
      if (backNineTeeBoxDTO != null) {
        // back nine tee box name
        roundInfoMesg.p(25,
                65535, backNineTeeBoxDTO.Name);
        // back nine tee box rating
        roundInfoMesg.p(27, 65535,
                backNineTeeBoxDTO.Rating);
        // back nine tee box slope
        roundInfoMesg.p(26, 65535,
                backNineTeeBoxDTO.Slope);

        try {
          golfTeeBox = GolfTeeBox.valueOf(backNineTeeBoxDTO.Type);
        } catch (IllegalArgumentException iae) {
          // Reset on failure because golfTeeBox still holds the front tee box type at this point.
          golfTeeBox = GolfTeeBox.INVALID;
        }
        // back nine tee box type
        roundInfoMesg
                .p(28, 65535,
                        golfTeeBox.a);
      }
    }

    // Sensor on Putter
    if (playerRoundOptions.isSensorOnPutter != null) {
      // Written only when the putter-sensor option is set either way; null leaves the value out.
      roundInfoMesg.p(24, 65535,
              (playerRoundOptions.isSensorOnPutter ? Bool.TRUE : Bool.FALSE).a);
    }
    return roundInfoMesg;
  }

  /**
   * Creates the initial round results with the start time, the player name and the two totals
   * passed in, each narrowed to a short. FitRoundResultsUpdater later overwrites the timestamp and
   * writes the per-hole totals, but it never writes the two totals set here.
   */
  @NonNull
  private RoundResultsMesg createRoundResultsMesg(@NonNull DateTime startTime,
          @NonNull PlayerRoundOptionsDTO playerRoundOptions, int totalHoleStrokes,
          int totalHandicapAdjustedHoleStrokes) {
    Glog.debug2(TAG, "createRoundResultsMesg: playerProfileID "
            + playerRoundOptions.playerProfileID);
    RoundResultsMesg roundResultsMesg = new RoundResultsMesg(Factory.b(191), 0);

    roundResultsMesg.p(253, 65535, startTime.c());
    roundResultsMesg.t(playerRoundOptions.playerName);
    roundResultsMesg.p(1, 65535,
            new Integer(totalHandicapAdjustedHoleStrokes).shortValue());
    roundResultsMesg.p(10,
            65535,
            new Integer(totalHoleStrokes).shortValue());

    return roundResultsMesg;
  }

  /**
   * A back nine is used only when back-nine details are given and a back-nine tee box name is
   * non-empty; otherwise roundInfo2 is an empty message rather than null.
   * totalHandicapAdjustedHoleStrokes feeds the round results. It is also the holeGrossScore seed
   * for every player-hole-stats message and the first argument of the guest round info.
   */
  @NonNull
  public FitScorecard buildFitScorecard(@NonNull Date startTime,
          @NonNull GolfScoringType midnightDescriptor,
          @NonNull PlayerRoundOptionsDTO playerRoundOptions,
          @NonNull GolfCourseDetailsDTO golfCourseDetails,
          @Nullable GolfCourseDetailsDTO golfCourseDetailsBackNine,
          int totalHoleStrokes, int totalHandicapAdjustedHoleStrokes) {
    Long playerProfileID = playerRoundOptions.playerProfileID;
    Glog.debug2(TAG, "buildFitScorecard: playerProfileId " + playerProfileID);

    DateTime startTimeDateTime = new DateTime(startTime);
    FitScorecard fitScorecard = new FitScorecard();
    boolean isBackNineGolfCourse = (golfCourseDetailsBackNine != null)
            && !TextUtils.isEmpty(playerRoundOptions.backNineTeeBoxName);

    fitScorecard.isTournament = playerRoundOptions.isTournament();

    fitScorecard.roundInfo = createRoundInfoMesg(startTime, midnightDescriptor,
            playerRoundOptions, golfCourseDetails, golfCourseDetailsBackNine);

    if (isBackNineGolfCourse) {
      fitScorecard.roundInfo2 = createRoundInfo2Mesg(startTimeDateTime, playerRoundOptions,
              golfCourseDetailsBackNine);
    } else {
      fitScorecard.roundInfo2 = new RoundInfo2Mesg();
    }

    fitScorecard.isLiveScoring = playerRoundOptions.allowGolfLiveScoring;
    fitScorecard.isPrivateScorecard = playerRoundOptions.makeGolfScorecardPrivate;
    fitScorecard.roundInfo
            .B(playerRoundOptions.isScorecardExcludedFromStats
                    ? Bool.TRUE : Bool.FALSE);

    fitScorecard.roundResults = createRoundResultsMesg(startTimeDateTime, playerRoundOptions,
            totalHoleStrokes, totalHandicapAdjustedHoleStrokes);

    // Only the initial capacity of the hole map; the back-nine hole count is added below when a
    // back nine is used.
    int nbrHolesPerScorecard = golfCourseDetails.Holes.length;
    // 1. Handicap that will be distributed between first 9 and back 9
    Short playerFullHandicap = playerRoundOptions.playerCourseHandicap;
    int playerFullCourseHandicap = (playerFullHandicap != null)
            ? playerFullHandicap.intValue() : 0;
    int playerCourseHandicap = playerFullCourseHandicap;

    // The front layout's share uses integer division, so a course handicap of 15 gives 7 here and
    // 8 to the back nine. Java division truncates toward zero, so -3 gives -1 here and -2 to the
    // back nine.
    if (isBackNineGolfCourse) {
      nbrHolesPerScorecard += golfCourseDetailsBackNine.Holes.length;
      // the front layout gets half of the handicap, rounded down
      playerCourseHandicap = playerCourseHandicap / 2;
    }
    fitScorecard.courseHoleInfos = new SparseArray<CourseHoleInfoMesg>(nbrHolesPerScorecard);
    if (golfCourseDetails.Holes != null) {
      for (HoleDTO hole : golfCourseDetails.Holes) {
        // Front holes are keyed by their own number, the same number written inside each message.
        fitScorecard.courseHoleInfos
                .put(hole.Number.shortValue(),
                        createCourseHoleInfoMesg(startTimeDateTime, hole, playerRoundOptions,
                                golfCourseDetails, false));
      }

      // Seeded from the front holes only; back-nine stats are built separately and merged in
      // below.
      fitScorecard.playerHoleStats = createPlayerHoleStatsMessages(playerProfileID,
              startTimeDateTime, playerCourseHandicap, fitScorecard.courseHoleInfos,
              totalHandicapAdjustedHoleStrokes);

      // -------- BACK NINE FIT STARTS HERE --------
      if (isBackNineGolfCourse) {
        SparseArray<CourseHoleInfoMesg> backNineCourseHoleInfos = new SparseArray<CourseHoleInfoMesg>();

        for (HoleDTO hole : golfCourseDetailsBackNine.Holes) {
          backNineCourseHoleInfos.put(hole.convertToBackNineHoleNumber().shortValue(),
                  createCourseHoleInfoMesg(startTimeDateTime, hole, playerRoundOptions,
                          golfCourseDetailsBackNine, true));
        }

        // -------- Player Hole Stats for Back Nine ---------
        // 2. the back layout gets the rest of the full handicap
        // The back nine takes the remainder, so the two parts always add up to the full course
        // handicap.
        int playerBackNineCourseHandicap = playerFullCourseHandicap - playerCourseHandicap;

        SparseArray<PlayerHoleStatsMesg> playerHoleStatsMesgsForBackNine = createPlayerHoleStatsMessages(
                playerRoundOptions.playerProfileID, startTimeDateTime,
                playerBackNineCourseHandicap, backNineCourseHoleInfos,
                totalHandicapAdjustedHoleStrokes);

        // Both arrays are indexed by position, which relies on the back-nine stats and hole infos
        // having the same keys. put replaces any front entry with the same key, so front and back
        // hole numbers must differ.
        for (int i = 0; i < playerHoleStatsMesgsForBackNine.size(); ++i) {
          int key = backNineCourseHoleInfos.keyAt(i);

          fitScorecard.playerHoleStats
                  .put(key, playerHoleStatsMesgsForBackNine.get(key));
          fitScorecard.courseHoleInfos.put(key, backNineCourseHoleInfos.get(key));
        }
      }
    }

    // golf sim rounds carry a leaderboard id
    if (playerRoundOptions.fitRoundTypeValue.shortValue()
            == 4) {
      // The leaderboard id is stored only when present; otherwise cachedUserProfileId keeps
      // whatever FitScorecard set.
      if (playerRoundOptions.golfSimLeaderboardId != null) {
        fitScorecard.cachedUserProfileId = playerRoundOptions.golfSimLeaderboardId;
      }
    }

    // Guest round info is added only when the player differs from the cached signed-in user; for
    // the signed-in user guestRoundInfo stays unset.
    if (playerProfileID.longValue() != UserBizMgr.getSignedInUserProfileIDFromCache()) {
      fitScorecard.guestRoundInfo = createGuestRoundInfo((short) totalHandicapAdjustedHoleStrokes, playerRoundOptions, golfCourseDetails, golfCourseDetailsBackNine);
    }

    return fitScorecard;
  }

  /**
   * Builds the file creator message with the given hardware version and a zero under index 1.
   */
  @NonNull
  public FileCreatorMesg createFileCreatorMesg(@NonNull Integer hardwareVersion) {
    Glog.debug2(TAG, "createFileCreatorMesg");
    FileCreatorMesg mesg = new FileCreatorMesg(Factory.b(49),
            0);
    mesg.p(1, 65535,
            new Integer(0).shortValue());
    mesg.p(0, 65535,
            hardwareVersion);
    return mesg;
  }

  private static final int MANUFACTURER_VALUE = 1;
  private static final int GARMIN_PRODUCT_VALUE = 30025;

  @NonNull
  public FileIdMesg createFileIdMesg(@NonNull Date timestamp,
          @Nullable Long deviceSerialNbr) {
    Glog.debug2(TAG, "createFileIdMesg");
    FileIdMesg fileIdMesg = null;

    // A missing serial number or -1 is replaced by 1, so the message always carries a serial
    // value.
    if (deviceSerialNbr == null || deviceSerialNbr == -1) {
      deviceSerialNbr = 1L;
    }

    fileIdMesg = new FileIdMesg();
    DateTime timestampDateTime = new DateTime(timestamp);

    fileIdMesg.p(4, 65535,
            timestampDateTime.c());
    fileIdMesg.p(0, 65535, (short) 38);
    fileIdMesg.p(3, 65535, deviceSerialNbr);
    fileIdMesg.p(5, 65535, 1);
    fileIdMesg.p(1, 65535, MANUFACTURER_VALUE);
    fileIdMesg.p(2, 65535, GARMIN_PRODUCT_VALUE);
    fileIdMesg.p(2, 1, GARMIN_PRODUCT_VALUE);
    fileIdMesg
            .p(8, 65535, FILE_ID_MESG_PRODUCT_NAME);
    return fileIdMesg;
  }
}
