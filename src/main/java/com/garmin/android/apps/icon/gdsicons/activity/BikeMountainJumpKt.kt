/*
 * Builds the BikeMountainJump icon once, caches it in a file-private field and hands back the
 * cached ImageVector on later calls. The icon is one black NonZero path: a single closed band made
 * of two arcs that sit on the line y = 15.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

private var bikeMountainJumpIcon: ImageVector? = null

public fun ActivityGroup.getBikeMountainJumpIcon(): ImageVector {
    // Reading the field into a local first keeps the check and the return on one value.
    val currentIcon = bikeMountainJumpIcon
    if (currentIcon != null) {
        return currentIcon
    }
    val bikeMountainJumpBuilt = ImageVector.Builder(
        name = "BikeMountainJump",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The single contour follows the outer edge from (17.45, 10.71) down to (2, 15), then
            // returns along the inner edges. It is joined by short steps along y = 15, such as the
            // step from 2 to 3.8182. At the top of the left arc the band runs from y 9 to 10.72,
            // so it is about 1.72 thick there.
            moveTo(17.4545f, 10.7082f)
            curveTo(16.0636f, 10.7082f, 14.8364f, 11.309f, 14.0f, 12.2361f)
            curveTo(12.9364f, 10.3133f, 10.8091f, 9.0f, 8.3636f, 9.0f)
            curveTo(4.8545f, 9.0f, 2.0f, 11.6953f, 2.0f, 15.0f)
            horizontalLineTo(3.8182f)
            curveTo(3.8182f, 12.6395f, 5.8545f, 10.7167f, 8.3636f, 10.7167f)
            curveTo(10.8727f, 10.7167f, 12.9091f, 12.6395f, 12.9091f, 15.0f)
            horizontalLineTo(14.7273f)
            curveTo(14.7273f, 13.5751f, 15.9545f, 12.4249f, 17.4545f, 12.4249f)
            curveTo(18.9545f, 12.4249f, 20.1818f, 13.5837f, 20.1818f, 15.0f)
            horizontalLineTo(22.0f)
            curveTo(22.0f, 12.6309f, 19.9545f, 10.7082f, 17.4545f, 10.7082f)
            close()
        }
    }.build()
    return bikeMountainJumpBuilt.also { bikeMountainJumpIcon = it }
}
