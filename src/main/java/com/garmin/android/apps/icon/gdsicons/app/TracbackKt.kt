/*
 * Builds and caches the Tracback ImageVector as an AppGroup extension, with the same null check,
 * build, store and return sequence as the sibling icon files. Three black paths make up the image.
 * The first is a triangle joined to a curved band. The second and third lie along one horizontal
 * strip from y 17.635 to 19.971. The second path fills even-odd and the others use non-zero
 * winding.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

public val AppGroup.tracbackIcon: ImageVector
    get() {
        if (_tracbackIcon != null) {
            return _tracbackIcon!!
        }
        _tracbackIcon = ImageVector.Builder(
            name = "Tracback",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A relative move as the first command is measured from the origin, so the path
                // starts at absolute (3.81, 9.592).
                moveToRelative(3.81f, 9.592f)
                // This reaches (13.445, 15.155). Later, verticalLineTo(4.028) gives the third
                // corner, so the triangle's tip lies 5.563 above the bottom corner and 5.564 below
                // the top one, nearly centred on y 9.592.
                lineToRelative(9.635f, 5.563f)
                verticalLineToRelative(-4.177f)
                horizontalLineToRelative(2.902f)
                lineToRelative(0.099f, 0.006f)
                curveToRelative(0.092f, 0.007f, 0.23f, 0.02f, 0.4f, 0.049f)
                curveToRelative(0.345f, 0.057f, 0.788f, 0.17f, 1.216f, 0.384f)
                arcToRelative(2.78f, 2.78f, 0.0f, false, true, 1.096f, 0.938f)
                curveToRelative(0.118f, 0.177f, 0.226f, 0.388f, 0.312f, 0.641f)
                curveToRelative(0.106f, 0.311f, 0.177f, 0.686f, 0.192f, 1.142f)
                lineToRelative(0.002f, 0.169f)
                curveToRelative(0.0f, 0.783f, -0.164f, 1.34f, -0.38f, 1.742f)
                // This step joins the inner curve, ending at (19.284, 16.049), to the outer one,
                // which then climbs back up to (22.0, 14.306).
                lineToRelative(2.056f, 1.107f)
                curveToRelative(0.42f, -0.78f, 0.66f, -1.726f, 0.66f, -2.85f)
                arcToRelative(6.56f, 6.56f, 0.0f, false, false, -0.238f, -1.804f)
                arcToRelative(5.019f, 5.019f, 0.0f, false, false, -0.66f, -1.442f)
                arcToRelative(5.113f, 5.113f, 0.0f, false, false, -1.996f, -1.732f)
                arcToRelative(6.692f, 6.692f, 0.0f, false, false, -1.876f, -0.6f)
                arcToRelative(6.685f, 6.685f, 0.0f, false, false, -0.863f, -0.085f)
                horizontalLineToRelative(-0.03f)
                // Before these three horizontal steps x is 16.367. The steps of -0.03, +1.037 and
                // -3.929 net -2.922 and land on x 13.445, the triangle's vertical edge, so
                // verticalLineTo runs straight up that edge.
                horizontalLineToRelative(1.037f)
                horizontalLineToRelative(-3.929f)
                verticalLineTo(4.028f)
                lineTo(3.81f, 9.592f)
                close()
            }
            // This even-odd path begins the right-hand piece of the strip, from x 14.141 to about
            // 16.37, with a rounded end out to x 19.154.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(19.154f, 19.262f)
                arcToRelative(6.664f, 6.664f, 0.0f, false, true, -1.907f, 0.62f)
                arcToRelative(6.716f, 6.716f, 0.0f, false, true, -0.879f, 0.089f)
                horizontalLineToRelative(-2.227f)
                verticalLineToRelative(-2.336f)
                horizontalLineToRelative(2.207f)
                lineToRelative(0.1f, -0.006f)
                arcToRelative(4.16f, 4.16f, 0.0f, false, false, 0.41f, -0.05f)
                curveToRelative(0.351f, -0.06f, 0.8f, -0.176f, 1.232f, -0.397f)
                // From (18.09, 17.182) this step reaches (19.154, 19.262), the moveTo point, so
                // close() adds no edge.
                lineToRelative(1.064f, 2.08f)
                close()
                moveTo(16.337f, 19.971f)
                curveToRelative(-0.001f, 0.0f, 0.1f, 0.0f, 0.0f, 0.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Two rectangles about 2.335 tall span x 7.557 to 11.947 and x 2.0 to 5.363. Since
                // the second path starts at x 14.141, both gaps between pieces are 2.194.
                moveTo(11.947f, 19.97f)
                horizontalLineToRelative(-4.39f)
                verticalLineToRelative(-2.335f)
                horizontalLineToRelative(4.39f)
                verticalLineToRelative(2.336f)
                close()
                moveTo(5.363f, 17.635f)
                verticalLineToRelative(2.336f)
                lineTo(2.0f, 19.971f)
                verticalLineToRelative(-2.336f)
                horizontalLineToRelative(3.363f)
                close()
            }
        }.build()

        return _tracbackIcon!!
    }

/**
 * Backing store for tracbackIcon, where null means not built yet.
 */
private var _tracbackIcon: ImageVector? = null
