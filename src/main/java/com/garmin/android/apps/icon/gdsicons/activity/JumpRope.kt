/*
 * Supplies a 24 by 24 vector icon as an ActivityGroup extension property that is built once and
 * then reused. The getter returns the file-private cache when it is set. Otherwise it runs
 * ImageVector.Builder with one black even-odd path made of five closed subpaths, builds the
 * vector, and stores it through also before returning it.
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
 * The receiver is never read, so every ActivityGroup reference gets the same shared vector, and
 * only the first read pays the build cost.
 */
val ActivityGroup.jumpRope: ImageVector get() {
    // The viewport equals the default size, so one viewport unit draws as 1 dp at default size.
    // autoMirror flips the drawing horizontally in a right-to-left layout.
    return _jumpRope ?: ImageVector.Builder(
        name = "JumpRope",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // EvenOdd fills a point only when it lies inside an odd number of subpaths, so any area
        // where two of the five subpaths overlapped would be left empty rather than filled twice.
        path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
            // Four cubic curves start and end at (12.005, 6) and pass through (14.005, 4),
            // (12.005, 2) and (10.005, 4), tracing a circle of radius 2 around (12.005, 4).
            moveTo(x = 12.005f, y = 6f)
            curveTo(x1 = 13.11f, y1 = 6f, x2 = 14.005f, y2 = 5.105f, x3 = 14.005f, y3 = 4f)
            curveTo(x1 = 14.005f, y1 = 2.895f, x2 = 13.11f, y2 = 2f, x3 = 12.005f, y3 = 2f)
            curveTo(x1 = 10.9f, y1 = 2f, x2 = 10.005f, y2 = 2.895f, x3 = 10.005f, y3 = 4f)
            curveTo(x1 = 10.005f, y1 = 5.105f, x2 = 10.9f, y2 = 6f, x3 = 12.005f, y3 = 6f)
            close()
            // One outline runs from the right end near (18.98, 11.655) across the top at y = 7. It
            // comes down to two bottom tips at (9.53, 22) and (14.49, 22), which meet between them
            // at (12.015, 14.265).
            moveTo(x = 18.78f, y = 12f)
            lineTo(x = 18.98f, y = 11.655f)
            horizontalLineTo(x = 18.975f)
            lineTo(x = 16.145f, y = 9.855f)
            lineTo(x = 13.745f, y = 7f)
            horizontalLineTo(x = 10.245f)
            lineTo(x = 7.88f, y = 9.855f)
            lineTo(x = 5.02f, y = 11.655f)
            lineTo(x = 5.28f, y = 12f)
            horizontalLineTo(x = 6.03f)
            lineTo(x = 8.5f, y = 11f)
            lineTo(x = 9.98f, y = 9.575f)
            lineTo(x = 9.475f, y = 15.6f)
            lineTo(x = 9.205f, y = 18.81f)
            lineTo(x = 9.085f, y = 20.25f)
            lineTo(x = 8.98f, y = 21.5f)
            lineTo(x = 9.53f, y = 22f)
            lineTo(x = 9.98f, y = 21.5f)
            curveTo(x1 = 9.98f, y1 = 21.5f, x2 = 10.075f, y2 = 20.995f, x3 = 10.23f, y3 = 20.25f)
            lineTo(x = 10.255f, y = 20.135f)
            curveTo(x1 = 10.64f, y1 = 18.265f, x2 = 11.36f, y2 = 15.06f, x3 = 11.865f, y3 = 14.335f)
            lineTo(x = 12.015f, y = 14.265f)
            lineTo(x = 12.165f, y = 14.335f)
            curveTo(x1 = 12.675f, y1 = 15.07f, x2 = 13.375f, y2 = 18.295f, x3 = 13.75f, y3 = 20.16f)
            lineTo(x = 13.77f, y = 20.25f)
            curveTo(x1 = 13.92f, y1 = 20.995f, x2 = 14.01f, y2 = 21.5f, x3 = 14.01f, y3 = 21.5f)
            lineTo(x = 14.49f, y = 22f)
            lineTo(x = 15.01f, y = 21.5f)
            lineTo(x = 14.91f, y = 20.25f)
            lineTo(x = 14.71f, y = 17.75f)
            lineTo(x = 14.05f, y = 9.575f)
            lineTo(x = 15.5f, y = 11f)
            lineTo(x = 18.03f, y = 12f)
            horizontalLineTo(x = 18.78f)
            close()
            // Three separate bands follow: one on the right spanning x 15.73 to 18.95, a short one
            // centred on x 12.005 near y 19.5 to 20.5, and a matching band on the left spanning x
            // 5.065 to 8.29.
            moveTo(x = 15.73f, y = 17.8749f)
            curveTo(x1 = 16.915f, y1 = 16.6949f, x2 = 17.745f, y2 = 14.9699f, x3 = 17.955f, y3 = 12.9999f)
            horizontalLineTo(x = 18.95f)
            curveTo(x1 = 18.705f, y1 = 15.5499f, x2 = 17.52f, y2 = 17.7549f, x3 = 15.83f, y3 = 19.0999f)
            lineTo(x = 15.73f, y = 17.8749f)
            close()
            moveTo(x = 12.56f, y = 19.4699f)
            curveTo(x1 = 12.375f, y1 = 19.4899f, x2 = 12.195f, y2 = 19.5049f, x3 = 12.005f, y3 = 19.5049f)
            curveTo(x1 = 11.815f, y1 = 19.5049f, x2 = 11.635f, y2 = 19.4949f, x3 = 11.45f, y3 = 19.4749f)
            lineTo(x = 11.23f, y = 20.4349f)
            curveTo(x1 = 11.485f, y1 = 20.4699f, x2 = 11.74f, y2 = 20.4899f, x3 = 12.005f, y3 = 20.4899f)
            curveTo(x1 = 12.27f, y1 = 20.4899f, x2 = 12.525f, y2 = 20.4649f, x3 = 12.78f, y3 = 20.4349f)
            lineTo(x = 12.56f, y = 19.4699f)
            close()
            moveTo(x = 6.06f, y = 12.9999f)
            curveTo(x1 = 6.275f, y1 = 14.9699f, x2 = 7.1f, y2 = 16.6949f, x3 = 8.29f, y3 = 17.8749f)
            lineTo(x = 8.285f, y = 17.8799f)
            lineTo(x = 8.185f, y = 19.0999f)
            curveTo(x1 = 6.5f, y1 = 17.7549f, x2 = 5.315f, y2 = 15.5499f, x3 = 5.065f, y3 = 12.9999f)
            horizontalLineTo(x = 6.06f)
            close()
        }
    }.build().also { _jumpRope = it }
}

/**
 * Null until the getter's first build, and nothing in this file resets it.
 */
private var _jumpRope : ImageVector? = null
