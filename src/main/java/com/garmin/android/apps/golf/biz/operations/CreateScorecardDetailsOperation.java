/*
 * Converts a set of per-player FIT scorecards into one ScorecardDetailsJsonDTO, as a background
 * operation whose single task does the work when it is executed. The task walks the scorecards in
 * key order. A scorecard whose results pass the main-round test fills a details item with round
 * totals, per-hole DTOs, computed scores, fairway and green counts, and a course snapshot enriched
 * from the locally stored course JSON. Each other scorecard becomes a guest round carrying only a
 * name and holes. Both kinds get their hole arrays from generateScorecardHoleDto, which aligns
 * hole stats to course holes by hole number. The finished DTO is stored as the operation's result,
 * and taskComplete reports NO_DATA, SUCCESS or UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.operations;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.GolfDatabase;
import com.garmin.android.apps.golf.db.entity.CourseEntity;
import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO;
import com.garmin.android.apps.golf.dto.gcs.GuestRoundDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.RoundDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsItemJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardStatsDTO;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.fit.FitScorecardWrapper;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.GolfRoundPrivacyType;
import com.garmin.fit.Mesg;
import com.garmin.fit.PlayerHoleStatsMesg;
import com.garmin.fit.RoundInfoMesg;

import java.util.Objects;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateScorecardDetailsOperation extends BizOperation<ScorecardDetailsJsonDTO> {
    private static final String TAG = "CreateScoreDetailsOp";

    /**
     * The constructor only builds and registers the task; no scorecard is read until executeTask
     * runs.
     */
    public CreateScorecardDetailsOperation (@NonNull Context appContext,
                                            @NonNull FitScorecardWrapper fitScorecards,
                                            @NonNull Priority priority,
                                            @Nullable BizOperationListener bizOperationListener) {
        super(priority, bizOperationListener, true);

        BizOperationTask bizTask = new BizOperationTask(this, true) {

            @Override
            public void executeTask () {
                // NO_DATA is the default so that the early return for an empty wrapper still
                // reaches the finally block and reports NO_DATA rather than success.
                OperationStatus returnStatus = OperationStatus.NO_DATA;

                try{
                    // Make sure we have a valid list of scorecards to parse
                    if (fitScorecards == null || fitScorecards.scorecardsByUser == null || fitScorecards.scorecardsByUser.size() == 0) {
                        Glog.debug2(TAG, "executeTask: No scorecard for converting.");
                        return;
                    }

                    LongSparseArray<FitScorecard> scorecards = fitScorecards.scorecardsByUser;

                    // Build "Scorecard Details" JSON
                    int numScorecards = scorecards.size();
                    ScorecardDetailsJsonDTO scorecardDetailsJsonDTO = new ScorecardDetailsJsonDTO();
                    ScorecardDetailsItemJsonDTO scorecardDetailsItemJsonDTO = new ScorecardDetailsItemJsonDTO();
                    // The guest array is sized for every scorecard but one, leaving room for a
                    // single main scorecard; guests fill it from slot 0 in the order the loop
                    // meets them.
                    GuestRoundDetailDTO[] guestRounds = new GuestRoundDetailDTO[numScorecards - 1];
                    int nextGuestRoundInsertPosition = 0;

                    // Totals accumulate over every main scorecard in the loop
                    int fairwaysRight = 0, fairwaysLeft = 0, greensRecorded = 0;
                    int nrsTotal = 0, nhsTotal = 0;

                    // valueAt walks the LongSparseArray in ascending key order, so guest rounds
                    // appear in that order too.
                    for (int i=0; i<numScorecards; i++) {
                        FitScorecard scorecard = scorecards.valueAt(i);
                        final RoundInfoMesg mRoundInfo = scorecard.roundInfo;
                        final Mesg mRoundResults = scorecard.roundResults;
                        final SparseArray<CourseHoleInfoMesg> mCourseHoleInfo = scorecard.courseHoleInfos;
                        final SparseArray<PlayerHoleStatsMesg> mPlayerHoleStats = scorecard.playerHoleStats;

                        // Results status 0 marks the main scorecard; any other status is a guest round
                        if (mRoundInfo != null && mRoundResults != null && mRoundResults.l(1) == 0) {
                            scorecardDetailsItemJsonDTO.scorecard = new ScorecardDetailDTO();
                            scorecardDetailsItemJsonDTO.scorecardStats = new ScorecardStatsDTO();
                            ScorecardDetailDTO scorecardDetail = scorecardDetailsItemJsonDTO.scorecard;

                            scorecardDetailsItemJsonDTO.scorecardStats.frontNine = new RoundDTO();
                            scorecardDetailsItemJsonDTO.scorecardStats.backNine = new RoundDTO();
                            scorecardDetailsItemJsonDTO.scorecardStats.round = new RoundDTO();

                            RoundDTO frontPort = scorecardDetailsItemJsonDTO.scorecardStats.frontNine;
                            RoundDTO backPort = scorecardDetailsItemJsonDTO.scorecardStats.backNine;
                            RoundDTO fullPort = scorecardDetailsItemJsonDTO.scorecardStats.round;

                            // Missing front and back values become -1, while missing putts stay
                            // null; consumers must handle both sentinels.
                            frontPort.strokes = (mRoundResults.l(2) != null) ? mRoundResults.l(2).intValue() : -1;
                            backPort.strokes = (mRoundResults.l(3) != null) ? mRoundResults.l(3).intValue() : -1;
                            fullPort.strokes = mRoundResults.j(4);
                            fullPort.handicappedStrokes = mRoundResults.j(5);
                            fullPort.putts = (mRoundResults.l(9) != null) ? mRoundResults.l(9).intValue() : null;
                            // Set scorecardDetail attributes...
                            scorecardDetail.id = (scorecard.userProfileId != null) ? scorecard.userProfileId.intValue(): 0;
                            scorecardDetail.roundPlayerName = mRoundResults.m(0);
                            // holesCompleted counts the hole-stat entries present, not the course
                            // holes, so a 18-hole course with stats for 9 holes gives 9.
                            scorecardDetail.holesCompleted = mPlayerHoleStats.size();
                            // inProgress is set to true on every scorecard this operation builds.
                            scorecardDetail.inProgress = true;
                            scorecardDetail.strokes = mRoundResults.j(4);
                            scorecardDetail.handicappedStrokes = mRoundResults.j(5);
                            // publicRound is false when u() is null as well as when it holds any
                            // other privacy value.
                            scorecardDetail.publicRound = (mRoundInfo.u() != null) && mRoundInfo.u().equals(GolfRoundPrivacyType.PUBLIC);
                            // startTime and endTime are left unset when their source is null.
                            if(mRoundInfo.x() != null)
                                scorecardDetail.startTime =   mRoundInfo.x().c().toString();
                            if(mRoundInfo.y() != null)
                                scorecardDetail.endTime = mRoundInfo.y().c().toString();
                            // Unlike the times, these two calls are not null-guarded; a null here
                            // throws and the catch below reports UNRECOVERABLE.
                            scorecardDetail.scoreType = mRoundInfo.w().name();
                            scorecardDetail.roundType = mRoundInfo.v().name();
                            scorecardDetail.typeScore = (mRoundResults.l(6) != null) ? mRoundResults.l(6).intValue() : -1;
                            // Get the Holes under Scorecard
                            scorecardDetail.holes = generateScorecardHoleDto(mCourseHoleInfo, scorecard.playerHoleStats);

                            // Generate scoreCardStats.round from mPlayerHoleStats...
                            for(int j = 0; j < mCourseHoleInfo.size(); ++j) {
                                final ScorecardHoleDTO holeDto = scorecardDetail.holes[j];
                                // A null slot means the player has no stats for that hole, so it
                                // adds nothing to any total.
                                if(holeDto == null) continue;
                                final Short strokes = holeDto.strokes;
                                final Short putts = holeDto.putts;
                                final int hole = j + 1;

                                // Fairway misses are counted even on holes where no strokes were
                                // recorded.
                                if(mPlayerHoleStats.get(hole) != null && mPlayerHoleStats.get(hole).t() != null) {
                                    switch (mPlayerHoleStats.get(hole).t()) {
                                        case MISSED_LEFT:
                                            fairwaysLeft++;
                                            break;
                                        case MISSED_RIGHT:
                                            fairwaysRight++;
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                // A stroke value of -1 is the default generateScorecardHoleDto
                                // writes when the hole stats lack strokes, so such holes are left
                                // out of the score totals.
                                if(strokes != null && strokes != -1) {
                                    final Short par = (mCourseHoleInfo.get(hole) != null) ? mCourseHoleInfo.get(hole).l(2) : null;
                                    // This get cannot return null here, because a non-null holeDto
                                    // is only built when stats exist under the same hole key.
                                    final Byte handicapStrokes = mPlayerHoleStats.get(hole).h(3);
                                    if(par != null) {
                                        if(handicapStrokes != null) {
                                            // Scores are summed relative to par: a hole played in
                                            // 5 with par 4 adds 1 to nrsTotal, and a handicap
                                            // score of 4 on that hole adds 0 to nhsTotal.
                                            nhsTotal += handicapStrokes - par;
                                        }
                                        // Without a par the hole is skipped for both totals, but
                                        // it can still count towards greensRecorded below.
                                        nrsTotal += holeDto.strokes - par;
                                    }

                                    if(putts != null && putts != -1) {
                                        // greensRecorded counts holes that have both strokes and
                                        // putts recorded.
                                        greensRecorded++;
                                    }
                                }
                            }

                            fullPort.scoreWithoutHandicap = nrsTotal;
                            fullPort.scoreWithHandicap = nhsTotal;
                            fullPort.fairwaysHit = (mRoundResults.l(7) != null) ? mRoundResults.l(7).intValue() : null;
                            fullPort.fairwaysRight = fairwaysRight;
                            fullPort.fairwaysLeft = fairwaysLeft;
                            fullPort.greensInRegulation = (mRoundResults.l(8) != null) ? mRoundResults.l(8).intValue() : null;
                            fullPort.greensRecorded = greensRecorded;

                            // Build "Course Snapshot" JSON
                            CourseSnapshotItemDTO currentCourseSnapshot = new CourseSnapshotItemDTO();

                            // The snapshot array holds one entry and replaces courseSnapshots at
                            // the end of this branch, so the last main scorecard's course wins.
                            CourseSnapshotItemDTO[] courseSnapshotsnapshot = {currentCourseSnapshot};

                            currentCourseSnapshot.name = mRoundInfo.m(1);
                            // Nine-hole pars default to 0 when the round info lacks them.
                            Long frontNinePar = (long)0;
                            Long backNinePar = (long)0;
                            if (mRoundInfo.l(8) != null) {
                                frontNinePar = mRoundInfo.l(8).longValue();
                            }
                            if (mRoundInfo.l(9) != null) {
                                backNinePar = mRoundInfo.l(9).longValue();
                            }
                            currentCourseSnapshot.frontNinePar = frontNinePar;
                            currentCourseSnapshot.backNinePar = backNinePar;

                            final Long userProfileID = UserBizMgr.getSignedInUserProfileIDFromCache();
                            final GolfDatabase database = GolfDatabase.getDatabase(appContext);
                            if (database.getCourseDAO() != null) {
                                // The stored course is looked up by the round info's k(0) value
                                // and the signed-in user's profile id; when nothing is found, city
                                // and state keep whatever the new DTO holds.
                                CourseEntity courseFetched = database.getCourseDAO().getCourse(mRoundInfo.k(0).toString(), userProfileID.toString());
                                if (courseFetched != null) {
                                    String jsonString = courseFetched.jsonString;
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonString);
                                        // JSONObject.get throws JSONException when a key is
                                        // absent, which routes a missing City or State into the
                                        // catch below.
                                        currentCourseSnapshot.city = capitalizeString(jsonObject.get("City").toString());
                                        currentCourseSnapshot.state = capitalizeString(jsonObject.get("State").toString());
                                    } catch (JSONException e) {
                                        // Only fields not yet set are blanked: if City parsed but
                                        // State is missing, city keeps its value and state becomes
                                        // an empty string.
                                        if(currentCourseSnapshot.city == null) {
                                            currentCourseSnapshot.city = "";
                                        }
                                        if(currentCourseSnapshot.state == null) {
                                            currentCourseSnapshot.state = "";
                                        }
                                    }
                                }
                            }

                            final int numCourseHoles = mCourseHoleInfo.size();
                            // holePars is one par per course hole in hole order with no separator,
                            // and 0 for a missing hole or par; pars 4, 3 and 5 give "435".
                            currentCourseSnapshot.holePars = "";
                            for (int k=0; k<numCourseHoles; k++) {
                                final CourseHoleInfoMesg mCourseHole = mCourseHoleInfo.get(k + 1);
                                if (mCourseHole != null) {
                                    Short parValue = mCourseHole.l(2);
                                    currentCourseSnapshot.holePars += (parValue != null)  ? parValue.toString() : "0";
                                }
                                else {
                                    currentCourseSnapshot.holePars += "0";
                                }
                            }
                            scorecardDetailsJsonDTO.courseSnapshots = courseSnapshotsnapshot;
                        }
                        else {
                            // Another user participating in this round
                            GuestRoundDetailDTO guestRoundDetailDTO = new GuestRoundDetailDTO();
                            guestRoundDetailDTO.name = mRoundResults.m(0);
                            // Guest holes use the same alignment as the main scorecard, so every
                            // holes array has one slot per course hole.
                            guestRoundDetailDTO.holes = generateScorecardHoleDto(scorecard.courseHoleInfos, scorecard.playerHoleStats);

                            guestRounds[nextGuestRoundInsertPosition] = guestRoundDetailDTO;
                            nextGuestRoundInsertPosition++;
                        }
                    }
                    // Set the active round attributes to the first element of the array...
                    scorecardDetailsJsonDTO.scorecardDetails = new ScorecardDetailsItemJsonDTO[numScorecards];
                    scorecardDetailsJsonDTO.scorecardDetails[0] = scorecardDetailsItemJsonDTO;
                    scorecardDetailsItemJsonDTO.scorecard.guestRounds = guestRounds;

                    // The result is stored before the status is set to SUCCESS, so a successful
                    // completion always has data attached.
                    mOperation.setResultData(ResultSource.SOURCE, scorecardDetailsJsonDTO);
                    returnStatus = OperationStatus.SUCCESS;
                }
                catch (Exception e) {
                    // Any exception while building the DTO ends the task as UNRECOVERABLE, and is
                    // logged and sent to Firebase as an exception report.
                    returnStatus = OperationStatus.UNRECOVERABLE;
                    Glog.error2(TAG, "CreateScorecardDetailsOperation:CreateScorecardDetailsOperation:executeTask() Error building DTO: " + e.getMessage());
                    FirebaseEvent.Companion.logException(e);
                }
                finally {
                    // Running taskComplete in finally means it is called exactly once on every
                    // path, including the early return.
                    taskComplete(returnStatus);
                }
            }

            // Cancelling has no effect; a running build continues to completion.
            @Override
            public void cancelTask () {
            }

        };

        addTask(bizTask);
    }

    /**
     * Only the first character is upper-cased and the rest is kept as is: "denver" becomes
     * "Denver" and "NEW YORK" stays unchanged; an empty string is returned before substring could
     * fail on it.
     */
    private String capitalizeString(String lowercase) {
        if(Objects.equals(lowercase, "")){
            return "";
        }

        return lowercase.substring(0, 1).toUpperCase() + lowercase.substring(1);
    }

    /**
     * Builds one slot per course hole; slot i takes the hole stats stored under key i + 1, and
     * stats under keys beyond the course hole count are never read.
     */
    private ScorecardHoleDTO[] generateScorecardHoleDto(SparseArray<CourseHoleInfoMesg> courseHolesMesgs, SparseArray<PlayerHoleStatsMesg> holeStatsMesgs) {
        int holesLength = courseHolesMesgs.size();
        ScorecardHoleDTO[] holes = new ScorecardHoleDTO[holesLength];

        for (int i = 0; i < holesLength; ++i) {
            final int index = i + 1;
            final PlayerHoleStatsMesg holeStats = holeStatsMesgs.get(index);
            // A hole without stats leaves its slot null, which callers must skip.
            if (holeStats == null) {
                continue;
            }
            final Short holeNumber = holeStats.l(1);
            final Byte strokes = holeStats.h(2);
            final Byte handicapStrokes = holeStats.h(3);
            final Byte putts = holeStats.h(5);
            final GolfFairwayType fairwayType = holeStats.t();

            ScorecardHoleDTO hole = new ScorecardHoleDTO();

            // Missing values get fixed defaults: number 0, strokes and handicap score -1, putts
            // null and fairway outcome "INVALID".
            hole.number = (holeNumber != null) ? holeNumber : 0;
            hole.strokes = (strokes != null) ? strokes.shortValue() : (short) -1;
            hole.handicapScore = (handicapStrokes != null) ? handicapStrokes.shortValue() : (short) -1;
            hole.typeScore = holeStats.l(4);
            hole.putts = (putts != null) ? (short)putts : null;
            hole.fairwayShotOutcome = (fairwayType != null) ? fairwayType.name() : "INVALID";

            // lastModifiedDt is set only when the stats carry a timestamp, converting its Date to
            // a Joda DateTime.
            if (holeStats.getTimestamp() != null) {
                hole.lastModifiedDt = new DateTime(holeStats.getTimestamp().getDate());
            }

            holes[i] = hole;
        }

        return holes;
    }

}
