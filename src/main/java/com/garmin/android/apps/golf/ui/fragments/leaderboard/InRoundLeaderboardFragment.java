/*
 * Fetches the leaderboard for the scorecard being played, one page of standings at a time, and
 * keeps the fetched pages in standingPages. When the round is not public, it also appends a
 * separate "NR" standing for the signed-in player, built from the local FitScorecard. loadPage
 * starts the fetch through bizMgr and keeps the operation id. resultListener.onResults stores the
 * result, and onComplete binds it, merges the page and posts UpdateUIViewsRunnable to mUIHandler.
 * If the fetch fails, onComplete binds a leaderboard built from the local scorecard instead.
 * mergeStandingsPage first drops the previously appended "NR" page, so at most one such page
 * exists and it stays last; onStop cancels a fetch that is still pending, and tapping the
 * not-ranked row opens a settings screen chosen by which tee data is missing.
 */
package com.garmin.android.apps.golf.ui.fragments.leaderboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardStandingsDTO;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.ui.activities.leaderboard.NinePlusNineScorecardSettingsActivity;
import com.garmin.android.apps.golf.ui.activities.leaderboard.ScorecardSettingsActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.AbstractPlayCourseActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayCourseModifyRoundSettingsActivity;
import com.garmin.android.apps.golf.ui.activities.playcourse.PlayScorecardActivity;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.GolfUtility;
import com.garmin.android.apps.golf.util.NinePlusNineUtil;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager;
import com.garmin.fit.GolfRoundPrivacyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.format.DateTimeFormatter;

public class InRoundLeaderboardFragment extends LeaderboardFragment {
    // Fields
    public long scorecardId = -1L;
    /**
     * Signed-in player's local scorecard; it and the four fields below it are recomputed by
     * initializeScorecardFields on every merge.
     */
    public FitScorecard signedInScorecard;
    public Long playerProfileId;
    public Integer courseHandicap;
    public Integer score;
    public Integer holesCompleted;
    /**
     * Paging metadata of the most recently fetched page, copied into the synthetic "NR" page by
     * addCurrentPlayerStanding.
     */
    public Integer totalRows;
    public Integer standingsPageNumber;
    public Integer rowsPerPage;
    /**
     * Starts true, so no "NR" standing is added until initializeScorecardFields has read the
     * round's privacy.
     */
    public boolean isPublic = true;
    /**
     * loadPage clears this before each fetch, so a null value in onComplete means the current
     * fetch delivered no result.
     */
    public LeaderboardWithSummaryDTO leaderboardWithSummary;
    /**
     * Id of the fetch in flight, or -1 when none; onStop uses it to cancel.
     */
    public long pendingOperationId = -1;

    /**
     * onResults only stores the delivered object; all binding and UI work happens in onComplete.
     */
    public final BizOperation.BizOperationResultListener resultListener = new BizOperation.BizOperationResultListener() {
        @Override
        public void onResults(long operationId, @NonNull BizOperation.ResultSource source, @NonNull Object results) {
            Glog.warn2("InRoundLeaderbFrgmnt", "mResultListener: onResults");
            leaderboardWithSummary = (LeaderboardWithSummaryDTO) results;
        }

        @Override
        public void onComplete(long operationId, @NonNull BizOperation.OperationStatus status) {
            // Reset before the early return, so onStop never tries to cancel an operation that has
            // already finished.
            pendingOperationId = -1;
            if (getUiHandlerForResultListener(InRoundLeaderboardFragment.this) == null || getActivity() == null) {
                Glog.warn2("InRoundLeaderbFrgmnt", "mResultListener.onComplete() : mUIHandler or Activity is null. Taking no further action.");
                return;
            }

            Glog.warn2("InRoundLeaderbFrgmnt", "mResultListener.onComplete");
            // set results
            if (leaderboardWithSummary != null) {
                bindLeaderboard(leaderboardWithSummary.leaderboard);

                commentSummary = leaderboardWithSummary.commentSummary;

                LeaderboardStandingsDTO newPage = leaderboardWithSummary.standings;
                // These fields must be set before mergeStandingsPage, because
                // addCurrentPlayerStanding copies them into the synthetic page it appends.
                totalRows = newPage.totalRows;
                standingsPageNumber = newPage.pageNumber;
                rowsPerPage = newPage.rowsPerPage;
                // standingPages is mutated in place; the returned list is the same list with the
                // new page and possibly an "NR" page added.
                standingPages = mergeStandingsPage(standingPages, newPage);
            } else {
                Glog.warn2("InRoundLeaderbFrgmnt", "mFetchLeaderboardListener.onComplete() : mLeaderboardWithSummaryDTO is null.");
            }

            if (status == BizOperation.OperationStatus.SUCCESS) {

                // On success the merged pages are rendered on the UI thread through the fragment's
                // handler.
                getUiHandlerForPost(InRoundLeaderboardFragment.this).post(new UpdateUIViewsRunnable(standingPages));

            } else {
                // Any status other than SUCCESS lands here, including NO_DATA.
                hideLoadingIndicator(0);

                // Re-read the local scorecard so isPublic and the player fields reflect the
                // current round before the fallback leaderboard is built.
                initializeScorecardFields();
                if (null != signedInScorecard) {
                    Glog.debug2("InRoundLeaderbFrgmnt", "initializeLeaderboardFromLocalScorecard()  mLeaderboardDTO  = " + leaderboard);
                    Glog.debug2("InRoundLeaderbFrgmnt", "initializeLeaderboardFromLocalScorecard()  mScorecardForSignedInUser  = " + signedInScorecard);
                    Glog.debug2("InRoundLeaderbFrgmnt", "initializeLeaderboardFromLocalScorecard()  mScorecardForSignedInUser.roundInfoMesg.  = " + signedInScorecard.roundInfo);
                    // Keep a previously bound leaderboard and overwrite only the fields below;
                    // create one only if nothing was ever bound.
                    if (leaderboard == null) {
                        leaderboard = new LeaderboardDTO();
                    }

                    leaderboard.courseName = signedInScorecard.roundInfo.m(1);
                    leaderboard.roundType = signedInScorecard.roundInfo.v().name();
                    leaderboard.accessType = "PUBLIC";

                    // The fallback window runs from Monday of the current week to six days later,
                    // keeping the current time of day. For example, if now is Thursday 14:00, it
                    // runs from Monday 14:00 to Sunday 14:00.
                    DateTime startDate = DateTime.now().withDayOfWeek(DateTimeConstants.MONDAY);
                    leaderboard.startTime = startDate;
                    leaderboard.finishTime = startDate.plusDays(6);
                }

                bindLeaderboard(leaderboard);

                // When the server has no data for a private round, the player still sees their own
                // "NR" row. addCurrentPlayerStanding adds nothing while standingPages is empty.
                if (status == BizOperation.OperationStatus.NO_DATA) {
                    if (!isPublic) {
                        addCurrentPlayerStanding(standingPages, signedInScorecard);
                    }
                } else {
                    // Every failure other than NO_DATA switches the empty state to the
                    // "leaderboard unavailable" image and title.
                    mRecyclerViewEmptyState.setImageRes(R.drawable.empty_state_leaderboard);
                    mRecyclerViewEmptyState.setTitleRes(R.string.lbl_leaderboard_unavailable);
                }

                if (getUiHandlerForNullCheck(InRoundLeaderboardFragment.this) != null) {
                    getUiHandlerForRunnable(InRoundLeaderboardFragment.this).post(new UpdateUIViewsRunnable(standingPages));
                }
            }
        }
    };

    /**
     * Requires the host activity to be a PlayScorecardActivity: the cast throws for any other
     * host, and requireNonNull throws when the fragment is detached.
     */
    public final void initializeScorecardFields() {
        // get scorecard for signed-in player
        PlayScorecardActivity activity = (PlayScorecardActivity) getActivity();
        Objects.requireNonNull(activity);
        signedInScorecard = activity.getFitScorecardForSignedInUser();

        if (signedInScorecard != null) {
            playerProfileId = UserBizMgr.getSignedInUserProfileIDFromCache();
            // True only when roundInfo.m(11) is present and non-empty.
            final boolean isViewGpsData =
                    (signedInScorecard.roundInfo.m(11) != null) && !(signedInScorecard.roundInfo.m(11).isEmpty());

            // The round counts as public only if its privacy type is PUBLIC and the value checked
            // above is present.
            isPublic = (signedInScorecard.roundInfo.u() == GolfRoundPrivacyType.PUBLIC) && isViewGpsData;

            //calculate signed-in player's score and # of holes completed
            DateTimeFormatter gmtTimeFormatStartTime = GolfUtility.isoDateTimeFormatter;

            //calc score
            int computedValue = 0;
            // Score relative to par: for each hole with a known par and a stroke value of zero or
            // more, add strokes minus par. For example, a 5 on a par 4 and a 3 on a par 4 give 1 +
            // (-1) = 0. Holes with null or -1 strokes are skipped.
            for (int i = 0; i < signedInScorecard.playerHoleStats.size(); i++) {
                int holeId = signedInScorecard.playerHoleStats.keyAt(i);
                Byte strokes = signedInScorecard.playerHoleStats.get(holeId).h(3);
                Short par = signedInScorecard.courseHoleInfos.get(holeId).l(2);
                if ((strokes != null) && (strokes > -1) && (par != null)) {
                    computedValue += (strokes - par);
                }
            }
            score = computedValue;

            //calc courseHandicap
            courseHandicap = (int) signedInScorecard.roundInfo.h(20).byteValue();

            //calc holes to date
            Integer completedHoles = 0;
            // Counts holes whose h(2) value is above zero; this is a different field from the h(3)
            // used for the score.
            for (int i = 0; i < signedInScorecard.playerHoleStats.size(); i++) {
                int holeId = signedInScorecard.playerHoleStats.keyAt(i);
                Byte strokes = signedInScorecard.playerHoleStats.get(holeId).h(2);
                if (strokes != null && strokes > 0) {
                    completedHoles++;
                }
            }
            holesCompleted = completedHoles;
        } else {
            // Only logs here; the player fields keep whatever values they had before.
            Glog.error2("InRoundLeaderbFrgmnt", "No scorecard found for signed in user. This is bad. Crash coming.");
        }
    }

    @NonNull
    @Override
    public final List<LeaderboardStandingsDTO> mergeStandingsPage(@NonNull List<LeaderboardStandingsDTO> pages,
                                                               @Nullable LeaderboardStandingsDTO newPage) {
        // Refresh the player fields first, because addCurrentPlayerStanding below builds the "NR"
        // standing from them.
        initializeScorecardFields();

        // A last page holding exactly one standing for this player with rank "NR" is the synthetic
        // page from an earlier merge. Removing it lets the new server page go before a freshly
        // built "NR" page.
        if (pages.size() >= 1) {
            LeaderboardStandingsDTO lastPage = pages.get(pages.size() - 1);
            if (lastPage.paginatedStandings != null
                    && lastPage.paginatedStandings.length == 1
                    && lastPage.paginatedStandings[0].playerProfileId.equals(playerProfileId)
                    && "NR".equals(lastPage.paginatedStandings[0].rank)) {
                pages.remove(lastPage);
            }

        }

        // A null page only re-appends the synthetic standing.
        if(newPage != null) pages.add(newPage);

        addCurrentPlayerStanding(pages, signedInScorecard);

        return pages;
    }

    /**
     * Adds nothing for public rounds, without a scorecard, or when there is no page yet to attach
     * to.
     */
    public final void addCurrentPlayerStanding(@NonNull List<LeaderboardStandingsDTO> pages, @Nullable final FitScorecard fitScorecard) {

        if (!isPublic && fitScorecard != null && pages.size() > 0) {

            // The synthetic page reuses the last fetched paging metadata and holds one standing
            // with rank "NR".
            LeaderboardStandingsDTO dtoToAdd = new LeaderboardStandingsDTO();
            dtoToAdd.totalRows = totalRows;
            dtoToAdd.rowsPerPage = rowsPerPage;
            dtoToAdd.pageNumber = standingsPageNumber;
            LeaderboardStandingDTO standing = new LeaderboardStandingDTO();
            standing.rank = "NR";
            standing.playerName = UserBizMgr.getSignedInUserFullNameFromCache();
            standing.playerProfileId = playerProfileId;
            standing.holesCompleted = holesCompleted;
            standing.score = score;
            standing.courseHandicap = courseHandicap;
            standing.scorecardId = scorecardId;
            dtoToAdd.paginatedStandings = new LeaderboardStandingDTO[] { standing };

            // The player's own unranked entry is removed from the last server page, so that it
            // appears only once, in the synthetic page. lastPage.currentPlayerStanding must be
            // non-null here.
            final LeaderboardStandingsDTO lastPage = pages.get(pages.size() - 1);

            List<LeaderboardStandingDTO> list = new ArrayList<>();
            Long myStandingId = lastPage.currentPlayerStanding.leaderboardStandingId;
            for (LeaderboardStandingDTO currentStanding : lastPage.paginatedStandings) {

                // An entry is dropped only if it matches the player's standing id and the cached
                // profile id, and its rank is null or "NR"; ranked entries are always kept.
                if ((myStandingId.equals(currentStanding.leaderboardStandingId)
                        && currentStanding.playerProfileId == UserBizMgr.getSignedInUserProfileIDFromCache())
                        && (currentStanding.rank == null || "NR".equals(currentStanding.rank))) {
                    // skipping this standing!
                } else {
                    list.add(currentStanding);
                }
            }

            // Replaces the last page's array with the filtered copy, which is usually one entry
            // shorter.
            LeaderboardStandingDTO[] resizedByOne = list.toArray(new LeaderboardStandingDTO[list.size()]);
            lastPage.paginatedStandings = resizedByOne;

            // Appended after the last page, so the "NR" row renders at the end of the list.
            pages.add(dtoToAdd);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Glog.debug2("InRoundLeaderbFrgmnt", "onActivityResult mUIHandler  = " + mUIHandler);

        // Request 1006 returning RESULT_OK with a true upload-consent extra rebinds the scorecard
        // service and passes the consent on. super is called in every case.
        if (requestCode == 1006) {
            if (resultCode == Activity.RESULT_OK) {
                boolean providedUploadConsent = data.getBooleanExtra("extra.upload.consent.state", false);
                if (providedUploadConsent) {

                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity instanceof PlayScorecardActivity) {
                        PlayScorecardActivity scorecardActivity = (PlayScorecardActivity) fragmentActivity;
                        scorecardActivity.bindToScorecardService();
                        scorecardActivity.handleUploadConsent(scorecardActivity.roundWithBiometricData, Boolean.TRUE);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Glog.debug2("InRoundLeaderbFrgmnt", "onCreate : ");

        // Defaults to -1 when there are no arguments or the key is absent.
        scorecardId = getArguments() != null ? getArguments().getLong("extra.scorecard.id", -1L) : -1L;
    }

    @Override
    public final void onResume() {
        Glog.warn2("InRoundLeaderbFrgmnt", "onResume : ");
        // With upload consent, scorecardId is replaced by the host scorecard's userProfileId
        // before super.onResume runs. If either is missing, the old value is kept.
        if (hasUploadConsent) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            FitScorecard scorecard = ((AbstractPlayCourseActivity)activity).getFitScorecardForSignedInUser();
            if (scorecard != null && scorecard.userProfileId != null) {
                scorecardId = scorecard.userProfileId;
            } else {
                Glog.warn2("InRoundLeaderbFrgmnt", "onResume : Halting...no scorecard, or scorecardId.");
            }
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        // Cancel the fetch that is still running when the fragment stops; -1 means there is
        // nothing to cancel.
        if (pendingOperationId != -1) {
            BizOperationManager.instance.cancelOperation(pendingOperationId);
        }

        super.onStop();
    }

    @Override
    public final void loadPage() {
        if (mUIHandler == null || getActivity() == null) {
            Glog.warn2("InRoundLeaderbFrgmnt", "fetchData: mUIHandler or Activity is null. Halting.");
            return;
        }

        // The loading indicator appears only on the first load, not when later pages are fetched.
        if (isInitialLoad) {
            showLoadingIndicator(0);
        }
        // Cleared so that onComplete cannot bind the result of an earlier fetch.
        leaderboardWithSummary = null;
        ScorecardShotsMapCallbacks.appendIntAndLog(new StringBuilder("fetchData() - mScorecardID = ").append(scorecardId)
                .append("  mPageIndex = "), "InRoundLeaderbFrgmnt", pageNumber);

        // Requests pageNumber with 20 rows per page; the returned id is kept so onStop can cancel
        // it.
        pendingOperationId = bizMgr.fetchScorecardLeaderboard(getActivity(), scorecardId, pageNumber, 20,
                BizOperation.Priority.UI_PRIORITY, resultListener);
    }

    @Override
    public final void configureAdapter() {
        // no op
    }

    /**
     * Acts only on the adapter's not-ranked row, and only once signedInScorecard with roundInfo is
     * loaded; other rows do nothing here.
     */
    @Override
    public final void onScorecardClicked(int position,
                            long playerId) {
        Activity activity = getActivity();
        if (activity == null) {
            Glog.warn2("InRoundLeaderbFrgmnt", "onHighlightedItemClick : Activit is null. Halting.");
        } else {
            // Player is signed-in. So let's assume we have a FitScorecard.
            if (signedInScorecard != null && signedInScorecard.roundInfo != null
                    && position == adapter.getNotRankedPosition()) {
                // get the FitScorecard info for the signed-in user
                ScorecardDTO scorecardDtoForSignedUser = new ScorecardDTO();
                scorecardDtoForSignedUser.id = signedInScorecard.userProfileId;
                scorecardDtoForSignedUser.teeBox = signedInScorecard.roundInfo.m(11);
                scorecardDtoForSignedUser.teeBoxRating = (double) signedInScorecard.roundInfo.i(21);
                scorecardDtoForSignedUser.teeBoxSlope = (int) signedInScorecard.roundInfo.l(12).shortValue();
                scorecardDtoForSignedUser.playerHandicap = (int) signedInScorecard.roundInfo.h(20).byteValue();
                // publicRound is true only when isPrivateScorecard is explicitly false; a null
                // value counts as not public.
                scorecardDtoForSignedUser.publicRound = signedInScorecard.isPrivateScorecard != null && !signedInScorecard.isPrivateScorecard;
                scorecardDtoForSignedUser.liveScoring = signedInScorecard.isLiveScoring;
                // The back-nine tee comes from roundInfo2 when present, otherwise from
                // roundInfo.m(25).
                if (signedInScorecard.roundInfo2 != null) {
                    scorecardDtoForSignedUser.backNineTeeBox = signedInScorecard.roundInfo2.m(0);
                } else {
                    scorecardDtoForSignedUser.backNineTeeBox = signedInScorecard.roundInfo.m(25);
                }
                // True when the scorecard is explicitly private or live scoring is explicitly off.
                boolean optionallyModifyRoundSettings =
                        Boolean.TRUE.equals(signedInScorecard.isPrivateScorecard) || (signedInScorecard.isLiveScoring != null && !signedInScorecard.isLiveScoring);

                // Nine-plus-nine rounds open their own settings screen whenever any of the five
                // tee and handicap values is null, including the back-nine tee.
                if (NinePlusNineUtil.hasNinePlusNineData(signedInScorecard) && (
                        scorecardDtoForSignedUser.teeBox == null ||
                                scorecardDtoForSignedUser.teeBoxRating == null ||
                                scorecardDtoForSignedUser.teeBoxSlope == null ||
                                scorecardDtoForSignedUser.playerHandicap == null ||
                                scorecardDtoForSignedUser.backNineTeeBox == null)) {
                    // Back-nine course id passed to the nine-plus-nine settings screen.
                    int backNineCourseGlobalId = signedInScorecard.roundInfo.k(15).intValue();
                    Intent ninePlusNineStartNewRoundIntent = new Intent(activity, NinePlusNineScorecardSettingsActivity.class);
                    ninePlusNineStartNewRoundIntent.putExtra("extra.scorecard.request.code", 1004);
                    ninePlusNineStartNewRoundIntent.putExtra("extra.scorecard", scorecardDtoForSignedUser);
                    ninePlusNineStartNewRoundIntent.putExtra("extra.scorecard.cached", true);
                    ninePlusNineStartNewRoundIntent.putExtra("extra.back.nine.course.global.id", backNineCourseGlobalId);
                    ninePlusNineStartNewRoundIntent.putExtra("extra.scorecard.type", "IN_ROUND");
                    ninePlusNineStartNewRoundIntent.putExtra("extra.leaderboard", leaderboard);
                    activity.startActivityForResult(ninePlusNineStartNewRoundIntent, 1004);
                } else if (scorecardDtoForSignedUser.teeBox == null ||
                        scorecardDtoForSignedUser.teeBoxRating == null ||
                        scorecardDtoForSignedUser.teeBoxSlope == null ||
                        scorecardDtoForSignedUser.playerHandicap == null) {
                    // Launch the Scorecard Settings
                    Intent intent = new Intent(activity, ScorecardSettingsActivity.class);
                    intent.putExtra("extra.scorecard", scorecardDtoForSignedUser);
                    intent.putExtra("extra.leaderboard", leaderboard);
                    intent.putExtra("extra.request.code", 1004);
                    intent.putExtra("extra.scorecard.type", "IN_ROUND");
                    activity.startActivityForResult(intent, 1004);
                } else if (signedInScorecard.isScorePostEligible != null && !signedInScorecard.isScorePostEligible
                        && optionallyModifyRoundSettings) {
                    // Launch the Round Settings
                    Intent intent = new Intent(activity, PlayCourseModifyRoundSettingsActivity.class);
                    intent.putExtra("player.profile.id", playerProfileId);
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void bindLeaderboard(LeaderboardDTO leaderboardToBind) {
        super.bindLeaderboard(leaderboardToBind);

        int headerHeight = 0;
        // Total height of the adapter's header views, used as top padding so the empty state sits
        // below them. For example, headers 120 and 80 pixels high give 200. Headers that are not
        // laid out yet report 0.
        for (View header : adapter.getHeaderViewsList()) {
            headerHeight += header.getHeight();
        }
        if(mRecyclerViewEmptyState != null
                && mRecyclerViewEmptyState.getVisibility() == View.VISIBLE){
            mRecyclerViewEmptyState.alignLayoutTop();
            mRecyclerViewEmptyState.setPadding(0, headerHeight, 0, 0);
        }

    }

    /**
     * Four identical accessors, all returning mUIHandler, used by resultListener for its checks
     * and posts.
     */
    public static Handler getUiHandlerForResultListener(InRoundLeaderboardFragment fragment) {return fragment.mUIHandler;}
    public static Handler getUiHandlerForPost(InRoundLeaderboardFragment fragment) {return fragment.mUIHandler;}
    public static Handler getUiHandlerForNullCheck(InRoundLeaderboardFragment fragment) {return fragment.mUIHandler;}
    public static Handler getUiHandlerForRunnable(InRoundLeaderboardFragment fragment) {return fragment.mUIHandler;}
}
