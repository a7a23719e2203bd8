/*
 * Builds the ColdWarning 24×24 vector icon on the first call and returns the same ImageVector on
 * every later call, keeping it in a file-private variable. The icon is three black-filled paths
 * added in order: a small rounded bulb, a tube outline with a rounded base and an inner contour
 * drawn under the even-odd rule, and a figure traced from many short straight relative segments.
 * Each path starts from a shared builder helper, is extended with further commands inside apply,
 * and is then turned into nodes.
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
import paths.ArcPathFinisher
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathShapes
import shapes.ZigzagShapes

/**
 * Null until the first call to getColdWarning; after that it holds the built icon, and the icon is
 * returned from here instead of being rebuilt.
 */
private var coldWarning: ImageVector? = null

/**
 * The elvis operator returns the stored vector when there is one; otherwise the builder runs and
 * also() saves its result. autoMirror = true lets Compose flip the icon horizontally in
 * right-to-left layouts.
 */
fun AppGroup.getColdWarning(): ImageVector =
    coldWarning ?: ImageVector.Builder(
        name = "ColdWarning",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24F,
        viewportHeight = 24F,
        autoMirror = true,
    ).apply {
        // finishNodes takes the extended builder along with 4 and 2 and supplies the node list for
        // this first shape.
        addPath(
            pathData = PathNodes.finishNodes(
                IconPathsPrimary.startVerticalPath(8.5F, 4F, 10.15F).apply {
                    // The large-arc flag, radius 3 and an endpoint only 2 units to the left make
                    // the arc go the long way round, so it swells into a near-circle about 6
                    // across that hangs from a 2-unit gap.
                    arcToRelative(3F, 3F, 0F, true, true, -2f, 0f)
                },
                4F,
                2F,
            ),
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )

        addPath(
            pathData = IconPathsPrimary.startVerticalPath(10.5F, 2F, 11F).apply {
                // Radius 5 against a 6-unit chord, with the large-arc flag set, wraps the arc into
                // a bulb about 10 wide below the tube.
                arcToRelative(5F, 5F, 0F, true, true, -6f, 0f)
                // Going up to y 2 and then 6 to the right reverses the arc's 6-unit shift to the
                // left, so close() rejoins the tube's starting side.
                verticalLineTo(2F)
                horizontalLineToRelative(6f)
                close()
                // Starts a second contour. Under EvenOdd, any part of it that lies inside the
                // outer contour is left unfilled.
                moveTo(5.08F, 20.167F)
                arcTo(4F, 4F, 0F, false, false, 7.5F, 21F)
                // The chord is sqrt(2² + 7.5²) ≈ 7.76, just under the diameter of 8, so this small
                // arc is nearly a half circle.
                arcToRelative(4F, 4F, 0F, false, false, 2f, -7.5F)
                PathShapes.traceVerticalHorizontal(this, 3f, -4f, 10.55F)
                // This final radius-4 arc brings the inner contour back near its moveTo point
                // before close().
                arcToRelative(4F, 4F, 0F, false, false, -.42F, 6.617F)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )

        // The third path is traced entirely with straight segments; closeRelativeTriangle receives
        // the builder together with four closing offsets.
        addPath(
            pathData = IconPathsSecondary.closeRelativeTriangle(
                androidx.documentfile.provider.a_2.c(21.475F, 13.346F, -4.088F, .491F).apply {
                    // An absolute point on y 12, the viewport's horizontal centre line, between
                    // the relative arm segments.
                    lineTo(14.722F, 12F)
                    lineToRelative(2.666F, -1.84F)
                    lineToRelative(4.088F, .49F)
                    lineToRelative(.15F, -1.228F)
                    lineToRelative(-2.699F, -.323F)
                    lineToRelative(2.11F, -1.458F)
                    lineToRelative(-.715F, -1.015F)
                    lineToRelative(-2.105F, 1.453F)
                    lineToRelative(.623F, -2.613F)
                    lineToRelative(-1.219F, -.284F)
                    lineToRelative(-.944F, 3.96F)
                    lineToRelative(-2.425F, 1.672F)
                    // An absolute vertical move in the middle of relative moves. It pins this edge
                    // to y 7.901 whatever the offsets before it add up to.
                    verticalLineTo(7.901F)
                    lineToRelative(2.746F, -3.034F)
                    lineToRelative(-.933F, -.825F)
                    ZigzagShapes.drawLineRelStep(this, -1.813F, 2.003F, 3.5F, 13F)
                    IconPathsSecondary.verticalRun(this, 17F, 1.252F, -2.545F)
                    // These offsets are the earlier (-1.813, 2.003), (-.933, -.825) and (2.746,
                    // -3.034) with x negated. The arm traced here mirrors the one before it across
                    // a vertical axis.
                    lineToRelative(1.813F, 2.003F)
                    lineToRelative(.933F, -.825F)
                    lineToRelative(-2.746F, -3.034F)
                    verticalLineToRelative(-2.917F)
                    lineToRelative(2.419F, 1.669F)
                    lineToRelative(.945F, 3.962F)
                    lineToRelative(1.218F, -.284F)
                    lineToRelative(-.623F, -2.616F)
                    lineToRelative(2.11F, 1.457F)
                    lineToRelative(.715F, -1.015F)
                    lineToRelative(-2.111F, -1.457F)
                },
                2.7F,
                -.324F,
                -.15F,
                -1.228F,
            ),
            fill = SolidColor(Color(0xFF000000)),
            stroke = null,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
        )
    }.build().also { coldWarning = it }
