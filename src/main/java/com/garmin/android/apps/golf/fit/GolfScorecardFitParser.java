/*
 * Decodes a FIT byte array into golf scorecards. It registers this object as a listener on a
 * MesgBroadcaster and lets parse() feed the bytes through it, so each onMesg overload receives one
 * decoded message. Messages with player index 0 land in mainScorecard, and other indexes get a
 * guest FitScorecard in playerScorecards, created by whichever message type first names that
 * index. A guest card is seeded from the main card when it is created, so message order matters:
 * it shares the main courseHoleInfos map object but takes roundInfo and roundInfo2 as they stand
 * at that moment. Results are read from the public fields after parse() returns.
 */
package com.garmin.android.apps.golf.fit;

import android.util.SparseArray;
import android.util.TimingLogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.fit.Bool;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.CourseHoleInfoMesgListener;
import com.garmin.fit.Decode;
import com.garmin.fit.FileCreatorMesg;
import com.garmin.fit.FileCreatorMesgListener;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.FileIdMesgListener;
import com.garmin.fit.GolfAutoShotType;
import com.garmin.fit.GolfShotConfidenceLevel;
import com.garmin.fit.GolfShotSourceType;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.PlayerHoleStatsMesgListener;
import com.garmin.fit.RoundInfo2Mesg;
import com.garmin.fit.RoundInfo2MesgListener;
import com.garmin.fit.RoundInfoMesg;
import com.garmin.fit.RoundInfoMesgListener;
import com.garmin.fit.RoundResultsMesg;
import com.garmin.fit.RoundResultsMesgListener;
import com.garmin.fit.ShotInfoMesg;
import com.garmin.fit.ShotInfoMesgListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GolfScorecardFitParser implements FileIdMesgListener, FileCreatorMesgListener, RoundInfoMesgListener, RoundInfo2MesgListener, CourseHoleInfoMesgListener, RoundResultsMesgListener, PlayerHoleStatsMesgListener, ShotInfoMesgListener {

    private final static String TAG = "GolfScorecardFitParser";

    /**
     * Holds the player index 0 data plus the course hole info and round info; its hole maps and
     * shot list are set up in the constructor and filled by the onMesg callbacks.
     */
    public FitScorecard mainScorecard;
    /**
     * Guest scorecards keyed by non-zero player index; set to null, together with mainScorecard,
     * when decoding fails.
     */
    public SparseArray<FitScorecard> playerScorecards;
    /**
     * The most recent FileCreatorMesg and FileIdMesg seen; each new message replaces the previous
     * reference.
     */
    public FileCreatorMesg fileCreatorMesg;
    public FileIdMesg fileIdMesg;

    /**
     * The caller's array is kept by reference, not copied, and is read only when parse() runs.
     */
    public final byte[] data;

    /**
     * Only the main scorecard's hole maps and shot list are allocated here, with 18 as an initial
     * capacity rather than a limit; guest cards are built lazily in the callbacks.
     */
    public GolfScorecardFitParser(@NonNull byte[] data) {
        this.data = data;

        this.mainScorecard = new FitScorecard();
        this.playerScorecards = new SparseArray<>(0);

        this.mainScorecard.courseHoleInfos = new SparseArray<>(18);
        this.mainScorecard.playerHoleStats = new SparseArray<>(18);
        this.mainScorecard.shotInfos = new ArrayList<>(18);
    }

    /**
     * Runs one decode pass over data and times it with TimingLogger. The timing dump is reached
     * only on success, because the catch block always rethrows.
     */
    public final void parse() throws FitParserException {
        TimingLogger parseFitTimeLogger = new TimingLogger(TAG, "parse");
        Decode fitDecoder = new Decode();
        ByteArrayInputStream bais = null;
        MesgBroadcaster mesgBroadcaster = new MesgBroadcaster(fitDecoder);

        // Register this parser for every message type it listens to
        mesgBroadcaster.f.add(this);
        mesgBroadcaster.g.add(this);
        mesgBroadcaster.Y2.add(this);
        mesgBroadcaster.d3.add(this);
        mesgBroadcaster.b3.add(this);
        mesgBroadcaster.c3.add(this);
        mesgBroadcaster.Z2.add(this);
        mesgBroadcaster.e3.add(this);
        parseFitTimeLogger.addSplit("initAppLevelInstances FIT decoder");

        try {
            bais = new ByteArrayInputStream(this.data);
            // Any exception type from c is caught below, not just IOException, and turned into a
            // FitParserException.
            mesgBroadcaster.c(bais);
            parseFitTimeLogger.addSplit("decode");
        } catch (Exception e) {
            // Both results are nulled so that a caller who catches the exception cannot read a
            // partly filled scorecard from this parser.
            mainScorecard = null;
            playerScorecards = null;
            Glog.error2(TAG, e.getMessage());

            final String errorMessage;
            // getMessage() can return null, so a fixed text is used in that case to give the
            // exception a non-null message.
            if (e.getMessage() != null) {
                errorMessage = e.getMessage();
            } else {
                errorMessage = "Unknown error occurred.";
            }
            throw new FitParserException(errorMessage, e);
        } finally {
            // Runs on both paths; bais is still null if the ByteArrayInputStream constructor
            // itself threw, and closeStream tolerates that.
            closeStream(bais);
        }

        parseFitTimeLogger.dumpToLog();
        parseFitTimeLogger.reset();
    }

    /**
     * Null-tolerant close that logs an IOException instead of propagating it, so a failed close
     * cannot replace the exception already in flight from parse().
     */
    public static void closeStream(@Nullable ByteArrayInputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                Glog.error2(TAG, "Exception closing ByteArrayInputStream: " + e.getMessage());
            }
        }
    }

    /**
     * Stores course hole info only on the main card, keyed by l(0) narrowed to short; guest cards
     * see every entry because they hold this same map object. The null check must come first,
     * since unboxing a null Short in the cast would throw a NullPointerException.
     */
    @Override
    public final void onMesg(CourseHoleInfoMesg mesg) {
        if (mesg.l(0) == null) {
            Glog.error2(TAG, "CourseHoleInfoMesg: getHoleNumber() is null");
            return;
        }

        // SparseArray.put replaces an earlier entry with the same key, so a repeated hole keeps
        // only the last message.
        mainScorecard.courseHoleInfos.put((short) mesg.l(0), mesg);

        // From here on the method only builds a debug log line and stores nothing.
        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nCourseHoleInfoMesg:\n");
        tempSb.append("  number[").append(mesg.l(0));
        tempSb.append("]\n  timestamp[").append(mesg.r(mesg.k(253)));
        tempSb.append("]\n  par[").append(mesg.l(2));
        tempSb.append("]\n  handicap[").append(mesg.l(3));
        tempSb.append("]\n  distance[").append(mesg.i(1));
        tempSb.append("]\n  pinLat[").append(mesg.j(4));
        tempSb.append("]\n  pinLon[").append(mesg.j(5)).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * Shot messages are appended to a list, so duplicates and file order are kept, unlike the
     * keyed hole maps. A null from either l(1) or l(0) drops the message entirely, before any
     * routing.
     */
    @Override
    public final void onMesg(ShotInfoMesg mesg) {
        if (mesg.l(1) == null) {
            Glog.error2(TAG, "ShotInfoMesg: getHoleNumber() is null");
            return;
        }

        Short playerIndex = mesg.l(0);
        if (playerIndex == null) {
            Glog.error2(TAG, "ShotInfoMesg: getPlayerIndex() is null");
            return;
        }

        // Comparing a Short with an int unboxes it, so index 0 routes to the main card and every
        // other value, negatives included, routes to a guest card.
        if (playerIndex == 0) {
            mainScorecard.shotInfos.add(mesg);
        } else {
            // The Short playerIndex is unboxed and widened to an int key for the SparseArray
            // lookup.
            FitScorecard playerScorecard = playerScorecards.get(playerIndex);
            if (playerScorecard == null) {
                playerScorecard = new FitScorecard();
                playerScorecard.isGuestRound = true;
                playerScorecard.courseHoleInfos = new SparseArray<>(18);
                playerScorecard.playerHoleStats = new SparseArray<>(18);

                // We need to create a sort of shim of roundInfo, where we only need a couple of things filled out.
                RoundInfoMesg riMesg = new RoundInfoMesg(mainScorecard.roundInfo, 0);
                // The shim gets the player index through D, whereas the main card's RoundInfoMesg
                // gets the cached signed-in profile ID through the same call.
                riMesg.D((long) playerIndex);
                playerScorecard.roundInfo = riMesg;

                // roundInfo2, just use from the main.
                playerScorecard.roundInfo2 = mainScorecard.roundInfo2;

                // make sure we have the correct course info
                playerScorecard.courseHoleInfos = mainScorecard.courseHoleInfos;

                // add the shot info
                playerScorecard.shotInfos.add(mesg);

                // append is efficient for a key larger than all keys present and otherwise behaves
                // like put, so indexes that arrive out of order still end up sorted.
                playerScorecards.append(playerIndex, playerScorecard);
            } else {
                playerScorecard.shotInfos.add(mesg);
            }
        }

        // Look up the enum entries by their raw values, falling back to INVALID
        Short autoShotTypeValue = mesg.l(9);
        // The result is null when the raw value is absent, and INVALID when the value is present
        // but matches no constant's a. For example, a raw value that no constant carries is logged
        // as INVALID. The lookup is a linear scan and its result feeds only the log line.
        GolfAutoShotType autoShotType = null;
        if (autoShotTypeValue != null) {
            autoShotType = GolfAutoShotType.INVALID;
            for (GolfAutoShotType type : GolfAutoShotType.values()) {
                if (autoShotTypeValue.shortValue() == type.a) {
                    autoShotType = type;
                    break;
                }
            }
        }

        // Same lookup for l(8): absent gives null, and an unmatched value gives INVALID.
        Short confidenceLevelValue = mesg.l(8);
        GolfShotConfidenceLevel confidenceLevel = null;
        if (confidenceLevelValue != null) {
            confidenceLevel = GolfShotConfidenceLevel.INVALID;
            for (GolfShotConfidenceLevel level : GolfShotConfidenceLevel.values()) {
                if (confidenceLevelValue.shortValue() == level.a) {
                    confidenceLevel = level;
                    break;
                }
            }
        }

        // Same lookup for l(26): absent gives null, and an unmatched value gives INVALID.
        Short shotSourceValue = mesg.l(26);
        GolfShotSourceType shotSource = null;
        if (shotSourceValue != null) {
            shotSource = GolfShotSourceType.INVALID;
            for (GolfShotSourceType type : GolfShotSourceType.values()) {
                if (shotSourceValue.shortValue() == type.a) {
                    shotSource = type;
                    break;
                }
            }
        }

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nShotInfoMesg:\n");
        tempSb.append("  autoShotType[").append(autoShotType);
        tempSb.append("]\n  clubIdLower[").append(mesg.k(7)).append("]\n");
        tempSb.append("  clubIdUpper[").append(mesg.k(6)).append("]\n");
        // Bool.a is called only on a non-null value; an absent value prints as null.
        tempSb.append("  clubSensor[").append(mesg.l(10) == null ? null : Bool.a(mesg.l(10)));
        tempSb.append("]\n  confidenceLevel[").append(confidenceLevel);
        tempSb.append("]\n  holeNumber[").append(mesg.l(1));
        tempSb.append("]\n  playerIndex[").append(mesg.l(0));
        tempSb.append("]\n  startLocationLatitude[").append(mesg.j(2));
        tempSb.append("]\n  startLocationLongitude[").append(mesg.j(3));
        tempSb.append("]\n  stopLocationLatitude[").append(mesg.j(4));
        tempSb.append("]\n  stopLocationLongitude[").append(mesg.j(5));
        tempSb.append("]\n  shotSource[").append(shotSource);
        tempSb.append("]\n  timestamp[").append(mesg.r(mesg.k(253))).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * Only the main card is updated here. A guest card created earlier keeps the roundInfo2
     * reference it copied, so a later message reaching this method does not affect it.
     */
    @Override
    public final void onMesg(RoundInfo2Mesg mesg) {
        mainScorecard.roundInfo2 = mesg;

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nRoundInfoMesg:\n");
        tempSb.append("  timestamp[").append(mesg.r(mesg.k(253))).append("]\n");
        tempSb.append("  secondTeeBoxUsed[").append(mesg.m(0)).append("]\n");
        tempSb.append("  secondTeeBoxRating[").append(mesg.i(2)).append("]\n");
        tempSb.append("  secondTeeBoxSlope[").append(mesg.l(1)).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * Each player has one results slot, so a later message for the same index replaces the earlier
     * one on either card. Only a null player index is rejected here.
     */
    @Override
    public final void onMesg(RoundResultsMesg mesg) {
        Short playerIndex = mesg.l(1);
        if (playerIndex == null) {
            Glog.error2(TAG, "RoundResultsMesg: getPlayerIndex() is null");
            return;
        }

        if (playerIndex == 0) {
            mainScorecard.roundResults = mesg;
        } else {
            FitScorecard playerScorecard = playerScorecards.get(playerIndex);
            if (playerScorecard == null) {
                playerScorecard = new FitScorecard();
                playerScorecard.isGuestRound = true;
                playerScorecard.roundResults = mesg;
                playerScorecard.courseHoleInfos = new SparseArray<>(18);
                playerScorecard.playerHoleStats = new SparseArray<>(18);

                // We need to create a sort of shim of roundInfo, where we only need a couple of things filled out.
                RoundInfoMesg riMesg = new RoundInfoMesg(mainScorecard.roundInfo, 0);
                riMesg.D(playerIndex.longValue());
                playerScorecard.roundInfo = riMesg;

                // roundInfo2, just use from the main.
                playerScorecard.roundInfo2 = mainScorecard.roundInfo2;

                // make sure we have the correct course info
                playerScorecard.courseHoleInfos = mainScorecard.courseHoleInfos;

                playerScorecards.append(playerIndex, playerScorecard);
            } else {
                playerScorecard.roundResults = mesg;
            }
        }

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nRoundResultsMesg:\n");
        tempSb.append("  playerIndex[").append(mesg.l(1)).append("]\n");
        tempSb.append("  playerCount[").append(mesg.l(10)).append("]\n");
        tempSb.append("  timestamp[").append(mesg.r(mesg.k(253))).append("]\n");
        tempSb.append("  outScore[").append(mesg.l(2)).append("]\n");
        tempSb.append("  inScore[").append(mesg.l(3)).append("]\n");
        tempSb.append("  totalScore[").append(mesg.j(4)).append("]\n");
        tempSb.append("  totalHandicapScore[").append(mesg.j(5)).append("]\n");
        tempSb.append("  totalGameScore[").append(mesg.l(6)).append("]\n");
        tempSb.append("  fairwaysHit[").append(mesg.l(7)).append("]\n");
        tempSb.append("  girCount[").append(mesg.l(8)).append("]\n");
        tempSb.append("  totalPutts[").append(mesg.l(9)).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * Keeps the most recent FileCreatorMesg; the rest of the method is logging.
     */
    @Override
    public final void onMesg(FileCreatorMesg mesg) {
        fileCreatorMesg = mesg;

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nFileCreatorMesg:\n");
        tempSb.append("  softwareVersion[").append(mesg.j(0)).append("]\n");
        tempSb.append("  hardwareVersion[").append(mesg.l(1)).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * Keeps the most recent FileIdMesg; the rest of the method is logging.
     */
    @Override
    public final void onMesg(FileIdMesg mesg) {
        fileIdMesg = mesg;

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nFileIdMesg:\n");
        tempSb.append("  productName[").append(mesg.m(8)).append("]\n");
        tempSb.append("  product[").append(mesg.j(2)).append("]\n");
        tempSb.append("  manufacturer[").append(mesg.j(1)).append("]\n");
        tempSb.append("  serialNumber[").append(mesg.k(3)).append("]\n");
        tempSb.append("  number[").append(mesg.j(5)).append("]\n");
        tempSb.append("  originalTimeCreated[").append(mesg.r(mesg.k(7))).append("]\n");
        tempSb.append("  timeCreated[").append(mesg.t()).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * The message is stored first and then passed to D with the cached signed-in profile ID. Guest
     * shims created after this point are built from this same object.
     */
    @Override
    public final void onMesg(RoundInfoMesg mesg) {
        mainScorecard.roundInfo = mesg;
        mesg.D(UserBizMgr.getSignedInUserProfileIDFromCache());

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nRoundInfoMesg:\n");
        tempSb.append("  courseGlobalID[").append(mesg.k(0)).append("]\n");
        tempSb.append("  courseName[").append(mesg.m(1)).append("]\n");
        tempSb.append("  timestamp[").append(mesg.r(mesg.k(253))).append("]\n");
        tempSb.append("  localTimestamp[").append( mesg.k(2)).append("]\n");
        tempSb.append("  startTime[").append(mesg.x()).append("]\n");
        tempSb.append("  stopTime[").append(mesg.y()).append("]\n");
        tempSb.append("  roundType[").append(mesg.v() != null ? mesg.v().name() : "").append("]\n");
        tempSb.append("  privacyType[").append(mesg.u() != null ? mesg.u().name() : "").append("]\n");
        tempSb.append("  playerProfileID[").append(mesg.k(19)).append("]\n");
        tempSb.append("  scorekeeperProfileID[").append(mesg.k(18)).append("]\n");
        tempSb.append("  useHandicapScoring[").append(mesg.z()).append("]\n");
        tempSb.append("  playerCourseHandicap[").append(mesg.h(20)).append("]\n");
        tempSb.append("  teeBoxUsed[").append(mesg.m(11)).append("]\n");
        tempSb.append("  teeBoxSlope[").append(mesg.l(12)).append("]\n");
        tempSb.append("  teeBoxRating[").append(mesg.i(21)).append("]\n");
        tempSb.append("  secondTeeBoxUsed[").append(mesg.m(25)).append("]\n");
        tempSb.append("  secondTeeBoxRating[").append(mesg.i(27)).append("]\n");
        tempSb.append("  secondTeeBoxSlope[").append(mesg.l(26)).append("]\n");
        tempSb.append("  outPar[").append(mesg.l(8)).append("]\n");
        tempSb.append("  inPar[").append(mesg.l(9)).append("]\n");
        tempSb.append("  totalPar[").append(mesg.l(10)).append("]\n");
        tempSb.append("  scoringMethod[").append(mesg.w() != null ? mesg.w() : "").append("]\n");
        tempSb.append("  useStrokeCounting[").append(mesg.A()).append("]\n");
        tempSb.append("  distanceWalked[").append(mesg.i(13)).append("]\n");
        tempSb.append("  startingHole[").append(mesg.l(30)).append("]\n");
        tempSb.append("  stepsWalked[").append(mesg.k(14)).append("]");
        Glog.debug2(TAG, tempSb.toString());
    }

    /**
     * Hole stats are keyed by l(1) on each card, so a repeated hole for one player replaces the
     * earlier message. A new guest gets the stat in its own playerHoleStats map, which, unlike
     * courseHoleInfos, is not shared with the main card.
     */
    @Override
    public final void onMesg(PlayerHoleStatsMesg mesg) {
        if (mesg.l(1) == null) {
            Glog.error2(TAG, "PlayerHoleStatsMesg: getHoleNumber() is null");
            return;
        }

        Short playerIndex = mesg.l(0);
        if (playerIndex == null) {
            Glog.error2(TAG, "PlayerHoleStatsMesg: getPlayerIndex() is null");
            return;
        }

        if (playerIndex == 0) {
            // The cast unboxes l(1), which was already checked for null above.
            mainScorecard.playerHoleStats.put((short) mesg.l(1), mesg);
        } else {
            FitScorecard playerScorecard = playerScorecards.get(playerIndex);
            if (playerScorecard == null) {
                playerScorecard = new FitScorecard();
                playerScorecard.isGuestRound = true;
                playerScorecard.courseHoleInfos = new SparseArray<>(18);
                playerScorecard.playerHoleStats = new SparseArray<>(18);

                // We need to create a sort of shim of roundInfo, where we only need a couple of things filled out.
                RoundInfoMesg riMesg = new RoundInfoMesg(mainScorecard.roundInfo, 0);
                riMesg.D(playerIndex.longValue());
                playerScorecard.roundInfo = riMesg;

                // roundInfo2, just use from the main.
                playerScorecard.roundInfo2 = mainScorecard.roundInfo2;

                // make sure we have the correct course info
                playerScorecard.courseHoleInfos = mainScorecard.courseHoleInfos;

                // add the playerHoleStat
                playerScorecard.playerHoleStats.put(((short) mesg.l(1)), mesg);

                playerScorecards.append(playerIndex, playerScorecard);
            } else {
                playerScorecard.playerHoleStats.put(((short) mesg.l(1)), mesg);
            }
        }

        StringBuilder tempSb = new StringBuilder();
        tempSb.append("\nPlayerHoleStatsMesg:\n");
        tempSb.append("  holeNumber[").append(mesg.l(1)).append("]\n");
        tempSb.append("  timestamp[").append(mesg.getTimestamp()).append("]\n");
        tempSb.append("  playerIndex[").append(mesg.l(0)).append("]\n");
        tempSb.append("  grossScore[").append(mesg.h(2)).append("]\n");
        tempSb.append("  gameScore[").append(mesg.l(4)).append("]\n");
        tempSb.append("  handicapScore[").append(mesg.h(3)).append("]\n");
        tempSb.append("  handicapAllottedStrokes[").append(mesg.h(8)).append("]\n");
        tempSb.append("  holePutts[").append(mesg.h(5)).append("]\n");
        tempSb.append("  fairway[").append(mesg.t() != null ? mesg.t().name() : "").append("]");
        Glog.debug2(TAG, tempSb.toString());
    }
}
