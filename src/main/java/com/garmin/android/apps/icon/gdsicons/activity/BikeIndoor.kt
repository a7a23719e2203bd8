/*
 * Builds the BikeIndoor icon as a Compose ImageVector the first time this ActivityGroup extension
 * property is read, then returns that cached instance on later reads. Every contour is appended to
 * one mutable builder, bike, through its own chained calls and through helper objects that receive
 * bike as an argument. The finished node list becomes a single addPath with EvenOdd fill, so all
 * subpaths share one fill rule. Any area enclosed an even number of times, such as a contour
 * nested inside another, stays unfilled, and the sequence of calls fixes the sequence of subpaths.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter
import steps.PathSteps

/**
 * Holds the vector after the first completed build; only the getter below reads or writes it.
 */
private var `bikeIndoorVector`: ImageVector? = null


/**
 * On a cache hit the getter returns at once; otherwise it builds, caches and returns the vector.
 */
public val ActivityGroup.BikeIndoor: ImageVector
    get() {
        val cached = `bikeIndoorVector`
        if(cached != null) {
            return cached
        }

        // A 24-unit viewport at 24 dp maps path units one to one onto dp, and autoMirror flips the
        // drawing in right-to-left layouts.
        val vector = ImageVector.Builder(
            name = "BikeIndoor", 
            defaultWidth = 24.0.dp, 
            defaultHeight = 24.0.dp, 
            viewportWidth = 24.0f, 
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply { 
                // This starts the single shared builder. The first contour begins at (12.5263,
                // 8.7895), and the later addDiagonalTriangle call ends on that same pair of
                // coordinates.
                val bike = PathNodes.startStep(12.5263f, 8.7895f, 14.1053f, 10.3684f, 18.3158f)
                    .lineTo(17.7368f, 9.5789f)
                    .lineTo(15.0f, 9.1053f)
                    .lineTo(13.1053f, 6.3684f)
                    .lineTo(11.4737f, 5.6316f)
                    .lineTo(7.6842f, 9.6316f)
                    .curveTo(7.576f, 9.7468f, 7.5186f, 9.9062f, 7.5284f, 10.064f)
                    .curveTo(7.5383f, 10.2218f, 7.6151f, 10.3728f, 7.7368f, 10.4737f)
                // Helpers that take bike append to it in place, so each must stay between the
                // chained segments it is written between, or the outline's point order changes.
                IconPathsSecondary.addDiagonalVerticalCut(bike, 11.4737f, 13.0f, 17.7368f, 12.2105f)
                bike.lineTo(13.3158f, 12.5263f)
                IconPathsSecondary.addDiagonalTriangle(bike, 11.0f, 10.3158f, 12.5263f, 8.7895f)
                // moveTo starts a new subpath at (19.8947, 19.8421); the curves after it end at
                // (15.6842, 19.8421) on the same horizontal line.
                bike.moveTo(19.8947f, 19.8421f)
                    .curveTo(21.5258f, 18.9004f, 22.344f, 16.9252f, 21.8565f, 15.1059f)
                    .curveTo(21.6166f, 14.2106f, 21.088f, 13.4195f, 20.3527f, 12.8552f)
                    .curveTo(18.8584f, 11.7087f, 16.7205f, 11.7087f, 15.2263f, 12.8552f)
                    .curveTo(13.732f, 14.0018f, 13.1787f, 16.0669f, 13.8995f, 17.807f)
                    .curveTo(14.2542f, 18.6633f, 14.8815f, 19.3787f, 15.6842f, 19.8421f)
                // The numbers handed to this helper and the next repeat y 19.8421 and x 19.8947
                // from this subpath's starting point.
                PathSteps.drawHorizontalStep(bike, 14.6316f, 14.1053f, 20.8947f, 21.4737f)
                PathShapes.traceLineHorizontalCornerClosed(bike, 20.9474f, 19.8421f, 19.8947f)
                // This loop falls within the previous contour's curves, so EvenOdd leaves it
                // unfilled. The outline from moveTo(9.9393, 14.2255) has line segments mirrored
                // about x 6.2105; for example, 2 and 10.4211 each lie about 4.21 from it. The
                // subpath from (6.2105, 19.3158) is mirrored the same way through (4.4737,
                // 18.7895) and (7.9474, 18.7895).
                bike.moveTo(15.1638f, 14.4034f)
                    .curveTo(15.5108f, 13.8841f, 16.004f, 13.4794f, 16.581f, 13.2404f)
                    .curveTo(17.7485f, 12.7568f, 19.1289f, 13.0313f, 20.0224f, 13.9249f)
                    .curveTo(21.9456f, 15.8481f, 20.5837f, 19.3158f, 17.7895f, 19.3158f)
                    .curveTo(16.9519f, 19.3158f, 16.1487f, 18.9831f, 15.5565f, 18.3909f)
                    .curveTo(14.5032f, 17.3375f, 14.3383f, 15.6389f, 15.1638f, 14.4034f)
                    .close()
                    .moveTo(9.9393f, 14.2255f)
                    .curveTo(9.3137f, 13.0328f, 8.1026f, 12.186f, 6.7677f, 12.0078f)
                    .curveTo(6.1002f, 11.9187f, 5.4211f, 11.991f, 4.7874f, 12.2186f)
                    .curveTo(3.5199f, 12.6738f, 2.5142f, 13.7566f, 2.1537f, 15.0543f)
                    .curveTo(1.7932f, 16.3519f, 2.0963f, 17.7983f, 2.9474f, 18.8421f)
                    .lineTo(2f, 19.7895f)
                    .lineTo(2.2105f, 20.8947f)
                    .lineTo(3.6842f, 19.5263f)
                    .curveTo(4.413f, 20.0729f, 5.2995f, 20.3684f, 6.2105f, 20.3684f)
                    .curveTo(7.1216f, 20.3684f, 8.008f, 20.0729f, 8.7368f, 19.5263f)
                    .lineTo(10.2105f, 20.8947f)
                    .lineTo(10.4211f, 19.7895f)
                    .lineTo(9.4737f, 18.8421f)
                    .curveTo(10.5288f, 17.5482f, 10.7133f, 15.7011f, 9.9393f, 14.2255f)
                    .close()
                    .moveTo(6.2105f, 19.3158f)
                    .curveTo(5.5925f, 19.3141f, 4.9887f, 19.1311f, 4.4737f, 18.7895f)
                    .lineTo(6.2105f, 17.0448f)
                    .lineTo(7.9474f, 18.7895f)
                    .curveTo(7.4324f, 19.1311f, 6.8285f, 19.3141f, 6.2105f, 19.3158f)
                // addClosedSegment gets (6.2105, 15.6316) and (3.7368, 18.1053). The curves that
                // follow climb to y 13.018 at x 6.2368 and end at (8.7368, 18.1053).
                IconPathsPrimary.addClosedSegment(bike, 6.2105f, 15.6316f, 3.7368f, 18.1053f)
                bike.curveTo(3.0087f, 17.1617f, 2.877f, 15.8528f, 3.4027f, 14.7831f)
                    .curveTo(3.9283f, 13.7135f, 5.045f, 13.018f, 6.2368f, 13.018f)
                    .curveTo(7.4287f, 13.018f, 8.5453f, 13.7135f, 9.071f, 14.7831f)
                    .curveTo(9.5967f, 15.8528f, 9.465f, 17.1617f, 8.7368f, 18.1053f)
                // addCurve receives (6.2105, 15.6316) again and then (15.5088, 5.8918), where the
                // final closed loop below starts and ends.
                PathStarter.addCurve(bike, 6.2105f, 15.6316f, 15.5088f, 5.8918f)
                bike.curveTo(16.0281f, 5.5448f, 16.302f, 4.8835f, 16.1802f, 4.2709f)
                    .curveTo(16.0583f, 3.6583f, 15.5522f, 3.1522f, 14.9396f, 3.0303f)
                    .curveTo(14.327f, 2.9085f, 13.6657f, 3.1824f, 13.3187f, 3.7017f)
                    .curveTo(12.906f, 4.3194f, 12.9884f, 5.1688f, 13.5151f, 5.6954f)
                    .curveTo(14.0418f, 6.2221f, 14.8911f, 6.3045f, 15.5088f, 5.8918f)
                    .close()
                // A single addPath draws everything: the whole accumulated node list of bike with
                // EvenOdd fill, so changing the fill type here affects every opening in the icon
                // at once.
                addPath(
                    pathData = bike.nodes,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    pathFillType = PathFillType.EvenOdd,
                    fill = SolidColor(Color(0xFF000000)),
                )
                
            }
            .build()

        // The cache is written only after a successful build(), so a failed build leaves it null
        // for a retry.
        `bikeIndoorVector` = vector
        return vector
    }
