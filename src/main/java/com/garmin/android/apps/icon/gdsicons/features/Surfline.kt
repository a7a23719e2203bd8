/*
 * Lazily builds the FeaturesGroup.Surfline icon. The first read runs the Builder and stores the
 * ImageVector in a file-private field, and later reads return that stored instance. One black
 * NonZero path holds three closed subpaths: two curved pieces made mostly of short elliptical
 * arcs, and an outer teardrop from a point at (12, 3) down to a rounded bottom at (12, 21).
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.Surfline: ImageVector
    get() {
        // Once the field is set, the Builder below never runs again for this property.
        if (_surfline != null) {
            return _surfline!!
        }
        _surfline = Builder(name = "Surfline", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(11.937f, 18.645f)
                // Each arcToRelative takes both ellipse radii, a rotation of 0, the large-arc
                // flag, the sweep flag and then the end offset. Every arc in this path uses the
                // small arc.
                arcToRelative(4.589f, 4.589f, 0.0f, false, true, -1.13f, -0.152f)
                // Here the sweep flag is false, so this arc bends the opposite way from its
                // neighbours and gives the piece an S-shaped edge.
                arcToRelative(4.561f, 4.561f, 0.0f, false, false, 2.476f, -1.538f)
                curveToRelative(0.627f, -0.765f, 0.975f, -1.71f, 0.99f, -2.688f)
                arcToRelative(1.074f, 1.074f, 0.0f, false, true, 0.3f, -0.832f)
                arcToRelative(1.139f, 1.139f, 0.0f, false, true, 0.833f, -0.353f)
                arcToRelative(1.165f, 1.165f, 0.0f, false, true, 0.832f, 0.353f)
                arcToRelative(1.074f, 1.074f, 0.0f, false, true, 0.3f, 0.833f)
                arcToRelative(4.296f, 4.296f, 0.0f, false, true, -0.365f, 1.685f)
                arcToRelative(4.403f, 4.403f, 0.0f, false, true, -1.004f, 1.42f)
                arcToRelative(4.55f, 4.55f, 0.0f, false, true, -1.488f, 0.937f)
                arcToRelative(4.653f, 4.653f, 0.0f, false, true, -1.744f, 0.31f)
                // Summing the earlier offsets, the arcs end at (11.937, 18.62). This 0.025 step
                // brings the pen back exactly to the start (11.937, 18.645) before close().
                verticalLineToRelative(0.025f)
                close()
                moveTo(8.58f, 15.267f)
                arcToRelative(1.163f, 1.163f, 0.0f, false, true, -0.8f, -0.331f)
                arcToRelative(1.1f, 1.1f, 0.0f, false, true, -0.324f, -0.784f)
                arcToRelative(4.3f, 4.3f, 0.0f, false, true, 0.487f, -1.939f)
                arcToRelative(4.437f, 4.437f, 0.0f, false, true, 1.32f, -1.53f)
                arcToRelative(4.6f, 4.6f, 0.0f, false, true, 1.878f, -0.807f)
                arcToRelative(4.664f, 4.664f, 0.0f, false, true, 2.053f, 0.08f)
                arcToRelative(4.562f, 4.562f, 0.0f, false, false, -2.476f, 1.539f)
                arcToRelative(4.336f, 4.336f, 0.0f, false, false, -0.99f, 2.687f)
                arcToRelative(1.064f, 1.064f, 0.0f, false, true, -0.34f, 0.777f)
                arcToRelative(1.129f, 1.129f, 0.0f, false, true, -0.808f, 0.308f)
                // The offsets in this subpath sum to zero, so the pen is already back at (8.58,
                // 15.267) and close() adds no visible edge.
                close()
                // This is the outer teardrop, spanning x 5.653 to 18.348 and y 3 to 21, and both
                // pieces above lie inside it. Under NonZero fill, those pieces show as holes only
                // if they wind opposite to this outline.
                moveTo(18.348f, 11.335f)
                curveTo(17.562f, 9.384f, 12.0f, 3.0f, 12.0f, 3.0f)
                // The reflected control point equals the apex (12, 3), so this side mirrors the
                // right-hand curve and ends at (5.653, 11.335).
                reflectiveCurveToRelative(-5.562f, 6.384f, -6.347f, 8.335f)
                arcToRelative(6.629f, 6.629f, 0.0f, false, false, 0.445f, 6.522f)
                arcToRelative(6.922f, 6.922f, 0.0f, false, false, 2.537f, 2.306f)
                // This absolute arc goes to the bottom centre (12, 21). The relative arcs on
                // either side mirror each other around x = 12, with offsets such as (2.537, 2.306)
                // against (2.537, -2.306), and bring the outline back to (18.347, 11.335) beside
                // the start.
                arcTo(7.163f, 7.163f, 0.0f, false, false, 12.0f, 21.0f)
                arcToRelative(7.165f, 7.165f, 0.0f, false, false, 3.365f, -0.837f)
                arcToRelative(6.922f, 6.922f, 0.0f, false, false, 2.537f, -2.306f)
                arcToRelative(6.629f, 6.629f, 0.0f, false, false, 0.445f, -6.522f)
                close()
            }
        }
        .build()
        return _surfline!!
    }

/**
 * Holds the built Surfline icon. It stays null until the first read.
 */
private var _surfline: ImageVector? = null
