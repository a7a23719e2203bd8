/*
 * Supplies a 24 by 24 vector image as a FeaturesGroup extension property, built on first read and
 * then returned from a file-private field. A single EvenOdd path draws one outline from mixed
 * relative and absolute lines, arcs and curves. A second subpath lies within that outline, so it
 * shows as an unfilled hole.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

val FeaturesGroup.SexualActivity: ImageVector
    get() {
        // Returns the stored image without rebuilding when the field is set.
        if (_sexualActivity != null) {
            return _sexualActivity!!
        }
        _sexualActivity = ImageVector.Builder(name = "SexualActivity", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f,
                autoMirror = true).apply {
            // EvenOdd makes the area covered by both subpaths unfilled, which is how the second
            // outline becomes a hole.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = PathFillType.EvenOdd) {
                // Relative commands add their offsets to the current point. From (22, 4.5), the
                // next three reach (18.44, 4.87), (19.6, 5.515) and (18.534, 6.397).
                moveTo(22.0f, 4.5f)
                lineToRelative(-3.56f, 0.37f)
                lineToRelative(1.16f, 0.645f)
                lineToRelative(-1.066f, 0.882f)
                // arcToRelative takes both radii, a rotation, the large-arc and sweep flags, then
                // the offset to its end point. Both flags are false, so each arc takes the shorter
                // way round.
                arcToRelative(3.244f, 3.244f, 0.0f, false, false, -1.556f, -0.399f)
                arcToRelative(3.235f, 3.235f, 0.0f, false, false, -2.488f, 1.167f)
                lineToRelative(-1.235f, 1.39f)
                // An absolute point fixes the position however the earlier offsets accumulate.
                lineTo(12.0f, 7.165f)
                arcToRelative(3.245f, 3.245f, 0.0f, false, false, -5.0f, 0.0f)
                arcToRelative(4.07f, 4.07f, 0.0f, false, false, -0.95f, 1.885f)
                arcTo(3.605f, 3.605f, 0.0f, false, false, 4.0f, 10.195f)
                // This arc runs from (4, 10.195) straight down to (4, 15.435), bulging outward
                // with radius 3.91.
                arcToRelative(3.91f, 3.91f, 0.0f, false, false, 0.0f, 5.24f)
                lineToRelative(0.05f, 0.065f)
                lineToRelative(0.045f, 0.045f)
                lineToRelative(1.522f, 1.435f)
                lineToRelative(-0.667f, 0.582f)
                lineToRelative(-1.41f, -0.138f)
                // The outline's leftmost point is (2, 18.728).
                lineTo(2.0f, 18.728f)
                lineToRelative(1.885f, 0.726f)
                lineToRelative(0.345f, 2.046f)
                lineToRelative(1.54f, -1.304f)
                lineToRelative(0.135f, -1.443f)
                lineToRelative(0.827f, -0.721f)
                lineToRelative(2.173f, 2.048f)
                lineToRelative(1.03f, -0.97f)
                lineToRelative(2.0f, -1.865f)
                lineTo(13.25f, 18.5f)
                lineToRelative(6.215f, -5.945f)
                arcToRelative(4.025f, 4.025f, 0.0f, false, false, 0.201f, -5.148f)
                lineToRelative(0.889f, -0.732f)
                lineToRelative(0.585f, 1.155f)
                // Returning to the start point (22, 4.5) before close() ends the outer outline.
                lineTo(22.0f, 4.5f)
                close()
                // The second subpath starts here, inside the first outline.
                moveTo(7.878f, 17.031f)
                lineTo(8.905f, 18.0f)
                lineToRelative(3.785f, -3.565f)
                arcToRelative(2.4f, 2.4f, 0.0f, false, false, -0.335f, -3.52f)
                arcToRelative(1.954f, 1.954f, 0.0f, false, false, -1.59f, -0.35f)
                arcToRelative(2.06f, 2.06f, 0.0f, false, false, -1.105f, 0.655f)
                lineToRelative(-0.75f, 0.835f)
                lineToRelative(-0.755f, -0.835f)
                arcToRelative(2.04f, 2.04f, 0.0f, false, false, -1.105f, -0.655f)
                arcToRelative(1.951f, 1.951f, 0.0f, false, false, -0.78f, 0.0f)
                curveToRelative(-0.15f, 0.027f, -0.296f, 0.073f, -0.435f, 0.135f)
                curveToRelative(-0.27f, 0.114f, -0.512f, 0.284f, -0.71f, 0.5f)
                // From (5.125, 11.2), this arc descends 3.235 to (5.125, 14.435).
                arcToRelative(2.39f, 2.39f, 0.0f, false, false, 0.0f, 3.235f)
                lineToRelative(1.638f, 1.545f)
                lineToRelative(1.542f, -1.344f)
                // This curve ends at (9.25, 15.833), offset from (8.305, 14.636), before the line
                // back toward the start.
                curveToRelative(0.695f, -0.511f, 1.65f, 0.537f, 0.945f, 1.197f)
                lineTo(7.878f, 17.03f)
                close()
            }
        }.build()
        return _sexualActivity!!
    }

/**
 * Cache for the getter, null until the first read.
 */
private var _sexualActivity: ImageVector? = null
