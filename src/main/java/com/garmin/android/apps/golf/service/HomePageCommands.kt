/*
 * Fetches open tournaments and golf course details (a course plus an optional back nine) through
 * the business managers, and reports through abstract callbacks and the receiver. A course fetch
 * is a chain. The first request's completion starts the back nine request, and whichever finishes
 * last caches what it got and calls onCompleteFetchCourseDetails. A failed network fetch is
 * retried through the cache listener, which reports any failure. The stored operation IDs route
 * each result by requestId, are reset to -1 once handled, and are what terminate cancels. Hole
 * image URLs are also written to the receiver's FIT scorecard wrapper.
 */
package com.garmin.android.apps.golf.service

import android.content.Context
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

/**
 * Commands to fetch open tournaments and golf course details.
 *
 * @param context A Context object to be used for the calls.
 */
abstract class HomePageCommands(val context: Context, val receiver: HomePageCommandReceiver) {
    companion object {
        private const val TAG = "HomePageCommands"
    }

    /**
     * Callbacks for when course details fetch is complete
     *
     * @param status Status indicating success or errors.
     * @param courseDetailsDTO The fetched course details.
     * @param backNineCourseDetailsDTO The fetched back nine course details.
     */
    abstract fun onCompleteFetchCourseDetails(
        status: BizOperation.OperationStatus?,
        courseDetailsDTO: GolfCourseDetailsDTO?,
        backNineCourseDetailsDTO: GolfCourseDetailsDTO?
    )

    /**
     * Callbacks for when open tournaments fetch is complete
     *
     * @param status Status indicating success or errors.
     * @param arrayOfTournamentDTO The list of open tournaments.
     */
    abstract fun onCompleteFetchOpenTournament(
        status: BizOperation.OperationStatus?,
        arrayOfTournamentDTO: ArrayList<TournamentDTO>
    )

    /**
     * Callback for when the holeMapImages get saved to cache.
     */
    abstract fun onCompleteSaveHoleImages(
        status: BizOperation.OperationStatus?,
        array: ArrayList<String>
    )

    /**
     * Both execute overloads call this first, before the loading indicator is shown and before any
     * fetch starts.
     */
    abstract fun init()
    abstract fun execute()

    /**
     * UI side of the commands. updateScorecardHoleMapURIs casts it to
     * HomePageTournamentCommands.HomePageTournamentCommandReceiver, so the receiver passed in must
     * be of that type or that cast throws ClassCastException.
     */
    interface HomePageCommandReceiver {
        fun updateTournaments(tournamentDTOs: ArrayList<TournamentDTO>)
        fun showLoadingIndicator()
        fun hideLoadingIndicator()
        fun showServerErrorDialog(
            status: BizOperation.OperationStatus,
            delayJob: Runnable
        )
        fun showServerErrorDialog(
            status: BizOperation.OperationStatus,
            @StringRes message: Int,
            delayJob: Runnable
        )
    }

    val mLeaderboardBizManager = LeaderboardBizMgr()
    private val mGolfCourseBizManager = GolfCourseBizMgr()
    private val mCourseCacheBizMgr = CourseCacheBizMgr()

    // Open Tournament Request
    private var mFetchOpenTournamentOpID: Long = -1L
    /**
     * Rebuilds the tournament list from each result batch and pushes it to the receiver.
     * onComplete reports every status, failures included, with whatever list is current.
     */
    private val mFetchOpenTournamentsResultListener: BizOperation.BizOperationResultListener<TournamentsDTO> =
        object : BizOperation.BizOperationResultListener<TournamentsDTO> {
            // Created once with the listener and reused across every open-tournament fetch.
            private var mOpenTournaments = ArrayList<TournamentDTO>(20)
            override fun onResults(
                requestId: Long,
                source: BizOperation.ResultSource,
                data: TournamentsDTO
            ) {
                debug(
                    TAG,
                    "fetchOpenTournamentsResultListener :  TournamentsDTO = $data"
                )
                // The list is cleared first so each onResults call replaces the previous batch
                // instead of appending to it. A null tournaments field leaves the list empty.
                mOpenTournaments.clear()
                if (data.tournaments != null) {
                    for (tournament in data.tournaments!!) {
                        mOpenTournaments.add(tournament)
                    }
                }
                // The receiver gets this listener's own list, not a copy, so a later onResults
                // clears and refills the same object it holds.
                receiver.updateTournaments(mOpenTournaments)
            }

            override fun onComplete(
                requestId: Long,
                status: BizOperation.OperationStatus
            ) {
                // Reset to the -1 sentinel so terminate does not try to cancel a finished request.
                mFetchOpenTournamentOpID = -1L
                if ((status === BizOperation.OperationStatus.NO_DATA)) {
                    debug(
                        TAG,
                        "fetchOpenTournamentsResultListener : onComplete - resetting runtime data. No results returned."
                    )
                    // A new list rather than clear(), so a list handed to the receiver earlier
                    // keeps its contents while the receiver is given an empty one.
                    mOpenTournaments = ArrayList<TournamentDTO>(20)
                    receiver.updateTournaments(mOpenTournaments)
                }
                debug(
                    TAG,
                    "fetchOpenTournamentsResultListener : onComplete - status = " + status
                            + " openTournaments list = " + mOpenTournaments
                )
                onCompleteFetchOpenTournament(status, mOpenTournaments)
            }
        }

    /**
     * Returns the selected tournament Golf Course detail
     */
    var golfCourseDetails: GolfCourseDetailsDTO? = null
        private set
    /**
     * Kept, together with the back nine ID, so the listeners can chain to the back nine and retry
     * a failed network fetch from cache.
     */
    private var mCourseGlobalID: Int? = null
    private var mBackNineCourseGlobalID: Int? = null
    private var mFetchCourseDetailsOpID: Long = -1L
    private var mFetchBackNineCourseDetailsOpID: Long = -1L
    /**
     * When true, the back nine is also read from cache after the first course, so both halves come
     * from the same source.
     */
    private var mForceFetchCourseFromCache = false
    /**
     * Handles network fetches. On failure the same course is requested again from cache through
     * mGolfCourseDetailsFromCacheListener, and the final report then comes from that listener.
     */
    private val mGolfCourseDetailsListener: BizOperation.BizOperationResultListener<GolfCourseDetailsDTO> =
        object : BizOperation.BizOperationResultListener<GolfCourseDetailsDTO> {
            override fun onResults(
                requestId: Long,
                source: BizOperation.ResultSource,
                data: GolfCourseDetailsDTO
            ) {
                // Results are routed by op ID. For example, if the first course request returned 7
                // and the back nine request returned 8, a result with requestId 8 fills
                // backNineGolfCourseDetails.
                if (requestId == mFetchCourseDetailsOpID) {
                    golfCourseDetails = data
                } else if (requestId == mFetchBackNineCourseDetailsOpID) {
                    backNineGolfCourseDetails = data
                }
            }

            override fun onComplete(
                requestId: Long,
                status: BizOperation.OperationStatus
            ) {
                if ((status === BizOperation.OperationStatus.SUCCESS)) {
                    if (requestId == mFetchCourseDetailsOpID) {
                        mFetchCourseDetailsOpID = -1L
                        // The report is deferred until the back nine request finishes, so the
                        // callback receives both halves together.
                        if (mBackNineCourseGlobalID != null) {
                            // Get the back nine course details
                            mFetchBackNineCourseDetailsOpID =
                                if (mForceFetchCourseFromCache) fetchCourseDetailsFromCache(
                                    mBackNineCourseGlobalID!!
                                ) else fetchCourseDetails(mBackNineCourseGlobalID!!)
                        } else {
                            // Save the golf course and optional back nine to cache
                            if (golfCourseDetails != null) {
                                // Network results are saved as details and then as hole images,
                                // because cacheCourseDetails also calls cacheCourseHoleImages.
                                cacheCourseDetails(golfCourseDetails!!, backNineGolfCourseDetails)
                            }
                            onCompleteFetchCourseDetails(
                                status,
                                golfCourseDetails,
                                backNineGolfCourseDetails
                            )
                        }
                    } else if (requestId == mFetchBackNineCourseDetailsOpID) {
                        mFetchBackNineCourseDetailsOpID = -1L
                        // Save the golf course and optional back nine to cache
                        if (golfCourseDetails != null) {
                            cacheCourseDetails(golfCourseDetails!!, backNineGolfCourseDetails)
                        }
                        onCompleteFetchCourseDetails(
                            status,
                            golfCourseDetails,
                            backNineGolfCourseDetails
                        )
                    }
                } else {
                    // The failed request's op ID is replaced by the cache request's ID, so the
                    // cache listener's requestId comparisons still match this course. No report is
                    // made here.
                    if (requestId == mFetchCourseDetailsOpID) {
                        if (mCourseGlobalID != null) {
                            mFetchCourseDetailsOpID =
                                fetchCourseDetailsFromCache(mCourseGlobalID!!)
                        }
                    } else if (requestId == mFetchBackNineCourseDetailsOpID) {
                        if (mBackNineCourseGlobalID != null) {
                            mFetchBackNineCourseDetailsOpID =
                                fetchCourseDetailsFromCache(mBackNineCourseGlobalID!!)
                        }
                    }
                }
            }
        }

    /**
     * Returns the back nine golf course detail for the selected tournament
     */
    var backNineGolfCourseDetails: GolfCourseDetailsDTO? = null
        private set
    /**
     * Handles cache reads. It differs from the network listener in three ways: it starts the back
     * nine only if none is held yet, it saves only hole images because the details already came
     * from cache, and on failure it reports instead of retrying.
     */
    private val mGolfCourseDetailsFromCacheListener: BizOperation.BizOperationResultListener<GolfCourseDetailsDTO> =
        object : BizOperation.BizOperationResultListener<GolfCourseDetailsDTO> {
            override fun onResults(
                requestId: Long,
                source: BizOperation.ResultSource,
                data: GolfCourseDetailsDTO
            ) {
                if (requestId == mFetchCourseDetailsOpID) {
                    golfCourseDetails = data
                } else if (requestId == mFetchBackNineCourseDetailsOpID) {
                    backNineGolfCourseDetails = data
                }
            }

            override fun onComplete(
                requestId: Long,
                status: BizOperation.OperationStatus
            ) {
                if ((status === BizOperation.OperationStatus.SUCCESS)) {
                    if (requestId == mFetchCourseDetailsOpID) {
                        mFetchCourseDetailsOpID = -1L
                        // When mForceFetchCourseFromCache is false, the back nine is fetched from
                        // the network even though the first course came from cache. A failure
                        // there falls back to cache again through the network listener.
                        if (mBackNineCourseGlobalID != null && backNineGolfCourseDetails == null) {
                            // Get the back nine course details
                            mFetchBackNineCourseDetailsOpID =
                                if (mForceFetchCourseFromCache) fetchCourseDetailsFromCache(
                                    mBackNineCourseGlobalID!!
                                ) else fetchCourseDetails(mBackNineCourseGlobalID!!)
                        } else {
                            // Save the golf course hole images to cache
                            if (golfCourseDetails != null) {
                                // Details are not saved again here because they were just read
                                // from cache. Only the hole image URLs are saved and pushed to the
                                // scorecard.
                                cacheCourseHoleImages(
                                    golfCourseDetails!!,
                                    backNineGolfCourseDetails
                                )
                            }
                            onCompleteFetchCourseDetails(
                                status,
                                golfCourseDetails,
                                backNineGolfCourseDetails
                            )
                        }
                    } else if (requestId == mFetchBackNineCourseDetailsOpID) {
                        mFetchBackNineCourseDetailsOpID = -1L
                        // Save the golf course hole images to cache
                        if (golfCourseDetails != null) {
                            cacheCourseHoleImages(golfCourseDetails!!, backNineGolfCourseDetails)
                        }
                        onCompleteFetchCourseDetails(
                            status,
                            golfCourseDetails,
                            backNineGolfCourseDetails
                        )
                    }
                } else {
                    // The op ID is cleared and the failure is reported with whatever is held. For
                    // example, if the first course loaded but the back nine cache read failed, the
                    // callback gets that status, the first course, and a null back nine.
                    if (requestId == mFetchCourseDetailsOpID) {
                        mFetchCourseDetailsOpID = -1L
                    } else if (requestId == mFetchBackNineCourseDetailsOpID) {
                        mFetchBackNineCourseDetailsOpID = -1L
                    }
                    onCompleteFetchCourseDetails(
                        status,
                        golfCourseDetails,
                        backNineGolfCourseDetails
                    )
                }
            }
        }

    /**
     * Returns the operation ID that the listeners use for routing and terminate uses for
     * cancelling.
     */
    private fun fetchCourseDetailsFromCache(courseID: Int): Long {
        return mGolfCourseBizManager.fetchCourseDetailsFromCache(
            context,
            courseID,
            null,
            BizOperation.Priority.UI_PRIORITY,
            mGolfCourseDetailsFromCacheListener
        )
    }

    /**
     * Same request shape as the cache variant, but results go to the network listener, which can
     * fall back to cache.
     */
    private fun fetchCourseDetails(courseID: Int): Long {
        // Fetch the course details.
        return mGolfCourseBizManager.fetchCourseDetails(
            context,
            courseID,
            null,
            BizOperation.Priority.UI_PRIORITY,
            mGolfCourseDetailsListener
        )
    }

    /**
     * Fetches the course details for the tournament's leaderboard.
     *
     * @param tournamentDTO Tournament whose course details are fetched
     */
    fun execute(tournamentDTO: TournamentDTO) {
        // Always starts from the network. The cache is used only if that fetch fails.
        init()
        receiver.showLoadingIndicator()
        fetchCourseDetailsForLeaderboard(tournamentDTO.leaderboard, false)
    }

    fun fetchCourseDetails(courseID: Int, backNineCourseID: Int?, fromCache: Boolean) {
        // This clears any back nine left from an earlier course, so the null check in the cache
        // listener does not skip fetching the new one. fetchCourseDetailsForLeaderboard also
        // clears it.
        backNineGolfCourseDetails = null
        // Must be set before the request starts, because the listeners read these IDs when the
        // request completes.
        mCourseGlobalID = courseID
        mBackNineCourseGlobalID = backNineCourseID
        mForceFetchCourseFromCache = fromCache
        mFetchCourseDetailsOpID =
            if (fromCache) fetchCourseDetailsFromCache(courseID) else fetchCourseDetails(courseID)
    }

    /**
     * Executes the action.
     *
     * @param courseID GlobalID for the course.
     */
    fun execute(courseID: Int, backNineCourseID: Int?) {
        init()
        receiver.showLoadingIndicator()
        fetchCourseDetails(courseID, backNineCourseID, false)
    }

    /**
     * Same flow as fetchCourseDetails, with IDs taken from the leaderboard. courseGlobalId must be
     * non-null or the !! below throws.
     */
    fun fetchCourseDetailsForLeaderboard(leaderboardDTO: LeaderboardDTO, fromCache: Boolean) {
        backNineGolfCourseDetails = null
        mCourseGlobalID = leaderboardDTO.courseGlobalId
        mBackNineCourseGlobalID = leaderboardDTO.backNineCourseGlobalId
        mForceFetchCourseFromCache = fromCache
        mFetchCourseDetailsOpID =
            if (fromCache) fetchCourseDetailsFromCache(mCourseGlobalID!!) else fetchCourseDetails(
                mCourseGlobalID!!
            )
    }

    /**
     * Fetches the open tournaments.
     */
    fun fetchOpenTournaments() {
        // The returned ID is kept so terminate can cancel this request. The result listener resets
        // it to -1 on completion.
        mFetchOpenTournamentOpID = mLeaderboardBizManager.fetchOpenTournaments(
            context,
            1,
            20,
            null,
            null,
            BizOperation.Priority.UI_PRIORITY,
            mFetchOpenTournamentsResultListener
        )
    }

    /**
     * Cancels the pending operations.
     */
    open fun terminate() {
        // Each stored ID is cancelled only if the manager still reports it, which covers the
        // request in flight at each step of the course chain.
        val bizOperationManager = BizOperationManager.instance
        if (bizOperationManager.hasOperation(mFetchOpenTournamentOpID)) {
            bizOperationManager.cancelOperation(mFetchOpenTournamentOpID)
        }
        if (bizOperationManager.hasOperation(mFetchCourseDetailsOpID)) {
            bizOperationManager.cancelOperation(mFetchCourseDetailsOpID)
        }
        if (bizOperationManager.hasOperation(mFetchBackNineCourseDetailsOpID)) {
            bizOperationManager.cancelOperation(mFetchBackNineCourseDetailsOpID)
        }
    }

    /**
     * Both detail saves run at background priority with no listener, so their outcome is never
     * reported. Only the hole image save calls back, through onCompleteSaveHoleImages.
     */
    private fun cacheCourseDetails(
        courseDetailsDTO: GolfCourseDetailsDTO,
        backNineCourseDetailsDTO: GolfCourseDetailsDTO?
    ) {
        mCourseCacheBizMgr.saveCourseDetailsToCache(
            context,
            courseDetailsDTO,
            BizOperation.Priority.BACKGROUND_PRIORITY,
            null
        )
        if (backNineCourseDetailsDTO != null) {
            mCourseCacheBizMgr.saveCourseDetailsToCache(
                context,
                backNineCourseDetailsDTO,
                BizOperation.Priority.BACKGROUND_PRIORITY,
                null
            )
        }
        cacheCourseHoleImages(courseDetailsDTO, backNineCourseDetailsDTO)
    }

    /**
     * A single instance is shared by every hole image save. URIs holds the last result batch, and
     * onComplete reports that batch, or whatever remains from an earlier save if no result
     * arrived.
     */
    private var mSaveCourseHoleImagesToCacheListener: BizOperation.BizOperationResultListener<*> =
        object : BizOperation.BizOperationResultListener<Array<String>> {
            var URIs = ArrayList<String>(20)
            override fun onResults(
                requestId: Long,
                source: BizOperation.ResultSource,
                data: Array<String>
            ) {
                URIs.clear()
                URIs.addAll(data)
            }

            override fun onComplete(
                requestId: Long,
                status: BizOperation.OperationStatus
            ) {
                onCompleteSaveHoleImages(status, URIs)
            }
        }

    private fun cacheCourseHoleImages(
        courseDetailsDTO: GolfCourseDetailsDTO,
        backNineCourseDetailsDTO: GolfCourseDetailsDTO?
    ) {
        // The count spans both courses. For example, with 9 holes on the first course and 9 on the
        // back nine, it is 18: indices 0 to 8 read the first course, and indices 9 to 17 read back
        // nine holes 0 to 8.
        var courseHoleCount = courseDetailsDTO.Holes.size
        if (backNineCourseDetailsDTO != null) {
            courseHoleCount += backNineCourseDetailsDTO.Holes.size
        }
        val holeImageUrls = ArrayList<String>(courseHoleCount)
        for (courseHoleIndex in 0 until courseHoleCount) {
            if (courseHoleIndex < courseDetailsDTO.Holes.size) {
                holeImageUrls.add(courseDetailsDTO.Holes.get(courseHoleIndex).ImageUrlHighDef)
            } else {
                holeImageUrls.add(
                    backNineCourseDetailsDTO!!.Holes.get(
                        courseHoleIndex - courseDetailsDTO.Holes.size
                    ).ImageUrlHighDef
                )
            }
        }
        // The scorecard receives the original high-definition URLs before the save starts, not the
        // URIs the save returns.
        updateScorecardHoleMapURIs(holeImageUrls)
        val holeImageUrlArray = holeImageUrls.toTypedArray()
        // With zero holes, nothing is saved and onCompleteSaveHoleImages is not called.
        if (courseHoleCount > 0) {
            // A single course uses the one-course overload. A pair uses the two-course overload,
            // with the array split at the first course's hole count.
            if (backNineCourseDetailsDTO == null) {
                mCourseCacheBizMgr.saveCourseHoleImagesToCache(
                    context,
                    courseDetailsDTO.GlobalLayoutId,
                    courseDetailsDTO.BuildId,
                    false,
                    courseDetailsDTO.Name,
                    holeImageUrlArray,
                    BizOperation.Priority.BACKGROUND_PRIORITY,
                    mSaveCourseHoleImagesToCacheListener
                )
            } else {
                // With 9 plus 9 holes, copyOfRange(0, 9) goes with the first course and
                // copyOfRange(9, 18) with the back nine. The end index is exclusive.
                mCourseCacheBizMgr.saveCourseHoleImagesToCache(
                    context,
                    courseDetailsDTO.GlobalLayoutId,
                    courseDetailsDTO.BuildId,
                    courseDetailsDTO.Name,
                    holeImageUrlArray.copyOfRange(
                        0,
                        courseDetailsDTO.Holes.size
                    ),
                    backNineCourseDetailsDTO.GlobalLayoutId,
                    backNineCourseDetailsDTO.BuildId,
                    backNineCourseDetailsDTO.Name,
                    holeImageUrlArray.copyOfRange(
                        courseDetailsDTO.Holes.size,
                        courseHoleCount
                    ),
                    false,
                    BizOperation.Priority.BACKGROUND_PRIORITY,
                    mSaveCourseHoleImagesToCacheListener
                )
            }
        }
    }

    /**
     * Does nothing if the receiver has no scorecard wrapper. The cast to the tournament receiver
     * type happens before that check.
     */
    fun updateScorecardHoleMapURIs(array: ArrayList<String>) {
        val fitScorecardWrapper =
            (receiver as HomePageTournamentCommands.HomePageTournamentCommandReceiver).fitScorecardWrapper

        if (fitScorecardWrapper != null) {
            // Store the hole map URIs on the FIT scorecard; a hole with no image (null) stays null.
            fitScorecardWrapper.strings = arrayOfNulls(array.size)
            var holeNumber = 1
            for (cachedUrl: String? in array) {
                debug(
                    TAG,
                    "updateScorecardHoleMapURIs:  updating mHoleMapURIs -  Hole Number = " + holeNumber
                            + "  -- cached URI = " + cachedUrl
                )
                fitScorecardWrapper.strings[holeNumber - 1] = cachedUrl
                holeNumber++
            }
        }
    }
}
