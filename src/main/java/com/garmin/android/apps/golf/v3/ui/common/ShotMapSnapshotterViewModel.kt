/*
 * Loads course details and a snapshot image of one hole for a shot map. Each result is exposed as
 * a read-only StateFlow of UiState that goes to Loading and then Success or Error.
 * getNewestCourseInfo and loadImage each keep their own Job and cancel the previous one before
 * launching in viewModelScope. When satellite imagery is requested but not yet downloaded,
 * loadImage downloads it first and falls back to the non-satellite layers if the download fails.
 * The aerial warning flag is changed only through its show and dismiss methods.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.content.Context
import android.graphics.RectF
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dune.DuneConstants
import com.garmin.android.apps.golf.dune.DuneUtil
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.v3.playcourse.effects.spotlightColor
import com.garmin.android.apps.golf.v3.retrofit.OmtRetrofitManager
import com.garmin.android.devicewifisettings.Glog
import com.garmin.camat.map.MapEnvironment
import com.garmin.camat.map.download.CourseImageryDownloadState
import com.garmin.camat.map.draw.MapFrame
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ShotMapSnapshotterViewModel : ViewModel() {

    /**
     * The mutable flows are private, so only this class changes the states seen through the
     * StateFlows below.
     */
    private val mapFrameState = MutableStateFlow<UiState<MapFrame>>(UiState.Idle)
    private val courseDetailsState = MutableStateFlow<UiState<GolfCourseDetailsDTO?>>(UiState.Idle)

    val mapFrameStateFlow: StateFlow<UiState<MapFrame>> = mapFrameState

    val courseDetailsStateFlow: StateFlow<UiState<GolfCourseDetailsDTO?>> = courseDetailsState

    /**
     * Satellite mode of the last frame that loaded. It stays null until the first success, so the
     * skip check in loadImage never matches on the first call.
     */
    private var satelliteShown: Boolean? = null

    private var loadImageJob: Job? = null
    private var courseJob: Job? = null

    /**
     * This class only ever sets it to true, when the satellite download fails.
     */
    val satelliteUnavailable = MutableStateFlow(false)
    val satelliteEnabled = MutableStateFlow(false)
    val holeSelected = MutableStateFlow(false)

    private val aerialViewWarningVisible = MutableStateFlow(false)
    /** Whether the warning that the aerial imagery may be out of date shows over the snapshot. */
    val isAerialViewWarningVisible: StateFlow<Boolean> = aerialViewWarningVisible

    fun showAerialViewWarning() {
        aerialViewWarningVisible.value = true
    }

    fun dismissAerialViewWarning() {
        aerialViewWarningVisible.value = false
    }

    fun getNewestCourseInfo(courseId: Int) {
        // Returns early while a fetch is loading or after it has succeeded, so only an idle or
        // failed state starts a new request.
        if (!courseDetailsState.value.isIdleOrError) return

        courseDetailsState.value = UiState.Loading
        courseJob?.cancel()
        courseJob = viewModelScope.launch {
            try {
                // The Success value may be null, as the state type allows.
                courseDetailsState.value = UiState.Success(OmtRetrofitManager.getInstance().getCourseDetailsByCourseInfo(courseId))
            } catch (ex: Exception) {
                Glog.warn5("ShotMapSnapshotterViewModel", "getNewestCourseInfo: Failed to get latest course details: $ex")
                courseDetailsState.value = UiState.Error
            }
        }
    }

    fun loadImage(
        courseId: Int,
        holeNumber: Byte,
        showSatellite: Boolean,
        width: Float,
        height: Float,
        context: Context,
        viewContext: ShotMapSnapshotViewContext
    ) {
        // Skips only when a frame is loading or loaded and the requested mode matches
        // satelliteShown. For example, after a satellite frame loads, a second call with true
        // returns here, but a call with false reloads. After a fallback, satelliteShown is false,
        // so each later call with true reloads.
        if (!mapFrameState.value.isIdleOrError && showSatellite == satelliteShown) return
        // A local copy lets the fallback switch to non-satellite without touching the argument,
        // and satelliteShown then records what was actually drawn.
        var satellite = showSatellite
        debug("ShotMapSnapshotterViewModel", "loadImage: courseId=${courseId}, holeNumber=${holeNumber}, showSatellite=${showSatellite}")
        mapFrameState.value = UiState.Loading
        // Cancelling the previous job first means only the latest request writes mapFrameState.
        loadImageJob?.cancel()

        loadImageJob = viewModelScope.launch {
            try {
                // Imagery already on disk skips the download, and a failed download leaves
                // satellite false for the layer choice below.
                if (satellite && !DuneUtil.isSatelliteImageryDownloaded(courseId)) {
                    val downloadState = DuneUtil.downloadSatelliteImagery(courseId)
                    // Fall back to the non-satellite map when the imagery can't be downloaded
                    if (downloadState == CourseImageryDownloadState.FAILED) {
                        FirebaseEvent.logEvent(
                            context,
                            "${viewContext.name}_satellite_unavailable",
                            "ShotMapSnapshotterViewModel"
                        )
                        satelliteUnavailable.value = true
                        satellite = false
                    }
                }
                // The same view-sized rectangle is passed twice. Satellite mode draws baseLevels
                // and the plain map draws primaryLevels, and both are turned into a HashSet.
                val mapFrameResult = MapEnvironment.get().createSnapshot().getHoleImage(
                    courseId,
                    holeNumber,
                    RectF(0f, 0f, width, height),
                    RectF(0f, 0f, width, height),
                    (if (satellite) DuneConstants.baseLevels else DuneConstants.primaryLevels.toList()).toHashSet(),
                    spotlightColor.toArgb(),
                    90f
                ).a.f()

                // A null frame counts as a failure and moves the state to Error.
                if (mapFrameResult != null) {
                    debug("ShotMapSnapshotterViewModel", "loadImage map image loaded")
                    satelliteShown = satellite
                    mapFrameState.value = UiState.Success(mapFrameResult)
                } else {
                    debug("ShotMapSnapshotterViewModel", "loadImage: map frame null")
                    mapFrameState.value = UiState.Error
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Glog.warn5("ShotMapSnapshotterViewModel", "Failed to load map snapshot: $ex")
                mapFrameState.value = UiState.Error
            }
        }

    }
}
