/*
 * Builds the IQ Store vector icon on the first read of FeaturesGroup.IqStore, stores it in a
 * file-private cache and returns that ImageVector on later reads. One opaque black path with
 * non-zero filling holds three closed subpaths that do not overlap, so each is simply filled.
 * Coordinates are given to four decimals in a 24 by 24 viewport.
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
 * Extension properties have no backing field, so the cache lives at file level. It is shared by
 * every FeaturesGroup receiver and stays null until the first read.
 */
private var iqStoreIcon: ImageVector? = null

/**
 * Gets the IQ Store icon from GDS.
 *
 * @return [ImageVector] named "IqStore"
 */
val FeaturesGroup.IqStore: ImageVector
    get() {
        // Built once, then served from the cache
        iqStoreIcon?.let { return it }
        val iqStore = ImageVector
            .Builder(
                name = "IqStore",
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
                    // This is a rounded bar running diagonally from about (16.1, 13.6) down to
                    // (20.7, 18.3). The short lineTo steps of under 0.1 units join the curved ends
                    // to the straight sides.
                    moveTo(16.1055f, 13.6365f)
                    curveTo(16.419f, 13.3249f, 16.9672f, 13.3457f, 17.2494f, 13.6988f)
                    lineTo(20.6991f, 17.1485f)
                    curveTo(20.9989f, 17.4483f, 20.9989f, 18.0485f, 20.6991f, 18.3483f)
                    lineTo(20.6395f, 18.401f)
                    curveTo(20.3254f, 18.6469f, 19.7804f, 18.6293f, 19.4993f, 18.3483f)
                    lineTo(16.0496f, 14.8986f)
                    curveTo(15.7498f, 14.5988f, 15.7498f, 13.9986f, 16.0496f, 13.6988f)
                    lineTo(16.1055f, 13.6365f)
                    close()
                    // This is an open ring around about (14.2, 11.8): the outer edge reaches x 21
                    // and y 18.5, and the inner edge has a radius near 5.1. The ring is broken on
                    // its lower right, between (20.5, 14.3) and (16.7, 18.0), where the diagonal
                    // bar sits.
                    moveTo(14.1754f, 5.0f)
                    curveTo(17.9249f, 5.0f, 21.0f, 7.9997f, 21.0f, 11.7498f)
                    curveTo(21.0f, 12.6498f, 20.775f, 13.5497f, 20.4752f, 14.2995f)
                    curveTo(20.4004f, 14.5245f, 20.1006f, 14.5245f, 19.9504f, 14.3743f)
                    lineTo(19.1252f, 13.5492f)
                    curveTo(19.0504f, 13.4744f, 19.0504f, 13.3996f, 19.0504f, 13.2494f)
                    curveTo(19.2006f, 12.7994f, 19.2754f, 12.3494f, 19.2754f, 11.8246f)
                    curveTo(19.2754f, 9.0499f, 17.0255f, 6.7999f, 14.1754f, 6.7999f)
                    curveTo(11.3253f, 6.7999f, 9.0754f, 9.0499f, 9.0754f, 11.8246f)
                    curveTo(9.0754f, 14.5993f, 11.4007f, 16.8493f, 14.1754f, 16.8493f)
                    curveTo(14.7002f, 16.8493f, 15.1502f, 16.7744f, 15.6002f, 16.6243f)
                    curveTo(15.675f, 16.5489f, 15.8252f, 16.6243f, 15.9f, 16.6991f)
                    verticalLineTo(16.6996f)
                    lineTo(16.7251f, 17.5248f)
                    curveTo(16.9501f, 17.6744f, 16.8753f, 17.9748f, 16.6503f, 18.0496f)
                    curveTo(15.9005f, 18.3494f, 15.0754f, 18.4996f, 14.1754f, 18.4996f)
                    curveTo(10.4259f, 18.4996f, 7.3508f, 15.4999f, 7.3508f, 11.7498f)
                    curveTo(7.3508f, 7.9997f, 10.4259f, 5.0f, 14.1754f, 5.0f)
                    close()
                    // This is a vertical bar 1.65 units wide, from y about 5.75 to 17.97, with
                    // rounded ends built from curves at the top and bottom.
                    moveTo(3.8252f, 5.7492f)
                    lineTo(3.9037f, 5.7538f)
                    curveTo(4.318f, 5.8019f, 4.6503f, 6.2213f, 4.6503f, 6.5744f)
                    verticalLineTo(17.1491f)
                    curveTo(4.6503f, 17.599f, 4.2751f, 17.9742f, 3.8252f, 17.9742f)
                    lineTo(3.7466f, 17.9704f)
                    curveTo(3.3323f, 17.9298f, 3.0f, 17.5726f, 3.0f, 17.1491f)
                    verticalLineTo(6.5744f)
                    curveTo(3.0f, 6.1244f, 3.3752f, 5.7492f, 3.8252f, 5.7492f)
                    close()
                }
            }
            .build().also { iqStoreIcon = it }

        // Returns the instance just stored, which is the same object every later read gets from
        // the cache.
        return iqStore
    }
