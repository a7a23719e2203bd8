/*
 * Lazily builds and caches the AlarmSnoozeOutline icon, a 24 by 24 black fill that is not
 * mirrored. One builder receives an outer body, an inner circle and two smaller figures, and the
 * even-odd fill rule decides from their nesting which regions paint.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.google.firebase.c
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import shapes.ShapeSteps

private var alarmSnoozeOutlineIcon: ImageVector? = null

val AppGroup.alarmSnoozeOutline: ImageVector
    get() {
        if (alarmSnoozeOutlineIcon != null) return alarmSnoozeOutlineIcon!!

        alarmSnoozeOutlineIcon = ImageVector.Builder(
            name = "AlarmSnoozeOutline",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            val color = SolidColor(Color(0xFF000000))
            val cap = StrokeCap.Butt
            val join = StrokeJoin.Miter
            val miter = 4F
            // EvenOdd is what makes the nested circles into a ring: a point inside the inner
            // circle crosses two boundaries and stays empty, while a shape drawn inside that
            // circle crosses three and fills again.
            addPath(
                pathData = path(),
                fill = color,
                stroke = null,
                strokeLineWidth = 0F,
                strokeLineCap = cap,
                strokeLineJoin = join,
                strokeLineMiter = miter,
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        return alarmSnoozeOutlineIcon!!
    }

private fun path(): List<PathNode> {
    val builder = IconPathsPrimary.startDiagonalPath(22f, 4.941f, 19.059f, 2.0f)
    builder.lineToRelative(-1.177f, 1.176f)
    PathNodes.addRelativeArc(builder, 2.941f, 2.942f, 22f, 4.94f)
    builder.moveTo(6.118f, 3.176f)
    builder.lineTo(4.94f, 2f)
    builder.lineTo(2f, 4.941f)
    IconPathsSecondary.triangleEdge(builder, 1.176f, 1.177f, 2.942f, -2.942f)
    builder.moveTo(12f, 3.176f)
    // The curve runs from (12,3.176) to (2.588,12.588), close to a quarter turn of radius 9.412
    // around (12,12.588). The lines after it add two feet, each 0.8 wide, at y 22.
    builder.curveToRelative(-5.194f, 0f, -9.412f, 4.212f, -9.412f, 9.412f)
    builder.arcToRelative(9.371f, 9.371f, 0f, false, false, 2.718f, 6.618f)
    builder.lineTo(4.059f, 22f)
    builder.horizontalLineToRelative(0.8f)
    builder.lineToRelative(1.706f, -1.735f)
    builder.arcToRelative(9.376f, 9.376f, 0f, false, false, 10.87f, 0f)
    builder.lineTo(19.141f, 22f)
    builder.horizontalLineToRelative(0.8f)
    builder.lineToRelative(-1.247f, -2.8f)
    builder.arcTo(9.41f, 9.41f, 0f, false, false, 12f, 3.176f)
    builder.close()
    // The inner circle has radius 7.647 around the same centre (20.236 - 7.648 = 12.588), which
    // leaves a ring 9.412 - 7.647 = 1.765 thick.
    builder.moveTo(12f, 20.236f)
    builder.arcToRelative(7.643f, 7.643f, 0f, false, true, -7.647f, -7.648f)
    builder.arcToRelative(7.647f, 7.647f, 0f, true, true, 15.294f, 0f)
    builder.arcTo(7.647f, 7.647f, 0f, false, true, 12f, 20.235f)
    c.h(builder, 6.118f, 9.646f, 4.117f)
    builder.lineToRelative(-4.117f, 4.706f)
    PathNodes.arcSegment(builder, 1.176f, 12f, 15.528f, -1.176f)
    // The edge back to (12,9.647) moves (+4.118,-4.705), parallel to the (-4.117,+4.706) step
    // above, so the slanted bar keeps one width along its length.
    builder.lineTo(7.882f, 14.352f)
    builder.lineTo(12f, 9.647f)
    // Bars in this figure are 1.176 thick, which is the step from 9.647 up to 8.471 and the value
    // passed to the arc helpers.
    builder.lineTo(12f, 8.471f)
    PathStarter.addArcCorner(builder, 6.118f, 8.471f, 1.176f)
    // A second, smaller figure starts here and again uses 1.176 for its bar thickness.
    builder.moveTo(12.588f, 12.587f)
    ShapeSteps.relativeStepDown(builder, 2.941f, -2.94f, 3.53f, 1.176f)
    IconPathsSecondary.addRelativeZigzag(builder, 4.705f, -0.006f, -1.17f, -2.941f)
    IconPathsSecondary.addRelativeZigzag(builder, 2.941f, -3.53f, -1.176f, -4.706f)
    return IconPathsSecondary.closeVerticalPath(builder, 1.176f)
}
