/*
 * Builds a 24×24 black kill-switch vector icon on first access and caches it in a file-private
 * field. It adds two filled paths. The first is one closed outline started by
 * `PathShapes.buildStepUp`. The second is a single builder carrying many subpaths, assembled from
 * helper calls mixed with direct `moveTo`/`lineTo` steps. The result is stored in `_killSwitch`
 * and returned on later reads.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.AppGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathBounds
import paths.PathCorners
import paths.PathNodes
import paths.PathStarter
import shapes.PathShapes

/**
 * The getter returns the cached vector when one exists, and otherwise builds it once and stores
 * it.
 */
val AppGroup.killSwitch: ImageVector
    get() {
        if (_killSwitch != null) {
            return _killSwitch!!
        }

        // With `autoMirror = true`, Compose flips this icon horizontally in right-to-left layouts.
        _killSwitch = ImageVector.Builder(
            name = "KillSwitch",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // First path: a step-up start followed by a relative step, a vertical line to 6.118, a
            // diagonal and a horizontal run back to x 4.928.
            PathShapes.buildStepUp(4.927f, 14.83f, 3.765f, 2f, 12.94f).apply {
                IconPathsSecondary.addRelativeVerticalStep(this, 3.523f, 3.53f, 12f, -1.155f)
                verticalLineTo(6.118f)
                lineToRelative(-2.955f, -2.96f)
                horizontalLineTo(4.928f)
            }.let {
                // The outline is closed at 14.83, the same value passed as `buildStepUp`'s second
                // argument.
                PathNodes.close(it, 14.83f)
            }.also {
                addPath(pathData = it, fill = SolidColor(Color(0xFF000000)))
            }

            // Second path: every subpath here shares one builder and one `addPath` call, so they
            // all get the same fill.
            IconPathsSecondary.startVerticalStepPath(16.118f, 2.882f, 3.236f, 3.235f).apply {
                IconPathsSecondary.addRelativeClosedMove(this, -3.235f, -3.236f, 7.245f, 12f)
                IconPathsSecondary.horizontalRun(this, -3.48f, 3.53f, 3.48f)
                PathStarter.closeAndMoveTo(this, 7.245f, 12f, 20.235f, 13.177f)
                paths.PathShapes.traceHorizontalVerticalLineRelative(this, -3.53f, 3.529f, 3.53f, -0.022f)
                PathStarter.addCurveStep(this, -3.508f, 14.941f, 13.765f, -3.53f)
                IconPathsSecondary.verticalRun(this, 3.53f, 3.53f, -3.53f)
                // This subpath closes back near its start. x goes 7.294 to 5.53, then 5.506 after
                // −0.024, then 7.296 after +1.79. y rises 1.765 and returns by −1.765.
                moveTo(7.294f, 17.882f)
                lineTo(5.53f, 17.882f)
                lineToRelative(-0.024f, 1.765f)
                horizontalLineToRelative(1.79f)
                verticalLineToRelative(-1.765f)
                close()
                IconPathsPrimary.addRelativeStep(this, 12.588f, 19.059f, -2.353f, 2.353f)
                PathNodes.addStepLine(this, 2.353f, -2.353f, 19.073f, 17.835f)
                com.google.firebase.c.i(this, 17.294f, 17.882f, 1.765f, 1.765f)
                IconPathsSecondary.addRelativeClosedMove(this, 0.014f, -1.811f, 16.118f, 20.235f)
                PathCorners.cornerStepTo(this, -1.765f, 14.353f, 22f, 1.765f)
                IconPathsSecondary.closeAndMove(this, -1.765f, 10.235f, 14.941f)
                // Explicit lines here join the helper-built segments. The following
                // `moveBoundedStepTo` continues from the point reached at 14.941.
                lineTo(8.471f, 14.941f)
                verticalLineToRelative(1.743f)
                PathBounds.moveBoundedStepTo(this, 1.764f, 0.022f, 10.235f, 14.94f)
                // The `moveTo` starts a new subpath at (16.706, 7.294), so the preceding segments
                // are not joined to it.
                moveTo(16.706f, 7.294f)
                com.google.firebase.c.i(this, 7.294f, 7.294f, 1.177f, 9.412f)
                PathStarter.closeAndMoveTo(this, 16.706f, 7.294f, 16.755f, 9.647f)
                IconPathsSecondary.horizontalRun(this, -9.46f, 1.176f, 9.46f)
            }.let {
                // `closeAt` ends the last subpath at (16.755, 9.647), the point moved to by
                // `closeAndMoveTo` just above.
                PathNodes.closeAt(it, 16.755f, 9.647f)
            }.also {
                addPath(pathData = it, fill = SolidColor(Color(0xFF000000)))
            }
        }.build()

        // `_killSwitch` was assigned immediately above, so the assertion holds.
        return _killSwitch!!
    }

/**
 * File-private cache for the kill-switch icon. It stays null until the first read.
 */
private var _killSwitch: ImageVector? = null
