/*
 * Merges each player's device scorecard into the matching app scorecard for nine-plus-nine rounds.
 * When the hole-map list is short, it also fetches and caches the back-nine course so the
 * wrapper's hole-map array reaches 18 entries. updateDeviceNinePlusNineScorecardToAppScorecard is
 * the entry point: it pairs scorecards by profile ID, copies round, course-hole and player-hole
 * data, then either calls the Callback directly or starts an asynchronous chain. That chain runs
 * fetchCourseDetails, then cacheCourseDetails and saveCourseHoleImagesToCache, then
 * updateBackNineHoleMaps and saveCourseDetailsToCache, whose completion calls the Callback. The
 * listeners read the deviceScorecard, appScorecard, mCourseDetailsDTO and courseCacheBizMgr
 * fields, so the entry point must run before any listener fires.
 */
package com.garmin.android.apps.golf.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr;
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO;
import com.garmin.android.apps.golf.dto.omt.HoleDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.fit.FitScorecardWrapper;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.fit.CourseHoleInfoMesg;
import com.garmin.fit.DateTime;
import com.garmin.fit.GolfFairwayType;
import com.garmin.fit.PlayerHoleStatsMesg;

import java.util.Arrays;
import java.util.Date;

/**
 * 9P9 - 9 plus 9 (18 hole) tournament play for a user represents two golf courses with 9 holes on each course.
 * This updater checks to see if a 9P9 scorecard is missing data found on the watch\device.
 * If there is data not found on the app scorecard, then get it from the watch scorecard.
 */
public class NinePlusNineScorecardUpdater {
    private static final String TAG = NinePlusNineScorecardUpdater.class.getSimpleName();
    private final Context context;
    private final FitScorecardWrapper fitScorecardWrapper;
    private final Callback callback;
    /**
     * Read once when the updater is built; the fetch listener uses it to find the signed-in user's
     * scorecard, looking in appScorecard first and deviceScorecard second.
     */
    private final Long signedInUserProfileID = UserBizMgr.getSignedInUserProfileIDFromCache();
    /**
     * Full length of a nine-plus-nine hole-map array; needToFetchBackNineCourseDetail treats any
     * shorter array as missing the back nine.
     */
    private static final int NINE_PLUS_NINE_HOLES = 18;
    /**
     * Used as the offset where back-nine hole maps start: back hole i goes to index i + 9, so the
     * first back-nine map lands at index 9, the tenth slot.
     */
    public static final int FRONT_NINE_LAST_HOLE = 9;
    /**
     * Set by the entry point and read later by the asynchronous listeners when they call the
     * Callback; appScorecard refers to the wrapper's own map, so changes made through it land in
     * the wrapper.
     */
    private LongSparseArray<FitScorecard> appScorecard, deviceScorecard;
    private CourseCacheBizMgr courseCacheBizMgr;
    /**
     * Course details from the latest fetch result, kept so updateBackNineHoleMaps can write image
     * URLs into its holes and the image-cache listener can save it afterwards.
     */
    private GolfCourseDetailsDTO mCourseDetailsDTO;
    /**
     * Operation IDs that delivered a result in onResults; onComplete uses the entry to tell a
     * fetch that produced details from one that produced none.
     */
    private final LongSparseArray<Boolean> mFetchedCourseDetailsOperations = new LongSparseArray<>();

    public interface Callback {
        void onUpdateComplete(LongSparseArray<FitScorecard> deviceScorecard, LongSparseArray<FitScorecard> appScorecard);
    }

    /**
     * Receives the back-nine course-details fetch: onResults starts the caching chain, and
     * onComplete calls the Callback itself only when no result arrived.
     */
    private final BizOperation.BizOperationResultListener<Object> mFetchCourseDetailsOperationListener = new BizOperation.BizOperationResultListener<Object>() {

        @Override
        public void onResults(long operationID, @NonNull BizOperation.ResultSource resultSource, @NonNull Object result) {
            // Recorded before caching starts so that onComplete for the same ID knows details
            // arrived.
            mFetchedCourseDetailsOperations.put(operationID, Boolean.TRUE);
            GolfCourseDetailsDTO golfCourseDetailsDTO = (GolfCourseDetailsDTO) result;
            cacheCourseDetails(golfCourseDetailsDTO);
        }

        @Override
        public void onComplete(long operationID, @NonNull BizOperation.OperationStatus operationStatus) {
            // No result was recorded for this ID, so no caching chain is running and the Callback
            // must be called here or it would not fire at all.
            if (mFetchedCourseDetailsOperations.get(operationID) == null) {
                callback.onUpdateComplete(deviceScorecard, appScorecard);
                return;
            }
            // Removed so the map does not keep growing; when details arrived, the Callback is left
            // to mSaveCourseDetailsToCacheListener at the end of the caching chain.
            mFetchedCourseDetailsOperations.remove(operationID);
            //
            // Flag the signed-in user's scorecard once the back nine course details were fetched.
            //
            if (appScorecard.get(signedInUserProfileID) != null) {
                appScorecard.get(signedInUserProfileID).flagI = true;
            } else if (deviceScorecard.get(signedInUserProfileID) != null) {
                deviceScorecard.get(signedInUserProfileID).flagI = true;
            } else {
                Log.e(TAG, "onComplete: Host Scorecard missing from list of Fit scorecards");
            }
        }
    };

    public NinePlusNineScorecardUpdater(Context context, FitScorecardWrapper fitScorecardWrapper, Callback callback) {
        this.context = context;
        this.fitScorecardWrapper = fitScorecardWrapper;
        this.callback = callback;
    }

    /*
        Compares each app scorecard with the scorecard of the same player from the device and
        copies the round, course hole and player hole data that the app scorecard is missing.
     */
    public void updateDeviceNinePlusNineScorecardToAppScorecard(LongSparseArray<FitScorecard> deviceScorecard) {
        this.deviceScorecard = deviceScorecard;
        appScorecard = fitScorecardWrapper.scorecardsByUser;
        int numDeviceScorecard = deviceScorecard.size();

        for (int i = 0; i < numDeviceScorecard; i++) {

            // Keys are profile IDs; only players present in both maps are merged, and a player
            // found only on the device is skipped without reaching the Callback.
            long profileId = deviceScorecard.keyAt(i);
            FitScorecard deviceScorecardI = deviceScorecard.get(profileId, null);
            FitScorecard appScorecardI = appScorecard.get(profileId, null);

            if (null == deviceScorecardI || null == appScorecardI) {
                continue;
            }

            appScorecardI.flagG = true;
            appScorecardI.flagH = false;

            //
            // Check if User Round is a 9P9 round
            //
            if (isTournament(appScorecardI) && hasTwoCourses(appScorecardI)) {

                //
                // Check if courses in application scorecard are the same as the courses in the scorecard from the watch
                //
                if (isAllCoursesCorrect(appScorecardI, deviceScorecardI)) {

                    // Both courses match, so nothing is copied and the Callback fires at once; it
                    // fires once for each such player in the loop.
                    callback.onUpdateComplete(deviceScorecard, appScorecard);

                } else {

                    appScorecardI.flagJ = true;

                    //
                    // Set tournament flag to false - this round was marked as a tournament up until this point
                    //
                    appScorecardI.isTournament = false;
                    PreferencesCacheHelper.setTournament(String.valueOf(appScorecardI.userProfileId), appScorecardI.isTournament);

                    // Unlike the non-tournament branch below, all three copies run here without
                    // any check of what the app scorecard already holds.
                    updateRoundInfoMesg(deviceScorecardI, appScorecardI);

                    updateCourseHoleInfoMesg(deviceScorecardI, appScorecardI);

                    updatePlayerHoleStatesMesg(deviceScorecardI, appScorecardI);

                    // Starts the asynchronous back-nine fetch; for this player the Callback is
                    // called later by a listener rather than here.
                    fetchBackNineCourseDetail(deviceScorecardI.roundInfo.k(15));
                }
            } else {

                // Each copy below runs only when its check finds the app side lacking: an empty
                // round string, a different course-hole count, or a player-hole count that differs
                // from the device's course-hole count.
                if (TextUtils.isEmpty(appScorecardI.roundInfo.m(16))) {
                    updateRoundInfoMesg(deviceScorecardI, appScorecardI);
                }

                if (deviceScorecardI.courseHoleInfos.size() != appScorecardI.courseHoleInfos.size()) {
                    updateCourseHoleInfoMesg(deviceScorecardI, appScorecardI);
                }

                if (needToUpdatePlayerHoleStateMesg(deviceScorecardI, appScorecardI)) {
                    updatePlayerHoleStatesMesg(deviceScorecardI, appScorecardI);
                }

                // A fetch starts only when the wrapper holds fewer than 18 hole maps; a null array
                // counts as not needing one, so the Callback fires right away.
                if (needToFetchBackNineCourseDetail()) {

                    fetchBackNineCourseDetail(deviceScorecardI.roundInfo.k(15));
                } else {

                    callback.onUpdateComplete(this.deviceScorecard, appScorecard);
                }
            }
        }
    }

    private void fetchBackNineCourseDetail(long nineHoleCourseID) {
        GolfCourseBizMgr golfCourseBizMgr = new GolfCourseBizMgr();
        // The course ID is narrowed from long to int for the call; its result and completion go to
        // mFetchCourseDetailsOperationListener.
        golfCourseBizMgr.fetchCourseDetails(context, (int) nineHoleCourseID, null, BizOperation.Priority.BACKGROUND_PRIORITY, mFetchCourseDetailsOperationListener);
    }

    private boolean isAllCoursesCorrect(FitScorecard hostWatchScorecard, FitScorecard applicationScorecard) {
        boolean status;

        // Both pairs of round-info values must be equal. At the only call site the first argument
        // is the app scorecard and the second the device scorecard, whatever the parameter names
        // say; since equality is symmetric, the order does not change the result.
        Long golfCourseID1 = hostWatchScorecard.roundInfo.k(0);
        Long golfCourseID1B = applicationScorecard.roundInfo.k(0);
        Long golfCourseID2 = hostWatchScorecard.roundInfo.k(15);
        Long golfCourseID2B = applicationScorecard.roundInfo.k(15);

        if (golfCourseID1.equals(golfCourseID1B) && golfCourseID2.equals(golfCourseID2B)) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    private boolean hasTwoCourses(FitScorecard fitScorecard) {
        boolean status;

        // True only when both round-info strings are non-empty; TextUtils.isEmpty treats null as
        // empty.
        if (!TextUtils.isEmpty(fitScorecard.roundInfo.m(1)) && !TextUtils.isEmpty(fitScorecard.roundInfo.m(16))) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    private boolean isTournament(FitScorecard fitScorecard) {
        boolean status;

        // isTournament is a Boolean and may be null, which counts as not a tournament.
        Boolean isTournament = fitScorecard.isTournament;

        if (isTournament != null && isTournament) {
            status = true;
        } else {
            status = false;
        }
        return status;
    }

    private boolean needToUpdatePlayerHoleStateMesg(FitScorecard deviceScorecard, FitScorecard appScorecard) {
        boolean result = false;
        // Compares the device's course-hole count with the app's player-hole count: 18 device
        // holes and 9 app stats means an update is needed. A null device scorecard, or either
        // device map being null, yields false.
        if (deviceScorecard != null) {
            if (deviceScorecard.courseHoleInfos != null && deviceScorecard.playerHoleStats != null) {
                int deviceHoleCourseInfoSize = deviceScorecard.courseHoleInfos.size();
                int appHoleStatsSize = appScorecard.playerHoleStats.size();
                result = appHoleStatsSize != deviceHoleCourseInfoSize;
            }
        }
        return result;
    }

    private boolean needToFetchBackNineCourseDetail() {
        boolean result = false;

        // The wrapper's string array serves as the hole-map list here and in
        // updateBackNineHoleMaps; a null array yields false, so no fetch starts.
        String[] courseImageUrls = fitScorecardWrapper.strings;
        if (courseImageUrls != null) {
            result = courseImageUrls.length < NINE_PLUS_NINE_HOLES;
        }
        return result;
    }

    private void cacheCourseDetails(GolfCourseDetailsDTO golfCourseDetailsDTO) {
        // Creates the manager stored in courseCacheBizMgr, which
        // mSaveCourseHoleImagesToCacheListener reuses to save the course details once the images
        // are cached.
        courseCacheBizMgr = new CourseCacheBizMgr();
        mCourseDetailsDTO = golfCourseDetailsDTO;

        // Each hole's URL goes to index Number - 1, so hole 1 fills index 0; hole numbers are
        // expected to run from 1 to Holes.length.
        String[] courseHoleMaps = new String[golfCourseDetailsDTO.Holes.length];
        for (HoleDTO hole : golfCourseDetailsDTO.Holes) {
            courseHoleMaps[hole.Number - 1] = hole.ImageUrlHighDef;
        }

        // Results go to mSaveCourseHoleImagesToCacheListener, which carries the chain on to the
        // back-nine merge.
        courseCacheBizMgr.saveCourseHoleImagesToCache(context, golfCourseDetailsDTO.GlobalLayoutId,
                golfCourseDetailsDTO.BuildId, false,
                golfCourseDetailsDTO.Name, courseHoleMaps,
                BizOperation.Priority.BACKGROUND_PRIORITY, mSaveCourseHoleImagesToCacheListener);
    }

    private void updateBackNineHoleMaps(String[] backNineCourseHoleMaps) {
        // Keeps the existing front entries and pads or trims to 18 slots; from a null array all 18
        // start as null. For example, a 9-entry array becomes 18 entries, with indexes 9 to 17
        // null until filled below.
        String fullNineHoleMapsData[] = fitScorecardWrapper.strings != null
                ? Arrays.copyOf(fitScorecardWrapper.strings, NINE_PLUS_NINE_HOLES)
                : new String[NINE_PLUS_NINE_HOLES];

        // Back hole i goes to slot i + 9 and also overwrites hole i of the cached course details,
        // so the details saved next carry the URLs returned by the image cache.
        for (int i = 0; i < backNineCourseHoleMaps.length; i++) {
            fullNineHoleMapsData[i + FRONT_NINE_LAST_HOLE] = backNineCourseHoleMaps[i];
            if (mCourseDetailsDTO != null) {
                mCourseDetailsDTO.Holes[i].ImageUrlHighDef = backNineCourseHoleMaps[i];
            }
        }
        // The new array always has 18 entries, so needToFetchBackNineCourseDetail reports false on
        // any later pass.
        fitScorecardWrapper.strings = fullNineHoleMapsData;
    }

    /*
        Use course hole indexes as keys and add default hole stats where the device or app scorecard has none.
     */
    private void updatePlayerHoleStatesMesg(FitScorecard fitScorecardFromDevice, FitScorecard fitScorecardFromApp) {
        SparseArray<CourseHoleInfoMesg> courseHoleInfos = fitScorecardFromDevice.courseHoleInfos;
        SparseArray<PlayerHoleStatsMesg> playerHoleStats = fitScorecardFromDevice.playerHoleStats;
        // Only hole keys present in the device's course-hole map are filled, so a hole without
        // course info gets no default stats on either side.
        int numCourseHoleInfos = courseHoleInfos.size();
        // One timestamp, taken now, is shared by every default stats message created in this call.
        DateTime dateTime = new DateTime(new Date());
        Short numPutts = 0;

        for (int i = 0; i < numCourseHoleInfos; i++) {
            int courseHoleStatIdx = courseHoleInfos.keyAt(i);
            if (playerHoleStats.get(courseHoleStatIdx) == null) {
                // A default message is built only for keys with no stats, so existing stats are
                // never overwritten.
                PlayerHoleStatsMesg playerHoleStatsMesg = new PlayerHoleStatsMesg();
                playerHoleStatsMesg.x((short) courseHoleStatIdx);
                playerHoleStatsMesg.a(dateTime);
                playerHoleStatsMesg.y(numPutts);
                playerHoleStatsMesg.u(GolfFairwayType.INVALID);
                playerHoleStatsMesg.v((byte) -1);

                fitScorecardFromDevice.playerHoleStats.put(courseHoleStatIdx, playerHoleStatsMesg);
            }
        }

        // The app side is filled against the same device hole keys, so both scorecards end with
        // stats for every device course hole.
        if (fitScorecardFromApp != null) {
            SparseArray<PlayerHoleStatsMesg> playerHoleStatsFromApp = fitScorecardFromApp.playerHoleStats;
            for (int i = 0; i < numCourseHoleInfos; i++) {
                int courseHoleStatIdx = courseHoleInfos.keyAt(i);
                if (playerHoleStatsFromApp.get(courseHoleStatIdx) == null) {
                    PlayerHoleStatsMesg playerHoleStatsMesg = new PlayerHoleStatsMesg();
                    playerHoleStatsMesg.x((short) courseHoleStatIdx);
                    playerHoleStatsMesg.a(dateTime);
                    playerHoleStatsMesg.y(numPutts);
                    playerHoleStatsMesg.u(GolfFairwayType.INVALID);
                    playerHoleStatsMesg.v((byte) -1);

                    playerHoleStatsFromApp.put(courseHoleStatIdx, playerHoleStatsMesg);
                }
            }
        }
    }

    private void updateCourseHoleInfoMesg(FitScorecard fitScorecardFromDevice, FitScorecard fitScorecardFromApp) {
        //
        // Copy the course hole infos of all 18 holes from the device scorecard into the app scorecard.
        //
        if (fitScorecardFromDevice.courseHoleInfos.size() == NINE_PLUS_NINE_HOLES) {
            // Holes are looked up by keys 1 through 18, and any key missing from the device map is
            // skipped.
            for (int hole = 1; hole <= NINE_PLUS_NINE_HOLES; hole++) {
                CourseHoleInfoMesg existingCourseHoleInfoMesg = fitScorecardFromDevice.courseHoleInfos.get(hole);

                if (existingCourseHoleInfoMesg != null) {
                    Long timestamp = existingCourseHoleInfoMesg.k(253);
                    DateTime dateTime = existingCourseHoleInfoMesg.r(timestamp);
                    Short taper = existingCourseHoleInfoMesg.l(0);
                    Float size = existingCourseHoleInfoMesg.i(1);
                    Short teeDistance = existingCourseHoleInfoMesg.l(2);
                    Short opening = existingCourseHoleInfoMesg.l(3);
                    Integer pinLati = existingCourseHoleInfoMesg.j(4);
                    Integer pinLong = existingCourseHoleInfoMesg.j(5);

                    // A new message is built from the device values instead of storing the device
                    // object, so the two scorecards do not share one message instance.
                    CourseHoleInfoMesg courseHoleInfoMesg = new CourseHoleInfoMesg();
                    courseHoleInfoMesg.p(253, 65535, dateTime.c());
                    courseHoleInfoMesg.p(0, 65535, taper);
                    courseHoleInfoMesg.p(1, 65535, size);
                    courseHoleInfoMesg.p(2, 65535, teeDistance);
                    courseHoleInfoMesg.p(3, 65535, opening);
                    courseHoleInfoMesg.p(4, 65535, pinLati);
                    courseHoleInfoMesg.p(5, 65535, pinLong);

                    // SparseArray.put replaces any app entry already stored under the same hole
                    // key.
                    fitScorecardFromApp.courseHoleInfos.put(hole, courseHoleInfoMesg);
                }
            }
        }
    }

    private void updateRoundInfoMesg(FitScorecard hostWatchScorecard, FitScorecard applicationScorecard) {
        // Each value read from the device round info is passed to p under the same field number on
        // the app round info, whether or not it is null.
        String golfCourseID1 = hostWatchScorecard.roundInfo.m(16);
        applicationScorecard.roundInfo.p(16, 65535, golfCourseID1);

        Long golfCourseID2 = hostWatchScorecard.roundInfo.k(15);
        applicationScorecard.roundInfo.p(15, 65535, golfCourseID2);

        Short playerHole1 = hostWatchScorecard.roundInfo.l(9);
        applicationScorecard.roundInfo.p(9, 65535, playerHole1);

        Short playerHole2 = hostWatchScorecard.roundInfo.l(8);
        applicationScorecard.roundInfo.p(8, 65535, playerHole2);

        Short playerHole9 = hostWatchScorecard.roundInfo.l(10);
        applicationScorecard.roundInfo.p(10, 65535, playerHole9);

        Float elevation = hostWatchScorecard.roundInfo.i(21);
        applicationScorecard.roundInfo.p(21, 65535, elevation);

        Short playerHoleStart = hostWatchScorecard.roundInfo.l(12);
        applicationScorecard.roundInfo.p(12, 65535, playerHoleStart);

        // The second round-info message is copied only when the device has one; each of its three
        // values falls back to a value from the first round-info message when missing.
        if (hostWatchScorecard.roundInfo2 != null) {
            String thirdPartyCourseId = hostWatchScorecard.roundInfo2.m(0);
            if (TextUtils.isEmpty(thirdPartyCourseId)) {
                thirdPartyCourseId = hostWatchScorecard.roundInfo.m(11);
            }
            applicationScorecard.roundInfo2.p(0, 65535, thirdPartyCourseId);

            Float thirdPartyRoundId = hostWatchScorecard.roundInfo2.i(2);
            // NaN counts as missing, the same as null.
            if (null == thirdPartyRoundId || thirdPartyRoundId.isNaN()) {
                thirdPartyRoundId = hostWatchScorecard.roundInfo.i(21);
            }
            applicationScorecard.roundInfo2.p(2, 65535, thirdPartyRoundId);

            Short tournamentMode = hostWatchScorecard.roundInfo2.l(1);
            if (tournamentMode == null) {
                tournamentMode = hostWatchScorecard.roundInfo.l(12);
            }
            applicationScorecard.roundInfo2.p(1, 65535, tournamentMode);
        }
    }

    /**
     * Last step of the caching chain: its completion, whatever the status, reports both scorecard
     * maps to the Callback.
     */
    BizOperation.BizOperationResultListener<Object> mSaveCourseDetailsToCacheListener = new BizOperation.BizOperationResultListener<Object>() {
        @Override
        public void onResults(long operationID, @NonNull BizOperation.ResultSource resultSource, @NonNull Object result) {

        }

        @Override
        public void onComplete(long operationID, @NonNull BizOperation.OperationStatus operationStatus) {
            callback.onUpdateComplete(deviceScorecard, appScorecard);
        }
    };

    /**
     * Receives the result of caching the hole images; only a String[] result continues the chain
     * to the back-nine merge and the details save.
     */
    BizOperation.BizOperationResultListener<Object> mSaveCourseHoleImagesToCacheListener = new BizOperation.BizOperationResultListener<Object>() {
        @Override
        public void onResults(long operationID, @NonNull BizOperation.ResultSource resultSource, @NonNull Object result) {
            if (result instanceof String[]) {
                String[] courseHoleMaps = (String[]) result;
                updateBackNineHoleMaps(courseHoleMaps);

                // With no stored course details the chain stops here and the details save is not
                // started.
                if (mCourseDetailsDTO != null) {
                    courseCacheBizMgr.saveCourseDetailsToCache(NinePlusNineScorecardUpdater.this.context,
                            mCourseDetailsDTO, BizOperation.Priority.BACKGROUND_PRIORITY, mSaveCourseDetailsToCacheListener);
                }
            }
        }

        @Override
        public void onComplete(long operationID, @NonNull BizOperation.OperationStatus operationStatus) {

        }
    };

}
