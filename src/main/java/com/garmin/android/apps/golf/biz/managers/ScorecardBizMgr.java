package com.garmin.android.apps.golf.biz.managers;

import android.content.Context;
import android.util.LongSparseArray;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.operations.CacheScorecardSummaryAndDetailsOperation;
import com.garmin.android.apps.golf.biz.operations.CreateScorecardDetailsOperation;
import com.garmin.android.apps.golf.biz.operations.DeleteScorecardByIdOperation;
import com.garmin.android.apps.golf.biz.operations.DeleteScorecardFromCacheOperation;
import com.garmin.android.apps.golf.biz.operations.DeleteShotMapOperation;
import com.garmin.android.apps.golf.biz.operations.FetchCourseScorecardFromCacheOperation;
import com.garmin.android.apps.golf.biz.operations.FetchScorecardDetailsFromCacheOperation;
import com.garmin.android.apps.golf.biz.operations.FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation;
import com.garmin.android.apps.golf.biz.operations.FetchShotsForCourseOperation;
import com.garmin.android.apps.golf.biz.operations.FetchShotsForScorecardOperation;
import com.garmin.android.apps.golf.biz.operations.GcsHoleShotUpdateTaskOperation;
import com.garmin.android.apps.golf.biz.operations.ReconcileScorecardsOperation;
import com.garmin.android.apps.golf.biz.operations.SelectCachedScorecardDetailsOperation;
import com.garmin.android.apps.golf.biz.operations.UpdateScorecardDetailsInCacheOperation;
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO;
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO;
import com.garmin.android.apps.golf.dto.gcs.ShotDTO;
import com.garmin.android.apps.golf.fit.FitScorecard;
import com.garmin.android.apps.golf.fit.FitScorecardWrapper;
import com.garmin.android.apps.golf.service.PlayerHoleResultsDTO;
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager;
import com.garmin.fit.PlayerHoleStatsMesg;

import java.util.List;

/**
 * Scorecard transaction manager.
 */
public class ScorecardBizMgr extends BaseBizManager {
    /**
     * Single shared instance, created lazily by getInstance().
     */
    private static ScorecardBizMgr sInstance;

    private ScorecardBizMgr() {}

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static ScorecardBizMgr getInstance() {
        if (sInstance == null) {
            sInstance = new ScorecardBizMgr();
        }

        return sInstance;
    }

    //////////////////////////////////////////////////////////////////////////
    // OPERATIONS
    //////////////////////////////////////////////////////////////////////////
    public long cacheSummaryAndDetails(@NonNull Context context, @NonNull LongSparseArray<FitScorecard> fitScorecards,
                                       @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        // Each method here builds one operation, hands it this manager, and returns the identifier
        // from BizOperationManager.execute; the listener receives the outcome.
        return BizOperationManager.execute(listener, new CacheScorecardSummaryAndDetailsOperation(context, fitScorecards, priority, this));
    }

    public long createScorecardDetails(@NonNull Context context, FitScorecardWrapper fitScorecardWrapper,
                                    @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new CreateScorecardDetailsOperation(context, fitScorecardWrapper, priority, this));
    }

    /**
     * Both identifiers are required boxed values and reach the operation unchanged.
     */
    public long deleteScorecardById(@NonNull Context context, @NonNull Long scorecardId, @NonNull Integer courseGlobalId,
                                    @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new DeleteScorecardByIdOperation(context, scorecardId, courseGlobalId, priority, this));
    }

    /**
     * Takes the same arguments as deleteScorecardById but runs the cache-only delete operation.
     */
    public long deleteScorecardFromCacheById(@NonNull Context context, @NonNull Long scorecardId, @NonNull Integer courseGlobalId,
                                    @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new DeleteScorecardFromCacheOperation(context, scorecardId, courseGlobalId, priority, this));
    }

    /**
     * Removes the shot map of one hole; holeNumber is forwarded with no range check here.
     */
    public long deleteShotMap(@NonNull Context context, long scorecardId, int holeNumber, @NonNull BizOperation.Priority priority,
                                        @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new DeleteShotMapOperation(context, scorecardId, holeNumber, priority, this));
    }

    /**
     * Runs the select operation on cached scorecard details; scorecardId is not checked for null
     * here.
     */
    public long fetchDTOFromScorecardDetailsEntity(@NonNull Context context, Long scorecardId,
                                                @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new SelectCachedScorecardDetailsOperation(context, scorecardId, priority, this));
    }

    /**
     * No priority is taken here, and none is passed to the operation. Neither identifier is
     * checked for null.
     */
    public long fetchScorecardDetailsFromCache(@NonNull Context context, Long cacheId, Long courseGlobalId,
                                              @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new FetchScorecardDetailsFromCacheOperation(context, cacheId, courseGlobalId, this));
    }

    /**
     * gcsScorecardIds may hold several identifiers. The three flags are forwarded in the order
     * holes, shots, stats.
     */
    public long fetchScorecardDetailsStoreInCacheAndConvertToDTO(@NonNull Context context, @NonNull String[] gcsScorecardIds, @Nullable boolean areHolesNeeded,
                                                      @Nullable boolean areShotsNeeded, @Nullable boolean isStatsNeeded,
                                                      @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new FetchScorecardDetailsStoreInCacheAndConvertToDTOOperation(context, gcsScorecardIds, areHolesNeeded, areShotsNeeded, isStatsNeeded, priority, this));
    }

    /**
     * Fetch the shots for a particular course.
     *
     * @param context     App context.
     * @param courseId    The course identifier.
     * @param scorecardId The scorecard identifier.
     * @param priority    The priority.
     * @param listener    The listener.
     * @return The operation identifier.
     */
    public long fetchShotsForCourse(@NonNull Context context, long courseId, @Nullable String scorecardId,
            @NonNull BizOperation.Priority priority,
            @NonNull BizOperation.BizOperationResultListener listener) {
        // scorecardId may be null and is forwarded unchanged; courseId is required.
        return BizOperationManager.execute(listener, new FetchShotsForCourseOperation(context, courseId, scorecardId, priority, this));
    }

    /**
     * Fetch the shots for a particular scorecard.
     *
     * @param context           App context.
     * @param scorecardId       The scorecard identifier.
     * @param isCachedSaDNeeded Whether the cached scorecard details are needed.
     * @param holeId            The hole identifier.
     * @param authToken         The auth token.
     * @param isCachedOnly      Whether only cached info is wanted.
     * @param priority          The priority.
     * @param listener          The listener.
     * @return The operation identifier.
     */
    public long fetchShotsForScorecard(@NonNull Context context, long scorecardId,
                                      boolean isCachedSaDNeeded, int holeId, @Nullable String authToken, boolean isCachedOnly,
                                      @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        // The arguments follow the operation constructor's order. Swapping isCachedSaDNeeded and
        // isCachedOnly would still compile, since both are boolean.
        return BizOperationManager.execute(listener, new FetchShotsForScorecardOperation(context, scorecardId, isCachedSaDNeeded, holeId, authToken, isCachedOnly, priority, this));
    }

    /**
     * Fetch the scorecard summary from the cache.
     *
     * @param context App context.
     * @param courseGlobalLayoutId The global layout identifier for the scorecard wanted.
     * @param listener The listener
     * @return The operation identifier.
     */
    public long getScorecardFromCache(@NonNull Context context, Long courseGlobalLayoutId,
                                       @NonNull BizOperation.BizOperationResultListener<ScorecardSummaryDTO> listener) {
        // Like fetchScorecardDetailsFromCache, this takes no priority. The listener is typed to
        // ScorecardSummaryDTO.
        return BizOperationManager.execute(listener, new FetchCourseScorecardFromCacheOperation(context, courseGlobalLayoutId, this));
    }

    /**
     * Reconciles the scored hole results with the hole stats.
     *
     * @param playerHoleResults The scored hole results.
     * @param playerHoleStats The hole stats.
     * @param listener Updates, if requested.
     * @return The operation identifier.
     */
    public long reconcileScorecards(@NonNull List<PlayerHoleResultsDTO> playerHoleResults, @NonNull SparseArray<PlayerHoleStatsMesg> playerHoleStats,
                                            @Nullable BizOperation.BizOperationResultListener listener) {
        // Needs no Context or priority. The listener may be null when no updates are wanted.
        return BizOperationManager.execute(listener, new ReconcileScorecardsOperation(playerHoleResults, playerHoleStats, this));
    }

    /**
     * Update cached scorecard entity from DTO input.
     *
     * @param context App context.
     * @param gcsScorecardGuid The GCS scorecard GUID.
     * @param scorecardDetailsJson scorecard details DTO that the request came in with.
     * @param priority The priority.
     * @param listener The listener.
     * @return The operation identifier.
     */
    public long updateScorecardDetailsInCache(@NonNull Context context, @NonNull String gcsScorecardGuid, @NonNull ScorecardDetailsJsonDTO scorecardDetailsJson,
                                      @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener) {
        return BizOperationManager.execute(listener, new UpdateScorecardDetailsInCacheOperation(context, gcsScorecardGuid, scorecardDetailsJson, priority, this));
    }

    /**
     * Update the shots of a scorecard hole.
     * @param context     App context.
     * @param scorecardId The scorecard identifier.
     * @param guestGuid   The guest GUID.
     * @param apiShots    The API shots to set as the hole shots.
     * @param priority    The priority.
     * @param listener    The listener.
     * @param hole_id     The hole identifier.
     * @return The operation identifier.
     */
    public long updateScorecardHoleShot(@NonNull Context context, String scorecardId, String guestGuid, @NonNull List<ShotDTO> apiShots,
                                        @NonNull BizOperation.Priority priority, @NonNull BizOperation.BizOperationResultListener listener,  String hole_id) {
        // hole_id comes last in both this signature and the operation constructor, after the
        // listener and after this manager. The scorecard and hole identifiers are strings here,
        // while other methods use numeric identifiers.
        return BizOperationManager.execute(listener, new GcsHoleShotUpdateTaskOperation(context, scorecardId, guestGuid, apiShots, priority, this, hole_id));
    }
}
