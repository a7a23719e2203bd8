/*
 * Builds the About icon once, as a 24 by 24 filled vector, and keeps it in a file-private nullable
 * field, so the AppGroup extension property returns that same ImageVector on every later read. The
 * private path function threads one builder through helper calls and direct builder steps, and the
 * result of the last helper is the node list that addPath receives.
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
import paths.PathStarter
import segments.VectorPaths

private var aboutIcon: ImageVector? = null

val AppGroup.about: ImageVector
    get() {
        // The double-bang is needed because Kotlin cannot smart cast a mutable top-level var after
        // a null check.
        if (aboutIcon != null) return aboutIcon!!

        aboutIcon = ImageVector.Builder(
            name = "About",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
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
                pathFillType = PathFillType.NonZero
            )
        }.build()

        return aboutIcon!!
    }

private fun path(): List<PathNode> {
    val builder = IconPathsPrimary.startAt(12f, 2f)
    // Two radius-10 arcs join (12,2) and (2,12) with the same sweep flag, the second one with the
    // large-arc flag set, so together they trace one full circle.
    builder.arcTo(10f, 10f, 0f, false, false, 2f, 12f)
    builder.arcTo(10f, 10f, 0f, true, false, 12f, 2f)
    PathStarter.addClosedSegment(builder, 13.111f, 17f, 10.89f, 17f)
    VectorPaths.relStepClosedLine(builder, -6.111f, 2.222f, 13.112f, 17f)
    // This horizontal edge spans 13.111 - 10.89 = 2.221 units, which matches the 2.222 extents
    // passed to the closing helper.
    builder.moveTo(13.111f, 9.222f)
    builder.lineTo(10.89f, 9.222f)
    return IconPathsSecondary.closeBoxPath(builder, 10.89f, 7f, 2.222f, 2.222f)
}
