/*
 * Renders a map snapshot bitmap with shot lines and distance markers drawn over it, and shows
 * loading or failure states around it. The box measures itself first. Once it has a size, layer
 * loading is done and course details are not loading, an effect waits for course data and asks the
 * snapshotter view model to load an image of that size. The view model's frame and course-detail
 * flows then decide what the box shows: a spinner, the image with overlays projected through the
 * loaded frame, or an error panel whose retry button repeats the load.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dune.DuneUtil
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.util.UiState
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.activity.IntStateSetter
import com.garmin.android.apps.golf.v3.activity.ShotMapAction
import com.garmin.android.apps.golf.v3.activity.data.ShotCapsuleData
import com.garmin.android.apps.golf.v3.ComposeStateSupplier
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getWarningIcon
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.lib.base.location.Polyline
import com.garmin.camat.map.MapEnvironment
import com.garmin.camat.map.overlay.MarkerAttributes
import kotlin.math.max

@Composable
internal fun ShotMapSnapshotView(
    lines: List<Polyline>,
    points: List<Pair<MarkerAttributes, ShotCapsuleData>>,
    viewModel: ActivityRoundViewModel,
    mapZoom: Int?,
    mapStyle: Byte,
    includeRoute: Boolean,
    snapshotterViewModel: ShotMapSnapshotterViewModel,
    viewContext: ShotMapSnapshotViewContext,
    onDone: (() -> Unit)? = null
) {
    // Becomes true when the round view model reports a map load failure; together with an error
    // frame it switches on the error panel below.
    val activeLocationRequests = viewModel.mapLoadFailedLive.observeAsState(false)
    val roundPending = viewModel.isLayerLoading.observeAsState(true)
    val mapFrameState = snapshotterViewModel.mapFrameStateFlow.collectAsState()
    val hasError = mapFrameState.value is UiState.Error
    val courseDetailsState = snapshotterViewModel.courseDetailsStateFlow.collectAsState()
    val isCourseDetailsLoading = courseDetailsState.value is UiState.Loading
    // Starts at zero and is set by onSizeChanged after the first layout; while it is zero, both
    // the snapshot effect and the retry action are blocked.
    val snapshotViewSize = remember { mutableStateOf(IntSize.Zero) }
    val context = LocalContext.current
    // With a null mapZoom no load is ever launched, so the box keeps showing whatever state the
    // flows already hold.
    mapZoom?.let { realMapZoom ->
        LaunchedEffect(roundPending.value, includeRoute, realMapZoom, snapshotViewSize.getSnapshotSize(), isCourseDetailsLoading) {
            // Skips until every input is ready; the next key change, such as a blocking flag
            // clearing or the first size arriving, reruns it.
            if (roundPending.value || snapshotViewSize.value == IntSize.Zero || isCourseDetailsLoading) {
                return@LaunchedEffect
            }
            // Wait for the course data before taking the snapshot; go on without waiting if there is no course info
            val courses = MapEnvironment.getCourseInfo()
            if (courses == null) {
                warn(
                    "DuneUtil",
                    "MapEnvironment.getCourseInfo() returned null while waiting for course: $realMapZoom"
                )
            } else {
                // Suspends inside the effect; if a key changes meanwhile, Compose cancels this run
                // and starts a fresh one.
                DuneUtil.waitForCourse(courses, realMapZoom)
            }
            val width = snapshotViewSize.value.width
            val height = snapshotViewSize.value.height
            // mapZoom is passed as courseId, mapStyle as holeNumber and includeRoute as
            // showSatellite; the box's pixel size becomes the requested image size.
            snapshotterViewModel.loadImage(
                courseId = realMapZoom,
                holeNumber = mapStyle,
                showSatellite = includeRoute,
                width = width.toFloat(),
                height = height.toFloat(),
                context = context,
                viewContext = viewContext
            )
        }
    }
    Box(
        Modifier
            .fillMaxSize().onSizeChanged {
                snapshotViewSize.value = it
            },
        Alignment.TopStart
    ) {
        val mapFrame = mapFrameState.value
        // Loading takes precedence over success, so an earlier success frame is hidden while the
        // layer or course details are loading.
        if (roundPending.value || mapFrame is UiState.Loading || isCourseDetailsLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = ComposeUtils.accentColor())
        } else if (mapFrame is UiState.Success) {
            val drawBitmap = mapFrame.data.image.asImageBitmap()
            Image(
                drawBitmap,
                stringResource(R.string.golf_longest_drive),
                Modifier.fillMaxSize(),
            )
            // Shadows the outer state with the success payload, whose project call maps geographic
            // points to pixel positions in the bitmap.
            val mapFrame = mapFrame.data
            val density = LocalDensity.current
            lines.forEach { shot ->
                val startPoint = shot[0]
                val endPoint = shot[1]
                val startPixelPoint = mapFrame.project(startPoint)
                val endPixelPoint = mapFrame.project(endPoint)
                val drawLine = ActivityLambda(27, startPixelPoint, endPixelPoint)
                // Each segment gets its own full-size canvas stacked over the image.
                Canvas(Modifier.fillMaxSize()) { drawLine(this) }
            }
            points.forEachIndexed { index, holePair ->
                val intStateSetter = remember { mutableIntStateOf(0) }
                val holeMarker = holePair.first
                val shotData = holePair.second
                val markerPixelPoint = mapFrame.project(holeMarker.position)
                // Half the measured size centres the marker on its point: at x 120 px with a size
                // of 40 this gives 20, so the start padding is 100 px before conversion to dp; at
                // x 10 the result of −10 is clamped to 0, pinning the marker to the edge. The size
                // is 0 until the first measurement, so at first the marker's corner sits on the
                // point.
                val markerSize = intStateSetter.intValue / 2
                // Points without a distance get no marker, though they still hold their remembered
                // size slot.
                shotData.distanceNumber?.let { distance ->
                    val markerPadding = Modifier.padding(
                        start = density.run { max(markerPixelPoint.x - markerSize, 0f).toDp() },
                        top = density.run { max(markerPixelPoint.y - markerSize, 0f).toDp() }
                    )
                    DriveShotPointView(
                        modifier = markerPadding,
                        driveDistance = distance.toDouble(),
                        onSizeChanged = IntStateSetter(intStateSetter, 8).let { setter -> { setter(it) } },
                        onAction = ShotMapAction(index, points, onDone).let { action -> { action.invoke() } }
                    )
                }
            }
        }
        // Drawn after the content inside the same box, so the panel sits on top of any spinner or
        // image.
        if (activeLocationRequests.value || hasError) {
            emptyStateWithIcon(
                vector = GdsIcons.getWarningIcon(),
                title = stringResource(R.string.shot_image_failed_to_load),
                message = stringResource(R.string.please_try_again),
                modifier = Modifier.align(Alignment.Center),
                primaryText = if (hasError) stringResource(R.string.retry) else null,
                onPrimaryClick = if (!hasError || mapZoom == null || snapshotViewSize.getSnapshotSize() == IntSize.Zero) {
                    null
                } else {
                    ShotMapSnapshotCaptureAction(
                        snapshotterViewModel,
                        mapZoom,
                        mapStyle,
                        includeRoute,
                        context,
                        viewContext,
                        snapshotViewSize
                    ).let { capture -> { capture.invoke() } }
                }
            )
            // The aerial-unavailable dialog appears only while the error panel is showing, never
            // in the share-scorecard context, and only when the satelliteUnavailable flow holds
            // true.
            if (viewContext != ShotMapSnapshotViewContext.ShareScorecard &&
                snapshotterViewModel.satelliteUnavailable.collectAsState().value
            ) {
                GolfGeneralErrorDialog(
                    title = stringResource(R.string.golf_lbl_aerial_view_unavailable),
                    message = stringResource(R.string.golf_aerial_unavailable_description),
                    onDismiss = ComposeStateSupplier(snapshotterViewModel, 25).let { dismiss -> { dismiss() } }
                )
            }
        }
    }
}

/**
 * Reads the state's value, so a caller in composition or in effect keys is subscribed to size
 * changes through it.
 */
internal fun MutableState<IntSize>.getSnapshotSize(): IntSize {
    return value
}
