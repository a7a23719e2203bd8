/*
 * Backs the activity screen by gathering in-progress rounds, simulator rounds and tournaments,
 * driving range sessions, upcoming tournaments and completed activities into three Compose state
 * lists. It mirrors those lists, with the notification banners, into a single ActivityScreenData
 * held in screenState. Pages come in through activityPaginator or pullToRefresh and pass through
 * prepareActivityData, which sorts them into the lists. Two rules then run: only the newest
 * in-progress activity survives, and no id appears twice. Banners are added and removed under
 * notificationLock, and each add first clears the banners it conflicts with. Resume, save,
 * discard, delete and decline actions start services, screens or network calls, then drop the
 * affected entries through removeActivityById.
 */
package com.garmin.android.apps.golf.v3.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.gc.GCStatusDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.gcs.activity.ActivityDTO
import com.garmin.android.apps.golf.dto.gcs.activity.ScorecardActivityDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.enums.GolfSimFeatureType
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.model.SimResumeInfo
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.golfsimulator.repository.GolfSimFileManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.service.PlayerEndRoundDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.GolfSimRoundOptionsActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.solrino.loadActiveSession
import com.garmin.android.apps.golf.ui.activities.solrino.worker.SaveGcsSessionWorker
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.ui.fragments.devices.DevicesRepo
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.DiskScorecardUtil
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.debug as logDebug
import com.garmin.android.apps.golf.util.error as logError
import com.garmin.android.apps.golf.util.warn as logWarning
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.apps.golf.v3.activity.data.ActivityData
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgress
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressRound
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSim
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataInProgressSimTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataPractice
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataScorecard
import com.garmin.android.apps.golf.v3.activity.data.ActivityDataTournament
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.activity.data.ActivityScreenData
import com.garmin.android.apps.golf.v3.activity.data.MultiPlayerViewData
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.activity.data.splitCourseName
import com.garmin.android.apps.golf.v3.activity.data.toSolriNoInProgressActivityData
import com.garmin.android.apps.golf.v3.activity.data.toUserScorecardActivityData
import com.garmin.android.apps.golf.v3.activity.data.toPlayerInvitationData
import com.garmin.android.apps.golf.v3.activity.solrino.FakeG82Data
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType
import com.garmin.android.apps.golf.v3.activity.enums.PullRefreshState
import com.garmin.android.apps.golf.v3.activity.whatsnew.WhatsNewProvider
import com.garmin.android.apps.golf.v3.database.repository.CourseRepositoryImpl
import com.garmin.android.apps.golf.v3.manager.ActivityManager
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.pagination.Paginator
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.TournamentRetrofitManager
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.locks.ReentrantLock

/**
 * Created with the filter to show first. Construction loads the first page, the notifications and
 * any active driving range session, and starts watching device passcode status, so callers get a
 * live screen state without further calls.
 */
class ActivityViewModel(
    defaultActivityFilterType: ActivityFilterType,
    val activityManager: ActivityManager
) : ViewModel() {
    /**
     * Service status last fetched for the account; applyGcStatus reads it and does nothing while
     * it is null.
     */
    var gcStatus: GCStatusDTO? = null
    /**
     * Once true, notificationRefreshOverlayPermission stops offering the draw-over-other-apps
     * banner and removes it instead.
     */
    var overlayPermissionChecked = false
    var fitScorecardWrapper: FitScorecardWrapper? = null
    /**
     * Used to reload a round's scorecards before the round is ended or resumed; while it is null
     * those reloads are skipped, but the service intents are still sent.
     */
    var mainActivity: MainActivity? = null
    private val solriNoSessionManager = SolriNoSessionManager.getInstance()
    val tournamentRetrofitManager = TournamentRetrofitManager.getInstance()
    private val omtRetrofitManager = OmtRetrofitManager.getInstance()

    private val devicesRepo = DevicesRepo.newInstance()

    private val courseRepository = CourseRepositoryImpl()

    /**
     * Every list change reaches the UI by copying a fresh ActivityScreenData into this state,
     * because the Compose lists below are not part of that value.
     */
    @JvmField val screenState: MutableState<ActivityScreenData> =
        mutableStateOf(ActivityScreenData())
    /**
     * Refers to the same MutableState object as screenState, so a write through either name is
     * seen by readers of both.
     */
    val screenStateRef: MutableState<ActivityScreenData> = screenState
    /**
     * In-progress entries; activitiesEnforceSingleInProgress trims this back to one entry after
     * each load.
     */
    val activitiesInProgress = mutableStateListOf<ActivityDataInProgress>()
    private val upcomingActivities = mutableStateListOf<ActivityData>()
    private val completedActivities = mutableStateListOf<ActivityData>()
    /**
     * Open scorecards found on disk at construction. Their scorecard ids decide which server
     * scorecards prepareActivityData treats as in progress, and pullToRefresh and
     * loadCompletedScorecardsFromDisk replace this list.
     */
    internal var scorecardFitInfos = DiskScorecardUtil.loadInProgressScorecards(
        GarminGolfApplication.appContext
    )

    /**
     * Tracks the paging position alongside the paginator's key: it is reset to 1 on a filter
     * change and set to 2 after pullToRefresh loads page 1 itself.
     */
    @JvmField var pageNumber = 1

    private val courseCache = CourseCacheBizMgr()

    /**
     * Holds -1 only until init reads the cached profile id; isUserInvitedToTournament and
     * fetchCourseDetail compare or query with it.
     */
    private var signedInProfileId = -1L

    /**
     * Guards each read-modify-write of screenState.value.notifications so that concurrent add and
     * remove calls don't overwrite one another's change.
     */
    val notificationLock = ReentrantLock()

    /**
     * Paginator keyed by page number, starting at 1 and filtered by activityFilterType, with
     * handlers that each receive this view model. The error lambda reads errorState, which is
     * declared below, only when it is invoked, and by then every property initializer has run.
     */
    private val activityPaginator = Paginator<Int, ActivityDTO, ActivityFilterType>(
        1,
        { isLoading -> TournamentDataHandler(this, 0).invoke(isLoading) },
        ActivityPageFetcher(this)::fetch,
        PageNumberIncrementer(this)::increment,
        { errorState.value = true },
        ActivityListLoadedHandler(this)::handle
    )

    val errorState = mutableStateOf(false)

    val busyState = mutableStateOf(false)

    var activityFilterType: ActivityFilterType = defaultActivityFilterType
        set(value) {
            // Assigning the filter that is already set does nothing, so repeated selection of the
            // same filter neither reloads nor clears the lists.
            if (value != field) {
                field = value
                pageNumber = 1
                // Rewinds the paginator to its first key before loading, so the new filter's
                // results start from page 1 instead of continuing the old filter's page count.
                activityPaginator.currentKey = activityPaginator.initialKey
                viewModelScope.launch {
                    activityPaginator.loadNextItems(value)
                }

                // The lists are cleared right after the load is launched; the loaded page is added
                // by the paginator's success handler, not by this setter.
                upcomingActivities.clear()
                completedActivities.clear()
                activitiesInProgress.clear()

                // Active driving range sessions are shown only under the PRACTICE and ALL
                // filters.
                if (listOf(
                        ActivityFilterType.PRACTICE, ActivityFilterType.ALL
                    ).contains(field)
                ) {
                    prepareActiveSolriNoData()
                }

                // Only currentFilter changes here; the cleared lists reach the screen at the next
                // publish of the lists, such as the one in activitiesRemoveDuplicates.
                screenState.value = screenState.value.copy(
                    currentFilter = value,
                )
            }
        }

    companion object {
        private const val TAG = "ActivityViewModel"
    }

    init {
        // The profile id is read before the first page is requested, so later comparisons against
        // the signed-in user see the cached value instead of -1.
        signedInProfileId = UserBizMgr.getSignedInUserProfileIDFromCache()
        loadNextActivityPage()
        loadNotifications()
        prepareActiveSolriNoData()
        // Passcode observation runs in its own coroutine for the lifetime of viewModelScope, so it
        // doesn't hold up the device-connection coroutine launched next.
        viewModelScope.launch {
            observeDevicePasscodeStatus()
        }
        viewModelScope.launch {
            observeDeviceConnections()
        }
    }

    private suspend fun observeDevicePasscodeStatus() {
        // Delegates to PasscodeStatusObserver with this view model, so that class decides which
        // passcode banners are added or removed.
        PasscodeStatusObserver(this).observe()
    }

    private suspend fun observeDeviceConnections() {
    }

    /**
     * Turns gcStatus into service banners. A non-empty status containing "green" means the service
     * is up: without the maintenance flag the service banners are removed, and with it the window
     * is parsed and shown as Maintenance once now is past the start, or as UpcomingMaintenance
     * before that. Any other non-empty status gives an outage banner, and an empty status removes
     * the service banners.
     */
    fun applyGcStatus() {
        val gcStatus = gcStatus ?: return
        val status = gcStatus.status
        val gcStatusIsMaintenance = gcStatus.isMaintenance

        if (status!!.isNotEmpty()) {
            when {
                status.contains("green") -> {
                    if (gcStatusIsMaintenance) {
                        // Both window times must match this pattern, including the numeric zone
                        // offset; a time that doesn't parse removes the service banners instead of
                        // showing a partial window.
                        val format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                        val now = LocalDateTime.now()

                        val start = runCatching { format.parseDateTime(gcStatus.startTime) }.getOrNull()
                        if (start == null) {
                            removeServiceStatusNotifications()
                            return
                        }
                        val end = runCatching { format.parseDateTime(gcStatus.endTime) }.getOrNull()
                        if (end == null) {
                            removeServiceStatusNotifications()
                            return
                        }

                        // A maintenance window that ends before it starts is ignored
                        if (end.isBefore(start)) {
                            removeServiceStatusNotifications()
                            return
                        }

                        if (now.isAfter(start.toLocalDateTime())) {
                            addNotification(Notification.Maintenance)
                        } else {
                            // The duration is given in whole hours, truncated: a start at 10:00
                            // and an end at 14:30 give 4.
                            addNotification(
                                Notification.UpcomingMaintenance(
                                    start,
                                    Duration(start, end).standardHours.toInt()
                                )
                            )
                        }
                    } else {
                        removeServiceStatusNotifications()
                    }
                }

                else -> {
                    // Reached for any non-empty status that lacks "green", whatever its other
                    // text, and the status string itself is not passed on.
                    addOutageNotification()
                }
            }
        } else {
            removeServiceStatusNotifications()
        }
    }

    private suspend fun checkGCStatus() {
        // Delegates the service status fetch to GcStatusChecker with this view model.
        GcStatusChecker(this).check()
    }

    private suspend fun checkConsent() {
        // Delegates the consent check to ConsentCheckRunner with this view model.
        ConsentCheckRunner(this).run()
    }

    /**
     * Turns one page of ActivityDTO into list entries and appends them. It never clears the lists,
     * so callers that reload from scratch clear them first. profileIDs holds the scorecard ids
     * open on disk: a server scorecard with one of those ids becomes an in-progress candidate, and
     * every other one becomes a completed activity. Practice sessions join the completed list and
     * tournaments the upcoming list. The single-in-progress and duplicate rules then run before
     * hasNextPage is published.
     */
    fun prepareActivityData(profileIDs: List<Long>, activityDTO: ActivityDTO) {
        val allActivities = ArrayList<ActivityData>()

        // First process scorecards, then add everything else on top
        val activitiesInProgressScoreCardDto = ArrayList<ScorecardActivityDTO>()
        activityDTO.scorecardActivities?.let { scorecards ->
            val finishedScoreCardActivityDto = ArrayList<ScorecardActivityDTO>()
            // Scorecards that are still open on disk are in progress, all others are finished
            scorecards.filterNotNull().forEach { scorecard ->
                if (profileIDs.contains(scorecard.id)) {
                    activitiesInProgressScoreCardDto.add(scorecard)
                } else {
                    finishedScoreCardActivityDto.add(scorecard)
                }
            }
            // Finished scorecards that the converter can't map to list data are silently dropped.
            val finishedActivities = finishedScoreCardActivityDto.mapNotNull {
                it.toUserScorecardActivityData(false)
            }
            allActivities.addAll(finishedActivities)
        }
        activityDTO.solriNoActivities?.let { solriNoActivityDtoList ->
            val newPracticeActivities = solriNoActivityDtoList.filterNotNull().mapNotNull { dto ->
                val startTimeFormatted = UnitConversion.formatDateTime(
                    GarminGolfApplication.appContext, dto.startTime, DateTimeFormat.mediumDate()
                )
                // Only launch monitor types listed in SolriNoTypeKeys.solriNoTypeKeys are shown; any
                // other type is dropped with a warning.
                if (!GolfUtility.SolriNoTypeKeys.solriNoTypeKeys.contains(dto.type)) {
                    logWarning(
                        "ActivityExtensions",
                        "toUserSolriNoActivity: Ignoring driving range type: ${dto.type}"
                    )
                    null
                } else {
                    ActivityDataPractice(
                        id = dto.solriNoId,
                        clientKey = dto.clientKey,
                        type = dto.type,
                        startTimeText = startTimeFormatted,
                        startTime = dto.startTime,
                        numShots = dto.numShots,
                        numClubs = dto.numClubs,
                        numVideo = dto.numVideo
                    )
                }
            }

            // Practice sessions are appended after the finished scorecards and are ordered
            // together with them by the sort below.
            allActivities.addAll(newPracticeActivities)
        }

        // One session is appended per entry in FakeG82Data.sessions, each one day earlier than the
        // previous, starting at its startDate. All of them share solriNoId Long.MAX_VALUE - 1
        // and differ only by client key.
        if (PreferencesCacheHelper.isAddFakeG82TrainingSessions() &&
            listOf(ActivityFilterType.PRACTICE, ActivityFilterType.ALL).contains(activityFilterType)
        ) {
            val context = GarminGolfApplication.appContext
            val activityDataList = FakeG82Data.fakeDataList.mapIndexed { index, additionalData ->
                val activityDate = FakeG82Data.timestamp.minusDays(index)
                ActivityDataPractice(
                    id = Long.MAX_VALUE - 1,
                    clientKey = "fakeG82-$index",
                    type = additionalData.solriNoType,
                    startTimeText = UnitConversion.formatDateTime(
                        context, activityDate, DateTimeFormat.mediumDate()
                    ),
                    startTime = activityDate,
                    numShots = additionalData.numberOfShots,
                    numClubs = additionalData.numberOfClubs,
                    numVideo = 0
                )
            }
            allActivities.addAll(activityDataList)
        }

        // Orders the list newest first by startTime across scorecards and practice sessions; with
        // zero or one entry there is nothing to sort.
        if (allActivities.size > 1) {
            allActivities.sortByDescending { it.startTime }
        }

        // Uses the same conversion as finished scorecards but with the in-progress flag set;
        // scorecards it can't convert are dropped.
        val activitiesInProgressCopy = activitiesInProgressScoreCardDto.mapNotNull {
            it.toUserScorecardActivityData(
                true
            )
        }

        val inProgressData = activitiesInProgressCopy.mapNotNull { data ->
            val scorecardId = data.id

            when (data.activityRoundType) {
                ActivityRoundType.GOLF_ROUND, ActivityRoundType.SCORECARD, ActivityRoundType.MANUAL -> {
                    // The device a round was played with is stored in the scorecard's own preferences
                    val deviceId = PreferencesCacheHelper
                        .getPreferencesByName(scorecardId.toString())
                        .getLong("scorecardDeviceId", -1)
                    val device = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(deviceId, null)
                    // The resume info comes from the on-disk scorecards through
                    // ActivityUtil.findRound; when that finds nothing, the round is left out of
                    // the list.
                    val scorecardResumeInfo = ActivityUtil.findRound(scorecardFitInfos)
                    scorecardResumeInfo?.let {
                        ActivityDataInProgressRound(
                            activityId = scorecardId.toString(),
                            activityInfo = data,
                            resumeInfo = it,
                            deviceName = device?.displayName ?: "",
                            deviceImgUrl = device?.imageURL,
                            startWithApp = device == null
                        )
                    }
                }

                ActivityRoundType.GOLF_SIM_ROUND, ActivityRoundType.SIM -> {
                    val launchMonitor = findLaunchMonitorRecord()
                    // Only if there's a launch monitor
                    if (handleRoundEndedFromUnity(scorecardId) || launchMonitor == null) {
                        return@mapNotNull null
                    }
                    // Only a Sim resume info is accepted; any other kind, or none at all, drops
                    // the entry.
                    val resumeInfo = ActivityUtil.findSimResumeInfo(scorecardFitInfos) as? ActivityResumeInfo.Sim
                        ?: return@mapNotNull null
                    ActivityDataInProgressSim(
                        activityId = scorecardId.toString(),
                        activityInfo = data,
                        resumeInfo = resumeInfo,
                        deviceImgUrl = launchMonitor.imageURL
                    )
                }

                ActivityRoundType.GOLF_SIM_TOURNAMENT, ActivityRoundType.SIM_TOURNAMENT -> {
                    val launchMonitor = findLaunchMonitorRecord()
                    // Only if there's a launch monitor
                    if (handleRoundEndedFromUnity(scorecardId) || launchMonitor == null) {
                        return@mapNotNull null
                    }

                    // Without stored tournament info there is nothing to resume, so the entry is
                    // dropped.
                    val simTournamentInfo = Course3dRepository.getTournamentInfo()
                        ?: return@mapNotNull null
                    // Only tournaments that have not ended yet can be resumed
                    if (!DateTime(simTournamentInfo.tournamentEndTime).isAfter(System.currentTimeMillis())) {
                        return@mapNotNull null
                    }
                    val resumeInfo = ActivityResumeInfo.SimTournament(
                        courseId = simTournamentInfo.golfCourse.GlobalLayoutId.toLong(),
                        courseName = data.courseName,
                        scorecardId = data.id,
                        leaderboardId = simTournamentInfo.leaderboardId
                    )
                    ActivityDataInProgressSimTournament(
                        activityId = scorecardId.toString(),
                        activityInfo = data,
                        resumeInfo = resumeInfo,
                        deviceName = launchMonitor.displayName ?: "",
                        deviceImgUrl = launchMonitor.imageURL
                    )
                }

                // Real-course tournaments never become in-progress entries here; they appear only
                // in the upcoming list built below.
                ActivityRoundType.GOLF_TOURNAMENT, ActivityRoundType.TOURNAMENT -> null

                // Upcoming and driving range activities are not scorecards in progress.
                else -> null
            }
        }

        // Each tournament becomes an upcoming entry. Its club name and image are split out of
        // courseName, and its start time is formatted in the long date format. The invitees appear
        // two ways: as players with a large image and a flag marking the signed-in user, and as
        // invitation data. A null invitee list leaves both null, and a missing tournament list
        // gives no upcoming entries.
        val tournaments =
            if (activityDTO.tournamentActivities != null) {
                activityDTO.tournamentActivities!!.filterNotNull().map {
                    val (clubName, clubImg) = splitCourseName(it.courseName)
                    val formattedStartTime = UnitConversion.formatDateTime(
                        GarminGolfApplication.appContext, it.startTime, UnitConversion.longDateFormat
                    )

                    val playerList = it.invitees?.map { tournamentInviteeDTO ->
                        val mediumImageUrl =
                            UserBizMgr.filterMatchingImageSize(
                                tournamentInviteeDTO.playerImageUrls, "LARGE"
                            )
                        val urlString: String? = mediumImageUrl?.url

                        MultiPlayerViewData(
                            tournamentInviteeDTO.playerName,
                            urlString,
                            false,
                            tournamentInviteeDTO.playerProfileId
                                ?.toLong() == UserBizMgr.getSignedInUserProfileIDFromCache()
                        )
                    }

                    // True only when the signed-in user owns the tournament; being an invitee is
                    // checked separately by isUserInvitedToTournament.
                    val isMyTournament =
                        it.ownerProfileId == UserBizMgr.getSignedInUserProfileIDFromCache()

                    val tournamentLeaderboardEntries = it.invitees?.map { invitee ->
                        invitee.toPlayerInvitationData()
                    }
                    ActivityDataTournament(
                        it.id,
                        isMyTournament,
                        it.name,
                        clubName,
                        clubImg,
                        it.startTime,
                        formattedStartTime,
                        playerList,
                        tournamentLeaderboardEntries,
                        it.totalNumInvitees,
                    )
                }
            } else {
                listOf()
            }

        // The lists are appended in this order and then trimmed: the in-progress rule may save or
        // discard older rounds, then duplicates are removed and all three lists are published.
        upcomingActivities.addAll(tournaments)
        completedActivities.addAll(allActivities)
        activitiesInProgress.addAll(inProgressData)

        activitiesEnforceSingleInProgress()
        activitiesRemoveDuplicates()

        // hasNextPage comes from the page just processed, so the screen offers more only while the
        // server reports another page.
        screenState.value = screenState.value.copy(
            hasNextPageData = activityDTO.hasNextPage
        )
    }

    /**
     * Returns the first registered device whose product number is a launch monitor, or null when
     * the DAO returns no list or nothing matches. Simulator rounds and active practice sessions
     * are shown only when this finds a device.
     */
    private fun findLaunchMonitorRecord(): DeviceDatabaseRecord? {
        val deviceRecords = DeviceDAO.getInstance().selectQuery.findAll() ?: return null
        return deviceRecords.firstOrNull { record ->
            GolfDeviceType.isLaunchMonitor(record.productNumber)
        }
    }

    /**
     * Returns null and logs the message on any exception, so callers get null rather than an
     * error.
     */
    suspend fun tournamentGetData(tournamentId: Long, profileId: Int): TournamentDTO? {
        return try {
            // Callers pass the tournament's invitee count: one page that size holds every invitee.
            tournamentRetrofitManager.getTournament(
                tournamentId, includeDetails = true, page = 1, pageSize = profileId
            )
        } catch (error: Exception) {
            logError(TAG, "Fetching tournament data fails due to: ${error.message}")
            null
        }
    }

    /**
     * Tries the network first and caches a successful result at background priority. On any
     * failure it falls back to the course stored in the database for the signed-in profile, and it
     * returns null only when both sources fail.
     */
    suspend fun fetchCourseDetail(courseId: Int): GolfCourseDetailsDTO? {
        val frontError: Throwable
        try {
            val courseDTO = omtRetrofitManager.getCourseDetailsByCourseInfo(courseId)
            val context = GarminGolfApplication.appContext
            courseCache.saveCourseDetailsToCache(
                context, courseDTO, BizOperation.Priority.BACKGROUND_PRIORITY, null
            )
            return courseDTO
        } catch (error: Throwable) {
            frontError = error
            logError(TAG, "Fail to get front course data. Try to get from database: $error")
        }
        // Fall back to the course stored in the database
        try {
            return courseRepository.getCourseDetail(
                courseId,
                signedInProfileId
            )
        } catch (error: Throwable) {
            logError(TAG, "Fail to get front course data from database: $frontError")
        }
        return null
    }

    /**
     * Reloads on the IO dispatcher without waiting, so the list already held is used until the
     * reload finishes.
     */
    fun loadCompletedScorecardsFromDisk() {
        viewModelScope.launch(Dispatchers.IO) {
            scorecardFitInfos = DiskScorecardUtil.loadInProgressScorecards(
                GarminGolfApplication.appContext
            )
        }
    }

    /**
     * True only when the signed-in user's profile id has an accepted invitation; a null invitation
     * list or a pending invite gives false.
     */
    fun isUserInvitedToTournament(tournament: ActivityDataTournament): Boolean {
        tournament.playerInvitationData?.forEach { invite ->
            if (invite.id == signedInProfileId && invite.accepted) {
                return true
            }
        }
        return false
    }

    /**
     * Removes the entry with this id from the in-progress, upcoming and completed lists, in that
     * order, matching each list on its own key: activityId, id as text, and displayId. With
     * inProgressOnly the other two lists are left alone. With stopAfterFirstMatch it returns at
     * the first removal without republishing screenState, so the caller has to publish. Otherwise
     * at most one matching entry per list is removed and the lists are published.
     */
    fun removeActivityById(
        id: String,
        inProgressOnly: Boolean = false,
        stopAfterFirstMatch: Boolean = false,
    ) {
        val inProgressActivity = activitiesInProgress.find { it.activityId == id }
        if (inProgressActivity != null) {
            activitiesInProgress.remove(inProgressActivity)
            if (stopAfterFirstMatch) {
                return
            }
        }

        if (!inProgressOnly) {
            val upcomingActivity = upcomingActivities.find { it.id.toString() == id }
            if (upcomingActivity != null) {
                upcomingActivities.remove(upcomingActivity)
                if (stopAfterFirstMatch) {
                    return
                }
            }

            val completedActivity = completedActivities.find { it.displayId == id }
            if (completedActivity != null) {
                completedActivities.remove(completedActivity)
                if (stopAfterFirstMatch) {
                    return
                }
            }
        }

        // Force a recompose
        screenState.value = screenState.value.copy(
            inProgressActivities = activitiesInProgress.toList(),
            upcomingActivities = upcomingActivities.toList(),
            completedActivities = completedActivities.toList()
        )
    }

    /**
     * Returns true when the simulator flagged this scorecard as ended. It also opens the round
     * options screen with SAVE, as a new task because the application context is not an Activity.
     */
    private fun handleRoundEndedFromUnity(scorecardId: Long): Boolean {
        val context = GarminGolfApplication.appContext
        // A round ended in the simulator is offered for saving instead of being resumed
        if (PreferencesCacheHelper.isBooleanPrefSet(
                R.string.pref_key_has_end_round_from_unity,
                scorecardId.toString()
            )
        ) {
            GolfSimRoundOptionsActivity.start(
                context,
                GolfSimRoundOptionsActivity.EndRoundOption.SAVE,
                null,
                null,
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            return true
        }
        return false
    }

    fun addOutageNotification(status: String? = null) {
        // The first Outage field is always null from here; only the status text varies.
        addNotification(Notification.Outage(null, status))
    }

    /**
     * With two or more entries it keeps the one with the latest start time. Every other entry is
     * passed to saveActivity, with discardActivity as the fallback when that returns false, and is
     * then removed from all lists. For example, a round started at 9:00 and a practice session
     * started at 11:00 keep the practice session, and the round is ended with saveRound true.
     */
    private fun activitiesEnforceSingleInProgress() {
        if (activitiesInProgress.size > 1) {
            val scorecardToKeep = activitiesInProgress.maxBy { activity ->
                when (activity) {
                    is ActivityDataInProgressPractice -> activity.activityInfo.startTime
                    is ActivityDataInProgressRound -> activity.activityInfo.startTime
                    is ActivityDataInProgressSim -> activity.activityInfo.startTime
                    is ActivityDataInProgressSimTournament -> activity.activityInfo.startTime
                }
            }
            // For all others, keep if possible
            val toRemove = mutableListOf<String>()
            // Iterates over a snapshot because saveActivity and discardActivity can themselves
            // remove entries from activitiesInProgress.
            activitiesInProgress.toList().forEach { activity ->
                if (activity == scorecardToKeep) {
                // This is the one we keep (ignore), remove all others
                } else {
                    val resumeInfo = when (activity) {
                        is ActivityDataInProgressPractice -> activity.resumeInfo
                        is ActivityDataInProgressRound -> activity.resumeInfo
                        is ActivityDataInProgressSim -> activity.resumeInfo
                        is ActivityDataInProgressSimTournament -> activity.resumeInfo
                    }

                    if (saveActivity(resumeInfo)) {
                        logDebug(
                            TAG,
                            "activitiesEnforceSingleInProgress: saved older in progress activity: $activity"
                        )
                    } else {
                        discardActivity(resumeInfo)
                        logDebug(
                            TAG,
                            "activitiesEnforceSingleInProgress: discarded older in progress activity: $activity"
                        )
                    }

                    // Removal is deferred until after the loop. For rounds, saveActivity has
                    // already removed the in-progress entry, and this call also removes any
                    // upcoming or completed entry with the same id.
                    toRemove += activity.activityId
                }
            }
            // Required to be in a separate loop to avoid iterator exception
            toRemove.forEach { scorecardIdToDelete ->
                removeActivityById(scorecardIdToDelete)
            }
        }
    }

    /**
     * Removes activities whose IDs appear more than once across the activity lists.
     */
    private fun activitiesRemoveDuplicates() {
        // Keys are combined in the order in-progress, completed, upcoming, and each occurrence
        // after the first is listed again. For example, "42" both in progress and completed gives
        // allKeys ["42","42"] and one duplicate. removeActivityById then removes the in-progress
        // copy, because it searches that list first. A key seen three times is listed twice and
        // loses two copies.
        val upcomingKeys = upcomingActivities.map { it.displayId }
        val completedKeys = completedActivities.map { it.displayId }
        val inProgressKeys = activitiesInProgress.map { it.activityId }
        val allKeys = inProgressKeys + (completedKeys + upcomingKeys)
        val duplicates = mutableListOf<String>()
        val seen = mutableSetOf<String>()
        allKeys.forEach { key ->
            if (seen.contains(key)) {
                duplicates.add(key)
            } else {
                seen.add(key)
            }
        }
        duplicates.forEach { duplicate ->
            logWarning(
                TAG,
                "activitiesRemoveDuplicates: Removing duplicate ID $duplicate from activity lists"
            )
            removeActivityById(duplicate, stopAfterFirstMatch = true)
        }

        // Tournaments are listed as upcoming activities only
        completedActivities.removeIf { it is ActivityDataTournament }

        // Publishes all three lists; this is the publish that removeActivityById skips when it
        // stops at the first match.
        screenState.value = screenState.value.copy(
            inProgressActivities = activitiesInProgress.toList(),
            upcomingActivities = upcomingActivities.toList(),
            completedActivities = completedActivities.toList()
        )
    }

    /** Publishes the in-progress list after a caller changed it (e.g. a device round added). */
    fun onInProgressActivitiesChanged() {
        // Publishes only the in-progress list and applies neither the single-in-progress rule nor
        // the duplicate rule; refreshActivities does that.
        screenState.value = screenState.value.copy(inProgressActivities = activitiesInProgress.toList())
    }

    /** Re-applies the list rules: one round in progress, no id twice. */
    fun refreshActivities() {
        activitiesEnforceSingleInProgress()
        activitiesRemoveDuplicates()
    }

    fun updateScorecardDataInList(activity: ActivityDataScorecard) {
        // Matches on id in the completed list only; nothing happens when the scorecard isn't
        // there, and the duplicate pass republishes all lists after a replacement.
        val index = completedActivities.indexOfFirst { it.id == activity.id }
        if (index != -1) {
            completedActivities[index] = activity
            activitiesRemoveDuplicates()
        }
    }

    /**
     * Reloads the round's scorecard on mainActivity (not as completed), then asks ScorecardService
     * to end the round. saveRound decides whether the round is kept or dropped.
     */
    private fun endRound(
        scorecardID: Long,
        context: Context,
        saveRound: Boolean
    ) {
        mainActivity?.reloadScorecardsById(scorecardID, false)
        val endRoundDTO = PlayerEndRoundDTO()
        endRoundDTO.saveRound = saveRound
        endRoundDTO.profileID = UserBizMgr.getSignedInUserProfileIDFromCache()
        endRoundDTO.scorecardID = scorecardID

        // Holds the single end-round DTO that ScorecardService reads under
        // EXTRA_PLAYERS_END_ROUND_DTOS.
        val endRoundBundle = Bundle(1)
        endRoundBundle.putParcelable(
            ScorecardService.EXTRA_PLAYERS_END_ROUND_DTOS, endRoundDTO
        )

        val scorecardEndIntent =
            Intent(
                context, ScorecardService::class.java
            )
        // The service tells ending from resuming by this action string; resumeActivity sends
        // "action.resume.round".
        scorecardEndIntent.action = "action.end.round"
        scorecardEndIntent.putExtras(endRoundBundle)
        context.startService(scorecardEndIntent)
    }

    /**
     * Only tournaments can be declined; practice and scorecard entries log an error and set
     * errorState.
     */
    internal fun declineActivity(activity: ActivityData) {
        logDebug(TAG, "declineActivity $activity")
        when (activity) {
            is ActivityDataTournament -> {
                viewModelScope.launch {
                    declineTournament(activity)
                }
            }

            is ActivityDataPractice, is ActivityDataScorecard -> {
                logError(TAG, "declineActivity: called with unexpected activity type $activity")
                errorState.value = true
            }
        }
    }

    /**
     * Shows busyState while deleting. A practice session first has its queued SaveGcsSessionWorker
     * work for the client key cancelled, then is deleted locally, then on GCS; the entry leaves
     * the list only when GCS confirms the delete. A local failure stops early, while a false GCS
     * result or an exception sets errorState after the local session is already gone. A scorecard
     * is deleted on the server and removed from the lists on Success. Other types do nothing.
     */
    internal fun deleteCompletedActivity(activityData: ActivityData) {
        viewModelScope.launch {
            val context = GarminGolfApplication.appContext
            busyState.value = true
            when (activityData) {
                is ActivityDataPractice -> {
                    val solriNoSessionClientKey = activityData.clientKey
                    WorkManager.getInstance(context).cancelAllWorkByTag(
                        SaveGcsSessionWorker.saveSessionTag(solriNoSessionClientKey)
                    )
                    // First delete the local session
                    if (!solriNoSessionManager.deleteSession(
                            context,
                            solriNoSessionClientKey
                        )
                    ) {
                        logError(
                            TAG,
                            "deleteCompletedActivity: Unable to delete practice session - cleanup failed."
                        )
                        errorState.value = true
                        busyState.value = false

                        // busyState is reset here because returning from the launch skips the
                        // reset at the end.
                        return@launch
                    }
                    // Next, try to delete from GCS
                    try {
                        val gcsDeleted = SolriNoRetrofitManager.getInstance()
                            .deleteSimSessionByClientKey(solriNoSessionClientKey)
                        if (gcsDeleted) {
                            removeActivityById(solriNoSessionClientKey)
                            busyState.value = false
                            // Success also returns early, so busyState is cleared before leaving.
                            return@launch
                        }
                    } catch (e: Exception) {
                        logError(
                            TAG,
                            "deleteCompletedActivity: Failed to delete practice session. Exception: " + e.stackTrace
                        )
                    }
                    errorState.value = true
                }

                is ActivityDataScorecard -> {
                    val scorecardRetrofitManager = ScorecardRetrofitManager.getInstance()
                    val scorecardId = activityData.id

                    when (val result = scorecardRetrofitManager.deleteScorecard(scorecardId)) {
                        is RetrofitResult.Success -> {
                            removeActivityById(scorecardId.toString())
                        }

                        is RetrofitResult.Error -> {
                            logError(
                                TAG,
                                "deleteCompletedActivity: Failed to delete scorecard. Exception: " + result.exception
                            )
                            errorState.value = true
                        }
                    }
                }

                else -> {
                    /* Ignore. */
                }
            }
            busyState.value = false
        }
    }

    /**
     * The entry is removed only after the reply call returns; on an exception it stays in the list
     * and errorState is set.
     */
    private suspend fun declineTournament(tournament: ActivityDataTournament) {
        try {
            tournamentRetrofitManager.replyTournamentInvitation(tournament.id, "DECLINED")
            removeActivityById(tournament.id.toString())
        } catch (ex: Exception) {
            logError(TAG, "declineTournament: $ex")
            errorState.value = true
        }
    }

    /**
     * Round, simulator and simulator tournament entries end with saveRound false and are removed
     * from all lists immediately. A practice session is discarded in a coroutine, and its entry is
     * not removed here.
     */
    fun discardActivity(resumeInfo: ActivityResumeInfo) {
        logDebug(TAG, "discardActivity $resumeInfo")
        val context = GarminGolfApplication.appContext
        when (resumeInfo) {
            is ActivityResumeInfo.Round -> {
                val cachedScorecardId = resumeInfo.scorecardId
                endRound(
                    cachedScorecardId,
                    context,
                    false
                )
                removeActivityById(cachedScorecardId.toString())
            }

            is ActivityResumeInfo.Sim -> {
                val cachedScorecardId = resumeInfo.scorecardId
                endRound(
                    cachedScorecardId,
                    context,
                    false
                )
                removeActivityById(cachedScorecardId.toString())
            }

            is ActivityResumeInfo.SimTournament -> {
                val cachedScorecardId = resumeInfo.scorecardId
                endRound(
                    cachedScorecardId,
                    context,
                    false
                )
                removeActivityById(cachedScorecardId.toString())
            }

            is ActivityResumeInfo.Practice -> {
                viewModelScope.launch {
                    discardActiveSolriNoSession()
                }
            }
        }
    }

    fun endActiveRoundFromDevice(cachedScorecardId: Long, save: Boolean) {
        // Runs in viewModelScope so the caller returns immediately; save decides whether the
        // device round is kept.
        viewModelScope.launch {
            finishActiveRoundFromDevice(save, cachedScorecardId)
        }
    }

    /**
     * Runs only while the what's-new flag is unset, refreshing the consent, add-device, device
     * link, membership and overlay banners. The MembershipExpiring(0) instance is used for the
     * dismissed check, as the class key for removal, and as the template for the subscription
     * check. isDismissed is compared with true, so a null result counts as not dismissed and the
     * check goes ahead.
     */
    fun refreshNotifications() {
        val hasSeenWhatsNew = PreferencesCacheHelper.hasSeenWhatsNew()
        if (!hasSeenWhatsNew) {
            notificationRefreshConsent()
            notificationRefreshAddDevice()
            viewModelScope.launch(Dispatchers.IO) {
                refreshDeviceLinkNotifications()
            }
            val membershipExpiring: Notification.MembershipExpiring =
                Notification.MembershipExpiring(0)
            val isSubscriptionNotificationDismissed = membershipExpiring.isDismissed(
                GarminGolfApplication.appContext
            )
            if (isSubscriptionNotificationDismissed == true) {
                removeNotification(membershipExpiring)
            } else {
                viewModelScope.launch(Dispatchers.IO) {
                    notificationRefreshSubscription(
                        membershipExpiring
                    )
                }
            }
            notificationRefreshOverlayPermission()
        }
    }

    private suspend fun refreshDeviceLinkNotifications() {
        refreshDeviceLinkNotificationList(this)
    }

    private suspend fun notificationRefreshSubscription(notification: Notification.MembershipExpiring) {
        checkMembershipExpiration(this, notification)
    }

    /**
     * Removes the outage, upcoming-maintenance and maintenance banners. removeNotification matches
     * these by class, so the UpcomingMaintenance built with now and one hour removes any upcoming
     * maintenance banner whatever its values. Does nothing while the what's-new flag is set.
     */
    fun removeServiceStatusNotifications() {
        val hasSeenWhatsNew = PreferencesCacheHelper.hasSeenWhatsNew()
        if (hasSeenWhatsNew) {
            return
        }
        removeNotification(Notification.Outage(null, null))
        removeNotification(
            Notification.UpcomingMaintenance(
                startDate = DateTime(),
                durationHours = 1
            )
        )
        removeNotification(Notification.Maintenance)
    }

    /**
     * Loads whichever page the paginator's current key points to, for the current filter.
     */
    fun loadNextActivityPage() {
        viewModelScope.launch {
            activityPaginator.loadNextItems(activityFilterType)
        }
    }

    /**
     * Shows a banner and replaces any existing banner of the same class, or, for
     * DeviceLinkRequired, an equal one. While the what's-new flag is unset, it first removes
     * conflicting banners. The three service-status banners exclude each other, upload consent and
     * pending deletion exclude each other, the appear-on-top banner removes the nearby-devices
     * one, and incorrect-passcode and device-locked exclude each other.
     */
    internal fun addNotification(notification: Notification) {
        val hasSeenWhatsNew = PreferencesCacheHelper.hasSeenWhatsNew()

        if (!hasSeenWhatsNew) {
            // Notifications that are not shown together with the new one
            val conflictingNotifications: List<Notification> = when (notification) {
                is Notification.Outage,
                Notification.Maintenance,
                is Notification.UpcomingMaintenance -> listOf(
                    Notification.Maintenance,
                    Notification.Outage(null, null),
                    Notification.UpcomingMaintenance(
                        startDate = DateTime(),
                        durationHours = 1
                    )
                )

                Notification.DeviceUploadConsent,
                Notification.PendingDataDeletion -> listOf(
                    Notification.DeviceUploadConsent,
                    Notification.PendingDataDeletion
                )

                Notification.PermissionAppearOnTop -> listOf(Notification.NearbyDevicesPermission)

                Notification.ConnectAGarminDevice,
                Notification.NearbyDevicesPermission,
                is Notification.ConnectionLost,
                is Notification.MembershipExpiring,
                Notification.LocationPermissionRequired,
                is Notification.NewFeature,
                is Notification.DeviceLinkRequired -> emptyList()

                is Notification.IncorrectPasscode -> listOf(
                    Notification.DeviceLocked(notification.device)
                )

                is Notification.DeviceLocked -> listOf(
                    Notification.IncorrectPasscode(notification.device)
                )
            }
            // Conflicts are removed outside notificationLock, with each removeNotification call
            // taking the lock on its own.
            conflictingNotifications.forEach { removeNotification(it) }
        }
        removeNotification(notification)
        val lock = notificationLock
        lock.lock()
        try {
            // The append works on a copy that is then swapped in, so holders of the previous list
            // don't see it change.
            val notifications = screenState.value.notifications.toMutableList()
            notifications.add(notification)
            screenState.value = screenState.value.copy(
                notifications = notifications
            )
        } finally {
            lock.unlock()
        }
    }

    /**
     * A dismissed add-device banner is removed without checking devices. Otherwise the GC and
     * local devices are reconciled on IO, and the banner is shown only when that yields no
     * devices.
     */
    internal fun notificationRefreshAddDevice() {
        val deviceNotification: Notification.ConnectAGarminDevice =
            Notification.ConnectAGarminDevice
        val isDeviceNotificationDismissed = deviceNotification.isDismissed(
            GarminGolfApplication.appContext
        )
        if (isDeviceNotificationDismissed == true) {
            removeNotification(deviceNotification)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val devices = devicesRepo.reconcileGcAndLocalDevices()
            // Switches back to the main dispatcher before changing screenState.
            withContext(Dispatchers.Main) {
                if (devices.isEmpty()) {
                    addNotification(deviceNotification)
                } else {
                    removeNotification(deviceNotification)
                }
            }
        }
    }

    /**
     * When the upload consent manager reports needFeatureEnabled false and the user's upload
     * preference is on, both consent banners are removed. If an upload prompt was showing, the
     * screen also reloads through pullToRefresh. Otherwise a pending deletion of the upload
     * consent shows PendingDataDeletion, and failing that DeviceUploadConsent; addNotification
     * removes the other banner of the pair.
     */
    internal fun notificationRefreshConsent() {
        if (!ConsentBizMgrFactory().getConsentBizMgrBy(GolfConsentFeature.UPLOAD).needFeatureEnabled() &&
            UserBizMgr.getUserUploadConsentPreference()
        ) {
            // Read before the removal below, because afterwards the prompt is gone and the reload
            // would never run.
            val hasUploadPrompt = screenState.value.notifications.any {
                it is Notification.DeviceUploadConsent
            }
            removeNotification(Notification.DeviceUploadConsent)
            removeNotification(Notification.PendingDataDeletion)
            if (hasUploadPrompt) {
                pullToRefresh()
            }
        } else if (ConsentUtil.isTypeDeletionPending(ConsentTypeId.DI_CONNECT_UPLOAD)) {
            addNotification(Notification.PendingDataDeletion)
        } else {
            addNotification(Notification.DeviceUploadConsent)
        }
    }

    internal fun notificationRefreshOverlayPermission() {
        val context = GarminGolfApplication.appContext
        // The banner needs all three conditions: not yet checked, devices registered, and no
        // overlay permission. If any one fails, the banner is removed.
        if (!overlayPermissionChecked && screenState.value.hasDevicesRegistered &&
            !Settings.canDrawOverlays(context)
        ) {
            addNotification(Notification.PermissionAppearOnTop)
        } else {
            removeNotification(Notification.PermissionAppearOnTop)
        }
    }

    /**
     * DeviceLinkRequired banners are removed only by equality, so several devices can each keep
     * one. Every other kind is removed by class, so any instance works as a key; for example,
     * Outage(null, null) removes any outage banner.
     */
    internal fun removeNotification(notification: Notification) {
        val lock = notificationLock
        lock.lock()
        try {
            val notifications = screenState.value.notifications
            val updatedNotifications: List<Notification> =
                if (notification is Notification.DeviceLinkRequired) {
                    notifications - notification
                } else {
                    notifications.filter {
                        it.javaClass != notification.javaClass
                    }
                }
            screenState.value = screenState.value.copy(
                notifications = updatedNotifications
            )
        } finally {
            lock.unlock()
        }
    }

    private fun prepareActiveSolriNoData() {
        viewModelScope.launch {
            prepareActiveSolriNoDataSuspend()
        }
    }

    /**
     * Needs both a registered launch monitor and an active session. When both exist, the converted
     * entry is added and the list rules re-run, so an older in-progress round may be saved or
     * discarded to make room.
     */
    private suspend fun prepareActiveSolriNoDataSuspend() {
        findLaunchMonitorRecord() ?: return
        val activeSolriNoData = loadActiveSession(solriNoSessionManager) ?: return
        activeSolriNoData.toSolriNoInProgressActivityData()?.let {
            activitiesInProgress.add(it)
            activitiesEnforceSingleInProgress()
            activitiesRemoveDuplicates()
        }
    }

    /**
     * Reloads page 1 directly through activityManager instead of the paginator, replaces the
     * lists, and then points the paginator at page 2 so the next loadNextActivityPage continues
     * from there. The state moves from REFRESHING to SUCCESS, or to FAIL on any exception. The
     * lists are cleared only after the fetch returns, so a failed fetch leaves the current lists
     * in place.
     */
    fun pullToRefresh() {
        screenState.value = screenState.value.copy(
            pullRefreshingState = PullRefreshState.REFRESHING,
        )
        viewModelScope.launch {
            try {
                loadNotifications()
                // Reloaded before the page is processed so that the scorecard ids passed below
                // match what is on disk now.
                scorecardFitInfos = DiskScorecardUtil.loadInProgressScorecards(
                    GarminGolfApplication.appContext
                )

                val languageName = LanguageUtil.getGarminConnectServerLanguageCode(
                    GarminGolfApplication.appContext
                )
                val activityDTO = activityManager.getPendingUploadAndServerActivities(
                    page = 1,
                    query = languageName,
                    activityFilterType = activityFilterType
                )

                upcomingActivities.clear()
                completedActivities.clear()
                activitiesInProgress.clear()

                if (listOf(
                        ActivityFilterType.PRACTICE,
                        ActivityFilterType.ALL
                    ).contains(activityFilterType)
                ) {
                    prepareActiveSolriNoData()
                }

                val profileIDs =
                    ArrayList(scorecardFitInfos.map { it.scorecardID })
                prepareActivityData(profileIDs, activityDTO)
                screenState.value = screenState.value.copy(
                    pullRefreshingState = PullRefreshState.SUCCESS
                )

                // Page 1 has been loaded, pagination continues with page 2
                pageNumber = 2
                activityPaginator.currentKey = 2

                // When the upload preference is off and no deletion is pending, the on-disk
                // scorecards are reloaded once more in the background.
                if (!UserBizMgr.getUserUploadConsentPreference()) {
                    val hasDeletion =
                        screenState.value.notifications.any { it is Notification.PendingDataDeletion }
                    if (!hasDeletion) {
                        loadCompletedScorecardsFromDisk()
                    }
                }
            } catch (exception: Exception) {
                screenState.value = screenState.value.copy(
                    pullRefreshingState = PullRefreshState.FAIL
                )
            }
        }
    }

    /**
     * When the what's-new flag is set, it adds a fixed set covering every banner kind and loads
     * WhatsNewProvider. Because addNotification skips conflict removal in that state, banners that
     * normally exclude each other appear together. Otherwise it launches the status and consent
     * checks, refreshes the device banners, rebuilds the passcode banners, and loads what's new
     * without a NewFeature banner.
     */
    internal fun loadNotifications() {
        val hasSeenWhatsNew = PreferencesCacheHelper.hasSeenWhatsNew()
        if (hasSeenWhatsNew) {
            addNotification(Notification.DeviceUploadConsent)
            addNotification(Notification.PendingDataDeletion)
            addNotification(Notification.ConnectAGarminDevice)
            addNotification(Notification.Maintenance)
            addNotification(Notification.ConnectionLost)
            addNotification(Notification.UpcomingMaintenance(DateTime(2025, 2, 17, 16, 0), 4))
            addNotification(Notification.MembershipExpiring(15))
            addNotification(
                Notification.DeviceLinkRequired(
                    "Approach S70", "", GolfDeviceType.PRODUCT_NBR_S70.productNumber
                )
            )
            addNotification(
                Notification.IncorrectPasscode(
                    DevicePasscodeStatusManager.DeviceIncorrectPasscode(
                        1L, "Approach S50", 2, true,
                        DevicePasscodeStatusManager.NfcSupportState.SUPPORTED, false, false
                    )
                )
            )
            addNotification(
                Notification.DeviceLocked(
                    DevicePasscodeStatusManager.DeviceIncorrectPasscode(
                        1L, "Approach S70", 5, true,
                        DevicePasscodeStatusManager.NfcSupportState.SUPPORTED, true, false
                    )
                )
            )

            addOutageNotification("red")

            addNotification(Notification.PermissionAppearOnTop)
            addNotification(Notification.NearbyDevicesPermission)

            WhatsNewProvider.load()
        } else {
            viewModelScope.launch {
                checkGCStatus()
            }
            viewModelScope.launch {
                checkConsent()
            }
            notificationRefreshAddDevice()
            viewModelScope.launch(Dispatchers.IO) {
                refreshDeviceLinkNotifications()
            }

            // Current values are read once, so the rebuild below works from a single snapshot of
            // both lists.
            val incorrectPasscodes = DevicePasscodeStatusManager.incorrectPasscodes.value
            val lockedDevices = DevicePasscodeStatusManager.lockedDevices.value

            val lock = notificationLock
            lock.lock()
            try {
                val notifications = screenState.value.notifications.toMutableList()
                // Replace the passcode notifications with the current device states
                notifications.removeAll {
                    it is Notification.IncorrectPasscode || it is Notification.DeviceLocked
                }
                // Passcode banners are rebuilt in one locked update instead of through
                // addNotification, which would keep only one banner per class. Each device with a
                // wrong passcode gets IncorrectPasscode, or DeviceLocked when it reports locked,
                // and each locked device gets DeviceLocked.
                incorrectPasscodes.forEach { deviceIncorrectPasscode ->
                    if (deviceIncorrectPasscode.isLocked == true) {
                        notifications.add(Notification.DeviceLocked(deviceIncorrectPasscode))
                    } else {
                        notifications.add(Notification.IncorrectPasscode(deviceIncorrectPasscode))
                    }
                }
                lockedDevices.forEach { deviceIncorrectPasscode ->
                    notifications.add(Notification.DeviceLocked(deviceIncorrectPasscode))
                }
                screenState.value = screenState.value.copy(
                    notifications = notifications
                )
            } finally {
                lock.unlock()
            }

            WhatsNewProvider.load()
            // Matched by class, so any NewFeature banner is removed after what's new is loaded.
            removeNotification(Notification.NewFeature())
        }
    }

    private suspend fun finishActiveRoundFromDevice(save: Boolean, cachedScorecardID: Long) {
    }

    private suspend fun discardActiveSolriNoSession() {
    }

    /**
     * For every kind except Round, the connected launch monitor's id is looked up and handed to
     * SolriNoSessionManager before resuming; rounds use -1 and skip that step. A round reloads its
     * scorecards and sends ScorecardService the course and cached scorecard ids, without jumping
     * to the summary. Simulator kinds open the round options screen with RESUME: tournaments carry
     * WEEKLY_TOURNAMENT and their leaderboard id, and plain simulator rounds carry HOME_TEE_HERO
     * with no leaderboard.
     */
    fun resumeActivity(resumeInfo: ActivityResumeInfo) {
        logDebug(TAG, "resumeActivity $resumeInfo")
        val context = GarminGolfApplication.appContext
        val solriNoDeviceId =
            if (resumeInfo !is ActivityResumeInfo.Round) DeviceDashboardViewModel.getLaunchMonitorDeviceIfConnected() else -1L

        if (resumeInfo !is ActivityResumeInfo.Round) {
            SolriNoSessionManager.getInstance().setLaunchMonitorDeviceId(solriNoDeviceId)
        }

        when (resumeInfo) {
            is ActivityResumeInfo.Round -> {
                val globalCourseId = resumeInfo.courseId
                val scorecardId = resumeInfo.scorecardId
                mainActivity?.reloadScorecardsById(scorecardId, true)
                val cachedScorecardId = scorecardId
                val scorecardIntent =
                    Intent(context, ScorecardService::class.java)
                scorecardIntent.putExtra(
                    ScorecardService.EXTRA_GLOBAL_COURSE_ID,
                    globalCourseId
                )
                scorecardIntent.putExtra(
                    ScorecardService.EXTRA_CACHED_SCORECARD_ID,
                    cachedScorecardId
                )
                scorecardIntent.action = "action.resume.round"
                scorecardIntent.putExtra(
                    ScorecardService.EXTRA_RESUME_TO_SUMMARY, false
                )
                logDebug(TAG, "resumeRealRound: resuming the round")
                // Started through ActivityUtil rather than context.startService, unlike endRound.
                ActivityUtil.startRoundScorecardService(context, scorecardIntent)
            }

            is ActivityResumeInfo.Sim, is ActivityResumeInfo.SimTournament -> {
                val simActivity = when (resumeInfo) {
                    is ActivityResumeInfo.Sim -> SimResumeInfo.GolfSimResumeInfo(
                        resumeInfo.courseId,
                        GolfSimFeatureType.HOME_TEE_HERO,
                        resumeInfo.scorecardId,
                        resumeInfo.courseName,
                        null
                    )

                    is ActivityResumeInfo.SimTournament -> SimResumeInfo.GolfSimResumeInfo(
                        resumeInfo.courseId,
                        GolfSimFeatureType.WEEKLY_TOURNAMENT,
                        resumeInfo.scorecardId,
                        resumeInfo.courseName,
                        resumeInfo.leaderboardId
                    )

                    else -> null
                }

                GolfSimRoundOptionsActivity.start(
                    context,
                    GolfSimRoundOptionsActivity.EndRoundOption.RESUME,
                    simActivity,
                    GolfSimFileManager().saveDirectoryPath,
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }

            is ActivityResumeInfo.Practice -> {
                // A null client key starts a new practice session instead of resuming the stored
                // one: an E6 Connect session is not resumed.
                if (resumeInfo.isE6Session) {
                    SolriNoActivity.start(
                        context, solriNoDeviceId, null
                    )
                } else {
                    SolriNoActivity.start(
                        context, solriNoDeviceId, resumeInfo.sessionKey
                    )
                }
            }
        }
    }

    /**
     * Only tournaments can be started here. The name and start time are stored in the
     * "tournamentInfo" preferences, busyState is shown, and then startTournament runs. Practice
     * and scorecard entries set errorState.
     */
    fun startActivity(activity: ActivityData) {
        logDebug(TAG, "startActivity $activity")
        when (activity) {
            is ActivityDataTournament -> {
                busyState.value = true
                val tournamentName = activity.name
                PreferencesCacheHelper.getPreferencesByName("tournamentInfo").edit().putString(
                    "tournament_name", tournamentName
                ).apply()
                // Seconds between the Unix epoch and the Garmin epoch (1989-12-31)
                val garminEpochOffsetSeconds: Long = 631065600
                // For example, a start time of 1,000,000,000,000 ms is 1,000,000,000 s, and
                // subtracting 631,065,600 stores 368,934,400 as tournament_time.
                val tournamentTimeSeconds =
                    (activity.startTime.millis / 1000L) - garminEpochOffsetSeconds
                PreferencesCacheHelper.getPreferencesByName("tournamentInfo").edit().putLong(
                    "tournament_time", tournamentTimeSeconds
                ).apply()

                viewModelScope.launch {
                    startTournament(activity)
                }
            }

            is ActivityDataPractice, is ActivityDataScorecard -> {
                logError(TAG, "startActivity: called with unexpected activity type $activity")
                errorState.value = true
            }
        }
    }

    /**
     * Ends round kinds with saveRound true, removes only their in-progress entry, and returns
     * true. A practice session is saved through SolriNoSessionManager and moved to the completed
     * list as a practice activity, re-sorted newest first. When no matching in-progress practice
     * entry exists, nothing changes and true is still returned. Any other resume kind returns
     * false, which makes activitiesEnforceSingleInProgress discard it.
     */
    fun saveActivity(resumeInfo: ActivityResumeInfo): Boolean {
        logDebug(TAG, "saveActivity $resumeInfo")
        when (resumeInfo) {
            is ActivityResumeInfo.Round -> {
                val cachedScorecardId = resumeInfo.scorecardId
                endRound(
                    cachedScorecardId,
                    GarminGolfApplication.appContext,
                    true
                )
                // inProgressOnly keeps a completed entry with the same id, unlike discardActivity,
                // which clears all lists.
                removeActivityById(cachedScorecardId.toString(), inProgressOnly = true)
            }

            is ActivityResumeInfo.Sim -> {
                val cachedScorecardId = resumeInfo.scorecardId
                endRound(
                    cachedScorecardId,
                    GarminGolfApplication.appContext,
                    true
                )
                removeActivityById(cachedScorecardId.toString(), inProgressOnly = true)
            }

            is ActivityResumeInfo.SimTournament -> {
                val cachedScorecardId = resumeInfo.scorecardId
                endRound(
                    cachedScorecardId,
                    GarminGolfApplication.appContext,
                    true
                )
                removeActivityById(cachedScorecardId.toString(), inProgressOnly = true)
            }

            is ActivityResumeInfo.Practice -> {
                val solriNoInProgressId = resumeInfo.sessionKey
                val inProgressActivity =
                    activitiesInProgress.find { it.activityId == solriNoInProgressId }

                // The entry must be an in-progress practice activity with this session key; only
                // then is the session saved and moved.
                if (inProgressActivity != null && inProgressActivity is ActivityDataInProgressPractice) {
                    val context = GarminGolfApplication.appContext

                    solriNoSessionManager.saveSession(context, solriNoInProgressId)
                    activitiesInProgress.remove(inProgressActivity)

                    // Add practice activity to the completed activities shown in ActivityScreen
                    val inProgressData = inProgressActivity.activityInfo
                    val cachedSolriNoActivity = ActivityDataPractice(
                        id = inProgressData.id,
                        clientKey = inProgressData.clientKey,
                        type = inProgressData.type,
                        startTimeText = inProgressData.startTimeText,
                        startTime = inProgressData.startTime,
                        numShots = inProgressData.numShots,
                        numClubs = inProgressData.numClubs,
                        numVideo = inProgressData.numVideo
                    )
                    completedActivities.add(cachedSolriNoActivity)
                    if (completedActivities.size > 1) {
                        completedActivities.sortByDescending { it.startTime }
                    }
                    // Runs the duplicate pass, which also publishes the lists, since a server copy
                    // of the same session may already be listed as completed.
                    activitiesRemoveDuplicates()
                }
            }

            else -> {
                logDebug(
                    TAG,
                    "Unable to save activity; activities of type " + resumeInfo.javaClass.simpleName + " are not expected to be saveable."
                )
                return false
            }
        }

        return true
    }


    /**
     * Returns at once with no value; the value is set once, to the tournament or to null when the
     * fetch fails. profileId is forwarded as tournamentGetData's second argument, which that
     * method passes as the page size.
     */
    fun tournamentGetLiveData(profileId: Int, tournamentId: Long): MutableLiveData<TournamentDTO?> {
        val dto = MutableLiveData<TournamentDTO?>()

        viewModelScope.launch {
            dto.value = tournamentGetData(tournamentId, profileId)
        }

        return dto
    }

    fun updateTournamentDataInList(activity: ActivityDataTournament) {
        // Matches on id in the upcoming list only; nothing happens when the tournament isn't
        // there, and the duplicate pass republishes all lists after a replacement.
        val index = upcomingActivities.indexOfFirst { it.id == activity.id }
        if (index != -1) {
            upcomingActivities[index] = activity
            activitiesRemoveDuplicates()
        }
    }

    fun updateActiveGolfRoundFromDevice(fitScorecardWrapper: FitScorecardWrapper) {
        // The wrapper is stored from a coroutine on viewModelScope, so the caller returns before
        // fitScorecardWrapper changes.
        viewModelScope.launch {
            applyActiveGolfRoundFromDevice(fitScorecardWrapper)
        }
    }

    private suspend fun applyActiveGolfRoundFromDevice(fitScorecardWrapper: FitScorecardWrapper) {
        this.fitScorecardWrapper = fitScorecardWrapper
    }
}
