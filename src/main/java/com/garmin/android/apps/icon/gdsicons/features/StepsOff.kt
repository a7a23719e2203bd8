/*
 * Builds a 24 by 24 dp filled black icon from two paths and exposes it as an extension property on
 * FeaturesGroup. It caches the result in a file-private field on the first read, and later reads
 * return that instance. The first path holds two closed outlines, and one of them joins a long
 * straight edge from 2,19.9 to 21.2,3.2 with curved pieces. The second path adds one more outline
 * with the same fill settings.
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

/**
 * Null until the getter below first runs, and only that getter assigns it.
 */
private var stepsOff: ImageVector? = null

val FeaturesGroup.StepsOff: ImageVector
    get() {
        // Returns the stored vector. The !! is required because a mutable top-level var can't be
        // smart-cast.
        if (stepsOff != null) {
            return stepsOff!!
        }
        stepsOff = ImageVector.Builder(
            name = "StepsOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // With stroke null, the stroke settings have no effect and only the NonZero fill
            // draws.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first offset reaches 18.7,6.95. Its direction, -3.3,2.85, and the later
                // straight offsets, -4.5,3.9 and -3.9,3.4, all have a slope near -0.87, almost
                // that of the long absolute edge below.
                moveTo(22f, 4.1f)
                lineToRelative(-3.3f, 2.85f)
                curveToRelative(0.25f, 0.35f, 0.4f, 0.7f, 0.5f, 1.2f)
                curveToRelative(0.35f, 1.2f, 0.3f, 2.8f, -0.35f, 4.6f)
                curveToRelative(-0.4f, 1.1f, -0.8f, 1.75f, -1.05f, 2.05f)
                // An arc of radius 0.5 with the sweep flag set, ending at 17.25,15.0.
                arcToRelative(0.5f, 0.5f, 0f, false, true, -0.55f, 0.2f)
                curveToRelative(-0.55f, -0.1f, -1.7f, -0.35f, -2.05f, -0.5f)
                curveToRelative(-0.35f, -0.15f, -0.45f, -0.55f, -0.6f, -1.6f)
                curveToRelative(-0.025f, -0.175f, -0.053f, -0.35f, -0.081f, -0.525f)
                curveToRelative(-0.085f, -0.525f, -0.169f, -1.05f, -0.169f, -1.575f)
                lineToRelative(-4.5f, 3.9f)
                curveToRelative(0.4f, 1.05f, 0.8f, 3.3f, -0.95f, 3.7f)
                curveToRelative(-1.1f, 0.25f, -1.8f, -0.3f, -2.2f, -1f)
                lineToRelative(-3.9f, 3.4f)
                lineToRelative(-0.8f, -0.9f)
                // Runs from 2,19.9 to 21.2,3.2. The next offset of 0.8,0.9 returns to the start
                // point 22,4.1, and together with the opposite offset of -0.8,-0.9 it sets the
                // band's width.
                lineTo(21.2f, 3.2f)
                lineToRelative(0.8f, 0.9f)
                close()
                // Second outline. Its end points pass 8.5,12.5 and 10,7.4, and then the absolute
                // curve goes over the top to 8.15,4.
                moveTo(5.9f, 12.4f)
                curveToRelative(0.1f, 0.2f, 0.3f, 0.3f, 0.5f, 0.3f)
                curveToRelative(0.16f, -0.014f, 0.368f, -0.029f, 0.595f, -0.044f)
                curveToRelative(0.558f, -0.039f, 1.22f, -0.085f, 1.505f, -0.156f)
                curveToRelative(0.1f, 0f, 0.2f, -0.05f, 0.25f, -0.1f)
                lineToRelative(0.15f, -0.1f)
                curveToRelative(0.165f, -0.206f, 0.228f, -0.514f, 0.329f, -1.007f)
                lineToRelative(0.071f, -0.343f)
                curveToRelative(0.061f, -0.256f, 0.134f, -0.525f, 0.21f, -0.803f)
                curveToRelative(0.233f, -0.858f, 0.49f, -1.802f, 0.49f, -2.747f)
                curveTo(10f, 6.15f, 9.65f, 4f, 8.15f, 4f)
                curveToRelative(-1.25f, 0f, -1.8f, 0.5f, -2.5f, 1.65f)
                // The first control point is the reflection of the previous curve's second control
                // point, 6.35,4.5, about 5.65,5.65, which gives 4.95,6.8. The curve ends at
                // 5.2,10.25, and the next curve returns to 5.9,12.4.
                reflectiveCurveToRelative(-0.8f, 2.7f, -0.45f, 4.6f)
                curveToRelative(0.2f, 1.15f, 0.5f, 1.8f, 0.7f, 2.15f)
                close()
            }
            // A separate path with the same fill settings as the first.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // When no curve comes before it, the reflected control point is the current point
                // 16.7,16.5, and the curve ends at 14.3,15.7.
                moveTo(16.7f, 16.5f)
                reflectiveCurveToRelative(-1.95f, -0.7f, -2.4f, -0.8f)
                curveToRelative(-0.28f, -0.046f, -0.342f, 0.038f, -0.471f, 0.212f)
                lineToRelative(-0.029f, 0.038f)
                // From 13.8,15.95, the outline reaches down to 13.85,20.2, goes across to
                // 16.9,17.7 and closes back at 16.7,16.5.
                curveToRelative(-0.45f, 0.5f, -1.95f, 3.45f, 0.05f, 4.25f)
                curveToRelative(1.9f, 0.75f, 2.95f, -1.2f, 3.05f, -2.5f)
                curveToRelative(0.1f, -1.05f, 0f, -1.15f, -0.2f, -1.2f)
                close()
            }
        }.build()

        // Returns the vector that was assigned just above.
        return stepsOff!!
    }
