/*
 * Defines a 24-by-24 vector icon as a lazily created, cached extension property on GolfGroup. The
 * first read builds six filled black paths inside one ImageVector.Builder and stores the result in
 * a private file-level field, and later reads return that same instance. Each path is traced with
 * standard curve, line and close commands mixed with helper calls from the paths and segments
 * packages, then passed to addPath with even-odd filling and no stroke. Going by their
 * coordinates, the six outlines form three rows of roughly round shapes: one at the top, two in
 * the middle and three at the bottom.
 */
package com.garmin.android.apps.icon.gdsicons.features.golf

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.features.GolfGroup

import paths.addClosedSegment
import paths.addHorizontalClosedSegment
import paths.addVerticalCutout
import paths.nodesFrom
import paths.restartVerticalClose
import paths.startDiagonalPath
import paths.startPath
import paths.traceStepCut
import segments.closeMoveHorizontal
import segments.closedLineTriangle

/**
 * Holds the built icon after the getter has run; null means it has not been built yet. Only the
 * getter below writes it, and only while it is null, so once assigned it is never replaced.
 */
private var distanceRange: ImageVector? = null

val GolfGroup.DistanceRange: ImageVector
    get() {
        // After the first build this returns the cached vector, so the builder and all the path
        // commands below run only on the first access.
        if (distanceRange != null) {
            return distanceRange!!
        }
        // Viewport and default size are both 24, so one viewport unit equals 1 dp at the default
        // size; drawn at 48 dp, each unit becomes 2 dp. autoMirror flips the icon horizontally in
        // right-to-left layouts, mapping x to 24 minus x. The bottom-left shape, spanning about x
        // 2 to 8.1, would then appear at about x 15.9 to 22.
        distanceRange = ImageVector.Builder(
            name = "DistanceRange",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Top shape, with an outer outline spanning about x 8.36 to 15.13 and y 3.0 to 9.88.
            // With the even-odd fill set below, a point inside both the outline and one of its
            // inner subpaths is crossed twice and stays unfilled, so the inner subpaths show as
            // cut-out marks. Stroke is null, so only the opaque black fill is drawn and the stroke
            // width, cap, join and miter values have no visible effect.
            addPath(
                pathData = startPath(11.8958f, 9.879f).apply {
                    curveTo(13.727f, 9.7694f, 15.1509f, 8.2437f, 15.1339f, 6.4093f)
                    curveTo(15.1169f, 4.575f, 13.6651f, 3.0758f, 11.8322f, 3.0001f)
                    curveTo(9.9406f, 2.9849f, 8.3908f, 4.4982f, 8.3609f, 6.3896f)
                    // A short vertical step at x 8.3609, from y 6.3896 to 6.5168, links the curve
                    // arriving at the left edge to the one leaving it.
                    verticalLineTo(6.5168f)
                    curveTo(8.3823f, 7.4319f, 8.7672f, 8.3008f, 9.4304f, 8.9317f)
                    curveTo(10.0937f, 9.5625f, 10.9808f, 9.9034f, 11.8958f, 9.879f)
                    closeMoveHorizontal(14.0676f, 6.7622f, 14.6037f)
                    curveTo(14.4865f, 7.4245f, 14.1063f, 8.0112f, 13.5496f, 8.3887f)
                    lineTo(13.2407f, 7.9526f)
                    curveTo(13.2407f, 7.9526f, 14.0403f, 7.4073f, 14.0676f, 6.7622f)
                    addClosedSegment(13.277f, 6.8803f, 12.7863f, 6.6622f)
                    curveTo(12.6364f, 7.0643f, 12.3012f, 7.369f, 11.8867f, 7.4801f)
                    verticalLineTo(8.0162f)
                    curveTo(12.509f, 7.8898f, 13.0291f, 7.4649f, 13.277f, 6.8803f)
                    close()
                    // Starts a new subpath at (11.3778, 8.7341), which lies inside the outer
                    // outline; this same point is passed to nodesFrom at the end of the path.
                    // Every path that ends in nodesFrom leaves its last subpath without a close
                    // call, and every path that ends in nodes finishes with close.
                    moveTo(11.3778f, 8.7341f)
                    curveTo(11.9169f, 8.8477f, 12.4784f, 8.7106f, 12.9045f, 8.3615f)
                    lineTo(13.2589f, 8.7613f)
                    curveTo(12.8431f, 9.1273f, 12.3041f, 9.3221f, 11.7504f, 9.3065f)
                    curveTo(11.6039f, 9.3049f, 11.4579f, 9.2897f, 11.3142f, 9.2611f)
                }.nodesFrom(11.3778f, 8.7341f),
                pathFillType = EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f
            )
            // Middle-right shape, spanning about x 11.83 to 18.71 and y 8.50 to 15.35. Its
            // upper-left edge begins at (11.9958, 10.9331), about one unit below the top shape's
            // lowest point at (11.8958, 9.879), which keeps a gap between the two fills.
            addPath(
                pathData = startPath(11.8322f, 11.8418f).apply {
                    curveTo(11.8435f, 11.5327f, 11.8986f, 11.2267f, 11.9958f, 10.9331f)
                    curveTo(13.6027f, 10.8621f, 15.047f, 9.9316f, 15.776f, 8.4978f)
                    curveTo(17.5854f, 8.7635f, 18.8716f, 10.3971f, 18.7053f, 12.2183f)
                    curveTo(18.5391f, 14.0395f, 16.9784f, 15.4132f, 15.1508f, 15.3469f)
                    curveTo(13.3232f, 15.2807f, 11.8661f, 13.7975f, 11.8322f, 11.969f)
                    // Follows the curve ending at (11.8322, 11.969), just below the path's start
                    // point at (11.8322, 11.8418); the marks traced after it lie inside the
                    // outline.
                    addVerticalCutout(11.8418f, 18.0568f, 12.2416f, 17.5116f)
                    curveTo(17.448f, 12.8868f, 16.6938f, 13.423f, 16.6938f, 13.423f)
                    lineTo(16.9936f, 13.8682f)
                    curveTo(17.5537f, 13.4924f, 17.9374f, 12.9055f, 18.0568f, 12.2416f)
                    addClosedSegment(16.2394f, 12.1508f, 16.7301f, 12.3598f)
                    curveTo(16.4904f, 12.9486f, 15.9719f, 13.3783f, 15.3489f, 13.5048f)
                    verticalLineTo(13.2322f)
                    lineTo(15.3034f, 12.9686f)
                    curveTo(15.7283f, 12.8654f, 16.075f, 12.5595f, 16.2303f, 12.1508f)
                    addHorizontalClosedSegment(16.2394f, 16.6665f, 14.2499f)
                    lineTo(16.303f, 13.8501f)
                    horizontalLineTo(16.2939f)
                    curveTo(15.8909f, 14.1967f, 15.3563f, 14.3494f, 14.8309f, 14.2681f)
                    lineTo(14.7128f, 14.7951f)
                    curveTo(14.8609f, 14.8086f, 15.0099f, 14.8086f, 15.1581f, 14.7951f)
                    curveTo(15.711f, 14.8062f, 16.2484f, 14.612f, 16.6665f, 14.2499f)
                    close()
                }.nodes,
                pathFillType = EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f
            )
            // Middle-left shape, spanning about x 5.27 to 11.38 and y 8.59 to 15.39. Its rightmost
            // point, at x 11.3778, stops short of the middle-right shape, which starts at x
            // 11.8322.
            addPath(
                pathData = startPath(11.3778f, 14.1136f).apply {
                    curveTo(10.732f, 14.9142f, 9.7621f, 15.3841f, 8.7335f, 15.3949f)
                    curveTo(7.8249f, 15.4046f, 6.9497f, 15.0529f, 6.3004f, 14.4172f)
                    curveTo(5.6511f, 13.7816f, 5.2809f, 12.914f, 5.2713f, 12.0054f)
                    // A vertical step along the left edge at x 5.2713, from y 12.0054 up to
                    // 11.8782.
                    verticalLineTo(11.8782f)
                    curveTo(5.304f, 10.2933f, 6.4143f, 8.9355f, 7.9611f, 8.5887f)
                    curveTo(8.5895f, 9.7478f, 9.6904f, 10.5768f, 10.978f, 10.8604f)
                    curveTo(10.8891f, 11.1865f, 10.8402f, 11.5221f, 10.8326f, 11.86f)
                    verticalLineTo(11.9963f)
                    curveTo(10.8428f, 12.2037f, 10.8671f, 12.4101f, 10.9053f, 12.6142f)
                    curveTo(10.7294f, 12.9443f, 10.4808f, 13.2302f, 10.1783f, 13.4502f)
                    lineTo(10.4328f, 13.8955f)
                    curveTo(10.656f, 13.7342f, 10.8576f, 13.5448f, 11.0325f, 13.3321f)
                    curveTo(11.1212f, 13.6035f, 11.2368f, 13.8653f, 11.3778f, 14.1136f)
                    addClosedSegment(9.6738f, 12.1636f, 9.6422f, 12.1508f)
                    closedLineTriangle(9.6786f, 9.6738f, 12.1636f)
                    // The mark traced from this point, (9.6738, 12.1636), ends in close as its own
                    // subpath. Because it lies inside the outline, even-odd filling leaves it
                    // unfilled.
                    moveTo(9.6738f, 12.1636f)
                    lineTo(10.1783f, 12.3689f)
                    curveTo(9.9386f, 12.9576f, 9.4201f, 13.3874f, 8.7971f, 13.5138f)
                    verticalLineTo(12.9777f)
                    curveTo(9.2008f, 12.8583f, 9.5251f, 12.5569f, 9.6738f, 12.1636f)
                    close()
                    // A new subpath begins at (8.2701, 14.2317), the point passed to nodesFrom
                    // below. It is not closed before the path ends.
                    moveTo(8.2701f, 14.2317f)
                    curveTo(8.793f, 14.3258f, 9.3308f, 14.1863f, 9.7422f, 13.85f)
                    lineTo(10.1056f, 14.2499f)
                    curveTo(9.6876f, 14.612f, 9.1502f, 14.8062f, 8.5972f, 14.7951f)
                    curveTo(8.4491f, 14.8086f, 8.3f, 14.8086f, 8.1519f, 14.7951f)
                }.nodesFrom(8.2701f, 14.2317f),
                pathFillType = EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f
            )
            // Bottom-right shape, spanning about x 15.11 to 22.0 and y 14.83 to 21.72. Its top
            // point is near (18.6566, 14.84), below and to the right of the middle-right shape's
            // lowest point at y 15.35.
            addPath(
                pathData = startPath(18.6566f, 14.8406f).apply {
                    curveTo(17.9055f, 15.7296f, 16.835f, 16.2877f, 15.676f, 16.3944f)
                    curveTo(15.3217f, 16.9355f, 15.1265f, 17.5652f, 15.1126f, 18.2119f)
                    verticalLineTo(18.3391f)
                    curveTo(15.1482f, 20.2193f, 16.6853f, 21.7234f, 18.5659f, 21.718f)
                    curveTo(20.4464f, 21.7126f, 21.9749f, 20.1997f, 21.9997f, 18.3194f)
                    curveTo(22.0245f, 16.439f, 20.5363f, 14.8864f, 18.6566f, 14.8315f)
                    restartVerticalClose(14.8406f, 19.5108f, 18.4754f)
                    lineTo(20.0015f, 18.6844f)
                    curveTo(19.7634f, 19.2727f, 19.2434f, 19.7003f, 18.6202f, 19.8203f)
                    verticalLineTo(19.5567f)
                    lineTo(18.5748f, 19.2932f)
                    curveTo(18.9957f, 19.1954f, 19.3439f, 18.9012f, 19.5108f, 18.5026f)
                    restartVerticalClose(18.4754f, 17.9841f, 21.1197f)
                    curveTo(18.1322f, 21.1332f, 18.2813f, 21.1332f, 18.4294f, 21.1197f)
                    verticalLineTo(21.1469f)
                    curveTo(18.9812f, 21.1606f, 19.5185f, 20.9696f, 19.9378f, 20.6108f)
                    lineTo(19.5744f, 20.211f)
                    curveTo(19.163f, 20.5473f, 18.6252f, 20.6867f, 18.1023f, 20.5926f)
                    // The last two arguments, (20.2468, 20.211), are the same point passed to
                    // nodesFrom at the end of this path.
                    traceStepCut(17.9841f, 21.1197f, 20.2468f, 20.211f)
                    lineTo(19.9469f, 19.7748f)
                    curveTo(19.9469f, 19.7748f, 20.7466f, 19.2023f, 20.7739f, 18.5571f)
                    horizontalLineTo(21.31f)
                    curveTo(21.2132f, 19.2371f, 20.8379f, 19.8461f, 20.2741f, 20.2382f)
                }.nodesFrom(20.2468f, 20.211f),
                pathFillType = EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f
            )
            // Bottom-left shape, spanning about x 2.0 to 8.10 and y 14.88 to about 21.6.
            // startDiagonalPath takes two coordinate pairs, where startPath in the other paths
            // takes one.
            addPath(
                pathData = startDiagonalPath(7.1614f, 20.2383f, 6.8616f, 19.8021f).apply {
                    curveTo(7.164f, 19.5783f, 7.4124f, 19.2895f, 7.5885f, 18.957f)
                    curveTo(7.5504f, 18.7559f, 7.5261f, 18.5525f, 7.5158f, 18.3482f)
                    verticalLineTo(18.2118f)
                    curveTo(7.537f, 17.5796f, 7.6951f, 16.9596f, 7.9793f, 16.3944f)
                    curveTo(6.9454f, 16.2193f, 6.0078f, 15.6812f, 5.3349f, 14.8769f)
                    curveTo(3.5137f, 14.9338f, 2.052f, 16.3996f, 2.0f, 18.2209f)
                    verticalLineTo(18.3482f)
                    curveTo(2.0152f, 19.7954f, 2.9383f, 21.0769f, 4.3062f, 21.5499f)
                    curveTo(5.674f, 22.0228f, 7.1915f, 21.5851f, 8.0974f, 20.4564f)
                    curveTo(7.9594f, 20.1951f, 7.8468f, 19.9213f, 7.7612f, 19.6385f)
                    // This curve ends at (7.1614, 20.2383), the first point given to
                    // startDiagonalPath, bringing the outer outline back to where the path began.
                    curveTo(7.5886f, 19.864f, 7.387f, 20.0657f, 7.1614f, 20.2383f)
                    addClosedSegment(6.4072f, 18.5026f, 6.8979f, 18.7207f)
                    curveTo(6.6518f, 19.303f, 6.1356f, 19.7275f, 5.5167f, 19.8566f)
                    verticalLineTo(19.3205f)
                    curveTo(5.9241f, 19.2004f, 6.253f, 18.8984f, 6.4072f, 18.5026f)
                    close()
                    // Starts an inner mark at (4.8806, 21.147), the point later passed to
                    // nodesFrom. The mark is left open at the end of the path.
                    moveTo(4.8806f, 21.147f)
                    curveTo(5.0285f, 21.1652f, 5.178f, 21.1652f, 5.3259f, 21.147f)
                    curveTo(5.8855f, 21.1492f, 6.425f, 20.938f, 6.8343f, 20.5563f)
                    lineTo(6.4708f, 20.1656f)
                    curveTo(6.0595f, 20.5018f, 5.5216f, 20.6413f, 4.9987f, 20.5472f)
                }.nodesFrom(4.8806f, 21.147f),
                pathFillType = EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f
            )
            // Bottom-middle shape, spanning about x 8.56 to 14.66 and y 14.98 to about 21.6,
            // between the two other bottom shapes. Its top point, (11.9958, 14.9768), sits below
            // the gap that separates the two middle shapes.
            addPath(
                pathData = startDiagonalPath(13.4133f, 19.8021f, 13.7132f, 20.2382f).apply {
                    curveTo(13.9412f, 20.0791f, 14.1434f, 19.8861f, 14.313f, 19.6658f)
                    curveTo(14.4038f, 19.9363f, 14.5193f, 20.1979f, 14.6583f, 20.4473f)
                    curveTo(13.7524f, 21.576f, 12.2349f, 22.0137f, 10.867f, 21.5408f)
                    curveTo(9.4992f, 21.0678f, 8.5761f, 19.7863f, 8.5609f, 18.3391f)
                    verticalLineTo(18.2118f)
                    curveTo(8.5747f, 17.5652f, 8.77f, 16.9355f, 9.1243f, 16.3944f)
                    curveTo(10.2239f, 16.2935f, 11.247f, 15.7884f, 11.9958f, 14.9768f)
                    curveTo(12.6653f, 15.7158f, 13.5594f, 16.2139f, 14.5401f, 16.3944f)
                    curveTo(14.2531f, 16.9589f, 14.0919f, 17.579f, 14.0676f, 18.2118f)
                    verticalLineTo(18.3481f)
                    curveTo(14.0784f, 18.5525f, 14.1027f, 18.7559f, 14.1403f, 18.957f)
                    // Ends at (13.4133, 19.8021), the first point given to startDiagonalPath
                    // above, which closes the loop of the outer outline.
                    curveTo(13.9644f, 19.2896f, 13.716f, 19.5785f, 13.4133f, 19.8021f)
                    addClosedSegment(13.4497f, 18.7117f, 12.959f, 18.5027f)
                    curveTo(12.8096f, 18.9017f, 12.4788f, 19.2055f, 12.0685f, 19.3205f)
                    verticalLineTo(19.8566f)
                    curveTo(12.6915f, 19.7302f, 13.2099f, 19.3004f, 13.4497f, 18.7117f)
                    close()
                    // A second inner mark inside the outline. Like the first, it ends in close,
                    // which matches the paths that finish with nodes rather than nodesFrom.
                    moveTo(11.8776f, 21.147f)
                    curveTo(11.7295f, 21.1605f, 11.5805f, 21.1605f, 11.4324f, 21.147f)
                    lineTo(11.5505f, 20.6199f)
                    curveTo(12.0734f, 20.714f, 12.6113f, 20.5745f, 13.0226f, 20.2383f)
                    lineTo(13.3861f, 20.6381f)
                    curveTo(12.9623f, 20.9863f, 12.4257f, 21.1673f, 11.8776f, 21.147f)
                    close()
                }.nodes,
                pathFillType = EvenOdd,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4f
            )
        }.build()
        // The field was assigned just above, so the non-null assertion cannot fail here.
        return distanceRange!!
    }
