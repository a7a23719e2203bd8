/*
 * Lazily builds and caches the AlarmSnoozeSolid icon, a 24 by 24 black fill that is not mirrored.
 * One builder receives the solid body and then the inner figures. Under the even-odd rule those
 * figures lie inside the body, so their points cross two boundaries and show as cut-outs.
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
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter
import app.icons.paths.VectorPathShapes

private var alarmSnoozeSolidIcon: ImageVector? = null

val AppGroup.alarmSnoozeSolid: ImageVector
    get() {
        if (alarmSnoozeSolidIcon != null) return alarmSnoozeSolidIcon!!

        alarmSnoozeSolidIcon = ImageVector.Builder(
            name = "AlarmSnoozeSolid",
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

        return alarmSnoozeSolidIcon!!
    }

private fun path(): List<PathNode> {
    val builder = IconPathsPrimary.startDiagonalPath(6.135f, 3.173f, 4.962f, 2.0f)
    builder.lineTo(2.029f, 4.933f)
    IconPathsSecondary.triangleEdge(builder, 1.173f, 1.173f, 2.933f, -2.933f)
    builder.moveTo(21.971f, 4.933f)
    builder.lineTo(19.038f, 2f)
    builder.lineToRelative(-1.173f, 1.173f)
    IconPathsSecondary.triangleEdge(builder, 2.933f, 2.933f, 1.173f, -1.173f)
    builder.moveTo(12f, 3.173f)
    // The arc ends at (5.314,19.126). Lines then reach two feet, 0.821 and 0.822 wide, near y 22,
    // and the arcTo back to (12,3.173) finishes the body outline.
    builder.arcToRelative(9.384f, 9.384f, 0f, false, false, -6.686f, 15.953f)
    builder.lineToRelative(-1.232f, 2.815f)
    builder.horizontalLineToRelative(0.821f)
    builder.lineToRelative(1.701f, -1.7f)
    builder.arcToRelative(9.326f, 9.326f, 0f, false, false, 10.85f, 0f)
    builder.lineTo(19.155f, 22f)
    builder.horizontalLineToRelative(0.822f)
    builder.lineToRelative(-1.232f, -2.815f)
    builder.arcTo(9.384f, 9.384f, 0f, false, false, 12f, 3.173f)
    // Bars of the cut-out figure are 1.173 thick, as the step from 9.625 to 8.452 and the
    // arguments to the arc helper show.
    PathStarter.addClosedSegment(builder, 12f, 9.625f, 7.894f, 14.317f)
    builder.lineTo(12f, 14.317f)
    PathNodes.arcSegment(builder, 1.173f, 6.135f, 15.49f, -1.173f)
    // This diagonal rises 4.692 over 4.105, a slope of about 1.143, which is the same slope as the
    // slanted bar in the outline icon.
    builder.lineToRelative(4.105f, -4.692f)
    builder.lineTo(6.135f, 9.625f)
    builder.lineTo(6.135f, 8.452f)
    PathStarter.addArcCorner(builder, 12f, 8.452f, 1.173f)
    // A second cut-out starts here. The last two helpers take mirrored sets of values: -4.693 and
    // 4.693, 2.933 and -2.933, and 1.173 with both signs.
    builder.moveTo(17.279f, 12.557f)
    IconPathsSecondary.stepDown(builder, 14.287f, 16.077f, 2.992f, 1.172f)
    PathShapes.traceHorizontalVerticalLineRelative(builder, -4.693f, -1.173f, 2.933f, -3.519f)
    return VectorPathShapes.closedHrVrHrVr(builder, -2.933f, -1.173f, 4.693f, 1.173f)
}
