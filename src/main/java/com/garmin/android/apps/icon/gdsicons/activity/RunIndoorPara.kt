/*
 * Provides the RunIndoorPara icon as an ImageVector extension on ActivityGroup, built on first
 * read and then served from a file-private cache. The builder stacks nine black filled paths. The
 * first is an even-odd loop closed by IconPathsPrimary.closeHorizontalSquare, and five NonZero
 * disc, band and ring outlines are drawn with explicit curves. Two more shapes come from
 * VectorPathShapes passed through PathShapes.finishPath, and a final outline is closed by
 * IconPathsPrimary.closeTriangle. Paths paint in the order added, but because all share one fill
 * colour the order does not change the result.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathShapes
import paths.PathStarter
import segments.PathSteps
import app.icons.paths.VectorPathShapes

// Built once on first access and reused afterwards.
private var runIndoorParaIcon: ImageVector? = null

val ActivityGroup.RunIndoorPara: ImageVector
    get() {
        // Every read after the first returns here, so the build below runs only while the cache is
        // still null.
        runIndoorParaIcon?.let {
            return it
        }
        return ImageVector.Builder(
            name = "RunIndoorPara",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            addPath(
                pathData = IconPathsPrimary.closeHorizontalSquare(PathStarter.start(19.8825f, 7.2353f).apply {
                    // Six curves loop around a point near (19.9, 5.1) and end at x 19.8994, just
                    // right of the 19.8825 start. The same 19.8825 is passed to
                    // closeHorizontalSquare after the builder.
                    curveTo(20.5083f, 7.2336f, 21.1206f, 6.943f, 21.5177f, 6.4593f)
                    curveTo(21.9148f, 5.9757f, 22.0806f, 5.3185f, 21.9605f, 4.7043f)
                    curveTo(21.8104f, 3.9421f, 21.256f, 3.3146f, 20.5111f, 3.0901f)
                    curveTo(19.8446f, 2.8892f, 19.0921f, 3.0401f, 18.5545f, 3.4823f)
                    curveTo(18.017f, 3.9245f, 17.7239f, 4.6338f, 17.7926f, 5.3265f)
                    curveTo(17.8613f, 6.0192f, 18.2879f, 6.6572f, 18.9018f, 6.9853f)
                    curveTo(19.2087f, 7.1493f, 19.5514f, 7.2352f, 19.8994f, 7.2353f)
                }, 19.8825f),
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
            // Each of the four curves spans a quarter turn around the centre (10.2632, 16.9101).
            // The radius is 2.2649 (12.5281 minus 10.2632), so the closed loop fills a disc.
            addPath(
                pathData = PathStarter.start(12.5281f, 16.9101f).apply {
                    curveTo(12.5281f, 18.1609f, 11.514f, 19.175f, 10.2632f, 19.175f)
                    curveTo(9.0124f, 19.175f, 7.9984f, 18.1609f, 7.9984f, 16.9101f)
                    curveTo(7.9984f, 15.6593f, 9.0124f, 14.6452f, 10.2632f, 14.6452f)
                    curveTo(11.514f, 14.6452f, 12.5281f, 15.6593f, 12.5281f, 16.9101f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // A closed band below the disc runs from y 19.8332 down to 21.4398, and its two ends
            // curve inward at x 11.8869 and 8.7437.
            addPath(
                pathData = PathStarter.start(10.2632f, 20.3074f).apply {
                    curveTo(10.8959f, 20.3074f, 11.4882f, 20.1344f, 11.9954f, 19.8332f)
                    curveTo(11.9251f, 20.0393f, 11.8869f, 20.2603f, 11.8869f, 20.4902f)
                    curveTo(11.8869f, 20.7037f, 11.9198f, 20.9095f, 11.9808f, 21.1028f)
                    curveTo(11.4511f, 21.32f, 10.8712f, 21.4398f, 10.2632f, 21.4398f)
                    curveTo(9.6903f, 21.4398f, 9.1423f, 21.3335f, 8.6377f, 21.1394f)
                    curveTo(8.7064f, 20.9356f, 8.7437f, 20.7172f, 8.7437f, 20.4902f)
                    curveTo(8.7437f, 20.2868f, 8.7138f, 20.0904f, 8.6582f, 19.9051f)
                    curveTo(9.1361f, 20.1618f, 9.6827f, 20.3074f, 10.2632f, 20.3074f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // One closed contour traces both edges of a ring around the disc centre. The inner arc
            // has radius 3.3973 (13.6605 minus 10.2632) and the outer arc 4.5297 (14.7929 minus
            // 10.2632), joined by short curves near y 18.5. The ring is therefore a single outline
            // and does not depend on the fill rule to cut a hole.
            addPath(
                pathData = PathStarter.start(7.281f, 18.5387f).apply {
                    curveTo(7.0164f, 18.0552f, 6.8659f, 17.5002f, 6.8659f, 16.9101f)
                    curveTo(6.8659f, 15.0338f, 8.3869f, 13.5128f, 10.2632f, 13.5128f)
                    curveTo(12.1395f, 13.5128f, 13.6605f, 15.0338f, 13.6605f, 16.9101f)
                    curveTo(13.6605f, 17.5173f, 13.5012f, 18.0872f, 13.2221f, 18.5805f)
                    curveTo(13.4396f, 18.5011f, 13.6744f, 18.4578f, 13.9193f, 18.4578f)
                    curveTo(14.1178f, 18.4578f, 14.3097f, 18.4863f, 14.4911f, 18.5393f)
                    curveTo(14.686f, 18.0338f, 14.7929f, 17.4844f, 14.7929f, 16.9101f)
                    curveTo(14.7929f, 14.4084f, 12.7649f, 12.3804f, 10.2632f, 12.3804f)
                    curveTo(7.7615f, 12.3804f, 5.7335f, 14.4084f, 5.7335f, 16.9101f)
                    curveTo(5.7335f, 17.4956f, 5.8446f, 18.0552f, 6.0468f, 18.5689f)
                    curveTo(6.255f, 18.4969f, 6.4786f, 18.4578f, 6.7112f, 18.4578f)
                    curveTo(6.909f, 18.4578f, 7.1002f, 18.486f, 7.281f, 18.5387f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // This disc has radius 1.3153 (8.0265 minus 6.7112) and is centred at (6.7112,
            // 20.4902). The next path repeats it 7.2102 units to the right, centred at 13.9214.
            addPath(
                pathData = PathStarter.start(8.0265f, 20.4902f).apply {
                    curveTo(8.0265f, 21.2166f, 7.4376f, 21.8054f, 6.7112f, 21.8054f)
                    curveTo(5.9848f, 21.8054f, 5.396f, 21.2166f, 5.396f, 20.4902f)
                    curveTo(5.396f, 19.7638f, 5.9848f, 19.175f, 6.7112f, 19.175f)
                    curveTo(7.4376f, 19.175f, 8.0265f, 19.7638f, 8.0265f, 20.4902f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = PathStarter.start(15.2366f, 20.4902f).apply {
                    curveTo(15.2366f, 21.2166f, 14.6478f, 21.8054f, 13.9214f, 21.8054f)
                    curveTo(13.195f, 21.8054f, 12.6061f, 21.2166f, 12.6061f, 20.4902f)
                    curveTo(12.6061f, 19.7638f, 13.195f, 19.175f, 13.9214f, 19.175f)
                    curveTo(14.6478f, 19.175f, 15.2366f, 19.7638f, 15.2366f, 20.4902f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // This path and the next share the arguments 9.3607 and 9.927 and differ in their
            // start pair and final value. finishPath receives that start pair again as its last
            // two arguments: (2, 7.6501) here and (3.4155, 9.915) below.
            addPath(
                pathData = PathShapes.finishPath(
                    VectorPathShapes.newPathMoveHLineTo(2f, 7.6501f, 9.3607f, 9.927f, 8.7825f),
                    2.5662f,
                    2f,
                    7.6501f
                ),
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            addPath(
                pathData = PathShapes.finishPath(
                    VectorPathShapes.newPathMoveHLineTo(3.4155f, 9.915f, 9.3607f, 9.927f, 11.0474f),
                    3.9817f,
                    3.4155f,
                    9.915f
                ),
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // The outline starts from the two points given to startDiagonalPath and ends at
            // (6.5482, 5.6726). closeTriangle then receives (10.9986, 4.3759) followed by the
            // starting point (15.3075, 5.2819) again.
            addPath(
                pathData = IconPathsPrimary.closeTriangle(IconPathsPrimary.startDiagonalPath(15.3075f, 5.2819f, 17.2439f, 7.943f).apply {
                    lineTo(15.9643f, 9.8059f)
                    lineTo(14.7129f, 11.8386f)
                    lineTo(20.0693f, 12.6313f)
                    lineTo(17.0967f, 20.3658f)
                    PathSteps.drawHorizontalStep(this, 16.0436f, 17.2439f, 14.1998f, 15.3042f)
                    // This curve starts from whatever current point drawHorizontalStep leaves on
                    // the builder it was handed.
                    curveTo(14.3953f, 12.5369f, 12.6761f, 11.3741f, 10.6725f, 11.2337f)
                    curveTo(11.6089f, 9.8289f, 13.3993f, 6.8106f, 13.3993f, 6.8106f)
                    lineTo(11.1741f, 5.8934f)
                    lineTo(7.2503f, 6.5898f)
                    lineTo(6.5482f, 5.6726f)
                }, 10.9986f, 4.3759f, 15.3075f, 5.2819f),
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
        }.build().also {
            // Storing the built vector here is what lets later reads take the early return at the
            // top of the getter.
            runIndoorParaIcon = it
        }
    }
