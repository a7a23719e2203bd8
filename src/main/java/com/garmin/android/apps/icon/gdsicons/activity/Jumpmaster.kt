/*
 * Supplies a 24 by 24 vector icon as an ActivityGroup extension property, built on first read and
 * then served from a file-private cache. The build makes one even-odd path: an outer outline
 * followed by four smaller closed shapes that lie inside it.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

/**
 * The receiver is unused, so all callers share one instance.
 */
val ActivityGroup.jumpmaster: ImageVector get() {
    return _jumpmaster ?: ImageVector.Builder(
        name = "Jumpmaster",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // The four later shapes lie inside the first outline, so EvenOdd leaves them unfilled and
        // they show as holes. Under NonZero, whether they were filled would instead depend on
        // their winding direction.
        path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
            // The two curves form an arch of radius about 6.5 centred near (12.5, 9.55), rising
            // from x = 6 and x = 19 to its top at y = 3. Below the arch, straight edges narrow the
            // outline to a base between x 10.5 and 14.5 that ends near y = 21.
            moveTo(x = 19f, y = 9.5541f)
            curveTo(x1 = 19f, y1 = 5.9843f, x2 = 16.0403f, y2 = 3f, x3 = 12.5f, y3 = 3f)
            curveTo(x1 = 8.9597f, y1 = 3f, x2 = 6f, y2 = 5.9843f, x3 = 6f, y3 = 9.5541f)
            verticalLineTo(y = 10.1591f)
            lineTo(x = 10.5f, y = 16.9652f)
            verticalLineTo(y = 20.0406f)
            curveTo(x1 = 10.4697f, y1 = 20.574f, x2 = 10.921f, y2 = 21.0291f, x3 = 11.45f, y3 = 20.9985f)
            horizontalLineTo(x = 13.6f)
            curveTo(x1 = 14.0983f, y1 = 20.972f, x2 = 14.5007f, y2 = 20.5437f, x3 = 14.5f, y3 = 20.0406f)
            verticalLineTo(y = 16.9148f)
            lineTo(x = 19f, y = 10.1591f)
            verticalLineTo(y = 9.5541f)
            close()
            // The holes run from left to right. Each closes at y = 16.4611, just above the point
            // where the outline narrows to its base at about y = 16.9.
            moveTo(x = 10.75f, y = 16.4611f)
            lineTo(x = 6.5f, y = 10.0078f)
            curveTo(x1 = 6.5f, y1 = 9.4042f, x2 = 6.8785f, y2 = 8.988f, x3 = 7.5f, y3 = 8.8987f)
            curveTo(x1 = 8.1621f, y1 = 8.9347f, x2 = 8.7645f, y2 = 9.4164f, x3 = 8.95f, y3 = 10.0582f)
            lineTo(x = 11.45f, y = 16.4611f)
            horizontalLineTo(x = 10.75f)
            close()
            moveTo(x = 11.9f, y = 16.4611f)
            lineTo(x = 9.4f, y = 9.9574f)
            curveTo(x1 = 9.619f, y1 = 9.3532f, x2 = 10.2123f, y2 = 8.9199f, x3 = 10.85f, y3 = 8.8987f)
            curveTo(x1 = 11.4997f, y1 = 8.9275f, x2 = 12.0974f, y2 = 9.3848f, x3 = 12.3f, y3 = 10.0078f)
            verticalLineTo(y = 16.4611f)
            horizontalLineTo(x = 11.9f)
            close()
            moveTo(x = 13.05f, y = 16.4611f)
            horizontalLineTo(x = 12.7f)
            verticalLineTo(y = 10.0078f)
            curveTo(x1 = 12.9026f, y1 = 9.3848f, x2 = 13.5003f, y2 = 8.9275f, x3 = 14.15f, y3 = 8.8987f)
            curveTo(x1 = 14.7702f, y1 = 8.9393f, x2 = 15.3377f, y2 = 9.3684f, x3 = 15.55f, y3 = 9.9574f)
            lineTo(x = 13.05f, y = 16.4611f)
            close()
            moveTo(x = 18.5f, y = 10.0582f)
            lineTo(x = 14.25f, y = 16.4611f)
            horizontalLineTo(x = 13.6f)
            lineTo(x = 16.1f, y = 9.907f)
            curveTo(x1 = 16.3278f, y1 = 9.3369f, x2 = 16.8913f, y2 = 8.931f, x3 = 17.5f, y3 = 8.8987f)
            curveTo(x1 = 18.171f, y1 = 8.8987f, x2 = 18.5651f, y2 = 9.4677f, x3 = 18.5f, y3 = 10.0582f)
            close()
        }
    }.build().also { _jumpmaster = it }
}

/**
 * Holds the built icon and is null only before the first read.
 */
private var _jumpmaster : ImageVector? = null
