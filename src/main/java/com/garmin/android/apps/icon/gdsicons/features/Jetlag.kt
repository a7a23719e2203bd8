/*
 * Builds the jetlag vector icon once, on the first read of FeaturesGroup.Jetlag, caches it in a
 * file-private variable and hands back the same ImageVector afterwards. Three separate opaque
 * black paths with non-zero filling are added in order. They are an outline in the lower right, a
 * thick ring segment around (9.5, 9.5) that is open toward the lower right, and two bars meeting
 * at a small round hub at that same center.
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

private var jetlagIcon: ImageVector? = null

/**
 * Gets the Jetlag icon from GDS.
 *
 * @return [ImageVector] named "Jetlag"
 */
val FeaturesGroup.Jetlag: ImageVector
    get() {
        // Built once, then served from the cache
        jetlagIcon?.let { return it }
        // A 24-unit viewport on a 24 dp default size makes one path unit equal one dp. autoMirror
        // false keeps the icon unflipped in right-to-left layouts.
        val jetlag = ImageVector
            .Builder(
                name = "Jetlag",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = false
            )
            .apply {
                path(
                    fill = SolidColor(value = Color(color = 0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outline spans y 9.5 to 22 and is nearly mirror-symmetric about y 15.75.
                    // The curve pair meets its rightmost point at (22, 15.75), and the steps to x
                    // 9.5 at y 13.667 and 17.834 mirror each other.
                    moveTo(15.056f, 13.667f)
                    lineTo(13.458f, 9.5f)
                    horizontalLineToRelative(0.973f)
                    lineToRelative(3.75f, 5.208f)
                    curveToRelative(0.66f, 0.0f, 3.819f, 0.278f, 3.819f, 1.042f)
                    reflectiveCurveToRelative(-3.16f, 1.042f, -3.82f, 1.042f)
                    lineToRelative(-0.624f, 0.937f)
                    lineTo(14.43f, 22.0f)
                    horizontalLineToRelative(-0.973f)
                    lineToRelative(1.598f, -4.167f)
                    verticalLineToRelative(-1.041f)
                    lineToRelative(-3.473f, -0.348f)
                    lineToRelative(-1.041f, 1.39f)
                    horizontalLineTo(9.5f)
                    lineToRelative(0.66f, -1.771f)
                    verticalLineToRelative(-0.625f)
                    lineToRelative(-0.66f, -1.771f)
                    horizontalLineToRelative(1.042f)
                    lineToRelative(1.041f, 1.389f)
                    lineToRelative(3.473f, -0.348f)
                    verticalLineToRelative(-1.041f)
                    close()
                }
                path(
                    fill = SolidColor(value = Color(color = 0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // arcTo takes both radii, the rotation, the large-arc flag, the sweep flag and
                    // the end point. Here two radius-7.5 arcs with sweep true run from (2, 9.5)
                    // through (9.5, 2) to (16.984, 9), all at a distance of 7.5 from (9.5, 9.5).
                    moveTo(2.0f, 9.5f)
                    arcTo(7.5f, 7.5f, 0.0f, false, true, 9.5f, 2.0f)
                    arcToRelative(7.5f, 7.5f, 0.0f, false, true, 7.484f, 7.0f)
                    // After stepping 1.328 left to (15.656, 9), a large arc of radius 6.178 with
                    // sweep false returns along the inner edge to (8.5, 15.596). The 1.338 step
                    // down to (8.5, 16.934) and the last arc then close a band about 1.32 thick.
                    horizontalLineToRelative(-1.328f)
                    arcTo(6.178f, 6.178f, 0.0f, true, false, 8.5f, 15.596f)
                    verticalLineToRelative(1.338f)
                    arcTo(7.494f, 7.494f, 0.0f, false, true, 2.0f, 9.5f)
                    close()
                }
                path(
                    fill = SolidColor(value = Color(color = 0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // One bar runs from (9.646, 8.635) to (12.6, 5.98) and back to (10.328,
                    // 9.205). Two radius-0.882 arcs then pass (9.499, 10.383) and (8.617, 9.501),
                    // tracing the hub at (9.5, 9.5), before the second bar reaches (6.592, 8.036)
                    // and (7.086, 7.304).
                    moveTo(9.646f, 8.635f)
                    lineTo(12.6f, 5.98f)
                    lineToRelative(0.592f, 0.653f)
                    lineToRelative(-2.864f, 2.572f)
                    curveToRelative(0.031f, 0.093f, 0.053f, 0.19f, 0.053f, 0.296f)
                    arcToRelative(0.885f, 0.885f, 0.0f, false, true, -0.882f, 0.882f)
                    arcToRelative(0.885f, 0.885f, 0.0f, false, true, -0.882f, -0.882f)
                    arcToRelative(0.22f, 0.22f, 0.0f, false, true, 0.004f, -0.037f)
                    curveToRelative(0.002f, -0.013f, 0.004f, -0.025f, 0.004f, -0.038f)
                    lineToRelative(-2.033f, -1.39f)
                    lineToRelative(0.494f, -0.732f)
                    lineTo(9.129f, 8.7f)
                    arcToRelative(0.877f, 0.877f, 0.0f, false, true, 0.371f, -0.083f)
                    arcToRelative(0.82f, 0.82f, 0.0f, false, true, 0.146f, 0.017f)
                    close()
                }
            }
            .build().also { jetlagIcon = it }

        return jetlag
    }
