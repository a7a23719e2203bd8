/*
 * Builds a 24 by 24 black filled vector icon of a tree beside a raised stand on the first read,
 * and returns it from an extension property on FeaturesGroup. That first read assembles two paths
 * with ImageVector.Builder and stores the result in a file-private variable, which every later
 * read returns. The tree uses NonZero fill and the stand uses EvenOdd, so the stand's overlapping
 * subpaths can leave gaps. Segments come partly from helper objects and partly from direct calls
 * on the builder they return.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import iconpaths.ClosingRuns
import iconpaths.LegPaths
import iconpaths.LineRuns
import iconpaths.MoveRuns
import iconpaths.RectangleRuns
import iconpathsegments.AxisRuns
import iconpathsegments.SubpathRuns
import iconpathsteps.StepRuns

/**
 * Null until the first read builds the icon; nothing else in this file writes it, so the built
 * instance is kept for the life of the process.
 */
private var mapPoiTreeStandCache: ImageVector? = null

/**
 * Declared as an extension, so it is read as FeaturesGroup.MapPoiTreeStand; the receiver is never
 * used.
 */
val FeaturesGroup.MapPoiTreeStand: ImageVector
    get() {
        // Fast path for every read after the first; the `!!` holds because the null check has just
        // passed.
        if (mapPoiTreeStandCache != null) return mapPoiTreeStandCache!!

        // Default size equals the 24-unit viewport, so one path unit draws as 1 dp at default
        // size; autoMirror = true lets Compose flip the icon horizontally in right-to-left
        // layouts.
        mapPoiTreeStandCache = ImageVector.Builder(
            name = "MapPoiTreeStand",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Tree
            val tree = LegPaths.startWithLineAndHorizontal(7.1341f, 2.0f, 2.0187f, 10.6089f, 5.7255f)
            LineRuns.lineHorizontalVertical(tree, 2.0187f, 16.8472f, 5.8864f, 22.0f)
            AxisRuns.horizontalVerticalHorizontal(tree, 8.257f, 16.8472f, 12.2495f)
            // Straight edge to (8.5427, 10.6089), at the same y as the first helper's last-but-one
            // argument, before the closing helper ends the outline.
            tree.lineTo(8.5427f, 10.6089f)
            // The closing helper is given the start point (7.1341, 2.0) again, matching where the
            // tree outline began.
            addPath(
                pathData = ClosingRuns.horizontalLineCloseNodes(tree, 12.2495f, 7.1341f, 2.0f),
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            )

            // Stand with its cut-outs
            val stand = MoveRuns.startAt(21.9813f, 8.8622f)
            // Rounds the lower right corner from (21.9813, 8.8622) to (21.3575, 9.486), a radius
            // of 0.6238 on both axes (21.9813 − 21.3575 = 9.486 − 8.8622).
            stand.curveTo(21.9813f, 9.0276f, 21.9156f, 9.1863f, 21.7986f, 9.3033f)
            stand.curveTo(21.6816f, 9.4203f, 21.5229f, 9.486f, 21.3575f, 9.486f)
            StepRuns.horizontalVerticalPairs(stand, 20.7336f, 21.9626f, 19.4859f, 19.4673f)
            StepRuns.horizontalVerticalPairs(stand, 15.743f, 21.9626f, 14.4953f, 9.486f)
            stand.horizontalLineTo(13.2476f)
            // From the bottom edge at y 9.486 the left end tapers: two curves reach (12.3743,
            // 8.9869), a straight slope climbs to (11.6257, 7.4897), and four short curves round
            // the tip onto (12.0, 6.9907).
            stand.curveTo(13.0733f, 9.4764f, 12.9036f, 9.4263f, 12.752f, 9.3397f)
            stand.curveTo(12.6003f, 9.2531f, 12.471f, 9.1323f, 12.3743f, 8.9869f)
            stand.lineTo(11.6257f, 7.4897f)
            stand.curveTo(11.605f, 7.4315f, 11.599f, 7.3691f, 11.6083f, 7.3081f)
            stand.curveTo(11.6176f, 7.247f, 11.6419f, 7.1892f, 11.6789f, 7.1398f)
            stand.curveTo(11.716f, 7.0903f, 11.7647f, 7.0509f, 11.8207f, 7.0248f)
            stand.curveTo(11.8767f, 6.9988f, 11.9383f, 6.9871f, 12.0f, 6.9907f)
            // Top edge at y 6.9907, so the platform is 9.486 − 6.9907 ≈ 2.495 units tall.
            stand.horizontalLineTo(21.3575f)
            // Mirrors the lower corner with the same 0.6238 radius, ending at (21.9813, 7.6145).
            stand.curveTo(21.5229f, 6.9907f, 21.6816f, 7.0564f, 21.7986f, 7.1734f)
            stand.curveTo(21.9156f, 7.2904f, 21.9813f, 7.449f, 21.9813f, 7.6145f)
            // Its first argument, 8.8622, is the y at which this subpath started on the right
            // edge.
            SubpathRuns.verticalCloseMoveVertical(stand, 8.8622f, 19.4859f, 15.7243f, 18.2196f)
            RectangleRuns.horizontalVerticalHorizontal(stand, 15.743f, 15.7243f, 19.4859f)
            MoveRuns.closeMoveHorizontalVertical(stand, 19.4859f, 14.4766f, 15.743f, 11.9813f)
            MoveRuns.horizontalVerticalCloseMove(stand, 19.4859f, 14.4766f, 19.4859f, 10.7336f)
            // Written out directly: a rectangle from x 15.743 to 19.4859 and y 9.486 to 10.7336,
            // 3.7429 by 1.2476 units, whose top edge lies on the platform's bottom edge; its x
            // bounds are the same values passed to the step helpers above.
            stand.horizontalLineTo(15.743f)
            stand.verticalLineTo(9.486f)
            stand.horizontalLineTo(19.4859f)
            stand.verticalLineTo(10.7336f)
            stand.close()
            // EvenOdd paints a point only when it falls inside an odd number of this path's
            // subpaths, so areas covered twice stay empty whatever direction each subpath was
            // traced in.
            addPath(
                pathData = stand.nodes,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            )

        }.build()

        // Returns the instance just stored; the assignment above is never null.
        return mapPoiTreeStandCache!!
    }
