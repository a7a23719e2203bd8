/*
 * Rebuilds the whole shot map overlay on each call. It clears the overlay controller, then adds
 * route polylines, then markers for visible shot points, then the standalone shot dots. Route
 * lines are skipped in ADD mode. When the flattened polyline style is on, inactive routes are
 * drawn dimmed with no outline. Every shot point except the selected one is redrawn with the
 * inactive dot symbol, keeping its text, labels, rotation and collision settings. The mode and the
 * selected id are read from their State holders during the call.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapPoint
import com.garmin.android.apps.golf.v3.playcourse.shotMap.ShotMapUIMode
import com.garmin.android.apps.golf.v3.shotMap.data.ShotDot
import com.garmin.android.apps.golf.v3.shotMap.symbols.shotDotAttributes
import com.garmin.android.lib.base.location.Polyline
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.draw.MapViewModel
import com.garmin.camat.map.overlay.MarkerAttributes
import com.garmin.camat.map.overlay.OverlayZOrder
import com.garmin.camat.map.overlay.PenAttribute
import com.garmin.camat.map.overlay.SolidLineAttributes
import com.garmin.camat.map.overlay.copyMarkerAttributes

private fun shotMapOverlayUpdate(
    mapViewModel: MapViewModel,
    routeLines: List<Pair<Polyline, Boolean>>,
    shotPoints: List<ShotMapPoint>,
    shotDots: List<ShotDot>,
    uiModeState: State<ShotMapUIMode>,
    useFlattenPolyline: Boolean,
    activeLineColor: Color,
    dimmedLineColor: Color,
    outlineColor: Color,
    selectedShotIdState: State<Long?>,
) {
    mapViewModel.overlayController.apply {
        // Clearing first makes each call a full redraw, so lines and markers from earlier calls
        // are not added again.
        clear()

        // Add route polylines; inactive ones are dimmed and drawn without outline when flattened
        if (uiModeState.value != ShotMapUIMode.ADD) {
            // Each pair holds a route polyline and whether that route is the active one.
            routeLines.forEach { (polyline, isActive) ->
                val shouldDim = useFlattenPolyline && !isActive
                val color = if (shouldDim) {
                    dimmedLineColor
                } else {
                    activeLineColor
                }
                // Dimmed lines get a null outline. All other lines get a 1.0-width outline in
                // outlineColor.
                val outline = outlineColor.takeIf { !shouldDim }?.let { PenAttribute(1.0, it.toArgb()) }
                // The main stroke is 4.0 wide. For example, an inactive route with flattening on
                // uses dimmedLineColor with its alpha replaced by 0.5, and any other route uses
                // activeLineColor at alpha 1.0.
                val line = PenAttribute(4.0, color.copy(alpha = if (shouldDim) 0.5f else 1.0f).toArgb())
                addLine(polyline, SolidLineAttributes(line, outline, null))
            }
        }

        shotPoints.forEach { shotPoint ->
            val shotDot = shotPoint.dot
            val capsule = shotPoint.capsule

            if (shotPoint.isVisible) {
                // A point is emphasized only if it has a capsule with a non-null id equal to the
                // selected id. A missing capsule, a null id or a null selection all give false.
                val shouldEmphasize = capsule?.id?.let { it == selectedShotIdState.value } ?: false

                // Points without a dot add no marker, even when they are visible.
                shotDot?.let {
                    it.apply {
                        // Add unselected shot dots with the unselected symbol
                        val attributes: MarkerAttributes
                        // With flattening off, or for the emphasized shot, the dot's own attribute
                        // is added unchanged in the else branch.
                        if (useFlattenPolyline && !shouldEmphasize) {
                            // The inactive symbol for this dot's type replaces the original
                            // symbol. The values read below are carried over from the original
                            // attribute.
                            val selectSymbol =
                                shotDotAttributes(active = false, type = shotDotType)
                            val rotationBehavior = attribute.rotationBehavior
                            val text = attribute.text
                            val secondaryText = attribute.secondaryText
                            val labelBackground = attribute.labelBackground
                            val collisionDetectionControl = attribute.collisionDetectionControl
                            // Markers that have a lineStartPosition are rebuilt with the
                            // MarkerAttributes constructor. All others go through
                            // copyMarkerAttributes.
                            attributes = if (attribute.lineStartPosition != null) {
                                // Line labels are rebuilt around their line, mirrored through the label position
                                val startPosition = attribute.lineStartPosition
                                    ?: throw IllegalStateException("Cannot copy line label MarkerAttributes from point label")
                                // On each axis, end equals 2 × position − start. For example, a
                                // start latitude of 10 and a position latitude of 12 give an end
                                // latitude of 14. The result is then normalized.
                                val endPosition = attribute.lineStartPosition?.let { lineStart ->
                                    val position = attribute.position
                                    Position.fromDegrees(
                                        position.latitude.value - lineStart.latitude.value + position.latitude.value,
                                        position.longitude.value - lineStart.longitude.value + position.longitude.value
                                    ).normalized()
                                } ?: throw IllegalStateException("Cannot copy line label MarkerAttributes from point label")
                                // The rebuilt marker sits at the midpoint of the start and the
                                // mirrored end, and keeps the same start position so the label
                                // stays tied to its line.
                                MarkerAttributes(
                                    Position.midpoint(startPosition, endPosition),
                                    0.0f,
                                    rotationBehavior,
                                    startPosition,
                                    selectSymbol,
                                    text,
                                    secondaryText,
                                    labelBackground,
                                    collisionDetectionControl
                                )
                            } else {
                                // Point markers are copied with the inactive symbol. The other
                                // named arguments pass back the original values.
                                attribute.copyMarkerAttributes(
                                    rotationBehavior = rotationBehavior,
                                    symbol = selectSymbol,
                                    text = text,
                                    secondaryText = secondaryText,
                                    labelBackground = labelBackground,
                                    collisionDetectionControl = collisionDetectionControl
                                )
                            }
                            addMarker(attributes)
                        } else {
                            addMarker(attribute)
                        }
                    }
                }
            }
        }

        // Standalone shot dots are added last, at the DEFAULT_AREA z-order, whatever the mode,
        // visibility or selection.
        shotDots.forEach {
            addMarker(it.attribute, OverlayZOrder.DEFAULT_AREA)
        }
    }
}
