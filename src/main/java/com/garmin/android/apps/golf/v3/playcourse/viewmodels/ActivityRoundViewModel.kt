/*
 * Holds the state of one round screen and drives its map. The round's data lives in one
 * GolfRoundData LiveData that every change replaces with a copy. roundDataInit stores the nines'
 * ids, wrapper and hole stats and starts refreshCourseDetails, which fetches the course details,
 * then the historical build ids, then builds the map files in loadMapsIntoDune. switchHole and
 * switchViewMode update the round data and post the new view to the map; updateMapMarker then
 * waits for the map to stop, or 800 ms, and clears the moving flags. Work wrapped in
 * runWithLoading shows as loadingState through a shared counter, and the map type and contour
 * choices are filtered by membership and availability before they reach the round data.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.datastore.pref.ActiveRoundDataStore
import com.garmin.android.apps.golf.datastore.pref.MapDataStore
import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.datastore.pref.StartActivityDataStore
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchOperationDTO
import com.garmin.android.apps.golf.dto.gcs.GCSGolfStandardDateTime
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dune.DuneConstants
import com.garmin.android.apps.golf.dune.DuneUtil
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.ActivityUtil
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingGreenContourOption
import com.garmin.android.apps.golf.v3.activity.enums.MapSettingMapTypeOption
import com.garmin.android.apps.golf.v3.playcourse.ActivityRoundScreenActivity
import com.garmin.android.apps.golf.v3.playcourse.data.GolfRoundData
import com.garmin.android.apps.golf.v3.playcourse.data.HoleStat
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.interfaces.HoleSwitchingOptions
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.retrofit.LeaderboardRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import com.garmin.android.lib.base.event.Connection
import com.garmin.android.lib.base.location.Latitude
import com.garmin.android.lib.base.location.Longitude
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.download.CourseImageryDownloadState
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.golf.HoleOrientation
import com.garmin.camat.map.interact.AnimationType
import com.garmin.camat.map.overlay.MarkerOverlay
import com.garmin.camat.map.overlay.SolidArcOverlay
import com.garmin.fit.GolfRoundType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * frontId and backId are the course ids of the two nines, with backId null for a single nine; a
 * non-null date marks a historical round, and only then does getBuildIdFor fetch build ids.
 * Factory turns the date string into this value.
 */
class ActivityRoundViewModel(
    internal var frontId: Int? = null,
    internal var backId: Int? = null,
    private val date: Long? = null // null if scorecard not historical
    ) : ViewModel() {

    var activity: ActivityRoundScreenActivity? = null

    /**
     * Null until refreshCourseDetails loads them; loadMapsIntoDune, hasGreenContourOnBoth,
     * updateLocationTracking and areBuildIdsOutdated all read them.
     */
    var frontCourseDetails : GolfCourseDetailsDTO? = null
    var backCourseDetails : GolfCourseDetailsDTO? = null

    var rangeArcOverlay: SolidArcOverlay? = null

    private var backCourseRequested : Boolean? = null

    private var rangeFinderInfo: RangeFinderInfoModel? = null
    /** The range reading the drawn range arc shows, under the name the round screen's box content uses. */
    var rangeArcInfo: RangeFinderInfoModel?
        get() = rangeFinderInfo
        set(value) {
            rangeFinderInfo = value
        }

    /**
     * Set from getBuildIdFor, so they stay null for a round being played; wherever they are null,
     * the matching course details' BuildId is used instead.
     */
    internal var frontBuildId: Int? = null
    internal var backBuildId: Int? = null

    /**
     * lateinit: refreshRoundState, mapTypeSet or enableSatelliteMap must set it before
     * updateMapTypeOption takes the membership branch, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastChosenMapTypeOption: MapSettingMapTypeOption

    /**
     * Same precondition as the map type: refreshRoundState or briviVanSet must set it before
     * updateGreenContourOption's membership branch reads it.
     */
    lateinit var lastChosenGreenContourOption: MapSettingGreenContourOption

    var zoomDistance = 0.0
    var userLocationMarker : MarkerOverlay? = null
    var overlayRect: RectF? = null
    private var movementConnection: Connection? = null

    val isChildAccount = UserBizMgr.isChildAccount

    /**
     * Set by roundDataInit; updateLocationTracking does nothing while it is null.
     */
    val wrapperFlow = MutableStateFlow<FitScorecardWrapper?>(null)
    val wrapperState = wrapperFlow.asStateFlow()

    internal val leaderboardManager : LeaderboardRetrofitManager = LeaderboardRetrofitManager.getInstance()
    private val scorecardManager : ScorecardRetrofitManager = ScorecardRetrofitManager.getInstance()
    internal val profileId = UserBizMgr.getSignedInUserProfileIDFromCache()

    private val _holeNumberLive = MutableLiveData(0)
    val holeNumberLive: LiveData<Int> = _holeNumberLive

    /**
     * Starts as a default GolfRoundData, so the copy calls made on its value before roundDataInit
     * still produce round data.
     */
    private val _roundDataLive = MutableLiveData(GolfRoundData())
    val roundDataLive: LiveData<GolfRoundData> = _roundDataLive
    /** The same round data, writable: the screens and their helpers read and update it under this name. */
    val roundData: MutableLiveData<GolfRoundData> get() = _roundDataLive
    /** The round's contour option and view mode, each as its own LiveData under the shot map screen's names. */
    val greenContourOption: LiveData<MapSettingGreenContourOption> = roundDataLive.map { it.chosenBriviVan }
    /**
     * Each mapped LiveData updates whenever a new GolfRoundData copy is posted, including copies
     * that leave this field unchanged.
     */
    val holeViewMode: LiveData<HoleViewMode> = roundDataLive.map { it.currentViewMode }
    /** The round's include-in-stats flag, which the settings menu's stats toggle shows and sets. */
    val includeToStatsLive: LiveData<Boolean> = roundDataLive.map { it.includeToStats }

    /** A round without a historical date is the one being played. */
    val isRoundActive: Boolean get() = date == null

    private val _holeNumberSourceLive = MutableLiveData(0)
    val holeNumberSourceLive: LiveData<Int> = _holeNumberSourceLive

    private val _beginnerFeaturesEnabledLive = MutableLiveData(false)
    val beginnerFeaturesEnabledLive: LiveData<Boolean> = _beginnerFeaturesEnabledLive

    /**
     * Both start true, and startSatelliteImageryDownload sets a flag true only when that nine's
     * download reports COMPLETED.
     */
    val frontSatelliteAvailableFlow = MutableStateFlow(true)
    val backSatelliteAvailableFlow = MutableStateFlow(true)
    /**
     * True when either nine is marked unavailable. Eager sharing keeps value current without a
     * collector, and updateMapTypeOption then falls back to COURSEVIEW.
     */
    val satelliteDownloadFailed: StateFlow<Boolean> = combine(frontSatelliteAvailableFlow, backSatelliteAvailableFlow) { frontAvailable, backAvailable ->
        !frontAvailable || !backAvailable
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * While true, updateGreenContourOption forces the DEFAULT contour option whatever the
     * membership and stored choice.
     */
    internal val briviVanDisabledFlow = MutableStateFlow(false)
    val briviVanDisabledState = briviVanDisabledFlow.asStateFlow()

    // Number of running runWithLoading actions
    private val loadingCounterFlow = MutableStateFlow(0)
    /**
     * Maps the counter to a flag, for example 2 running actions give true, and it turns false only
     * once both have finished and the counter is back at 0.
     */
    internal val loadingState: StateFlow<Boolean> = loadingCounterFlow.map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isLoadingState = loadingState
    /** The same loading count as LiveData: the map's layers load within these actions (loadMapsIntoDune). */
    val isLayerLoading: LiveData<Boolean> = loadingState.asLiveData()

    /**
     * True from a view-mode switch until the map settles in the new mode (updateMapMarker's
     * movement stop or its fallback).
     */
    private val mapModeTransitioningLiveData = MutableLiveData(false)
    val isMapModeTransitioning: LiveData<Boolean> = mapModeTransitioningLiveData

    /** True from a hole or view change sent to the map until the map stops moving (updateMapMarker). */
    private val mapMovingFlow = MutableStateFlow(false)
    val isMapMoving: StateFlow<Boolean> = mapMovingFlow.asStateFlow()

    /**
     * True while startSatelliteImageryDownload or loadMapsIntoDune is working.
     */
    internal val satelliteFlow = MutableStateFlow(false)

    private val dismissFlow = MutableStateFlow(false)
    val dismissState = dismissFlow.asStateFlow()

    /** The keep-device-on info sheet was closed; it stays closed for the rest of this screen. */
    fun dismissKeepDeviceOnInfoSheet() {
        dismissFlow.value = true
    }

    private val satelliteDownloadErrorFlow = MutableStateFlow(false)
    val satelliteDownloadErrorState = satelliteDownloadErrorFlow.asStateFlow()

    /** The aerial-failed dialog was dismissed without a retry: the error flag is cleared. */
    fun onCancel() {
        satelliteDownloadErrorFlow.value = false
    }

    /**
     * These lazily made LiveData start with no value, so a read before the first write gives null;
     * handleLocationButtonClick compares with == true, which treats null as false.
     */
    val overlayLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val overlayLive: LiveData<Boolean> = overlayLiveData

    val isLoadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isLoadingLive: LiveData<Boolean> = isLoadingLiveData

    private val mapLoadFailedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val mapLoadFailedLive: LiveData<Boolean> = mapLoadFailedLiveData

    private val frontMapLoadFailedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val frontMapLoadFailedLive: LiveData<Boolean> = frontMapLoadFailedLiveData

    private val backMapLoadFailedLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val backMapLoadFailedLive: LiveData<Boolean> = backMapLoadFailedLiveData

    private val holeMapShownLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val holeMapShownLive: LiveData<Boolean> = holeMapShownLiveData

    /**
     * Read and cleared by handleLocationButtonClick and switchViewMode; in the green view it
     * decides whether a location jump is posted now.
     */
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val loadingLive: LiveData<Boolean> = loadingLiveData

    init {
        lazy { MutableLiveData<Boolean>() }
    }

    private val showScoreLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val showScore: LiveData<Boolean> = showScoreLiveData

    private val ratePromptFlow = MutableStateFlow(false)
    val ratePromptState = ratePromptFlow.asStateFlow()

    val subscriptionState: StateFlow<SubscriptionStatus?> = SubscriptionProvider.subscriptionStatus

    /**
     * Whether the round screens keep the shot sheet and the hole menu for members
     * ([subscriptionState] active). No file states which rounds need a membership, so it stays
     * false: the ordinary path, where both are open to everyone.
     */
    var requiresSubscription: Boolean = false

    /**
     * A cold flow: every collection recomputes from the fields at that moment. A nine counts as
     * outdated only when a historical build id was fetched and differs from its details' BuildId,
     * for example frontBuildId 5 against BuildId 7 gives true; a null build id never counts as
     * outdated.
     */
    val areBuildIdsOutdated: Flow<Boolean> = flow {
        val frontOutdated = frontBuildId != null && frontBuildId != frontCourseDetails?.BuildId
        val backOutdated = backBuildId != null && backBuildId != backCourseDetails?.BuildId
        emit(frontOutdated || backOutdated)
    }

    /** The last build-outdated answer of areBuildIdsOutdated(collector); null until both nines answered. */
    internal var skuImageOption2Url: Boolean? = null

    /** Whether a paired device takes the measurement unit setting; refreshFeatureFlags updates it. */
    internal val measurementUnitSettingCapable = MutableStateFlow(false)

    /**
     * Holes of the round's scorecard that have strokes; the round screen's navigation counts them
     * whenever the scorecard changes, and ending the round keeps the scorecard only when it is
     * above zero.
     */
    val scoredHoleCount = MutableStateFlow(0)

    /** Unscored holes modulo nine, as the round screen's navigation counts them. */
    val remainingHolesInTurn = MutableStateFlow(0)

    private val satelliteFlagFlow = MutableStateFlow(false)
    val satelliteFlagState = satelliteFlagFlow.asStateFlow()

    private var zoomLevel: Double = 1.0

    private var userPosition: Position = Position(Latitude(0.0), Longitude(0.0))

    /**
     * The orientation the map last settled in, written by updateMapMarker and handed to
     * MapDefaultsRunnable by updateMapLayerRotation.
     */
    private var holeOrientation: HoleOrientation = HoleOrientation.GREEN_UP

    // The map view a hole was first shown with (zoom, rotation, center, orientation), kept by
    // MapDefaultsRunnable so that a later orientation change rotates from it.
    var defaultZoom: Double = 0.0
    var defaultRotation: Double = 0.0
    var defaultCenter: Position? = null
    var defaultHoleOrientation: HoleOrientation = HoleOrientation.GREEN_UP
    val mapMovedFromDefault = MutableLiveData(false)

    /** The stored default view, under the names the viewport listeners compare the map's view with. */
    val lastZoom: Double get() = defaultZoom
    val lastRotation: Double get() = defaultRotation
    val lastCenter: Position? get() = defaultCenter

    /** The viewport listeners found the map's view away from the stored default view. */
    fun onMapViewChanged() {
        mapMovedFromDefault.value = true
    }

    /**
     * Set true by switchHole, switchViewMode and the location path; while it is true,
     * showLoadingIfNeeded does nothing.
     */
    private val mapModeFlow = MutableStateFlow(false)
    val mapModeState = mapModeFlow.asStateFlow()

    /** Set true by MapRoundTask once the map type and green contours are applied to the map. */
    val isMapInitialized = MutableLiveData(false)

    private val _tournamentModeLive = MutableLiveData(false)
    val tournamentModeLive: LiveData<Boolean> = _tournamentModeLive

    /**
     * Reads as true until the data store emits, and WhileSubscribed stops the upstream collection
     * when nothing observes it.
     */
    val shouldShowKeepDeviceOnSheet: StateFlow<Boolean> = ActiveRoundDataStore.getShouldShowKeepDeviceOnSheet(GarminGolfApplication.getAppContext())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)

    /**
     * The application context, so the data store and permission calls made through it do not hold
     * on to an activity.
     */
    internal val context: Context get() = GarminGolfApplication.getAppContext()

    companion object {
        private const val TAG: String = "ActivityRoundViewModel"

        // Each contour option turns one level set off before turning the other on; any other
        // option, and null, turns both sets off. The layer ids from DuneConstants are passed as
        // Int.
        fun applyBriviVan(mapViewModel: MapViewModel, chosenGreenContourOption: MapSettingGreenContourOption?) {
            when (chosenGreenContourOption) {
                MapSettingGreenContourOption.ELEVATION -> {
                    DuneConstants.tertiaryLevels.forEach {
                        mapViewModel.map.layers.unselectLayer(it.toInt())
                    }
                    DuneConstants.secondaryLevels.forEach {
                        mapViewModel.map.layers.selectLayer(it.toInt())
                    }
                }
                MapSettingGreenContourOption.SLOPE -> {
                    DuneConstants.secondaryLevels.forEach {
                        mapViewModel.map.layers.unselectLayer(it.toInt())
                    }
                    DuneConstants.tertiaryLevels.forEach {
                        mapViewModel.map.layers.selectLayer(it.toInt())
                    }
                }
                else -> {
                    DuneConstants.tertiaryLevels.forEach {
                        mapViewModel.map.layers.unselectLayer(it.toInt())
                    }
                    DuneConstants.secondaryLevels.forEach {
                        mapViewModel.map.layers.unselectLayer(it.toInt())
                    }
                }
            }
        }

        // AERIAL selects the base levels in reversed order and then unselects the primary levels;
        // any other value, null included, selects the primary levels and unselects the base
        // levels.
        fun applyMapType(mapViewModel: MapViewModel, chosenMapOption: MapSettingMapTypeOption?) {
            when (chosenMapOption) {
                MapSettingMapTypeOption.AERIAL -> {
                    DuneConstants.baseLevels.reversed().forEach {
                        mapViewModel.map.layers.selectLayer(it.toInt())
                    }
                    DuneConstants.primaryLevels.forEach {
                        mapViewModel.map.layers.unselectLayer(it.toInt())
                    }
                }
                else -> {
                    DuneConstants.primaryLevels.forEach {
                        mapViewModel.map.layers.selectLayer(it.toInt())
                    }
                    DuneConstants.baseLevels.forEach {
                        mapViewModel.map.layers.unselectLayer(it.toInt())
                    }
                }
            }
        }
    }

    /**
     * Returns null for a round being played (no date) and for any failed request, so callers fall
     * back to the course details' BuildId; on success it returns the historical buildId for that
     * layout at the round's date.
     */
    internal suspend fun getBuildIdFor(globalLayoutId: Int): Int? {
        if (date == null) {
            error(TAG, "No date provided; skipping historical build id fetch.")
            return null
        }

        debug(TAG, "Fetching historical build id for course $globalLayoutId on date $date")
        val result = OmtRetrofitManager.getInstance()
            .getHistoricalInfoForCourse(globalLayoutId, date)

        return when (result) {
            is RetrofitResult.Error -> {
                error(TAG, "Failed to get historical course info.")
                null
            }
            is RetrofitResult.Success -> {
                val historicalInfoDto = result.value
                val buildId = historicalInfoDto.buildId
                debug(TAG, "Fetched build id for course $globalLayoutId on date $date: $buildId")
                historicalInfoDto.buildId
            }
        }
    }

    /**
     * Maps the download result onto the flags: only COMPLETED marks the nine available, while
     * FAILED or a thrown exception raises the error flag that the aerial-failed dialog shows.
     * NOT_STARTED and IN_PROGRESS change neither flag, and the finally block clears satelliteFlow
     * on every path.
     */
    private suspend fun startSatelliteImageryDownload(courseId: Int, downloadedFlow: MutableStateFlow<Boolean>) {
        try {
            satelliteFlow.value = true
            when (DuneUtil.downloadSatelliteImagery(courseId)) {
                CourseImageryDownloadState.COMPLETED -> {
                    debug(TAG, "startSatelliteImageryDownload ($courseId): COMPLETED.")
                    downloadedFlow.value = true
                }
                CourseImageryDownloadState.NOT_STARTED -> {
                    error(TAG, "startSatelliteImageryDownload ($courseId): NOT_STARTED.")
                }
                CourseImageryDownloadState.IN_PROGRESS -> {
                    debug(TAG, "startSatelliteImageryDownload ($courseId): IN_PROGRESS.")
                }
                CourseImageryDownloadState.FAILED -> {
                    error(TAG, "startSatelliteImageryDownload ($courseId): FAILED.")
                    satelliteDownloadErrorFlow.value = true
                }
            }
        } catch (e: Exception) {
            error(TAG, "startSatelliteImageryDownload ($courseId): $e.")
            satelliteDownloadErrorFlow.value = true
        } finally {
            satelliteFlow.value = false
        }
    }

    /** The satellite download of one nine under the name the split initSatelliteImagery body calls. */
    internal suspend fun loadSatelliteImagery(courseId: Int, downloadedFlow: MutableStateFlow<Boolean>) =
        startSatelliteImageryDownload(courseId, downloadedFlow)

    /**
     * Does two independent things: a scorecard patch inside runWithLoading, and right away,
     * without waiting for that patch, an update of the round options sent to ScorecardService.
     */
    fun saveRoundSettings() {
        runWithLoading {
            // This return leaves only the launched action, so the service intent below is still
            // sent.
            val currentRoundData = roundDataLive.value ?: return@runWithLoading
            val scorecardId = currentRoundData.scorecardId

            if (scorecardId != null) {
                // The server keeps the inverse of includeToStats: a round included in stats sends
                // excludeFromStats false, and one left out sends true.
                val savePatchObject = arrayListOf<PatchOperationDTO>()
                savePatchObject.add(
                    PatchOperationDTO("replace", "/excludeFromStats", !currentRoundData.includeToStats)
                )
                scorecardManager.editScorecard(scorecardId, PatchApiDTO(savePatchObject))
            }
        }

        val intent = Intent(GarminGolfApplication.getAppContext(), ScorecardService::class.java).apply {
            action = "action.update.round.options"
        }

        // With no share option, live scoring defaults to off and the scorecard to private; with no
        // round data, the round type defaults to ALL.
        val playerOption = PlayerRoundOptionsDTO().apply {
            this.playerProfileID = profileId
            this.fitRoundTypeValue = (roundDataLive.value?.roundType ?: GolfRoundType.ALL).a
            val shareOption = roundDataLive.value?.shareOption
            this.allowGolfLiveScoring = shareOption?.allowGolfLiveScoring ?: false
            this.makeGolfScorecardPrivate = shareOption?.makeGolfScorecardsPrivate ?: true
        }

        intent.putExtra(
            ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS,
            arrayOf(playerOption)
        )

        ActivityUtil.startRoundScorecardService(GarminGolfApplication.getAppContext(), intent)
    }

    /**
     * Stores the ids and wrapper synchronously so the refreshCourseDetails launched at the end
     * reads the new ids; the round data copy and the detail refresh each run in their own
     * coroutine.
     */
    fun roundDataInit(
        wrapper: FitScorecardWrapper?,
        frontCourseId: Long?,
        backCourseId: Long?,
        scorecardId: Long?,
        holeStats: ArrayList<HoleStat>,
        roundType: GolfRoundType,
        playedSinceLastAgg: Boolean,
        includeGreenContour: Boolean,
        targetScoreOverride: Boolean
    ) {
        frontId = frontCourseId?.toInt()
        backId = backCourseId?.toInt()

        wrapperFlow.value = wrapper

        // Only scorecardId, holes and roundType are replaced; the other round fields keep their
        // current values.
        runWithLoading {
            _roundDataLive.value = roundDataLive.value?.copy(
                scorecardId = scorecardId,
                holes = holeStats,
                roundType = roundType
            )
        }

        viewModelScope.launch {
            refreshCourseDetails()
        }
    }

    /**
     * Re-jumps to the current hole through switchHole. In the map view the jump is always posted.
     * In the green view it is posted when the overlay flag was not already true, or when it was
     * and loading was on; when the overlay was true and loading off, only the loading flags are
     * raised and nothing is posted.
     */
    fun handleLocationButtonClick(mapViewModel: MapViewModel, holeOrientation: HoleOrientation) {
        val roundData = roundDataLive.value
        if (roundData != null) {
            val jump = HoleSwitchingOptions.Jump(roundData.currentHoleNumber)
            val viewMode = roundDataLive.value?.currentViewMode ?: HoleViewMode.Map
            val callback = {
                switchHole(jump, mapViewModel, viewMode, AnimationType.DEFAULT, holeOrientation, null)
            }
            // Read before the overlay flag is set true below, since that write would otherwise
            // decide the branch.
            val wasOverlayHidden = overlayLiveData.value == true
            val wasLoading = loadingLiveData.value == true

            val isSwitchingToGreen = roundDataLive.value?.currentViewMode == HoleViewMode.Green

            overlayLiveData.value = true

            if (isSwitchingToGreen) {
                if (!wasOverlayHidden) {
                    loadingLiveData.value = false
                    Handler(Looper.getMainLooper()).post {
                        callback()
                    }
                    return
                }

                if (wasLoading) {
                    loadingLiveData.value = false
                    Handler(Looper.getMainLooper()).post {
                        callback()
                    }
                    return
                }

                isLoadingLiveData.value = true
                loadingLiveData.value = true

                return
            }

            // Posting defers the jump until the current main-thread work, including the flag
            // writes above, has finished.
            Handler(Looper.getMainLooper()).post {
                callback()
            }

        } else {
            error(TAG, "handleLocationButtonClick: _roundData.value.currentHoleNumber is null")
        }
    }

    /**
     * Skipped once a hole or view switch has put the map into map mode.
     */
    fun showLoadingIfNeeded() {
        if (mapModeFlow.value) {
            return
        }
        isLoadingLiveData.value = true
        overlayLiveData.value = false
    }

    /**
     * Launches one coroutine per call and returns at once; the counter is raised before the action
     * and lowered after it, so loadingState stays true while any such action is still running.
     */
    fun runWithLoading(action: suspend () -> Unit) {
        viewModelScope.launch {
            advanceMapFlow()

            action()

            retreatMapFlow()
        }
    }

    /**
     * Starts both nines' downloads in parallel; the ids are read when the coroutine runs, and a
     * nine without an id is skipped.
     */
    fun initSatelliteImagery() {
        debug(TAG, "initSatelliteImagery: Starting satellite imagery initialization.")
        viewModelScope.launch {
            // supervisorScope keeps a failing child from cancelling the other nine's download.
            supervisorScope {
                frontId?.let { launch { startSatelliteImageryDownload(it, frontSatelliteAvailableFlow) } }
                backId?.let { launch { startSatelliteImageryDownload(it, backSatelliteAvailableFlow) } }
            }
        }
    }

    /**
     * Removes old map image files for the loaded layouts, then builds new ones per nine and
     * reports failure through three flags. Traces: front fails and back succeeds sets all three
     * flags; front succeeds and back fails clears only the front flag; a single nine that succeeds
     * clears all three.
     */
    suspend fun loadMapsIntoDune(ignoreErrors: Boolean) {
        val mapLoadSuccess = Ref.BooleanRef()
        satelliteFlow.value = true

        // A set, so two nines with the same layout id are cleaned up once.
        val mapIds = buildSet {
            frontCourseDetails?.let { add(it.GlobalLayoutId.toInt()) }
            backCourseDetails?.let { add(it.GlobalLayoutId.toInt()) }
        }

        DuneUtil.cleanUpImgFilesForCourses(mapIds)

        // Without front details and ignoreErrors set, the method returns before any flag changes;
        // without ignoreErrors, the success value stays false and all three failure flags are set.
        val frontDetails = frontCourseDetails
        if (frontDetails == null) {
            if (ignoreErrors) return
        } else {
            val globalLayoutId = frontDetails.GlobalLayoutId
            val buildId = frontBuildId ?: frontDetails.BuildId
            mapLoadSuccess.element = DuneUtil.createMapImgFilesForCourse(globalLayoutId, buildId)
        }
        // Reflects only the front result, since the back result has not been folded in yet.
        frontMapLoadFailedLiveData.value = !mapLoadSuccess.element
        val backDetails = backCourseDetails
        if (backDetails != null) {
            val globalLayoutId = backDetails.GlobalLayoutId
            val buildId = backBuildId ?: backDetails.BuildId
            // createMapImgFilesForCourse runs first so the back map still loads after a front failure. The result is
            // ANDed with the front's, so the back and overall flags also report a front failure.
            mapLoadSuccess.element = DuneUtil.createMapImgFilesForCourse(globalLayoutId, buildId) && mapLoadSuccess.element
        }

        // Both flags share the combined result, so a failure on either nine sets both.
        backMapLoadFailedLiveData.value = !mapLoadSuccess.element
        mapLoadFailedLiveData.value = !mapLoadSuccess.element
        satelliteFlow.value = false
        debug(TAG, "loadMapsIntoDune: mapLoadSuccess = ${mapLoadSuccess.element}. ignoreErrors = $ignoreErrors")
    }

    /**
     * A reload with ignoreErrors set, so a missing front nine leaves the failure flags as they
     * were.
     */
    fun reloadMapsIntoDune() {
        runWithLoading {
            loadMapsIntoDune(true)
        }
    }

    /**
     * Does nothing without a front id. The nines' course details come first (the maps are built
     * from them); build ids are fetched one after the other and before loadMapsIntoDune, which
     * reads them.
     */
    private suspend fun refreshCourseDetails() {
        frontId?.let { refreshFrontNineCourseDetails(this, it) }
        backId?.let { refreshBackNineCourseDetails(this, it) }
        supervisorScope {
            // Shadows the property with its current value; without a front id, no build ids are
            // fetched and no maps are built.
            val frontId = frontId ?: return@supervisorScope
            frontBuildId = getBuildIdFor(frontId)
            // Fetched after the front's, and reset to null when there is no back id; for a round
            // being played, getBuildIdFor clears both to null.
            backBuildId = backId?.let { getBuildIdFor(it) }
            loadMapsIntoDune(false)
        }
    }

    /**
     * Gives the course id of the nine a hole is on. With front 100 and back 200, hole 12 gives 200
     * and hole 3 gives 100; without a back nine, hole 12 gives 100; with no front id, the result
     * is 0.
     */
    fun getResolvedHoleNumber(holeNumber: Int): Int {
        val frontId = frontId
        val backId = backId
        if ((backId != null) && (holeNumber >= 10)) {
            if (backId != null) {
                return backId
            } else if (frontId != null) {
                return frontId
            }
        } else if (frontId != null) {
            return frontId
        }

        return 0
    }

    /**
     * Numbers the hole within its own nine: with a back nine, hole 12 becomes 3; without one, hole
     * 12 stays 12.
     */
    fun getHoleByteNumber(holeNumber: Int): Byte {
        if ((backId != null) && (holeNumber >= 10)) {
            return (holeNumber - 9).toByte()
        }

        return (holeNumber).toByte()
    }

    // Notify dune to update their map because the hole has changed
    fun notifyHoleChanged(mapViewModel: MapViewModel, viewMode: HoleViewMode, resolvedHoleNumber: Int, currentHole: Byte, animationType: AnimationType, holeOrientation: HoleOrientation) {
        mapMovingFlow.value = true
        // Runs on the main looper.
        Handler(Looper.getMainLooper()).post(Runnable {
            if (viewMode == HoleViewMode.Green) {
                mapViewModel.map.viewControl.setViewToGreen(resolvedHoleNumber, currentHole, animationType, holeOrientation)
            } else {
                mapViewModel.map.viewControl.setViewToHole(resolvedHoleNumber, currentHole, animationType, holeOrientation)
            }
        })
    }

    /**
     * Moves to the previous, next or chosen hole, records it in the round data, asks the map for
     * the new view and then waits for the map to settle. Returns without change when there is no
     * round data or no hole list.
     */
    fun switchHole(
        switchOption: HoleSwitchingOptions,
        mapViewModel: MapViewModel,
        currentViewMode: HoleViewMode,
        animationType: AnimationType,
        holeOrientation: HoleOrientation,
        holeNumberFilter: ((Int) -> Int)?
    ) {
        val roundData = roundDataLive.value ?: return
        val holes = roundData.holes ?: return
        val currentHoleNumber = roundData.currentHoleNumber
        // The hole count is the wrap-around point for Previous and Next; a Jump takes its target
        // as given, even with an empty list.
        val holeCount = holes.size
        var nextHole = currentHoleNumber

        when (switchOption) {
            HoleSwitchingOptions.Previous -> {
                if (holeCount > 0) {
                    // Wraps backwards using mod, which is non-negative for a positive divisor:
                    // with 18 holes, hole 1 gives (-1 mod 18) + 1 = 18, and hole 5 gives 4.
                    nextHole = ((nextHole - 2).mod(holeCount)) + 1
                } else {
                    error(TAG, "switchHole: HoleSwitchingOptions.Previous: cannot switch because hole info is empty")
                    return
                }
            }
            HoleSwitchingOptions.Next -> {
                if (holeCount > 0) {
                    // Wraps forwards: with 18 holes, hole 18 gives 0 + 1 = 1, and hole 5 gives 6.
                    nextHole = (nextHole.mod(holeCount)) + 1
                } else {
                    error(TAG, "switchHole: HoleSwitchingOptions.Next: cannot switch because hole info is empty")
                    return
                }
            }
            is HoleSwitchingOptions.Jump -> {
                nextHole = switchOption.targetHole
            }
        }

        debug(TAG, "switchHole: nextHole=$nextHole")

        _roundDataLive.value = roundData.copy(
            currentHoleNumber = nextHole
        )

        val resolvedHoleNumber = getResolvedHoleNumber(nextHole)
        val holeByteNumber = getHoleByteNumber(nextHole)
        // The filter only changes the id sent to the map in the green view; the stored hole number
        // and the byte number are unaffected.
        val resolveHoleForMarker = if (currentViewMode == HoleViewMode.Green && holeNumberFilter != null) {
            holeNumberFilter(resolvedHoleNumber)
        } else {
            resolvedHoleNumber
        }

        notifyHoleChanged(mapViewModel, currentViewMode, resolveHoleForMarker, holeByteNumber, animationType, holeOrientation)

        // These flags are set after the view change is posted; updateMapMarker then clears the
        // moving and transitioning flags once the map stops.
        mapModeFlow.value = true

        overlayLiveData.value = true
        isLoadingLiveData.value = false

        updateMapMarker(mapViewModel, holeOrientation)
    }

    /** Shows the current hole in [viewMode]: the round keeps the mode, and the map redraws the hole in it. */
    fun updateHoleViewMode(mapViewModel: MapViewModel, viewMode: HoleViewMode, animationType: AnimationType, holeOrientation: HoleOrientation, holeNumberFilter: ((Int) -> Int)?) {
        val roundData = roundDataLive.value ?: return
        _roundDataLive.value = roundData.copy(currentViewMode = viewMode)
        switchHole(HoleSwitchingOptions.Jump(roundData.currentHoleNumber), mapViewModel, viewMode, animationType, holeOrientation, holeNumberFilter)
    }

    /**
     * Redraws the current hole in its view mode with the given orientation, as a jump to the hole
     * the round is on.
     */
    fun applyMapOrientation(mapViewModel: MapViewModel, holeOrientation: HoleOrientation) {
        val roundData = roundDataLive.value ?: return
        switchHole(HoleSwitchingOptions.Jump(roundData.currentHoleNumber), mapViewModel, roundData.currentViewMode, AnimationType.DEFAULT, holeOrientation, null)
    }

    /**
     * Redraws the hole the round is on in its current view mode, as a jump to it (the redraw
     * applyMapOrientation makes), so that shots saved for the hole are shown.
     */
    fun reloadHole(mapViewModel: MapViewModel, holeOrientation: HoleOrientation) {
        applyMapOrientation(mapViewModel, holeOrientation)
    }

    /**
     * Changes between map and green views. Green to map does not post a new view: it raises map
     * mode and after 25 ms calls showHoleMap, which only waits for the map to settle. Every other
     * change posts the current hole in the target mode, like switchHole.
     */
    fun switchViewMode(
        mapViewModel: MapViewModel,
        targetViewMode: HoleViewMode,
        animationType: AnimationType,
        holeOrientation: HoleOrientation,
        holeNumberFilter: ((Int) -> Int)?
    ) {
        // Asking for the mode already shown does nothing, and the transitioning flag is not
        // raised.
        if (targetViewMode == roundDataLive.value?.currentViewMode) return
        val roundData = roundDataLive.value ?: return
        mapModeTransitioningLiveData.value = true

        val currentHoleNumber = roundData.currentHoleNumber
        val isSwitchingFromGreenToMap = roundData.currentViewMode == HoleViewMode.Green && targetViewMode == HoleViewMode.Map

        _roundDataLive.value = roundDataLive.value?.copy(currentViewMode = targetViewMode)
        loadingLiveData.value = false

        // The transitioning flag raised above is cleared by the updateMapMarker that showHoleMap
        // posts.
        if (isSwitchingFromGreenToMap) {
            mapModeFlow.value = true
            Handler(Looper.getMainLooper()).postDelayed({
                showHoleMap(mapViewModel, holeOrientation)
            }, 25L)
            return
        }

        // Uses the stored hole and does not move it; only the view mode changes.
        val resolvedHoleNumber = getResolvedHoleNumber(currentHoleNumber)
        val holeByteNumber = getHoleByteNumber(currentHoleNumber)
        notifyHoleChanged(
            mapViewModel,
            targetViewMode,
            if (targetViewMode == HoleViewMode.Green && holeNumberFilter != null) holeNumberFilter(resolvedHoleNumber) else resolvedHoleNumber,
            holeByteNumber,
            animationType,
            holeOrientation
        )

        _roundDataLive.value = roundDataLive.value?.copy(currentViewMode = targetViewMode)
        mapModeFlow.value = true
        overlayLiveData.value = true
        isLoadingLiveData.value = false
        loadingLiveData.value = false
        updateMapMarker(mapViewModel, holeOrientation)
    }

    /**
     * The choice applies to the round data at once and is stored as the last used option on the IO
     * dispatcher.
     */
    fun mapTypeSet(chosenOption: MapSettingMapTypeOption) {
        this.lastChosenMapTypeOption = chosenOption
        updateMapTypeOption()

        viewModelScope.launch(Dispatchers.IO) {
            MapDataStore.lastUsedMapTypeOptionSet(context, lastChosenMapTypeOption)
        }
    }

    /**
     * Chooses the aerial (satellite) map type for this screen. Unlike mapTypeSet it does not store
     * the choice as the last used one; updateMapTypeOption still falls back to the course view
     * without satellite membership or imagery.
     */
    fun enableSatelliteMap() {
        lastChosenMapTypeOption = MapSettingMapTypeOption.AERIAL
        updateMapTypeOption()
    }

    /**
     * The stored choice applies only with satellite membership and no failed satellite download;
     * for example, a child account, which refreshRoundState gives no membership, always ends with
     * COURSEVIEW.
     */
    fun updateMapTypeOption() {
        val chosenMapTypeOption = if (roundDataLive.value?.hasSatelliteMembership == true && !satelliteDownloadFailed.value) {
            lastChosenMapTypeOption
        } else {
            MapSettingMapTypeOption.COURSEVIEW
        }
        _roundDataLive.value = roundDataLive.value?.copy(
            chosenMapType = chosenMapTypeOption
        )
    }

    /**
     * Applies the contour choice at once and stores it as the last used option on the IO
     * dispatcher.
     */
    fun briviVanSet(chosenOption: MapSettingGreenContourOption) {
        this.lastChosenGreenContourOption = chosenOption
        updateGreenContourOption()

        viewModelScope.launch(Dispatchers.IO) {
            MapDataStore.lastUsedGreenContourOptionSet(context, lastChosenGreenContourOption)
        }
    }

    /**
     * The stored choice applies only when the membership is there, every nine has contours and the
     * contour disabled flag is off; otherwise DEFAULT is used.
     */
    fun updateGreenContourOption() {
        val chosenGreenContourOption = if (roundDataLive.value?.hasBriviVanMembership == true && hasGreenContourOnBoth() && !briviVanDisabledFlow.value) {
            lastChosenGreenContourOption
        } else {
            MapSettingGreenContourOption.DEFAULT
        }
        _roundDataLive.value = roundDataLive.value?.copy(
            chosenBriviVan = chosenGreenContourOption
        )
    }

    /**
     * After the forced green contour failure is cleared, the contour option is chosen again from
     * the membership, the courses' contours and the availability flag.
     */
    fun onGreenContourReset() {
        updateGreenContourOption()
    }

    /**
     * With a back id, both nines' details must be loaded and report contours; details still null
     * count as no contours. Without a back id, only the front nine is checked.
     */
    fun hasGreenContourOnBoth(): Boolean {
        if (backId != null) {
            if (frontCourseDetails?.hasGreenContour() == true && backCourseDetails?.hasGreenContour() == true) {
                return true
            }
        } else {
            val frontDetails = frontCourseDetails
            if (frontDetails != null) {
                return frontDetails.hasGreenContour() == true
            }
        }
        return false
    }

    /**
     * The marker wait is posted to the main looper, while the flags are set now; holeMapShown uses
     * postValue, so observers see it only after a later main-thread pass.
     */
    fun showHoleMap(mapViewModel: MapViewModel, holeOrientation: HoleOrientation) {
        Handler(Looper.getMainLooper()).post {
            updateMapMarker(mapViewModel, holeOrientation)
        }
        overlayLiveData.value = true
        isLoadingLiveData.value = false
        holeMapShownLiveData.postValue(true)
    }

    /**
     * The retry from the aerial-failed dialog: it clears the forced-failure setting, clears the
     * error flag and then downloads both nines in parallel.
     */
    fun downloadSatelliteImagery() {
        viewModelScope.launch {
            // Cleared first, so a stored forced failure does not make the retry fail again.
            SettingsDataStore.setForceSatelliteDownloadFailure(context, false)
            supervisorScope {
                satelliteDownloadErrorFlow.value = false
                frontId?.let { launch { startSatelliteImageryDownload(it, frontSatelliteAvailableFlow) } }
                backId?.let { launch { startSatelliteImageryDownload(it, backSatelliteAvailableFlow) } }
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every property
     * above is set before this first refresh starts.
     */
    init {
        runWithLoading {
            refreshRoundState()
        }
    }

    /** Reloads the round state as on creation (memberships, stored options, course details). */
    fun refreshRound() {
        runWithLoading {
            refreshRoundState()
        }
    }

    /**
     * Memberships come from the account type: both are granted exactly when the user is not a
     * child account. They are written into the round data before the stored options are read,
     * because updateMapTypeOption and updateGreenContourOption check them. Course details are
     * refreshed last, in addition to the refresh roundDataInit starts.
     */
    private suspend fun refreshRoundState() {
        val hasBriviVanMembership = Ref.BooleanRef()
        val hasSatelliteMembership = Ref.BooleanRef()

        withContext(Dispatchers.IO) {
            hasBriviVanMembership.element = !isChildAccount
            hasSatelliteMembership.element = !isChildAccount
        }

        // first() waits for the store's first value, so the round data updates below wait for it
        // too.
        _beginnerFeaturesEnabledLive.value = ActiveRoundDataStore.beginnerFeaturesEnabled(context).first()

        val score = StartActivityDataStore.showScoreDefault(context).first()

        _roundDataLive.value = roundDataLive.value?.copy(
            hasBriviVanMembership = hasBriviVanMembership.element,
            hasSatelliteMembership = hasSatelliteMembership.element,
        )

        // Each lastChosen field is set right before the update that reads it, which meets the
        // lateinit precondition.
        lastChosenMapTypeOption = MapDataStore.lastUsedMapTypeOption(context).first()
        updateMapTypeOption()
        lastChosenGreenContourOption = MapDataStore.lastUsedGreenContourOption(context).first()
        updateGreenContourOption()

        showScoreLiveData.value = score

        // The stored show-score default is written back as the include-in-stats default as well.
        showScore.value?.let {
            StartActivityDataStore.includeScorecardInStatsDefaultSet(context, it)
        }

        refreshCourseDetails()
    }

    /**
     * Applies the stored tournament mode inside a loading action.
     */
    fun tournamentModeInit(mapViewModel: MapViewModel) {
        runWithLoading {
            tournamentModeSet(
                ActiveRoundDataStore.tournamentMode(context).first(),
                mapViewModel
            )
        }
    }

    /**
     * The LiveData changes immediately; the stored value is written afterwards in its own
     * coroutine.
     */
    fun tournamentModeSet(enabled: Boolean, mapViewModel: MapViewModel) {
        _tournamentModeLive.value = enabled

        viewModelScope.launch {
            ActiveRoundDataStore.tournamentModeSet(context, enabled)
        }
    }

    /**
     * Only stores the choice; shouldShowKeepDeviceOnSheet picks it up when the store emits.
     */
    fun setShouldShowKeepDeviceOnSheet(show: Boolean) {
        viewModelScope.launch {
            ActiveRoundDataStore.setShouldShowKeepDeviceOnSheet(context, show)
        }
    }

    /**
     * Toggles the show-score flag and stores the new value as the include-in-stats default.
     */
    fun setShowScore() {
        // No value yet counts as false, so the first toggle turns it on.
        val showScoreValue = showScoreLiveData.value ?: false
        showScoreLiveData.value = !showScoreValue

        viewModelScope.launch {
            showScore.value?.let {
                StartActivityDataStore.includeScorecardInStatsDefaultSet(context, it)
            }
        }
    }

    fun setZoomLevel(promptState: Int) {
        _roundDataLive.value = roundDataLive.value?.copy(
            currentHoleNumber = promptState
        )
    }

    /**
     * Unlike initSatelliteImagery, it downloads in sequence, with the back nine only after the
     * front finishes; without a front id, neither nine is downloaded.
     */
    fun updateSatelliteAvailability() {
        val frontId = frontId
        val backId = backId

        if (frontId != null) {
            viewModelScope.launch {
                startSatelliteImageryDownload(frontId, frontSatelliteAvailableFlow)
                if (backId != null) {
                    startSatelliteImageryDownload(backId, backSatelliteAvailableFlow)
                }
            }
        }
    }

    /**
     * Starts course location detection once, and only when the wrapper and the front details are
     * loaded, detection has not already started and the permission check passes. Build ids fall
     * back to the details' BuildId as elsewhere.
     */
    fun updateLocationTracking() {
        val wrapperOld = wrapperState.value
        val frontOld = frontCourseDetails

        if (wrapperOld != null && frontOld != null) {
            // checkSelfPermission returns 0 when granted. The expression is false only when fine
            // location is not granted, the device runs API 29 or later and background location is
            // not granted; every other combination counts as permitted.
            val hasLocationPermission = !(ContextCompat.checkSelfPermission(GarminGolfApplication.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") != 0
                && Build.VERSION.SDK_INT >= 29
                && ContextCompat.checkSelfPermission(GarminGolfApplication.getAppContext(), "android.permission.ACCESS_BACKGROUND_LOCATION") != 0)
            val isTracking = RangefinderCourseLocationUtil.getInstance().detectionStarted
            if (hasLocationPermission && !isTracking) {
                val backDetails = backCourseDetails
                RangefinderCourseLocationUtil.getInstance().initializeCourseDetails(
                    frontOld.GlobalLayoutId,
                    frontBuildId ?: frontOld.BuildId,
                    backDetails?.GlobalLayoutId,
                    backBuildId ?: backCourseDetails?.BuildId,
                    wrapperOld
                )
            }
        }
    }

    /**
     * The loaded nines' course details are in: the contour option follows their contours, and
     * location tracking starts with them.
     */
    fun updateViews() {
        updateGreenContourOption()
        updateLocationTracking()
    }

    /**
     * Stores the map's view after the posted hole jump (zoom, rotation, center and orientation) as
     * the default view that an orientation reset rotates from (MapDefaultsRunnable's store branch).
     */
    fun updateMapLayerRotation(mapViewModel: MapViewModel) {
        Handler(Looper.getMainLooper()).post(MapDefaultsRunnable(this, mapViewModel, holeOrientation, 0))
    }

    /**
     * Clamped at zero, so an extra retreat cannot push the count negative.
     */
    fun retreatMapFlow() {
        loadingCounterFlow.update { maxOf(it - 1, 0) }
    }

    fun advanceMapFlow() {
        loadingCounterFlow.update { it + 1 }
    }

    /**
     * Waits for the map to settle after a hole or view change. markerUpdated lets the body run
     * once per call, on whichever comes first: the next movement stop or the 800 ms fallback.
     */
    private fun updateMapMarker(mapViewModel: MapViewModel, holeOrientation: HoleOrientation) {
        // Drops the previous call's handler, so only the latest change listens for movement stops.
        movementConnection?.disconnect()

        val markerUpdated = Ref.BooleanRef()
        val handler = Handler(Looper.getMainLooper())
        // Records the orientation as the one the map settled in and clears the moving and
        // transitioning flags.
        val updateMarker: () -> Unit = {
            if (!markerUpdated.element) {
                markerUpdated.element = true
                this.holeOrientation = holeOrientation
                mapMovingFlow.value = false
                mapModeTransitioningLiveData.value = false
            }
        }

        // The movement event is posted onto the main looper, so flag writes happen on the main
        // thread.
        movementConnection = mapViewModel.map.viewControl.onMovementStopEvent.addHandler {
            handler.post { updateMarker() }
        }

        // The fallback clears the flags when no movement stop arrives, for example when the map
        // was already at the requested view.
        handler.postDelayed({ updateMarker() }, 800L)
    }

    /**
     * Builds the view model from the nine ids and an optional date string; other view model
     * classes are refused.
     */
    class Factory(
        private val frontId: Int?,
        private val backId: Int?,
        private val dateString: String?
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ActivityRoundViewModel::class.java)) {
                // No date string gives a null date, and so a round being played.
                val date = dateString?.let {
                    try {
                        // All digits are read as a number, for example "12345" becomes 12345, and
                        // digits too long for a Long give null. Any other text goes through
                        // GCSGolfStandardDateTime, and a parse exception is logged and also gives
                        // null.
                        if (dateString.matches(Regex("[0-9]+"))) dateString.toLongOrNull()
                        else GCSGolfStandardDateTime(dateString).time
                    } catch (_: Exception) {
                        error(TAG, "Failed to parse date string: $dateString")
                        null
                    }
                }
                @Suppress("UNCHECKED_CAST")
                return ActivityRoundViewModel(frontId, backId, date) as T
            }
            // Only ActivityRoundViewModel and its supertypes pass the check above; any other
            // requested class ends here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }
}
