/*
 * Builds the Collections icon once and returns the stored ImageVector on later calls. Three black
 * paths are added: a small closed round shape made from relative curves and arcs, an even-odd path
 * whose second contour is a pin-like outline with a rounded head and a pointed base, and a tall
 * narrow bar. Each path begins from a shared helper builder and is extended inside apply before
 * its nodes are taken.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import shapes.PathShapes
import paths.PathNodes
import paths.PathStarter
import segments.VectorPaths

/**
 * Null until the first getCollections call, then returned directly.
 */
private var collections: ImageVector? = null

fun AppGroup.getCollections(): ImageVector =
    collections ?: ImageVector.Builder(
        name = "Collections",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24F,
        viewportHeight = 24F,
        autoMirror = true,
    ).apply {
        addPath(
            pathData = PathStarter.startAt(12.063F, 11.454F).apply {
                // Relative curves and arcs go around once, and close() rejoins the start at
                // (12.063, 11.454), forming a small filled shape.
                curveToRelative(.417F, .266F, .906F, .408F, 1.408F, .408F)
                curveToRelative(.671F, 0F, 1.316F, -.255F, 1.791F, -.71F)
                // Each of these arcs has a radius well above half its chord, for example 2.37
                // against a chord of about 1.87, so with isMoreThanHalf false the arc stays
                // shallow.
                arcToRelative(2.37F, 2.37F, 0F, isMoreThanHalf = false, false, .742F, -1.712F)
                curveToRelative(0F, -.48F, -.148F, -.948F, -.427F, -1.346F)
                arcToRelative(2.513F, 2.513F, 0F, isMoreThanHalf = false, false, -1.137F, -.892F)
                arcToRelative(2.642F, 2.642F, 0F, isMoreThanHalf = false, false, -1.464F, -.138F)
                arcToRelative(2.572F, 2.572F, 0F, isMoreThanHalf = false, false, -1.297F, .663F)
                curveToRelative(-.354F, .339F, -.596F, .77F, -.693F, 1.24F)
                curveToRelative(-.098F, .47F, -.048F, .957F, .144F, 1.4F)
                curveToRelative(.192F, .442F, .516F, .82F, .933F, 1.087F)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )

        addPath(
            pathData = VectorPaths.startLinePath(20.53F, 2F, 6.411F, 2F, 17.059F).apply {
                PathNodes.addArcSegment(this, 14.117F, 20.528F, 2F)
                // Starts the pin-shaped contour. Under EvenOdd, wherever it overlaps the earlier
                // contour of this path, that area is left unfilled.
                moveTo(11.658F, 5.265F)
                arcToRelative(4.821F, 4.821F, 0F, isMoreThanHalf = false, true, 1.813F, -.323F)
                curveToRelative(.62F, -.01F, 1.236F, .1F, 1.812F, .323F)
                arcToRelative(4.655F, 4.655F, 0F, isMoreThanHalf = false, true, 1.537F, .973F)
                curveToRelative(.438F, .42F, .785F, .92F, 1.018F, 1.47F)
                curveToRelative(.233F, .55F, .348F, 1.139F, .338F, 1.732F)
                arcToRelative(4.61F, 4.61F, 0F, isMoreThanHalf = false, true, -1.122F, 3.08F)
                // The path goes down and left by 3.583, 4.186 to the tip, then up and left by
                // 3.475, 4.152. The two legs are nearly equal in size, which gives the lower end
                // its point.
                lineToRelative(-3.583F, 4.186F)
                lineToRelative(-3.475F, -4.152F)
                // These arcs climb the left side of the head back toward the moveTo point, and
                // close() seals the contour.
                arcToRelative(4.655F, 4.655F, 0F, isMoreThanHalf = false, true, -1.23F, -3.114F)
                arcToRelative(4.258F, 4.258F, 0F, isMoreThanHalf = false, true, .338F, -1.733F)
                arcToRelative(4.42F, 4.42F, 0F, isMoreThanHalf = false, true, 1.018F, -1.469F)
                curveToRelative(.438F, -.42F, .961F, -.75F, 1.536F, -.973F)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )

        addPath(
            pathData = PathShapes.buildStepUp(5.235F, 20.235F, 13.53F, 22F, 3.47F).apply {
                // The bar rises to y 4.353, steps 1.764 to the right, then drops 15.882, which
                // lands on 4.353 + 15.882 = 20.235, the second value given to buildStepUp. No
                // pathFillType is passed, so the NonZero default applies.
                verticalLineTo(4.353F)
                horizontalLineToRelative(1.764F)
                verticalLineToRelative(15.882F)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
    }.build().also { collections = it }
