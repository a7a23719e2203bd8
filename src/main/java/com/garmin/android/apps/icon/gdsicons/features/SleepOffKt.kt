/*
 * Builds the SleepOff icon on first read as one opaque black NonZero path made of several
 * subpaths, and caches it for every later read. Most steps are relative, so each offset is
 * measured from wherever the previous helper or line call left the current point.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import app.icons.paths.VectorPathShapes
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter
import shapes.PathLines
import shapes.diagonalHorizontalUp

public val FeaturesGroup.SleepOff: ImageVector
    get() {
        if (sleepOffIcon != null) {
            return sleepOffIcon!!
        }
        sleepOffIcon = ImageVector.Builder(name = "SleepOff", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Every relative step that follows depends on where the preceding call ends. Changing
            // an earlier helper's arguments moves all following relative points up to the absolute
            // lineTo(6.5, 16.0).
            val firstPath = a_2.c(21.2f, 3.2f, 0.8f, 0.9f)
            firstPath.diagonalHorizontalUp(-6.8f, 5.9f, 4.3f, 2.0f)
            firstPath.diagonalHorizontalUp(-4.0f, 4.5f, 4.0f, 2.0f)
            VectorPathShapes.traceHVrLineRel(firstPath, 13.0f, -2.0f, 4.0f, -4.5f)
            PathStarter.addCurveCorner(firstPath, -4.0f, -0.05f, 10.6f, 14.0f)
            PathLines.horizontalStepRel(firstPath, 12.0f, 2.0f, 8.3f)
            // The offsets (−5.5, 4.8) and then (−0.8, −0.9) apply from the helper's end point. The
            // absolute lineTo then resets the position to (6.5, 16.0), and the next offset takes
            // it to (13.0, 10.35).
            firstPath.lineToRelative(-5.5f, 4.8f)
            firstPath.lineToRelative(-0.8f, -0.9f)
            firstPath.lineTo(6.5f, 16.0f)
            firstPath.lineToRelative(6.5f, -5.65f)
            IconPathsSecondary.triangleEdge(firstPath, 0.4f, -0.35f, 7.8f, -6.8f)
            // A new subpath starts at (12, 8). The relative line reaches (7.1, 13.85) before the
            // helpers and closeRelativeRectangle finish the outline.
            firstPath.moveTo(12.0f, 8.0f)
            firstPath.lineToRelative(-4.9f, 5.85f)
            IconPathsSecondary.addDiagonalStepUp(firstPath, 4.65f, 16.0f, 4.0f, -1.5f)
            IconPathsSecondary.addDiagonalStep(firstPath, 9.5f, 8.0f, 4.0f, 6.0f)
            addPath(pathData = IconPathsPrimary.closeRelativeRectangle(firstPath, 8.0f, 2.0f),
                    pathFillType = PathFillType.NonZero, name = "", fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f)
        }.build()
        return sleepOffIcon!!
    }

/**
 * Holds the built icon. It is null until the SleepOff getter first runs.
 */
private var sleepOffIcon: ImageVector? = null
