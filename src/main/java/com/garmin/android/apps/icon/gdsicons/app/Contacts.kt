/*
 * Builds the Contacts icon as a 24 by 24 ImageVector with one black filled path the first time the
 * property is read, and keeps it in a file-private variable so later reads get the same instance.
 * The getter checks that variable and returns early when it is set. Otherwise it runs the builder,
 * adds the path, builds the vector, stores it and returns it.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

/**
 * Holds the built vector and stays null until the getter first runs. It is private to this file,
 * and the getter's final also block is the only code that assigns it.
 */
private var contacts: ImageVector? = null

/**
 * Extension property whose AppGroup receiver is never read, so every receiver gets the one shared
 * cached vector. The viewport and the default size are both 24, so one path unit is one dp at the
 * default size.
 */
public val AppGroup.Contacts: ImageVector
    get() {
        // Because also is inline, the return inside it leaves the whole getter, not just the
        // lambda. The builder below therefore runs only while the cache is still null.
        contacts?.also {
            return it
        }
        // Storing comes after building: also assigns the cache only once build has returned, so if
        // build throws, nothing is stored and the next read tries again. autoMirror makes Compose
        // flip the icon horizontally in right-to-left layouts.
        return ImageVector.Builder(
            name = "Contacts",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The first subpath is a bar from x 4 to 20 and y 2.367 to 4.301 (2.367 + 1.934). The
            // card spans x 2 to 18 (2 + 16) down to y 20. The head is topped at (12, 7.7). The
            // shoulders run from x 6.867 to 17.133 at y 19.3, so both head and shoulders are
            // centred on x 12. Under EvenOdd, an inner subpath shows as a hole whichever way it
            // winds inside the card around it. Because stroke is null, the stroke settings draw
            // nothing.
            addPath(
                pathData = PathBuilder()
                    .moveTo(x = 4f, y = 2.367f)
                    .horizontalLineToRelative(dx = 16f)
                    .verticalLineToRelative(dy = 1.934f)
                    .horizontalLineTo(x = 4f)
                    .verticalLineTo(y = 2.367f)
                    .close()
                    .moveTo(x = 2f, y = 5.634f)
                    .horizontalLineToRelative(dx = 16f)
                    .verticalLineTo(y = 20f)
                    .horizontalLineToRelative(dx = -16f)
                    .verticalLineTo(y = 2f)
                    .close()
                    .moveTo(x = 12.0f, y = 7.7f)
                    .arcToRelative(
                        a = 3f,
                        b = 3f,
                        theta = 0f,
                        isMoreThanHalf = true,
                        isPositiveArc = true,
                        dx1 = -2.933f,
                        dy1 = 3.067f
                    )
                    .verticalLineToRelative(dy = -0.066f)
                    .arcTo(
                        horizontalEllipseRadius = 2.933f,
                        verticalEllipseRadius = 2.933f,
                        theta = 0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        x1 = 12.0f,
                        y1 = 7.7f
                    )
                    .close()
                    .moveTo(x = 6.867f, y = 19.3f)
                    .reflectiveCurveTo(x1 = 7.933f, y1 = 16.035f, x2 = 8.0f, y2 = 15.834f)
                    .arcToRelative(
                        a = 0.978f,
                        b = 0.978f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 0.333f,
                        dy1 = -0.4f
                    )
                    .curveToRelative(dx1 = 0.2f, dy1 = -0.133f, dx2 = 0.934f, dy2 = -0.733f, dx3 = 1.067f, dy3 = -0.8f)
                    .arcToRelative(
                        a = 1.12f,
                        b = 1.12f,
                        theta = 0.0f,
                        isMoreThanHalf = false,
                        isPositiveArc = true,
                        dx1 = 0.667f,
                        dy1 = -0.2f
                    )
                    .horizontalLineToRelative(3.8f)
                    .curveToRelative(dx1 = 0.236f, dy1 = 0.004f, dx2 = 0.467f, dy2 = 0.073f, dx3 = 0.666f, dy3 = 0.2f)
                    .curveToRelative(dx1 = 0.372f, dy1 = 0.245f, dx2 = 0.728f, dy2 = 0.512f, dx3 = 1.067f, dy3 = 0.8f)
                    .curveToRelative(dx1 = 0.13f, dy1 = 0.116f, dx2 = 0.243f, dy2 = 0.25f, dx3 = 0.333f, dy3 = 0.4f)
                    .curveToRelative(dx1 = 0.067f, dy1 = 0.2f, dx2 = 1.2f, dy2 = 3.466f, dx3 = 1.2f, dy3 = 3.466f)
                    .horizontalLineTo(x = 6.867f)
                    .close()
                    .nodes,
                fill = SolidColor(value = Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            )
        }.build()
            .also { contacts = it }
    }
