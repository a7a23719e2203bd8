/*
 * Defines a 24-by-24 vector icon as an extension property on FeaturesGroup, built once from four
 * filled paths and then reused. The getter checks the private cache field first. Only when that
 * field is null does it run ImageVector.Builder, add the paths in order, and store the built
 * result through also before returning it. Every later read returns that same object.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon. It is null until the first read of mapPoiTrackbackPoint, whose getter is
 * the only code shown that assigns it.
 */
private var mapPoiTrackbackPointCache: ImageVector? = null

public val FeaturesGroup.mapPoiTrackbackPoint: ImageVector
    get() {
        mapPoiTrackbackPointCache?.let { return it }
        // The default size of 24 dp matches the 24-unit viewport, so one path unit is one dp at
        // default size. autoMirror flips the drawing horizontally in right-to-left layouts.
        return ImageVector.Builder(
                name = "MapPoiTrackbackPoint",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            ).apply {
                // All four paths share the same solid fill and the default fill rule. Where paths
                // overlap, later ones paint over earlier ones.
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(15.9983f, 2.0043f)
                    curveTo(18.2471f, 2.1292f, 20.1211f, 5.0027f, 19.9962f, 7.6263f)
                    curveTo(19.9215f, 9.046f, 19.7127f, 9.5719f, 19.4767f, 10.1662f)
                    curveTo(19.3182f, 10.5656f, 19.1474f, 10.9959f, 18.9967f, 11.7491f)
                    // This outline's only straight edge runs from about x 19.0 to x 14.6 near y
                    // 11.4 and forms the bottom of the curved shape.
                    lineTo(14.624f, 11.3743f)
                    curveTo(14.5218f, 10.6591f, 14.2734f, 10.2154f, 14.024f, 9.77f)
                    curveTo(13.6635f, 9.1261f, 13.3008f, 8.4785f, 13.3747f, 7.0016f)
                    curveTo(13.4996f, 4.503f, 13.7495f, 1.8794f, 15.9983f, 2.0043f)
                    close()
                }
                // This smaller shape starts at about y 13.0, leaving a gap below the straight edge
                // of the first outline.
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(16.2482f, 16.8714f)
                    curveTo(14.4991f, 16.7465f, 14.1243f, 15.872f, 14.3742f, 13.1234f)
                    verticalLineTo(12.9985f)
                    curveTo(15.753f, 12.9637f, 17.1324f, 13.0473f, 18.497f, 13.2483f)
                    curveTo(18.2471f, 15.2473f, 17.9972f, 16.9964f, 16.2482f, 16.8714f)
                    close()
                }
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(9.2519f, 18.2457f)
                    curveTo(9.5018f, 20.9942f, 9.127f, 21.8688f, 7.3779f, 21.9937f)
                    curveTo(5.6288f, 22.1186f, 5.3789f, 20.3696f, 5.1291f, 18.3706f)
                    curveTo(6.4937f, 18.1696f, 7.873f, 18.086f, 9.2519f, 18.1207f)
                    verticalLineTo(18.2457f)
                    close()
                }
                // Like the first outline, this one is built from curves, one straight edge and a
                // closing curve, but it sits lower and further left, between y 7.1 and 17.0. The
                // third path lies beneath it.
                path(fill = SolidColor(Color(4278190080L))) {
                    moveTo(7.7527f, 7.1266f)
                    curveTo(5.5039f, 7.2515f, 3.8797f, 10.2499f, 4.0047f, 12.8735f)
                    curveTo(4.0794f, 14.2932f, 4.2882f, 14.8191f, 4.5241f, 15.4134f)
                    curveTo(4.6827f, 15.8128f, 4.8535f, 16.2431f, 5.0041f, 16.9963f)
                    lineTo(9.127f, 16.4966f)
                    curveTo(9.2291f, 15.7813f, 9.4776f, 15.3377f, 9.727f, 14.8922f)
                    curveTo(10.0875f, 14.2484f, 10.4501f, 13.6008f, 10.3763f, 12.1239f)
                    curveTo(10.2514f, 9.6252f, 10.0015f, 7.0016f, 7.7527f, 7.1266f)
                    close()
                }
            }.build().also { mapPoiTrackbackPointCache = it }
    }
