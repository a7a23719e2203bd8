/*
 * Lazily builds and caches a 24 by 24 dp icon as an AppGroup extension property: a shield outline
 * with a check-mark polygon inside it. Both shapes share one path builder. Even-odd fill leaves
 * the polygon unpainted, since it lies wholly inside the shield.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.PathStarter

/**
 * Null until first read; afterwards it holds the icon returned on every later read.
 */
private var permissionCheck: ImageVector? = null

public val AppGroup.PermissionCheck: ImageVector
    get() {
        val current = permissionCheck

        if (current != null) {
            return current
        }

        val image = ImageVector.Builder(name = "PermissionCheck", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f).apply {
            // The shield starts at the right shoulder. It curves up to a short flat top between x
            // 11.9833 and 12.0271, then down the left side to a flat bottom at y 21, then back up
            // the right side. The two sides mirror about x = 12 to within about 0.01.
            val shield = PathStarter.start(19.0f, 5.421f).apply {
                curveTo(15.9116f, 5.826f, 13.2782f, 4.044f, 12.0271f, 3.0f)
                horizontalLineTo(11.9833f)
                curveTo(10.7235f, 4.044f, 8.0988f, 5.826f, 5.0017f, 5.421f)
                curveTo(5.0017f, 7.401f, 4.9842f, 9.381f, 5.0629f, 11.37f)
                curveTo(5.1241f, 12.954f, 5.2379f, 14.151f, 5.8941f, 15.546f)
                curveTo(6.8477f, 17.562f, 10.3298f, 20.019f, 11.9746f, 21.0f)
                horizontalLineTo(12.0183f)
                curveTo(13.6631f, 20.019f, 17.1452f, 17.562f, 18.0989f, 15.546f)
                curveTo(18.7638f, 14.151f, 18.8688f, 12.954f, 18.93f, 11.37f)
                curveTo(19.0087f, 9.39f, 18.9912f, 7.41f, 18.9912f, 5.421f)
                // The check mark begins here. It runs from (7.7051, 12.855) up to (8.9387,
                // 11.586), down to the crook at (10.776, 13.467), then up through (15.7716, 9.057)
                // to (16.909, 10.425).
                ArcPathFinisher.closeAndMoveTo(this, 19.0f, 10.6797f, 15.924f)
                lineTo(7.7051f, 12.855f)
                lineTo(8.9387f, 11.586f)
                lineTo(10.776f, 13.467f)
                lineTo(15.7716f, 9.057f)
                lineTo(16.909f, 10.425f)
            }
            addPath(pathData = IconPathsPrimary.finish(shield, 10.6797f, 15.915f, 15.924f),
                    pathFillType = EvenOdd, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
        }.build()

        permissionCheck = image

        return image
    }
