/*
 * Keeps the shot-map state for one scorecard and turns the selected hole's shots into map drawings
 * and sheet rows. Construction loads the scorecard's hole shots and then runs
 * ScorecardShotMapDataLoader on IO; until isDataFetchedFlow turns true, hole changes and redraws
 * return early. prepareHoleData is the hub: it picks the pin, draws the polylines, dots and
 * capsules, sets the putt marker and sheet items, rebuilds shotsById and the shot properties, and
 * by default snapshots shots and pin for cancelEditing. Edits such as addPoint, editShotLocation,
 * deleteShotById, updatePinPosition and updateShotClub change the ShotDTO objects inside
 * holeShotsSet directly and then redraw. postHoleShotsData saves the hole's shots and any changed
 * pin concurrently. The setMap* methods edit the current MapContract and post it again.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.operations.GcsHoleShotUpdateTaskOperation
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchOperationDTO
import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsDTO
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.LocationDTO
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardHoleDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.dto.unity.HistoricalShot
import com.garmin.android.apps.golf.dto.unity.UnityShot
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.clubComparator
import com.garmin.android.apps.golf.enums.Platform
import com.garmin.android.apps.golf.enums.SheetStatus
import com.garmin.android.apps.golf.enums.ShotDotType
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.ViewModelStateSupplier
import com.garmin.android.apps.golf.ui.activities.scorecards.model.MapContract
import com.garmin.android.apps.golf.ui.activities.scorecards.model.ShotMapTitle
import com.garmin.android.apps.golf.ui.fragments.scorecards.EndResult
import com.garmin.android.apps.golf.ui.fragments.scorecards.LieType as ScorecardLieType
import com.garmin.android.apps.golf.ui.widget.ShotMapMode
import com.garmin.android.apps.golf.util.GPSUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.data.HoleShotMapBottomBarData
import com.garmin.android.apps.golf.v3.database.repository.PlayerClubRepositoryImpl
import com.garmin.android.apps.golf.v3.playcourse.enums.HoleViewMode
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPinMarker
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPoint
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import com.garmin.android.apps.golf.v3.shotMap.data.ShotDot
import com.garmin.android.apps.golf.v3.shotMap.data.ShotItem
import com.garmin.android.apps.golf.v3.shotMap.data.ShotProperties
import com.garmin.android.apps.golf.v3.shotMap.data.createShotCapsuleData
import com.garmin.android.apps.golf.v3.shotMap.data.toIntCoordinates
import com.garmin.android.apps.golf.v3.shotMap.data.toPosition
import com.garmin.android.apps.golf.v3.shotMap.data.findEndPosition
import com.garmin.android.apps.golf.v3.shotMap.data.findStartPosition
import com.garmin.android.apps.golf.v3.shotMap.symbols.shotDotAttributes
import com.garmin.android.lib.base.location.Polyline
import com.garmin.android.lib.base.location.Position
import com.garmin.android.lib.base.location.Region
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.camat.map.gfx.CollisionDetectionControl
import com.garmin.camat.map.golf.LieType
import com.garmin.camat.map.overlay.MarkerAttributes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.util.Locale
import kotlin.coroutines.resume

private const val TAG = "ShotMapViewModel"

/**
 * scorecardId drives the first shot fetch, is stamped on shots created by addPoint and names the
 * scorecard that patchPinPosition edits.
 */
class ShotMapViewModel(val scorecardId: Long) : ViewModel() {

    /**
     * Holds every hole's shots. A successful fetchShotDataSuspend replaces it, and getHoleShots
     * creates the set and any missing hole entry on demand. Edits change the DTOs held here.
     */
    var holeShotsSet: HoleShotsSetDTO? = null
    /**
     * Passed into each new shot built by addPoint; null is passed through as is.
     */
    var courseId: Long? = null

    /**
     * Its holePars are read one character per hole by buildShotMapPoints, indexed by hole number
     * minus one.
     */
    var courseSnapshot: CourseSnapshotItemDTO? = null

    /**
     * Snapshot taken by prepareHoleData when shouldSaveState is true. cancelEditing restores it,
     * and postHoleShotsData patches the pin only when it differs from savedPinPosition.
     */
    var savedShots: List<ShotDTO>? = null
    var savedPinPosition: LocationDTO? = null

    /**
     * Together with holeViewMode, decides whether putts are drawn, whether end dots are drawn for
     * full shots and whether the pin marker keeps its putt label.
     */
    var isGreenOnly: Boolean = false

    /**
     * getRegionCenterPin prefers the primary region and falls back to the secondary one.
     * resolveBoundaryValue tests the pin against both. onHoleChanged clears both fields.
     */
    var primaryRegion: Region? = null
    var secondaryRegion: Region? = null

    /**
     * resolveBoundaryValue returns this value only when the pin lies in the secondary region and
     * not in the primary one.
     */
    var boundaryValue: Int? = null

    val uiModeFlow = MutableStateFlow(ShotMapUIMode.BASE)
    val uiMode: StateFlow<ShotMapUIMode> = uiModeFlow.asStateFlow()

    /**
     * Result of fetchCourseShots: null after a failed fetch, otherwise the fetched set, which is
     * posted only when it differs from the current value.
     */
    val holeShotsResult: MutableLiveData<HoleShotsSetDTO?> = MutableLiveData()
    val shotPostResult: MutableLiveData<GcsHoleShotUpdateTaskOperation.ShotPostResult> =
        MutableLiveData()

    val shotsSetData = MutableLiveData<HoleShotsSetDTO>()

    /**
     * The setMap* methods edit this contract's mapState and post the same object again; while it
     * is null they do nothing.
     */
    val mapContract = MutableLiveData<MapContract>()

    val title = MutableLiveData<ShotMapTitle>()

    /**
     * An id of -1 means no fetch is in flight. The fetch methods start a request only then, and
     * the listener puts -1 back when the request completes.
     */
    var courseFetchOpId: Long = -1
    var scorecardFetchOpId: Long = -1

    val retrofitManager: ScorecardRetrofitManager =
        ScorecardRetrofitManager.getInstance()
    val playerClubRepository: PlayerClubRepositoryImpl = PlayerClubRepositoryImpl()

    /**
     * prepareHoleData picks the selected hole's entry from this list by number.
     */
    val holeBottomBarList = mutableStateOf<List<HoleShotMapBottomBarData>>(ArrayList())
    val holeBottomBarState: MutableState<List<HoleShotMapBottomBarData>> =
        holeBottomBarList

    /**
     * Region of the current hole. updatePinPosition keeps the pin inside it, and pinMarkers
     * measures the edge distances against it. It is null between a hole change and the next region
     * update.
     */
    val holeRegionFlow = MutableStateFlow<Region?>(null)
    val regionState: StateFlow<Region?> = holeRegionFlow.asStateFlow()

    val fallbackRegionFlow = MutableStateFlow<Region?>(null)
    val fallbackRegionState: StateFlow<Region?> = fallbackRegionFlow.asStateFlow()

    /**
     * True only while init fetches and loads data.
     */
    val isLoading = mutableStateOf(false)
    val isLoadingState: MutableState<Boolean> = isLoading

    /**
     * Gate for onHoleChanged and prepareHoleData. It turns true once init has finished fetching
     * and loading.
     */
    val isDataFetchedFlow = MutableStateFlow(false)
    val isDataFetched: StateFlow<Boolean> = isDataFetchedFlow.asStateFlow()

    /**
     * True while postHoleShotsData awaits the save; its finally block clears it.
     */
    val isSaving = mutableStateOf(false)
    val isSavingState: MutableState<Boolean> = isSaving

    /**
     * Selected hole's bar entry, or HoleShotMapBottomBarData(0) when the list has no entry for
     * that hole number.
     */
    val selectedHoleData =
        mutableStateOf(HoleShotMapBottomBarData(0))
    val selectedHoleDataState: MutableState<HoleShotMapBottomBarData> =
        selectedHoleData

    /**
     * Each pair is one shot line and whether it is highlighted as the shot being edited. The order
     * follows the shots passed to buildPolylines, minus any shot skipped there.
     */
    val polylines = mutableStateOf<List<Pair<Polyline, Boolean>>>(emptyList())
    val polylinesState: MutableState<List<Pair<Polyline, Boolean>>> = polylines

    /**
     * Current pin in integer latitude and longitude. updatePinPosition writes into this object in
     * place. It stays null until prepareHoleData fills it, and a hole change sets it back to null.
     */
    val pinPositionState = mutableStateOf<LocationDTO?>(null)

    /**
     * The getter below casts the lazily created value to MutableLiveData<Boolean>.
     */
    val editingStateLazy = lazy(ViewModelStateSupplier(7))

    /**
     * True while the pin is edited, which setShotEditingIndex sets for shot id -1. prepareHoleData
     * then draws only the hole's last shot, and selectedShotIndex reports -1.
     */
    @Suppress("UNCHECKED_CAST")
    val editingState: MutableLiveData<Boolean>
        get() = editingStateLazy.value as MutableLiveData<Boolean>

    /**
     * Refers to the same LiveData as editingState, since the lazy value is created once.
     */
    val editingLiveData: MutableLiveData<Boolean> = editingState

    /**
     * One point per shot given to buildShotMapPoints, in the same order, even when the point has
     * neither dot nor capsule.
     */
    val shotMapPoints = mutableStateOf<List<ShotMapPoint>>(emptyList())
    val shotMapPointsState: MutableState<List<ShotMapPoint>> = shotMapPoints

    val shotDots = mutableStateOf<List<ShotDot>>(emptyList())
    val shotDotsState: MutableState<List<ShotDot>> = shotDots

    /**
     * Eager sharing starts each derived flow when the view model is built and keeps it running for
     * viewModelScope's lifetime, so .value is current even without collectors.
     */
    private val sharingStarted = SharingStarted.Eagerly

    /**
     * First is the marker at the pin and second its putt label; both are null when there is no
     * pin.
     */
    val pinMarkerFlow =
        MutableStateFlow<Pair<MarkerAttributes?, String?>>(Pair(null, null))
    val pinMarkerState: StateFlow<Pair<MarkerAttributes?, String?>> = pinMarkerFlow.asStateFlow()

    val shotPropertiesFlow = MutableStateFlow<List<ShotProperties>>(emptyList())

    val shotPropertiesState: StateFlow<List<ShotProperties>> =
        shotPropertiesFlow.asStateFlow()

    /**
     * Id of the shot picked for editing, or null when none is picked; setShotEditingIndex also
     * stores -1 here when pin editing starts.
     */
    val editingShotIdFlow = MutableStateFlow<Long?>(null)
    val editingShotId: StateFlow<Long?> = editingShotIdFlow.asStateFlow()

    /**
     * Incremented at the end of every prepareHoleData, so selectedShotIndex is recomputed after a
     * redraw even when the selected shot stays the same.
     */
    val holeRefreshCounter = MutableStateFlow(0)

    /**
     * Looked up in shotsById only when the id changes, not when prepareHoleData later rebuilds
     * that map.
     */
    val selectedShot: StateFlow<ShotDTO?> =
        editingShotId.map { id ->
            findShotById(id)
        }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * The shot's position in its hole's list, for example 1 when the hole holds ids 10, 11 and 12
     * and shot 11 is selected. It is -1 while the pin is edited and null when no shot is selected
     * or the id is no longer in the hole.
     */
    val selectedShotIndex: StateFlow<Int?> =
        combine(
            selectedShot,
            holeRefreshCounter,
            editingState.asFlow()
        ) { shot, _, isEditing ->
            when {
                // Checked before the shot, so pin editing reports -1 even when a shot id is still
                // stored.
                isEditing == true -> -1
                shot == null -> null
                else -> getHoleShots(shot.holeNumber)?.shots
                    ?.indexOfFirst { it.id == shot.id }
                    ?.takeIf { it >= 0 }
            }
        }.stateIn(viewModelScope, sharingStarted, null)

    /** Where the shot picked for moving now stands (its start position); null with none picked. */
    val pendingShotPosition: StateFlow<Position?> =
        selectedShot.map { shot -> shot?.findStartPosition() }.stateIn(viewModelScope, sharingStarted, null)

    /**
     * Sheet rows for the current hole, built at the end of prepareHoleData.
     */
    val shotItems = mutableStateOf<List<ShotItem>>(emptyList())
    val shotItemsState: MutableState<List<ShotItem>> = shotItems

    /**
     * Used for capsule data, sheet club names, shot properties and findPutterId.
     */
    var playerClubs: List<PlayerClubDTO> = emptyList()

    /**
     * buildShotMapPoints reads this list by position (hole minus one); the other methods match
     * entries by hole number.
     */
    var scorecardHoles: List<ScorecardHoleDTO> = emptyList()

    /**
     * Read once from the user cache when the view model is built, so a later change of unit
     * setting is not picked up here.
     */
    val preferredUnit: Units.LengthUnit = UserBizMgr.getUserGolfDistanceUnitFromCache()

    /**
     * Every shot of every hole by id. prepareHoleData rebuilds it, and addPoint adds its new shot
     * right away so the shot can be selected before the next rebuild.
     */
    val shotsById = LinkedHashMap<Long, ShotDTO>()
    /**
     * Identity hash codes of shot objects; deleteShotById removes the deleted shot's entry.
     */
    val shotIdentityHashes = LinkedHashSet<Int>()

    /**
     * Temporary ids for added shots: -2, then -3, and so on. Starting at -2 keeps them apart from
     * -1, which setShotEditingIndex reads as a cancel.
     */
    var nextTempShotId: Long = -2

    var holeViewMode = HoleViewMode.Map

    /**
     * Map bearing in degrees, used by pinMarkers to turn the label directions.
     */
    val mapBearingFlow = MutableStateFlow(0f)

    // Distance labels from the pin to the region boundary, one per side of the rotated map.
    val pinMarkers: StateFlow<List<ShotMapPinMarker>> =
        combine(pinMarkerFlow, mapBearingFlow, holeRegionFlow) { pinMarker, bearing, region ->
            val markers = ArrayList<ShotMapPinMarker>()
            // No pin or no hole region gives an empty list.
            val pinPosition = pinMarker.first?.position
            if (pinPosition != null && region != null) {
                // Counters the map's bearing. With bearing 30 the four directions become 330, 60,
                // 150 and 240 degrees. Sums above 360, such as 270 + 330, are passed to
                // boundaryPoint unchanged.
                val rotation = 360 - bearing
                listOf(
                    0f to Alignment.BottomCenter,
                    90f to Alignment.CenterStart,
                    180f to Alignment.TopCenter,
                    270f to Alignment.CenterEnd
                ).forEach { (angle, alignment) ->
                    val boundaryPoint = region.boundaryPoint(pinPosition, angle + rotation)
                    // A direction in which boundaryPoint finds no point gets no label, so fewer
                    // than four markers can come out.
                    if (boundaryPoint != null) {
                        // Arguments go as both latitudes, then both longitudes.
                        val distance = GPSUtil.distanceBetween(
                            pinPosition.latitude.value,
                            boundaryPoint.latitude.value,
                            pinPosition.longitude.value,
                            boundaryPoint.longitude.value
                        )
                        // Formatted in the user's preferred unit with whole-number formatting.
                        val label = UnitConversion.formatLength(
                            GarminGolfApplication.appContext,
                            distance,
                            preferredUnit,
                            UnitConversion.integerFormat,
                            true,
                            null
                        )
                        // The label is anchored at the boundary point with the alignment paired
                        // with its direction.
                        markers.add(ShotMapPinMarker(boundaryPoint, alignment, label))
                    }
                }
            }
            markers
        }.stateIn(viewModelScope, sharingStarted, emptyList())

    /**
     * Loads data once per view model. Shots come first, then ScorecardShotMapDataLoader runs on
     * IO, and only then does the gate open.
     */
    init {
        // Fetch shot data for the provided scorecard id
        viewModelScope.launch {
            isLoading.value = true
            isDataFetchedFlow.value = false
            // Suspends until the shot fetch listener completes. It returns at once if a fetch is
            // already in flight.
            fetchShotDataSuspend(scorecardId, null)
            withContext(Dispatchers.IO) {
                // Runs after holeShotsSet is set, off the main thread.
                ScorecardShotMapDataLoader(this@ShotMapViewModel)()
            }
            // Mark loading complete
            isLoading.value = false
            // Set last, so prepareHoleData and onHoleChanged run only on fully loaded data.
            isDataFetchedFlow.value = true
        }
    }

    /**
     * Maps a map lie to a fixed English name; null and UNKNOWN give null.
     */
    fun lieTypeName(lieType: LieType?): String? = when (lieType) {
        null, LieType.UNKNOWN -> null
        LieType.GREEN -> "Green"
        LieType.BUNKER -> "Bunker"
        LieType.WASTE -> "Waste"
        LieType.TEEBOX -> "TeeBox"
        LieType.FAIRWAY -> "Fairway"
        LieType.ROUGH -> "Rough"
    }

    /**
     * Failures are logged and rethrown, so the caller can tell the pin was not stored.
     */
    suspend fun patchPinPosition(holeNumber: Int, newPosition: LocationDTO) {
        // The scorecard hole is matched by its number. The patched copy gets the new pin
        // coordinates and the current time as its modification time.
        try {

            val targetHole = scorecardHoles
                .firstOrNull { it.number?.toInt() == holeNumber }
                ?.copy()
                ?.apply {
                    pinPositionLat = newPosition.lat
                    pinPositionLon = newPosition.lon
                    lastModifiedDt = DateTime.now()
                }

            // An unknown hole number is logged and the method returns normally, without a request.
            if (targetHole == null) {
                error(
                    TAG,
                    "patchPinPosition: Couldn't find hole number $holeNumber to patch pin position."
                )
                return
            }

            // One "replace" operation whose path names the hole, for example "/holes/7" for hole
            // 7, with the updated hole as the value.
            val patchOps = listOf(
                PatchOperationDTO(
                    "replace",
                    String.format(Locale.getDefault(), "/holes/%d", holeNumber),
                    targetHole
                )
            )
            val patchApiDTO = PatchApiDTO(patchOps)

            val result = retrofitManager.editScorecard(scorecardId, patchApiDTO)

            // An error result is thrown into the catch below, which logs it and throws it again.
            if (result is RetrofitResult.Error) {
                throw result.exception
            }
        } catch (e: Exception) {
            error(
                TAG,
                "patchPinPosition: Error patching pin position for hole $holeNumber: $e"
            )
            throw e
        }
    }

    /**
     * Builds one ShotMapPoint per shot: an end dot, a capsule and a selection flag.
     * puttMarkerNumber is the number given to the first putt, and updateShotId is a shot being
     * dragged, which keeps its capsule and selection even in the full map.
     */
    fun buildShotMapPoints(
        shots: List<ShotDTO>,
        puttMarkerNumber: Int = 1,
        updateShotId: Long? = null
    ): ArrayList<ShotMapPoint> {
        val shotMapPoints = arrayListOf<ShotMapPoint>()
        val holeNumber = shots.firstOrNull()?.holeNumber
        // Par defaults to 4. The final-hole dot is shown when strokes minus putts is at most par
        // minus 2. For example, par 4 with 5 strokes and 3 putts gives 2 <= 2, so the dot is
        // shown.
        val (par, showFinalHoleDot) = if (holeNumber != null) {
            val holeIndex = holeNumber - 1
            val par = courseSnapshot?.holePars
                ?.getOrNull(holeIndex)
                ?.digitToInt()
                ?: 4

            // Read by position, hole minus one, not matched by hole number.
            val holeScore = scorecardHoles.getOrNull(holeIndex)
            val strokes = holeScore?.strokes
            val putts = holeScore?.putts
            val showDot = if (strokes != null && putts != null) {
                strokes - putts <= par - 2
            } else {
                false
            }
            par to showDot
        } else {
            4 to false
        }

        // Starts one below, so the first putt gets puttMarkerNumber. With the default 1, putts are
        // numbered 1, 2, 3 and so on.
        var puttNumber = puttMarkerNumber - 1
        var previousShotIsPutt = false
        shots.forEachIndexed { index, it ->
            val isPutt = it.isShotTypePutt()
            if (isPutt) {
                puttNumber += 1
            }

            // True for the full hole map; false in the green view or when the view is green-only.
            val showAllShots = holeViewMode == HoleViewMode.Map && !isGreenOnly

            val nextShotIsPutt = index < shots.lastIndex && shots[index + 1].isShotTypePutt()

            // The pin is the default end, which the last shot always keeps.
            var endPoint = pinPositionState.value?.let { pin ->
                toPosition(pin.lat, pin.lon)
            }

            // Show end point.
            val shouldShowEndPoint = index != shots.lastIndex &&
                (!showAllShots || isPutt || !nextShotIsPutt)
            if (shouldShowEndPoint) endPoint = it.findEndPosition()

            // A full shot right before the putts anchors its capsule at its own end; all other
            // shots use endPoint, which is either the shot's end or the pin.
            val startPoint = if (showAllShots && !isPutt && nextShotIsPutt) {
                it.findEndPosition()
            } else {
                endPoint
            }

            val isUpdatedShot = updateShotId != null && it.id == updateShotId

            // Putts get no capsule in the full map unless they are being dragged.
            val capsule = if (showAllShots && isPutt && !isUpdatedShot) {
                null
            } else {
                it.createShotCapsuleData(playerClubs, puttNumber, startPoint)
            }

            // False for a shot that follows a putt in the full map, unless that shot is being
            // dragged.
            val isShotSelected = !(showAllShots && previousShotIsPutt && !isUpdatedShot)

            // A dot appears only where the end is shown, and never for a putt in the full map. Its
            // type depends on the index, par, the final-dot flag and whether the shot is a putt.
            val dot = if (shouldShowEndPoint) {
                if (showAllShots && isPutt) {
                    null
                } else {
                    endPoint?.let { position ->
                        val type = ShotDotType.getType(index, par, showFinalHoleDot, isPutt)
                        val markerAttributes = MarkerAttributes(
                            position = position,
                            symbol = shotDotAttributes(true, type),
                            collisionDetectionControl = CollisionDetectionControl.DOES_NOT_PARTICIPATE
                        )

                        ShotDot(type, markerAttributes)
                    }
                }
            } else {
                null
            }

            // Added even when dot and capsule are both null, so indices stay aligned with the
            // input shots.
            shotMapPoints.add(ShotMapPoint(dot, capsule, isShotSelected))
            previousShotIsPutt = isPutt
        }

        return shotMapPoints
    }

    /**
     * Removes one shot from the hole and redraws without a new snapshot, so cancelEditing can
     * still bring the shot back.
     */
    fun deleteShotById(hole: Int, shotId: Long) {
        debug(TAG, "deleteShotById: holeNumber=$hole, id=$shotId")
        val holeShots = getHoleShots(hole)

        if (holeShots == null) {
            warn(
                TAG,
                "Unable to delete shot. Can't find hole number: $hole"
            )
            return
        }

        val shots = holeShots.shots
        // An id not found gives index -1, so getOrNull returns null and the method warns and
        // stops.
        val toBeDeletedShot = shots?.getOrNull(shots.indexOfFirst { it.id == shotId })

        if (toBeDeletedShot == null) {
            warn(
                TAG,
                "Shots of hole is empty. Can't delete. Hole number: $hole"
            )
            return
        }

        holeShots.deleteShot(toBeDeletedShot)
        // Remove deleted shot hashcode.
        shotIdentityHashes.remove(System.identityHashCode(toBeDeletedShot))
        // Runs on the remaining shots once the deleted one is gone.
        holeShots.correctShotData()

        // Draw shot lines and dots
        prepareHoleData(hole, shouldSaveState = false)
    }

    /**
     * Picks a shot for editing and highlights the line at the matching point index. Shot id -1
     * turns pin editing on and any other id turns it off. A redraw happens only when that state
     * changes.
     */
    fun setShotEditingIndex(holeNumber: Int, shotId: Long) {
        editingShotIdFlow.value = shotId

        // Points are matched by capsule id, and putts in the full map have no capsule, so picking
        // such a putt gives -1 and no line is highlighted.
        val editingIndex = shotMapPoints.value.indexOfFirst { p ->
            p.capsule?.id == shotId
        }

        debug(TAG, "setShotEditingIndex: shotId=$shotId, editingIndex=$editingIndex")

        polylines.value = polylines.value.mapIndexed { index, pair ->
            pair.first to (index == editingIndex)
        }

        val isCancel = shotId == -1L
        // Comparing against the LiveData value skips the redraw when the mode is unchanged. While
        // the value is still null, the first call always counts as a change.
        if (isCancel != editingState.value) {
            debug(
                TAG,
                "Pin editing state changed: $isCancel"
            )
            editingState.value = isCancel

            prepareHoleData(holeNumber, shouldSaveState = false)
        }
    }

    /**
     * Writes mode and shots into the current contract's map state and posts the same object again.
     * With no contract set, nothing happens.
     */
    fun setMapShots(shots: List<UnityShot>, mode: ShotMapMode) {
        mapContract.value?.apply {
            val mapState = this.mapState
            mapState.modeId = mode.ordinal.toShort()
            this.platform = Platform.NATIVE
            mapState.shots = shots
        }?.also {
            // postValue delivers on the main thread later, so observers see the change after this
            // call returns.
            mapContract.postValue(it)
        }
    }

    fun setUiMode(value: ShotMapUIMode) {
        uiModeFlow.value = value
    }

    /**
     * Rebuilds one ShotProperties per shot of the hole. Putts are numbered among the putts, so
     * orders 1, 2, 3 and 4 with the last two as putts become 1, 2, putt 1 and putt 2. A null hole
     * gives an empty list.
     */
    fun updateShotProperties(hole: Int?) {
        var puttNumber = 1
        shotPropertiesFlow.value = getHoleShots(hole)?.shots?.map { shot ->
            val pin = pinPositionState.value
            val club = playerClubs.firstOrNull { it.id == shot.clubId }
            val shotPosition = shot.findEndPosition()
            val pinPosition = pin?.let { toPosition(it.lat, it.lon) }
            // Measured from the shot's end position to the current pin; null when either is
            // missing.
            val distanceToPin = if (shotPosition != null && pinPosition != null) {
                shotPosition.distanceTo(pinPosition)
            } else {
                null
            }
            val lieType = ScorecardLieType.fromValue(shot.startLoc?.lie)
            // 0.053975 m is the radius of the cup.
            val endResult = if (distanceToPin != null && distanceToPin <= 0.053975) {
                EndResult.IN_THE_HOLE
            } else {
                EndResult.fromAutoShotType(shot.autoShotType) ?: EndResult.IN_PLAY
            }
            // A null hole number becomes 1 and a null id becomes -1.
            val properties = ShotProperties(
                shot.holeNumber ?: 1,
                shot.id ?: -1L,
                if (shot.isShotTypePutt()) puttNumber else shot.shotOrder,
                shot.isShotTypePutt(),
                shot.clubId,
                club?.gearName,
                lieType,
                endResult
            )
            if (shot.isShotTypePutt()) {
                puttNumber++
            }
            properties
        } ?: emptyList()
    }

    /**
     * Adds a shot at the tapped position, inserting it by distance to the pin, links it to its
     * neighbours, selects it and redraws. Lie detection then runs asynchronously.
     */
    fun addPoint(hole: Int, newShotPosition: Position) {
        val holeShots = getHoleShots(hole)
        val shots: MutableList<ShotDTO> = holeShots?.shots ?: ArrayList()

        // The edited pin is preferred, then the pin stored with the hole's shots.
        val pin = pinPositionState.value ?: holeShots?.pinPosition
        val pinPosition = pin?.let { location ->
            toPosition(location.lat, location.lon)
        }
        val distanceToPin = pinPosition?.let { newShotPosition.distanceTo(it) }

        // Insert the new shot before the first full shot that starts closer to the pin.
        val fullShots = shots.takeWhile { !it.isShotTypePutt() }
        // By default the new shot goes after the last full shot, before any putts. Only the
        // leading run of full shots is searched.
        var indexNewShotsInList = if (fullShots.isEmpty()) 0 else fullShots.lastIndex + 1
        // Goes to the first full shot that starts closer to the pin than the new position. With
        // shots starting 400 m and 150 m out and a new point 250 m out, the index becomes 1.
        // Without a pin the default index stays.
        for ((i, shot) in fullShots.withIndex()) {
            if (pinPosition == null || distanceToPin == null) break
            val startLoc = shot.startLoc
            if (startLoc != null &&
                toPosition(startLoc.lat, startLoc.lon).distanceTo(pinPosition) < distanceToPin
            ) {
                indexNewShotsInList = i
                break
            }
        }

        val newShotDto = HoleShotsDTO.constructNewShotData(nextTempShotId, hole, scorecardId, courseId)
        // Decremented before the checks below, so an early return still uses up an id.
        nextTempShotId -= 1
        val (lat, lon) = toIntCoordinates(newShotPosition)
        val startLoc = newShotDto.startLoc
        val newShotId = newShotDto.id
        // A DTO without a start location or an id adds nothing.
        if (startLoc == null || newShotId == null) return

        startLoc.lat = lat
        startLoc.lon = lon

        val nextShotStartLocation = shots.getOrNull(indexNewShotsInList)?.startLoc
        // The end is the start of the shot now following it. At the end of the list it is the pin,
        // or the green's region centre when there is no pin.
        newShotDto.endLoc = if (nextShotStartLocation == null) {
            debug(
                TAG,
                "addPoint: Cannot get the start location of the shot at index $indexNewShotsInList, setting end location to pin position."
            )
            pin ?: run {
                debug(
                    TAG,
                    "addPoint: Cannot get the pin position, setting end location to the center of the green."
                )
                // Get the center of the green to use it as the pin position.
                getRegionCenterPin()
            }
        } else {
            nextShotStartLocation
        }

        // Previous shot now ends where the new shot starts.
        shots.getOrNull(indexNewShotsInList - 1)?.endLoc = newShotDto.startLoc

        shots.add(indexNewShotsInList, newShotDto)
        holeShots?.correctShotData()
        shotsById[newShotId] = newShotDto

        editingShotIdFlow.value = newShotId
        // Adding a shot leaves pin editing.
        editingState.value = false
        val size = shots.size
        debug(
            TAG,
            "addPoint: Added new shot at $newShotPosition to hole number $hole. Shot list size $size."
        )
        // Drawn before lie detection, without saving a snapshot.
        prepareHoleData(hole, shouldSaveState = false)

        viewModelScope.launch {
            AddPointLieDetection(
                this@ShotMapViewModel,
                newShotPosition,
                startLoc,
                newShotDto,
                shots,
                pin,
                pinPosition,
                distanceToPin,
                holeShots,
                hole
            ).detectLie()
        }
    }

    /**
     * Puts a marker on the pin with a putt-count label: none for 0 putts, the singular string for
     * 1 and the counted string for more. With no pin, both parts are null.
     */
    fun updatePuttMarker(hole: Int) {
        var puttCount = 0
        val holeShotList = getHoleShots(hole)?.shots
        if (holeShotList != null) {
            puttCount = holeShotList.count { it.isShotTypePutt() }.toShort().toInt()
        }

        val context = GarminGolfApplication.appContext

        val lat = pinPositionState.value?.lat
        val lon = pinPositionState.value?.lon

        val marker = if (lat != null && lon != null) {
            val markerAttributes = MarkerAttributes(
                position = toPosition(lat, lon),
                symbol = shotDotAttributes(true, null),
                collisionDetectionControl = CollisionDetectionControl.DOES_NOT_PARTICIPATE
            )

            val markerText = when (puttCount) {
                0 -> null
                1 -> context.getString(R.string.golf_lbl_put_1)
                else -> context.getString(R.string.golf_lbl_putts_x, puttCount)
            }
            Pair(markerAttributes, markerText)
        } else {
            null
        }

        pinMarkerFlow.value = if (marker != null) {
            // The green view and green-only mode keep the marker but drop its label.
            if (holeViewMode != HoleViewMode.Green && !isGreenOnly) {
                marker
            } else {
                Pair(marker.first, null)
            }
        } else {
            Pair(null, null)
        }
    }

    private fun findHoleShots(hole: Int): HoleShotsDTO? =
        holeShotsSet?.holeShots?.firstOrNull { it.holeNumber == hole }

    /**
     * Returns the hole's shots, creating an empty set, list and hole entry when they are missing.
     * So only a null hole gives null, and asking for any hole number adds an entry for it.
     */
    fun getHoleShots(hole: Int?): HoleShotsDTO? {
        var holeShots = hole?.let { findHoleShots(it) }
        if (holeShots != null) return holeShots
        if (hole == null) return null

        if (holeShotsSet == null) {
            holeShotsSet = HoleShotsSetDTO()
        }

        if (holeShotsSet?.holeShots == null) {
            holeShotsSet?.holeShots = emptyList()
        }

        holeShots = findHoleShots(hole)
        if (holeShots == null) {
            holeShots = HoleShotsDTO()
            holeShots.holeNumber = hole
            holeShots.shots = ArrayList()
            holeShotsSet?.let { set ->
                set.holeShots = set.holeShots?.plus(holeShots)
            }
        }
        return findHoleShots(hole)
    }

    /**
     * Takes clubs of type 23 that are neither deleted nor retired, orders them with clubComparator
     * and returns the first id, or null when none match.
     */
    fun findPutterId(): Long? {
        return playerClubs
            .filter { it.clubTypeId == 23 && it.deleted != true && it.retired != true }
            .sortedWith(GolfClubType.clubComparator)
            .firstOrNull()
            ?.id
    }

    /**
     * Reads shotsById, so it only sees shots present at the last prepareHoleData or added by
     * addPoint since.
     */
    fun findShotById(id: Long?): ShotDTO? {
        return id?.let { shotsById[it] }
    }

    /**
     * Sets the club of the shot with [shotId] and rebuilds its hole's shot properties, which name
     * the club. A null club is the club dialog's cancel (back press, outside tap, back button), so
     * nothing changes then.
     */
    fun updateShotClub(shotId: Long, clubId: Long?) {
        if (clubId == null) return
        val shot = findShotById(shotId) ?: return
        shot.clubId = clubId
        // Only the properties are rebuilt; lines, dots and sheet items are left as drawn.
        updateShotProperties(shot.holeNumber)
    }

    /**
     * Distance from the shot's location to the pin.
     */
    fun getShotToPinDistance(hole: Int, id: Long): Double? {
        // Measured from the shot's start position. Each missing piece (pin, shot, start location)
        // logs its own warning and gives null.
        return pinPositionState.value?.let { pin ->
            getHoleShots(hole)?.shots?.firstOrNull { it.id == id }?.let { shot ->
                val pinPosition = toPosition(pin.lat, pin.lon)
                shot.findStartPosition()?.distanceTo(pinPosition) ?: run {
                    warn(TAG, "getShotToPinDistance: Can't find location for shot ID: $id")
                    null
                }
            } ?: run {
                warn(TAG, "getShotToPinDistance: Can't find shot for shot ID: $id")
                null
            }
        } ?: run {
            warn(TAG, "getShotToPinDistance: Can't find pin for hole number: $hole")
            null
        }
    }

    fun isShotTypePutt(id: Long): Boolean {
        // An unknown id logs a warning and counts as not a putt.
        val shot = findShotById(id) ?: run {
            warn(TAG, "isShotTypePutt: Can't find shot for shot ID: $id")
            return false
        }
        return shot.isShotTypePutt()
    }

    /**
     * Restores the hole's shots and pin from the last snapshot, then redraws with a new snapshot
     * and clears the selection.
     */
    fun cancelEditing(hole: Int) {
        debug(TAG, "onCancelEditing: holeNumber=$hole.")
        editingState.value = false
        getHoleShots(hole)?.apply {
            // Gets a fresh mutable list, so later edits do not change the snapshot list itself.
            shots = savedShots?.toMutableList()
            pinPositionState.value = savedPinPosition?.clone()
            // Re-snapshotted so a second cancel restores the same state and the snapshot shares no
            // objects with the restored shots.
            savedShots = cloneShots()
            val pin = pinPositionState.value?.clone()
            // Falls back to the hole's own stored pin when no pin was restored.
            savedPinPosition = pin ?: pinPosition?.clone()
            // Saves a new snapshot, as shouldSaveState defaults to true.
            prepareHoleData(hole)
        }

        editingShotIdFlow.value = null
        polylines.value = polylines.value.map { it.first to false }
    }

    /**
     * Drops the shot picked for moving (back in ADD mode): no shot is editable and no line stays
     * highlighted, as at the end of cancelEditing.
     */
    fun cancelShotMove() {
        editingShotIdFlow.value = null
        polylines.value = polylines.value.map { it.first to false }
    }

    /**
     * Resets region data, starts the region update and redraws the hole at index with a freshly
     * chosen pin. Before the data is loaded it does nothing.
     */
    fun onHoleChanged(hole: Int, index: Int) {
        if (!isDataFetchedFlow.value) {
            debug(
                TAG,
                "onHoleChanged: Shot data is not fetched yet, skipping hole change handling for hole number $index."
            )
            return
        }

        // Cleared first, so nothing reads the previous hole's regions. The update runs in a
        // coroutine, so prepareHoleData below can run before the regions are set, and
        // getRegionCenterPin then gives null.
        holeRegionFlow.value = null
        primaryRegion = null
        secondaryRegion = null
        boundaryValue = null
        fallbackRegionFlow.value = null
        viewModelScope.launch { updateGreenRegions(hole, index) }
        pinPositionState.value = null
        prepareHoleData(index, shouldUpdatePinPos = true)
    }

    fun updatePinPosition(hole: Int, position: Position) {
        val region = holeRegionFlow.value
        var newPosition: Position? = position
        // A point outside the hole region is replaced by the region's edge point along the bearing
        // from the current pin toward the request. With no current pin the move is dropped.
        if (region != null && !region.contains(position)) {
            // Keep the pin inside the hole region.
            val currentPin = getCurrentPinPosition()
            newPosition = currentPin?.let {
                region.boundaryPoint(it, GPSUtil.bearingBetween(it, position))
            }
        }
        if (newPosition == null) {
            return
        }

        val (lat, lon) = toIntCoordinates(newPosition)
        // Writes into the existing LocationDTO; with no pin object set, these writes do nothing.
        pinPositionState.value?.lat = lat
        pinPositionState.value?.lon = lon

        val holeShots = getHoleShots(hole)
        if (holeShots != null) {
            val lastShot = holeShots.shots?.lastOrNull()
            if (lastShot != null) {
                // Only the last shot is redrawn, with putts included and its end at the new pin.
                // The putt count numbers that putt, so with 3 putts the last one shows 3.
                val shots = listOf(lastShot)
                polylines.value =
                    buildPolylines(shots, editingShotId.value, pinPositionState.value, true)
                val puttCount = holeShots.shots?.count { it.isShotTypePutt() } ?: 1
                shotMapPoints.value = buildShotMapPoints(shots, puttCount)
            }
        }
        updatePuttMarker(hole)
    }

    /**
     * Moves a shot's start to a dragged position and marks the shot as client-sourced. The
     * previous shot's end follows it, and lie detection runs asynchronously. An unknown id does
     * nothing.
     */
    fun editShotLocation(shotId: Long, position: Position) {
        val editingShot = findShotById(shotId) ?: return

        // Degrees converted to 32-bit semicircles, the unit of the DTO coordinates.
        val longitude = GPSUtil.toSemicircles(position.longitude.value, 32)
        val latitude = GPSUtil.toSemicircles(position.latitude.value, 32)

        val startLocation = editingShot.startLoc
        startLocation?.lat = latitude
        startLocation?.lon = longitude
        editingShot.shotSource = "CLIENT"

        val shots: List<ShotDTO> = getHoleShots(editingShot.holeNumber)?.shots ?: run {
            warn(
                TAG,
                "Can't find shots for hole number: ${editingShot.holeNumber}."
            )
            emptyList()
        }

        // The first shot gives index -1, so there is no previous shot to update.
        val prevIndex =
            shots.indexOfFirst { editingShot.id == it.id } - 1
        val prevShot = shots.getOrNull(prevIndex)
        // Shares the same LocationDTO object, so both ends move together afterwards.
        prevShot?.endLoc = startLocation

        polylines.value = buildPolylines(shots, shotId, pinPositionState.value)

        // updateShotId keeps the dragged shot's capsule and selection while the hole is redrawn.
        shotMapPoints.value = buildShotMapPoints(shots, updateShotId = shotId)

        viewModelScope.launch {
            EditShotLocationLieDetection(this@ShotMapViewModel, startLocation, editingShot, position).detectLie()
        }
    }

    /**
     * Runs FetchShotDataBlock in viewModelScope and returns at once.
     */
    fun fetchShotData(courseId: Long, courseName: String?) {
        viewModelScope.launch {
            FetchShotDataBlock(this@ShotMapViewModel, courseId, courseName).run()
        }
    }

    /**
     * Waits for the callback-based shot fetch. holeShotsSet is replaced only when the fetch
     * succeeds, and the coroutine resumes when the operation completes whatever its status. A
     * fetch already in flight makes it resume at once without waiting for that fetch.
     */
    suspend fun fetchShotDataSuspend(scorecardId: Long, courseName: String?) =
        suspendCancellableCoroutine<Unit> { continuation ->
            val fetchShotsListener = object : BizOperation.BizOperationResultListener<Any> {

                var shotsResult: HoleShotsSetDTO? = null

                override fun onResults(
                    opId: Long,
                    resultSource: BizOperation.ResultSource,
                    data: Any
                ) {
                    // Each result overwrites the previous one, so the last result before
                    // completion is kept.
                    shotsResult = data as HoleShotsSetDTO
                }

                override fun onComplete(
                    opId: Long,
                    status: BizOperation.OperationStatus
                ) {
                    if (status == BizOperation.OperationStatus.SUCCESS) {
                        holeShotsSet = shotsResult
                    }
                    // Reset before resuming, so a following call can start a new fetch.
                    scorecardFetchOpId = -1
                    continuation.resume(Unit)
                }
            }

            if (scorecardFetchOpId == -1L) {
                scorecardFetchOpId = ScorecardBizMgr.getInstance().fetchShotsForScorecard(
                    GarminGolfApplication.appContext,
                    scorecardId,
                    true,
                    -1,
                    courseName,
                    true,
                    BizOperation.Priority.UI_PRIORITY,
                    fetchShotsListener
                )
            } else {
                debug(
                    TAG,
                    "fetchShotDataSuspend: Fetch shots operation is already in progress with operation ID: $scorecardFetchOpId"
                )
                continuation.resume(Unit)
            }
        }

    /**
     * Centre of the primary region's bounds, or of the secondary one, as a LocationDTO in 32-bit
     * semicircles; null when both are missing.
     */
    fun getRegionCenterPin(): LocationDTO? {
        (primaryRegion ?: secondaryRegion)?.bounds?.center()?.let {
            val longitude = GPSUtil.toSemicircles(it.longitude.value, 32)
            val latitude = GPSUtil.toSemicircles(it.latitude.value, 32)
            val location = LocationDTO()
            location.lat = latitude
            location.lon = longitude
            return location
        }
        return null
    }

    /**
     * The pin as a Position; a missing pin logs a warning and gives null.
     */
    fun getCurrentPinPosition(): Position? {
        return pinPositionState.value?.let {
            toPosition(it.lat, it.lon)
        } ?: run {
            warn(TAG, "getCurrentPinPosition: Can't find pin position.")
            null
        }
    }

    /**
     * Fetches shots for a whole course and reports through holeShotsResult. A call while a fetch
     * is in flight is ignored.
     */
    fun fetchCourseShots(courseId: Long, courseName: String?) {
        val courseFetchDataListener = object : BizOperation.BizOperationResultListener<Any> {

            var shotsResult: HoleShotsSetDTO? = null
            override fun onResults(
                opId: Long,
                resultSource: BizOperation.ResultSource,
                data: Any
            ) {
                shotsResult = data as HoleShotsSetDTO
            }

            override fun onComplete(
                opId: Long,
                status: BizOperation.OperationStatus
            ) {

                if (status != BizOperation.OperationStatus.SUCCESS) {
                    holeShotsResult.postValue(null)
                } else if (holeShotsResult.value != shotsResult) {
                    holeShotsResult.postValue(shotsResult)
                }
                courseFetchOpId = -1
            }
        }

        if (courseFetchOpId == -1L) {
            courseFetchOpId = ScorecardBizMgr.getInstance().fetchShotsForCourse(
                GarminGolfApplication.appContext,
                courseId,
                courseName,
                BizOperation.Priority.UI_PRIORITY,
                courseFetchDataListener
            )
        }
    }

    /**
     * Saves one hole and returns true on success. A missing hole or shot list returns false before
     * isSaving is set.
     */
    suspend fun postHoleShotsData(hole: Int): Boolean {
        debug(TAG, "postHoleShotsData: holeNumber=$hole.")
        var isSuccess = false
        val holeShots = getHoleShots(hole) ?: return isSuccess
        val shots = holeShots.shots ?: return isSuccess
        isSaving.value = true

        // Shots marked SHOT_IN_THE_HOLE are changed to USED before the save.
        shots.forEach { shot ->
            if (shot.autoShotType == "SHOT_IN_THE_HOLE") {
                shot.autoShotType = "USED"
            }
        }

        try {
            // Shots and the pin patch are saved concurrently on IO. patchPinPosition rethrows its
            // errors, so a failed pin patch fails the save.
            val saveShotsDeferred = viewModelScope.async(Dispatchers.IO) {
                this@ShotMapViewModel.saveShotsDeferred(hole, shots)
            }
            val pin = pinPositionState.value
            // The pin is patched only when it differs from the snapshot, so an unchanged pin sends
            // no request.
            val patchPinDeferred = if (pin != null &&
                !(pin.lat == savedPinPosition?.lat && pin.lon == savedPinPosition?.lon)
            ) {
                viewModelScope.async(Dispatchers.IO) {
                    patchPinPosition(hole, pin)
                }
            } else {
                null
            }

            // The shots are awaited first, so a failed save is thrown before the pin result is
            // looked at. Either failure goes to the catch, the method returns false and the
            // editing state is kept.
            val savedShotList: List<ShotDTO> = saveShotsDeferred.await()
            patchPinDeferred?.await()

            editingState.value = false
            editingShotIdFlow.value = null
            // The saved list returned by the server replaces the hole's shots, and prepareHoleData
            // then takes a new snapshot.
            holeShots.shots = savedShotList.toMutableList()
            prepareHoleData(hole)
            isSuccess = true
        } catch (e: Exception) {
            error(TAG, "Error saving shots, hole number: $hole. $e")
        } finally {
            isSaving.value = false
        }
        return isSuccess
    }

    /**
     * For example, with boundaryValue 5 and a pin only in the secondary region, the result is 5.
     * With no value, no pin, or a pin inside the primary region, the default is returned.
     */
    fun resolveBoundaryValue(defaultValue: Int): Int {
        val value = boundaryValue ?: return defaultValue
        val pin = getCurrentPinPosition() ?: return defaultValue
        val primary = primaryRegion
        if (primary == null || !primary.contains(pin)) {
            if (secondaryRegion?.contains(pin) == true) {
                return value
            }
        }
        return defaultValue
    }

    /**
     * The map's zoom or rotation changed: the hole's lines, dots and capsules are drawn again,
     * without a new snapshot for cancelling.
     */
    fun onMapProjectionChanged(hole: Int) {
        prepareHoleData(hole, shouldSaveState = false)
    }

    /**
     * The position the map pans to for the selected shot: where the shot stands (its start).
     * Null when the shot has no position. [region] is the hole region the
     * screen keys the focus on.
     */
    fun focusShot(shot: ShotDTO, region: Region?): Position? = shot.findStartPosition()

    /**
     * Moves the hole's shot by the given screen offset in pixels, as a drag would
     * (editShotLocation), and returns its new position. With no offset the shot stays and its
     * position is returned so the map recentres on it; null when the shot or its position is not
     * found. [isDragAndDropEnabled] is the accessible drag-and-drop setting the screen passes.
     */
    fun moveShotByOffset(
        hole: Int,
        shotId: Long,
        xOffset: Float?,
        yOffset: Float?,
        isDragAndDropEnabled: Boolean,
        mapViewModel: MapViewModel,
    ): Position? {
        val shot = getHoleShots(hole)?.shots?.firstOrNull { it.id == shotId } ?: return null
        val position = shot.findStartPosition() ?: return null
        if (xOffset == null || yOffset == null) return position
        // The shot's position is projected to screen pixels, shifted by the offset (for example 10
        // px right for xOffset 10) and turned back into a map position.
        val viewControl = mapViewModel.map.viewControl
        val point = viewControl.project(position)
        point.offset(xOffset, yOffset)
        val newPosition = viewControl.deproject(point)
        editShotLocation(shotId, newPosition)
        return newPosition
    }

    /**
     * Writes the historical shots into the current contract and posts it again; with no contract
     * set, nothing happens.
     */
    fun setMapHistoricalShots(shots: List<HistoricalShot>) {
        mapContract.value?.apply {
            this.platform = Platform.NATIVE
            this.mapState.historicalShots = shots
        }?.also {
            mapContract.postValue(it)
        }
    }

    /**
     * Stores the mode's ordinal as the map state's mode id and posts the contract again.
     */
    fun setMapMode(mode: ShotMapMode) {
        mapContract.value?.apply {
            this.platform = Platform.NATIVE
            this.mapState.modeId = mode.ordinal.toShort()
        }?.also {
            mapContract.postValue(it)
        }
    }

    /**
     * Same pattern as the setters above, for the selected shot order.
     */
    fun setMapSelectedShotOrder(shotOrder: Int) {
        mapContract.value?.apply {
            this.platform = Platform.NATIVE
            this.mapState.selectedShotOrder = shotOrder
        }?.also {
            mapContract.postValue(it)
        }
    }

    /**
     * Stores the sheet status's ordinal and posts the contract again.
     */
    fun setMapSheetStatus(sheetStatus: SheetStatus) {
        mapContract.value?.apply {
            this.platform = Platform.NATIVE
            this.mapState.sheetStatusId = sheetStatus.ordinal.toShort()
        }?.also {
            mapContract.postValue(it)
        }
    }

    // Shows data needed to display shot lines and dots based on the selected hole.
    fun prepareHoleData(
        hole: Int?,
        shouldSaveState: Boolean = true,
        shouldUpdatePinPos: Boolean = false
    ) {
        // Refers to the state holder, so the assignments below update pinPositionState.
        val pinPosition = pinPositionState

        if (hole == null) {
            warn(
                TAG,
                "prepareHoleData: null hole number provided"
            )
            return
        }
        if (!isDataFetchedFlow.value) {
            debug(
                TAG,
                "prepareHoleData: Shot data is not fetched yet, skip switching hole data for hole number $hole."
            )
            return
        }

        // A hole missing from the bottom bar list selects HoleShotMapBottomBarData(0).
        val newHoleData =
            holeBottomBarList.value.find { it.number == hole } ?: HoleShotMapBottomBarData(0)
        selectedHoleData.value = newHoleData

        // The pin is chosen in this order: the pin stored with the hole's shots, then the
        // scorecard hole's pin converted to Int, then the region centre. This runs on a hole
        // change or when there is no pin yet.
        if (shouldUpdatePinPos || pinPosition.value == null) {
            pinPosition.value = getHoleShots(hole)?.pinPosition ?: scorecardHoles
                .firstOrNull { it.number?.toInt() == hole }
                ?.let { scorecardHole ->
                    val lat = scorecardHole.pinPositionLat
                    val lon = scorecardHole.pinPositionLon
                    if (lat != null && lon != null) {
                        LocationDTO().also {
                            it.lat = lat.toInt()
                            it.lon = lon.toInt()
                        }
                    } else null
                } ?: getRegionCenterPin()
        }

        val editingShotId = editingShotIdFlow.value
        // Runs after the pin is settled, since the marker is placed on it.
        updatePuttMarker(hole)

        val holeShots = getHoleShots(hole)
        // While the pin is edited only the last shot is drawn, and its putt marker number is the
        // hole's putt count. Otherwise every shot is drawn, with putts numbered from 1.
        val shots =
            (if (editingState.value == true) holeShots?.shots?.lastOrNull()?.let { listOf(it) } else holeShots?.shots)
                ?: emptyList()
        val puttMarkerNumber =
            if (editingState.value == true && holeShots != null) {
                holeShots.shots?.count { it.isShotTypePutt() } ?: 1
            } else {
                1
            }

        // Putt lines are drawn only in the green view or green-only mode.
        val showPutts = holeViewMode == HoleViewMode.Green || isGreenOnly
        polylines.value = buildPolylines(shots, editingShotId, pinPosition.value, showPutts)
        shotMapPoints.value = buildShotMapPoints(shots, puttMarkerNumber, editingShotId)

        // The snapshot for cancelEditing is taken after drawing, from the hole's current shots and
        // pin.
        if (shouldSaveState) {
            savedShots = getHoleShots(hole)?.cloneShots()
            savedPinPosition = pinPosition.value?.clone()
        }

        val currentHoleShots = getHoleShots(hole)
        if (currentHoleShots == null) {
            warn(
                TAG,
                "Unable to find hole number $hole for preparing sheet items."
            )
            shotItems.value = emptyList()
        } else {
            // Scorecard putts for this hole, matched by number; 0 when absent.
            val puttCount =
                scorecardHoles.firstOrNull { it.number == hole.toShort() }?.putts?.toInt() ?: 0

            val holeShotList = currentHoleShots.shots
            if (holeShotList == null) {
                warn(
                    TAG,
                    "Unable to find shots with hole number $hole for preparing sheet items."
                )
                shotItems.value = emptyList()
            } else {
                val items = ArrayList<ShotItem>()
                val size = holeShotList.size

                var index = 0
                while (index < size) {
                    val shot = holeShotList[index]

                    // A full shot becomes one Shot row, titled with its order and start lie. Its
                    // subtitle is "club, distance to end lie", just one of the two, or empty when
                    // neither is known. Shots without a club or id are skipped with a warning.
                    if (!shot.isShotTypePutt()) {
                        val clubId = shot.clubId
                        val shotId = shot.id
                        if (clubId != null && shotId != null) {
                            val order = shot.shotOrder
                            val context = GarminGolfApplication.appContext

                            val shotNumberLabel = context.getString(
                                R.string.golf_lbl_shot,
                                order.toString()
                            )
                            val lie = context.getString(
                                ScorecardLieType.fromValue(shot.startLoc?.lie).textResId
                            )
                            val shotTitle = "$shotNumberLabel \u2022 $lie"

                            val meters = shot.meters
                            val endLocation = shot.endLoc?.lie
                            val resId = GolfClubUtil.getClubNameResId(
                                GolfClubUtil.getClubTypeIdByPlayerClubId(
                                    clubId,
                                    playerClubs
                                ) ?: clubId.toInt()
                            )
                            val clubName = resId?.let { context.getString(it) }
                            val description = meters?.let {
                                UnitConversion.formatLength(
                                    context,
                                    it.toDouble(),
                                    preferredUnit,
                                    UnitConversion.integerFormat,
                                    true,
                                    ""
                                )
                            }?.let {
                                context.getString(
                                    R.string.golf_lbl_to_lie_type,
                                    it,
                                    context.getString(
                                        ScorecardLieType.fromValue(endLocation).textResId
                                    ).lowercase()
                                )
                            }
                            val subtitle =
                                if (!clubName.isNullOrEmpty() && !description.isNullOrEmpty()) {
                                    "$clubName, $description"
                                } else if (clubName.isNullOrEmpty()) {
                                    if (!description.isNullOrEmpty()) description else ""
                                } else {
                                    clubName
                                }

                            items += ShotItem.Shot(shotId, order, shotTitle, subtitle)
                        } else {
                            warn(
                                TAG,
                                "prepareShotItemsForHole: Skipping shot at index $index for hole number $hole because it has a null club or shot ID."
                            )
                        }
                        index += 1
                    } else {
                        // Group consecutive putts into one item.
                        var end = index + 1
                        while (end < size && holeShotList[end].isShotTypePutt()) {
                            end += 1
                        }

                        val puttOrders = holeShotList.subList(index, end).map { it.shotOrder }.toSet()
                        items += ShotItem.Putt(index.toLong(), puttOrders)
                        index = end
                    }
                }

                // Add putts recorded on the scorecard but missing from the shots.
                val recordedPutts = items.sumOf { (it as? ShotItem.Putt)?.shotOrders?.size ?: 0 }
                // Putts on the scorecard beyond those in the shot list are added to the last row.
                // For example, a scorecard with 3 putts and a final putt row holding order 5 gets
                // orders 6 and 7 added.
                val missingPutts = puttCount - recordedPutts

                // With no rows at all, the missing putts are not shown.
                if (missingPutts > 0 && items.isNotEmpty()) {
                    when (val lastItem = items.last()) {
                        is ShotItem.Putt -> {
                            val puttOrders = lastItem.shotOrders.toMutableSet()
                            // toMutableSet keeps insertion order, so the last element is the last
                            // order added.
                            val lastOrder = puttOrders.lastOrNull()
                            if (lastOrder != null) {
                                var nextOrder: Int = lastOrder
                                repeat(missingPutts) {
                                    nextOrder += 1
                                    puttOrders.add(nextOrder)
                                }
                            }
                            items[items.lastIndex] = ShotItem.Putt(lastItem.id, puttOrders)
                        }

                        is ShotItem.Shot -> {
                            var nextOrder = lastItem.order
                            val puttOrders = LinkedHashSet<Int>()
                            repeat(missingPutts) {
                                nextOrder += 1
                                puttOrders.add(nextOrder)
                            }
                            items.add(ShotItem.Putt(lastItem.id + 1L, puttOrders))
                        }
                    }
                }
                shotItems.value = items
            }
        }

        // Rebuilt from all holes, so ids from any hole can be looked up after a redraw.
        shotsById.clear()
        holeShotsSet?.holeShots?.forEach { holeShotsDto ->
            holeShotsDto.shots?.forEach { shot ->
                shot.id?.let { shotsById[it] = shot }
            }
        }
        holeRefreshCounter.value = holeRefreshCounter.value + 1

        // Always must update shots properties because it depends on shots from entire course.
        updateShotProperties(hole)
    }

    companion object {

        /**
         * Builds one line per drawable shot, from its start to its end, flagged true for the
         * selected id. Putts are dropped unless includePutts is set. A shot missing any coordinate
         * is skipped, so the result can be shorter than the input.
         */
        fun buildPolylines(
            shots: List<ShotDTO>,
            selectedShotId: Long? = null,
            endLocation: LocationDTO? = null,
            includePutts: Boolean = false
        ): ArrayList<Pair<Polyline, Boolean>> {
            val shotList = if (includePutts) shots else shots.filter { !it.isShotTypePutt() }

            val newPolylines = ArrayList<Pair<Polyline, Boolean>>()

            for ((index, shot) in shotList.withIndex()) {
                val startLoc = shot.startLoc
                // Only the last line ends at endLocation, typically the pin, when one is given;
                // other lines use the shot's own end.
                val endLoc = if (index == shotList.lastIndex && endLocation != null) endLocation else shot.endLoc

                val lat1 = startLoc?.lat
                val lon1 = startLoc?.lon
                val lat2 = endLoc?.lat
                val lon2 = endLoc?.lon

                if (lat1 != null && lon1 != null && lat2 != null && lon2 != null) {
                    val polyline = Polyline(
                        listOf(
                            toPosition(lat1, lon1),
                            toPosition(lat2, lon2)
                        )
                    )
                    newPolylines.add(polyline to (selectedShotId == shot.id))
                }
            }
            return newPolylines
        }
    }

    /**
     * Creates ShotMapViewModel with the given scorecard id for ViewModelProvider.
     */
    class ShotMapViewModelFactory(val scorecardId: Long) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that ShotMapViewModel cannot be assigned to is rejected with
            // IllegalArgumentException.
            if (!modelClass.isAssignableFrom(ShotMapViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return ShotMapViewModel(scorecardId) as T
        }
    }
}
