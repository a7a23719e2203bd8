/*
 * Decides what the home page shows for tournaments by running a chain of background operations
 * whose listeners and callbacks start the next step. When upload consent is given, execute reads a
 * cached scorecard ID, fetches that scorecard's leaderboard, and checks whether it is an
 * unfinished private tournament. Otherwise it fetches open tournaments, or falls back to
 * showStartOrResumeRound, which looks for an in-progress round in memory and then on disk. Course
 * details are fetched when the wrapper's hole data does not match the scorecard. The shared fields
 * scorecardID, leaderboardWithSummaryDTO and openTournaments carry state between callbacks, and
 * execute resets them through init before each run.
 */
package com.garmin.android.apps.golf.service

import android.text.TextUtils
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LogHelpers
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.LeaderboardWithSummaryDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.service.model.ScorecardFitInfo
import com.garmin.android.apps.golf.ui.activities.HomePageActivity
import com.garmin.android.apps.golf.util.DiskScorecardUtil
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.device.pairing.impl.util.DeviceCapabilityUtil

/**
 * Home page commands for tournaments.
 *
 * Looks up the cached scorecard ID and its leaderboard to find an active tournament,
 * otherwise checks for open tournaments. Fetches course details and hole map images
 * when needed, or falls back to showStartOrResumeRound().
 */
@Suppress("UNCHECKED_CAST")
class HomePageTournamentCommands(
    homePageActivity: HomePageActivity,
    receiver: HomePageTournamentCommandReceiver
) : HomePageCommands(homePageActivity, receiver) {

    companion object {
        private const val TAG = "HPTournamentCommands"

        /** The retry of a failed course details fetch: runs the commands again. */
        @JvmStatic
        fun executeAfterCourseDetails(commands: HomePageTournamentCommands) {
            commands.execute()
        }

        /** The retry of a failed leaderboard fetch, for the scorecard ID held when answered. */
        @JvmStatic
        fun fetchLeaderboardForScorecard(commands: HomePageTournamentCommands) {
            commands.fetchLeaderboard(commands.scorecardID)
        }

        /** The retry of a failed hole images save: runs the commands again. */
        @JvmStatic
        fun executeAfterHoleImages(commands: HomePageTournamentCommands) {
            commands.execute()
        }
    }

    /**
     * Set by the leaderboard listener's onResults, and cleared by init or when no disk scorecard
     * can be loaded for the active tournament. Later callbacks pass it to isPlayingTournament, so
     * a stale value would change which branch they take.
     */
    var leaderboardWithSummaryDTO: LeaderboardWithSummaryDTO? = null
    /**
     * Element 0 is the only tournament the course details and hole image callbacks look at. It is
     * either the single entry built from the active leaderboard or the first open tournament
     * appended by onCompleteFetchOpenTournament. The 20 is only an initial capacity.
     */
    private var openTournaments = ArrayList<TournamentDTO>(20)
    /**
     * -1 means no cached scorecard ID. onCompleteFetchScorecardID treats that value as "nothing to
     * look up".
     */
    var scorecardID: Long = -1L
    /**
     * -1 means no cache read is in flight. terminate only cancels an ID the operation manager
     * still holds.
     */
    private var fetchScorecardIDFromCacheOpID: Long = -1L
    /**
     * Read once when the object is built. init does not refresh it, so every run of execute uses
     * the same profile.
     */
    private val playerProfileId: Long = UserBizMgr.getSignedInUserProfileIDFromCache()

    private val fetchScorecardIDFromCacheListener =
        object : BizOperation.BizOperationResultListener<String> {
            override fun onResults(
                requestID: Long,
                source: BizOperation.ResultSource,
                data: String
            ) {
                // An empty string leaves scorecardID at the -1 set by init. A numeric string such
                // as "12345" becomes 12345L. A non-numeric string makes parseLong throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(data)) {
                    scorecardID = java.lang.Long.parseLong(data)
                }
            }

            override fun onComplete(requestID: Long, status: OperationStatus) {
                // Clearing the ID first means a later terminate will not try to cancel an
                // operation that has already finished.
                fetchScorecardIDFromCacheOpID = -1L
                // Passes the field rather than the raw data. A SUCCESS status with empty data
                // therefore arrives as -1 and leads to showStartOrResumeRound.
                onCompleteFetchScorecardID(status, scorecardID)
            }
        }


    /**
     * The listener passes the field leaderboardWithSummaryDTO as the argument, so the parameter
     * and this.leaderboardWithSummaryDTO refer to the same object here. Only SUCCESS is inspected
     * for a tournament. NO_DATA, UNRECOVERABLE and NO_NETWORK fall back to open tournaments, and
     * any other status shows an error dialog.
     */
    fun onCompleteFetchLeaderboard(
        status: OperationStatus,
        leaderboardWithSummaryDTO: LeaderboardWithSummaryDTO?
    ) {
        if (status == OperationStatus.SUCCESS) {
            debug(TAG, "onCompleteFetchLeaderboard : ")
            // True only for a non-null leaderboard whose finish time is still ahead and whose
            // access type is "PRIVATE". A public or already-finished leaderboard goes straight to
            // the open tournament check.
            if (isPlayingTournament(leaderboardWithSummaryDTO)) {
                debug(TAG, "onCompleteFetchLeaderboard : User is playing a tournament...")
                val tDTO = TournamentDTO()
                tDTO.leaderboard = leaderboardWithSummaryDTO!!.leaderboard
                // Replaces anything gathered earlier, so index 0 in later callbacks is this active
                // tournament. The tournament DTO carries only the leaderboard.
                openTournaments.clear()
                openTournaments.add(tDTO)

                receiver.updateTournaments(openTournaments)

                val fitScorecard =
                    (receiver as HomePageTournamentCommandReceiver).fitScorecardForSignedInUser
                if (fitScorecard != null) {
                    // The scorecard counts as another round when its userProfileId is null or
                    // differs from scorecardID. In that case the active round stays resumable, and
                    // only its own course data is checked, without the tournament's nine-plus-nine
                    // rule.
                    if (fitScorecard.userProfileId == null || fitScorecard.userProfileId != scorecardID) {
                        debug(
                            TAG,
                            "onCompleteFetchLeaderboard : tournament has been found, but user is currently playing a different scorecard. Do not prohibit user from resuming current active round!"
                        )
                        // ensuring that values will still be correct for resuming round...
                        val receiver = receiver as HomePageTournamentCommandReceiver
                        val fitScorecardWrapper = receiver.fitScorecardWrapper

                        if (needToFetchCourseDetails(fitScorecardWrapper!!, fitScorecard)) {
                            debug(
                                TAG,
                                "onCompleteFetchLeaderboard : There is an active tournament but current scorecard supersedes. Fetch details for last known scorecard."
                            )

                            // Round info field 0 gives the first layout ID. Field 15 is read only
                            // when the scorecard has nine-plus-nine data; otherwise the back-nine
                            // ID is null.
                            val nineHoleCourseLayoutId = fitScorecard.roundInfo.getFieldLongValue(0)
                                .toInt()
                            val backNineCourseLayoutId =
                                if (NinePlusNineUtil.hasNinePlusNineData(fitScorecard)) fitScorecard.roundInfo.getFieldLongValue(
                                    15
                                ).toInt() else null
                            fetchCourseDetails(
                                nineHoleCourseLayoutId,
                                backNineCourseLayoutId, false
                            )

                        } else {
                            debug(
                                TAG,
                                "onCompleteFetchLeaderboard : There is an active tournament but current scorecard supersedes it."
                            )

                            receiver.hideLoadingIndicator()
                        }
                        return
                    } else {
                        debug(
                            TAG,
                            "onCompleteFetchLeaderboard : fetched leaderboard is active tournament..."
                        )

                        // ensure course details are in the FitScorecardWrapper.
                        val leaderboard =
                            leaderboardWithSummaryDTO!!.leaderboard
                        val homePageCommandReceiver =
                            receiver as HomePageTournamentCommandReceiver
                        val fitScorecardWrapper =
                            homePageCommandReceiver.fitScorecardWrapper

                        // This overload also forces a fetch for a nine-plus-nine tournament whose
                        // wrapper lacks 18 strings or whose scorecard lacks nine-plus-nine data.
                        if (needToFetchCourseDetails(
                                leaderboard,
                                fitScorecardWrapper!!,
                                fitScorecard
                            )
                        ) {
                            debug(
                                TAG,
                                "onCompleteFetchLeaderboard : fetching course details for active tournament..."
                            )
                            fetchCourseDetailsForLeaderboard(
                                leaderboardWithSummaryDTO.leaderboard,
                                true
                            )
                        } else {
                            debug(
                                TAG,
                                "onCompleteFetchLeaderboard : no need to fetch tournament details, already contained in FitWrapper."
                            )
                            receiver.hideLoadingIndicator()
                        }
                    }
                } else {
                    debug(
                        TAG,
                        "onCompleteFetchLeaderboard : In tournament, but no current scorecard for signed in user in FitWrapper. Attempt to load scorecard from list. scorecardId =$scorecardID"
                    )

                    // round start time of the first in progress scorecard on disk
                    val discScorecardList =
                        DiskScorecardUtil.loadInProgressScorecards(context)
                    // Uses the first in-progress entry on disk as the latest round, the same
                    // choice showStartOrResumeRound makes. It is null when the disk list is empty.
                    val latestRoundStartTime =
                        if (discScorecardList.isEmpty()) null else discScorecardList.first()?.roundStartTime
                    val receiver = receiver as HomePageTournamentCommandReceiver
                    val fitScorecard2 =
                        receiver.loadScorecardFromDisk(
                            playerProfileId, scorecardID, latestRoundStartTime
                        )
                    // On a successful load, course details are fetched for the active leaderboard,
                    // read from the field, which is the same object as the parameter.
                    if (fitScorecard2 != null) {
                        fetchCourseDetailsForLeaderboard(
                            this.leaderboardWithSummaryDTO!!.leaderboard,
                            true
                        )
                    } else {
                        // ensure that bad data from disc is removed.
                        if (latestRoundStartTime != null) {
                            // Deletes the in-progress disk entry that failed to load, so the same
                            // entry is not offered again. This only happens when a start time was
                            // found for it.
                            val roundDeleter = FitContentDiskDeleter(
                                context,
                                playerProfileId,
                                scorecardID,
                                latestRoundStartTime,
                                "in_progress"
                            )
                            roundDeleter.execute()
                        }
                        // Clearing both values makes later callbacks treat the user as not in a
                        // tournament. It also starts fetchOpenTournaments with an empty list for
                        // onCompleteFetchOpenTournament to append to.
                        this.leaderboardWithSummaryDTO = null
                        openTournaments.clear()
                        fetchOpenTournaments()
                    }
                }
            } else {
                debug(
                    TAG,
                    "onCompleteFetchLeaderboard : No active tournaments. Checking for open Tournaments..."
                )
                fetchOpenTournaments()
            }
        } else {
            LogHelpers.logWithObject(status, "onCompleteFetchLeaderboard : Problem with fetch Operation. Status = ", TAG)
            // These three statuses are treated like "no leaderboard" and fall through to open
            // tournaments. Any other failure shows a dialog whose retry refetches the leaderboard
            // for the current scorecardID.
            if (status == OperationStatus.NO_DATA || status == OperationStatus.UNRECOVERABLE || status == OperationStatus.NO_NETWORK) {
                // for these statuses, fall back to fetching open Tournaments.
                debug(
                    TAG,
                    "onCompleteFetchLeaderboard : Strange status! Attempting to fetch open Tournaments."
                )
                fetchOpenTournaments()
            } else {
                receiver.showServerErrorDialog(status) { fetchLeaderboard(scorecardID) }
                receiver.hideLoadingIndicator()
            }
        }
    }

    /**
     * The status is not read. The new tournaments are appended rather than replacing the list, so
     * this relies on init or an earlier clear having emptied it.
     */
    override fun onCompleteFetchOpenTournament(
        status: OperationStatus?,
        arrayOfTournamentDTO: ArrayList<TournamentDTO>
    ) {
        openTournaments.addAll(arrayOfTournamentDTO)

        debug(TAG, "onCompleteFetchOpenTournament : openTournament array =$openTournaments")

        if (arrayOfTournamentDTO.isEmpty()) {
            debug(
                TAG,
                "onCompleteFetchOpenTournament : No open tournaments. Calling showStartOrResumeRound() "
            )
            showStartOrResumeRound()
        } else {
            // Only the first tournament returned decides the outcome; the rest are kept in
            // openTournaments but not examined.
            val t = arrayOfTournamentDTO[0]
            debug(TAG, "onCompleteFetchOpenTournament : openTournament found=$t")

            // fetch course details if the first open Tournament starts within the hour or has started.
            val startTime = t.leaderboard.startTime
            // Example: a start time of 14:00 gives a fetch hour of 13:00. At 13:20 isBeforeNow is
            // true, so course details are fetched. At 12:30 it is false, so showStartOrResumeRound
            // runs. A start time already in the past also triggers the fetch.
            val fetchHour = startTime.minusHours(1)
            if (fetchHour.isBeforeNow) {
                debug(
                    TAG,
                    "onCompleteFetchOpenTournament : startTime approaches or has past, fetching course details for Tournament!"
                )
                fetchCourseDetailsForLeaderboard(t.leaderboard, false)
                // Stop processing and wait for completion of course details fetch before handling callback
            } else {
                debug(
                    TAG,
                    "onCompleteFetchOpenTournament : There are upcoming tournaments, but not in the next hour. Calling showStartOrResumeRound()"
                )
                showStartOrResumeRound()
            }
        }
    }

    /**
     * On SUCCESS, the branches differ only in their log lines and end by hiding the loading
     * indicator, except the first, which hands over to showStartOrResumeRound. On failure, the
     * dialog's retry calls execute, which restarts the whole chain from init.
     */
    override fun onCompleteFetchCourseDetails(
        status: OperationStatus?,
        courseDetailsDTO: GolfCourseDetailsDTO?,
        backNineCourseDetailsDTO: GolfCourseDetailsDTO?
    ) {
        debug(TAG, "onCompleteFetchCourseDetails : status =$status")
        if (status == OperationStatus.SUCCESS) {
            //if there is no Tournament in progress
            val openTournament = openTournaments.getOrNull(0)
            // An empty list means the details were requested for the user's own round rather than
            // a tournament. showStartOrResumeRound then compares the wrapper's course data with
            // the scorecard again.
            if (openTournament == null) {
                debug(
                    TAG,
                    "onCompleteFetchCourseDetails : No active Tournaments. Calling showStartOrResumeRound()"
                )
                showStartOrResumeRound()
            } else if ((receiver as HomePageTournamentCommandReceiver).fitScorecardForSignedInUser != null && courseDetailsDTO != null) {
                debug(
                    TAG,
                    "onCompleteFetchCourseDetails : scorecard is not null AND courseDetails is not null"
                )
                receiver.hideLoadingIndicator()
            } else {
                if (isPlayingTournament(leaderboardWithSummaryDTO)) {
                    debug(TAG, "onCompleteFetchCourseDetails : user is playing a tournament")
                    receiver.hideLoadingIndicator()
                } else {
                    debug(TAG, "onCompleteFetchCourseDetails : user is not playing tournament")
                    receiver.hideLoadingIndicator()
                }
            }
        } else {
            error(TAG, "Fetch Coursedetails failed. status=$status")
            receiver.showServerErrorDialog(
                status!!,
                R.string.golf_course_search_selection_failed_message
            ) { execute() }
            receiver.hideLoadingIndicator()
        }
    }


    /**
     * Hole map URIs are only reordered when the user is not in an active private tournament, and
     * an open tournament and a signed-in scorecard both exist. needToReverseMapSequence must also
     * return true. On failure, the retry restarts execute.
     */
    override fun onCompleteSaveHoleImages(status: OperationStatus?, array: ArrayList<String>) {
        debug(TAG, "onCompleteSaveHoleImages : status=$status")

        if (status == OperationStatus.SUCCESS) {

            // nothing to flip while playing a tournament.
            if (isPlayingTournament(leaderboardWithSummaryDTO)) {
                debug(
                    TAG,
                    "onCompleteSaveHoleImages : user is playing tournament, calling updateScorecardHoleMapURIs()"
                )
            } else {
                debug(
                    TAG,
                    "onCompleteSaveHoleImages : no active tournament. checking stat of course hole images..."
                )
                val oArray = openTournaments
                val openTournament = oArray.getOrNull(0)
                val c = receiver as HomePageTournamentCommandReceiver
                val scorecard = c.fitScorecardForSignedInUser
                // Without an open tournament or a signed-in scorecard there is nothing to compare
                // the course against, so the images are left in their saved order.
                if (openTournament == null || scorecard == null) {
                    debug(TAG, "onCompleteSaveHoleImages : user is Not playing tournament")
                } else if (needToReverseMapSequence(
                        openTournament,
                        scorecard,
                        golfCourseDetails!!,
                        backNineGolfCourseDetails
                    )
                ) {
                    debug(
                        TAG,
                        "onCompleteSaveHoleImages : needToReverseMapSequence was true, so flipping."
                    )
                    // back nine images first, then the front nine
                    val five = array.subList(9, 18)
                    val four =
                        array.subList(0, 9)

                    updateScorecardHoleMapURIs((five + four) as ArrayList<String>)
                } else {
                    debug(
                        TAG,
                        "onCompleteSaveHoleImages : no need to flip course hole map images."
                    )
                }
            }
        } else {
            error(TAG, "Save hole images failed")
            receiver.showServerErrorDialog(status!!) { execute() }
            receiver.hideLoadingIndicator()
        }
    }

    /**
     * init must run first. It cancels the cache and leaderboard operations from an earlier run and
     * resets the shared fields before the loading indicator is shown.
     */
    override fun execute() {

        init()

        receiver.showLoadingIndicator()
        // if upload preference is disabled, show start or resume round without reaching out to GCS.
        // otherwise, look up the cached scorecard ID and its tournament.
        if (!UserBizMgr.getUserDeviceUploadConsentPreference()) {
            showStartOrResumeRound()
        } else {
            // Only this path reaches the leaderboard and tournament fetches. Without consent, only
            // local scorecards are considered.
            fetchScorecardIDFromCache()
        }
    }

    /**
     * terminate runs before the reset, so the shared fields are reset only after the earlier run's
     * cache and leaderboard operations have been cancelled. A new list instance replaces the old
     * one instead of clearing it.
     */
    public override fun init() {
        terminate()

        this.leaderboardWithSummaryDTO = null
        this.scorecardID = -1L
        this.openTournaments = ArrayList(20)
    }

    /**
     * Cancels only operations the manager still knows about. Completed ones have had their IDs set
     * back to -1 by their listeners.
     */
    public override fun terminate() {
        super.terminate()
        val bizOperationManager = BizOperationManager.instance
        if (bizOperationManager.hasOperation(fetchScorecardIDFromCacheOpID)) {
            bizOperationManager.cancelOperation(fetchScorecardIDFromCacheOpID)
        }
        if (bizOperationManager.hasOperation(fetchLeaderboardOpID)) {
            bizOperationManager.cancelOperation(fetchLeaderboardOpID)
        }
    }

    /**
     * Example: a tournament with a back-nine course ID and a wrapper holding 9 strings returns
     * true. With 18 strings and nine-plus-nine data on the scorecard, the decision falls to the
     * size comparison in the other overload.
     */
    private fun needToFetchCourseDetails(
        leaderboardDTO: LeaderboardDTO,
        fitScorecardWrapper: FitScorecardWrapper,
        fitScorecard: FitScorecard
    ): Boolean {

        // if it's a 9+9 tournament, fetch details if we don't have 18 holes of data in the Wrapper or if we don't have 9+9 data in the actual FitScorecard
        return if (leaderboardDTO.backNineCourseGlobalId != null
            && (fitScorecardWrapper.strings?.size != 18 || !NinePlusNineUtil.hasNinePlusNineData(
                fitScorecard
            ))
        ) {
            true
        } else needToFetchCourseDetails(fitScorecardWrapper, fitScorecard)
        // otherwise check the FitScorecardWrapper against the scorecard's holes
    }

    /**
     * A null string list always triggers a fetch. Otherwise the string count must equal the
     * scorecard's hole count: 18 and 18 gives false, 9 and 18 gives true.
     */
    private fun needToFetchCourseDetails(
        fitScorecardWrapper: FitScorecardWrapper,
        fitScorecard: FitScorecard
    ): Boolean {
        // if the strings contain nothing for us to look at, go fetch something
        if(fitScorecardWrapper.strings == null){
            return true
        }
        return fitScorecardWrapper.strings!!.size != fitScorecard.courseHoleInfos.size()
    }

    /**
     * The returned ID is stored so terminate can cancel this read. The result arrives in
     * fetchScorecardIDFromCacheListener.
     */
    private fun fetchScorecardIDFromCache() {
        fetchScorecardIDFromCacheOpID = mLeaderboardBizManager.fetchScorecardIDFromCache(
            context,
            BizOperation.Priority.UI_PRIORITY,
            fetchScorecardIDFromCacheListener
        )
    }

    /**
     * Same convention as the cache operation ID: -1 when no leaderboard fetch is in flight.
     */
    private var fetchLeaderboardOpID = -1L

    private val fetchLeaderboardListener = object :
        BizOperation.BizOperationResultListener<LeaderboardWithSummaryDTO> {
        override fun onResults(
            requestID: Long,
            source: BizOperation.ResultSource,
            data: LeaderboardWithSummaryDTO
        ) {
            // Stores the leaderboard before onComplete runs, because onComplete passes this field
            // on. The receiver is updated right away so it can show the leaderboard.
            this@HomePageTournamentCommands.leaderboardWithSummaryDTO = data
            receiver.updateLeaderboardWithSummaryDTO(this@HomePageTournamentCommands.leaderboardWithSummaryDTO)
        }

        override fun onComplete(requestID: Long, status: OperationStatus) {
            // Cleared before handling the result so terminate does not cancel a finished fetch.
            fetchLeaderboardOpID = -1L
            onCompleteFetchLeaderboard(status, leaderboardWithSummaryDTO)
        }
    }

    /**
     * The parameter shadows the field. The companion retry passes the field's value at the moment
     * the retry runs.
     */
    private fun fetchLeaderboard(scorecardID: Long) {

        fetchLeaderboardOpID = mLeaderboardBizManager.fetchScorecardLeaderboard(
            context, scorecardID, 1, 1,
            BizOperation.Priority.UI_PRIORITY, fetchLeaderboardListener
        )
    }

    /**
     * SUCCESS with a real ID fetches the leaderboard. NO_DATA fetches open tournaments. Any other
     * outcome goes to showStartOrResumeRound, including SUCCESS with -1 and failed reads.
     */
    fun onCompleteFetchScorecardID(status: OperationStatus, scorecardID: Long) {
        if (status == OperationStatus.SUCCESS && scorecardID != -1L) {
            fetchLeaderboard(scorecardID)
        } else {
            if (status != OperationStatus.NO_DATA) {
                // no scorecard ID to look up a leaderboard with.
                showStartOrResumeRound()
            } else {
                // no cached Scorecard ID, fetch open Tournaments.
                fetchOpenTournaments()
            }
        }
    }

    private fun isCurrentUserOwnerOf(tournamentDTO: TournamentDTO): Boolean {
        val ownerProfileID = tournamentDTO.leaderboard.ownerProfileId

        return ownerProfileID != null && ownerProfileID == playerProfileId
    }

    private fun isDevicesSupportNinePlusNine(): Boolean {
        val deviceSelectQuery = DeviceDAO.getInstance().selectQuery
        val paired = deviceSelectQuery.retrieveAllPaired()
        if (paired != null && paired.size > 0) {
            for (device in paired) {
                val unitID = device.unitID
                val hasCapability =
                    DeviceCapabilityUtil.hasCapabilityForDevice(
                        SupportedCapability.GOLF_9_PLUS_9.ordinal,
                        unitID
                    )
                if (hasCapability) {
                    return true
                }
            }
        }
        return false
    }

    private fun isNinePlusNineTournament(tournamentDTO: TournamentDTO): Boolean {
        return tournamentDTO.leaderboard.backNineCourseGlobalId != null
    }

    /**
     * Example: a finish time one hour from now with access type "PRIVATE" gives true. The same
     * leaderboard with access type "PUBLIC", or with a finish time already past, gives false.
     */
    private fun isPlayingTournament(leaderboardWithSummaryDTO: LeaderboardWithSummaryDTO?): Boolean {
        return leaderboardWithSummaryDTO != null && leaderboardWithSummaryDTO.leaderboard.finishTime.isAfter(
            System.currentTimeMillis()
        ) && leaderboardWithSummaryDTO.leaderboard.accessType == "PRIVATE"
    }

    /**
     * Determines if the course/hole map images were downloaded with the front and back nine
     * swapped, so that their halves need to be flipped.
     *
     * @param tournamentDTO        Tournament
     * @param fitScorecard         FitScorecard
     * @param primaryCourseDTO     GolfCourseDetailsDTO
     * @param backNineCourseDetail GolfCourseDetailsDTO
     * @return True if the course hole map images need to be flipped
     */
    private fun needToReverseMapSequence(
        tournamentDTO: TournamentDTO,
        fitScorecard: FitScorecard,
        primaryCourseDTO: GolfCourseDetailsDTO,
        backNineCourseDetail: GolfCourseDetailsDTO?
    ): Boolean {

        // default to not needing to reverse

        val isTournament9Plus9 = isNinePlusNineTournament(tournamentDTO)
        val isRound9Plus9 = NinePlusNineUtil.hasNinePlusNineData(fitScorecard)

        // Bail out if the course we are playing does not match the course the tournament is being played on
        val courseTypeMatches = isTournament9Plus9 == (backNineCourseDetail != null)

        // Both sides are nine-plus-nine. Round info field 0 must match the back-nine course's
        // layout and field 15 must match the primary course's layout for a reversal.
        if (isTournament9Plus9 && isRound9Plus9) {

            // first determine if the course layout matches for both back nine and main 18
            val backNineCourseLayout = fitScorecard.roundInfo
                .getFieldLongValue(0)

            val primaryCourseLayout = fitScorecard.roundInfo
                .getFieldLongValue(15)

            return courseTypeMatches && backNineCourseLayout != null && backNineCourseLayout == backNineCourseDetail!!.GlobalLayoutId && primaryCourseLayout != null && primaryCourseLayout == primaryCourseDTO.GlobalLayoutId

        } else if (isTournament9Plus9 && !isRound9Plus9) {

            // check for the back nine layout to match the secondary course to determine if the map is
            // reversed

            val secondaryCourseLayout = fitScorecard.roundInfo
                .getFieldLongValue(0)

            return courseTypeMatches && secondaryCourseLayout != null && secondaryCourseLayout == backNineCourseDetail!!.GlobalLayoutId
        }

        // A tournament without a back-nine course never reverses the images.
        return false
    }

    /**
     * Picks the signed-in user's round from the wrapper first, then from disk. It hides the
     * loading indicator on each path except the one that starts a course details fetch. Simulation
     * rounds end quietly, and a missing round shows the start button.
     */
    fun showStartOrResumeRound() {

        val c = receiver as HomePageTournamentCommandReceiver
        var inProgress: FitScorecard? = null

        // first look to see if there is an in progress round at all in RAM
        val fitScorecardWrapper = c.fitScorecardWrapper
        var scorecardByCurrentUser: FitScorecard? = null

        // Get current fit scorecard user profile if available
        if (fitScorecardWrapper != null) {
            // scorecardsByUser is keyed by profile ID, so this finds only the signed-in user's
            // in-memory scorecard.
            scorecardByCurrentUser = fitScorecardWrapper.scorecardsByUser?.get(playerProfileId)
        }

        inProgress = scorecardByCurrentUser

        val discScorecardList =
            DiskScorecardUtil.loadInProgressScorecards(context)

        // if no in progress FIT scorecard for signed in user, look to see if there is an in progress cached
        // scorecard on disk
        if (inProgress == null) {
            debug(TAG, "showStartOrResumeRound : scorecard is null. Checking disc..")

            // see if disk list has anything at all in it
            if (!discScorecardList.isEmpty()) {
                // take the first in progress scorecard from disk
                val newestInProgressScorecardFromDisk = discScorecardList.first()

                // check to see what other profiles have cached scorecards for this scorecard ID
                val profileScorecardsToLoadList =
                    ArrayList<ScorecardFitInfo>()
                // Gathers every profile's entry for the same round, meaning the same scorecard ID
                // and the same round start time as the first entry on disk.
                for (scorecardFitInfo in discScorecardList) {
                    if (scorecardFitInfo.scorecardID == newestInProgressScorecardFromDisk.scorecardID &&
                        scorecardFitInfo.roundStartTime == newestInProgressScorecardFromDisk.roundStartTime
                    ) {
                        profileScorecardsToLoadList.add(scorecardFitInfo)
                    }
                }

                // load the list of profiles that have this disc scorecard into RAM
                for (fitScorecardFileInfo in profileScorecardsToLoadList) {
                    val scorecardProfileIdToLoad = fitScorecardFileInfo.profileId

                    // load FitScorecard disk
                    val diskScorecard =
                        (receiver as HomePageTournamentCommandReceiver).loadScorecardFromDisk(
                            scorecardProfileIdToLoad,
                            fitScorecardFileInfo.scorecardID,
                            fitScorecardFileInfo.roundStartTime
                        )

                    // only use the scorecard if its owner profile ID matches the profile it was loaded for
                    if (diskScorecard != null && diskScorecard.roundInfo != null) {
                        // Field 19 of the round info must equal the profile the file was loaded
                        // for. Each match overwrites inProgress, so the last matching entry in
                        // list order wins, whichever profile it belongs to.
                        val ownerProfileID = diskScorecard.roundInfo.getFieldLongValue(19)
                        if (ownerProfileID != null && ownerProfileID == scorecardProfileIdToLoad) {
                            inProgress = diskScorecard
                        }
                    }
                }
            }
        }

        if (null != inProgress) {
            debug(TAG, "showStartOrResumeRound : fitScorecard found!")

            if (inProgress.isSimulation()) {
                // Just return and never show anything to the user if it's a simulation, don't show a StartRound button or anything like that.
                receiver.hideLoadingIndicator()
                return
            }

            if (null == inProgress.userProfileId) {
                // A null profile ID is replaced by -1 on the scorecard object itself before the
                // course data check runs.
                inProgress.userProfileId = -1
            }
        } else {
            debug(
                TAG,
                "showStartOrResumeRound : no fitScorecard for signed in user. Defaulting to showStartRoundButton()"
            )
            val r = receiver as HomePageTournamentCommandReceiver
            r.showStartRoundButton()
            receiver.hideLoadingIndicator()
            return
        }
        // there is a fitScorecard containing an active round, ensure that the FitWrapper has its course info.
        val homePageTournamentCommandReceiver = receiver as HomePageTournamentCommandReceiver
        val fitScorecardWrapper1 =
            homePageTournamentCommandReceiver.fitScorecardWrapper

        // The receiver's wrapper is read again here and asserted non-null. With a null wrapper
        // this throws, even when the round came from disk.
        if (needToFetchCourseDetails(fitScorecardWrapper1!!, inProgress)) {
            debug(
                TAG,
                "showStartOrResumeRound : fetchingCourseDetails for active round..."
            )

            // Same layout ID choice as in onCompleteFetchLeaderboard: field 0 always, and field 15
            // only for nine-plus-nine rounds.
            val nineHoleCourseLayoutId = inProgress.roundInfo.getFieldLongValue(0)
                .toInt()
            val backNineCourseLayoutId =
                if (NinePlusNineUtil.hasNinePlusNineData(inProgress)) inProgress.roundInfo.getFieldLongValue(15)
                    .toInt() else null
            fetchCourseDetails(
                nineHoleCourseLayoutId,
                backNineCourseLayoutId,
                false
            )
        } else {
            debug(
                TAG,
                "showStartOrResumeRound : No need to fetch CourseDetails, already in fitWrapper. calling showResumeRoundOverlayFragment()"
            )

            // don't offer to resume a scorecard whose device has not completed the handshake.
            if(fitScorecardWrapper != null && fitScorecardWrapper.hasOtherFileType()){

                val creatorUnitId = fitScorecardWrapper.fileId.getFieldLongValue(3)

                if(!GolfGDIProxy.isHandshakeCompleted(creatorUnitId)) {

                    debug(TAG, "showStartOrResumeRound : scorecard is from disconnected device, don't show resume overlay")

                    val r = receiver as HomePageTournamentCommandReceiver
                    r.showStartRoundButton()
                    receiver.hideLoadingIndicator()

                    return
                }
            }

            debug(TAG, "showStartOrResumeRound : safe to show resume overlay (but it doesn't exist in 3.0)")

            // no resume overlay is shown here, only the loading indicator is hidden.
            receiver.hideLoadingIndicator()
        }
    }

    /**
     * The contract the hosting screen fulfils, on top of the base receiver. It supplies the
     * in-memory scorecards, loads scorecards from disk, and shows the start button or leaderboard.
     */
    interface HomePageTournamentCommandReceiver : HomePageCommands.HomePageCommandReceiver {
        fun updateLeaderboardWithSummaryDTO(leaderboardWithSummaryDTO: LeaderboardWithSummaryDTO?)
        val fitScorecardForSignedInUser: FitScorecard?
        val fitScorecardWrapper: FitScorecardWrapper?
        fun loadScorecardFromDisk(
            playerProfileId: Long,
            scorecardID: Long,
            timeStamp: Long?
        ): FitScorecard?
        fun showStartRoundButton()
    }
}
