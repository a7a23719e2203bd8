/*
 * Builds a 24 by 24 dp disc golf icon and caches it in a private file-level variable so it is
 * assembled only once. The getter sends a single opaque black path through an ImageVector builder;
 * that path holds an outer outline plus three inner subpaths started with moveTo. Three helper
 * calls from different packages receive the builder mid-sequence and add pieces of the outline
 * between the ordinary curve commands.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathStarter
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes

// Built on first access and cached afterwards.
private var _discGolf: ImageVector? = null

/**
 * On the first read the getter builds the vector and saves it in _discGolf; on later reads it
 * returns that saved instance without rebuilding.
 */
val ActivityGroup.discGolf: ImageVector
    get() {
        _discGolf?.let { return it }
        return ImageVector.Builder(
            name = "Discgolf",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The outer outline is close to mirror-symmetric about x = 12, for example 4.4316 +
            // 19.5668 = 23.9984 at the rim and 4.9722 + 19.0262 = 23.9984 at the base edge.
            val outline = IconPathsPrimary.startHorizontalPath(19.5668f, 2.0f, 4.4316f).apply {
                curveTo(4.4329f, 3.2184f, 4.5415f, 4.4235f, 4.6813f, 5.6339f)
                curveTo(4.7565f, 6.2856f, 4.8454f, 6.8734f, 4.9487f, 7.2257f)
                curveTo(5.5664f, 9.9378f, 7.2009f, 13.1716f, 10.21f, 14.3276f)
                curveTo(10.303f, 14.3633f, 10.4288f, 14.3794f, 10.5f, 14.4324f)
                horizontalLineTo(4.9722f)
                // The first control point equals the current point (4.9722, 14.4324), so the curve
                // leaves that point with no bend at its start.
                curveTo(4.9722f, 14.4324f, 5.9122f, 17.1108f, 6.0054f, 17.1276f)
                curveTo(6.0487f, 17.1355f, 8.6689f, 17.136f, 11.4587f, 17.1344f)
                // The helper gets the builder itself, so the next curveTo starts from wherever the
                // helper leaves the current point; moving this call would change the outline.
                PathShapes.extendPath(this, 22.0f, 12.5397f, 17.1336f)
                curveTo(15.3903f, 17.1314f, 18.0945f, 17.1276f, 18.0945f, 17.1276f)
                lineTo(19.0262f, 14.4324f)
                horizontalLineTo(13.5f)
                lineTo(13.7884f, 14.3276f)
                curveTo(17.2502f, 12.9977f, 18.9173f, 9.0972f, 19.3172f, 5.6339f)
                curveTo(19.4252f, 4.6977f, 19.5293f, 3.7492f, 19.5626f, 2.8066f)
                curveTo(19.5721f, 2.5379f, 19.5665f, 2.2688f, 19.5668f, 2.0f)
                close()
                // Each moveTo here opens a new subpath in the same path. Under the non-zero fill
                // rule, an inner region stays empty only if its subpath winds opposite to the
                // shape around it, so reversing the point order of a subpath can fill it in.
                moveTo(12.5609f, 13.6894f)
                curveTo(12.5539f, 13.6895f, 12.5468f, 13.6896f, 12.5397f, 13.6897f)
                verticalLineTo(3.0811f)
                horizontalLineTo(15.4733f)
                curveTo(15.4562f, 3.8904f, 15.3868f, 5.5239f, 15.1176f, 7.3067f)
                curveTo(14.9256f, 8.5781f, 14.6342f, 9.9123f, 14.1951f, 11.079f)
                curveTo(13.7742f, 12.197f, 13.2351f, 13.114f, 12.5609f, 13.6894f)
                // Like the earlier helper calls, this one continues from the point the preceding
                // curve ended at, 12.5609, 13.6894, and the following curve starts from wherever
                // it leaves off.
                VectorPaths.extendPath(this, 11.4587f, 13.6981f, 11.4477f)
                curveTo(10.7688f, 13.1233f, 10.2263f, 12.2027f, 9.8034f, 11.079f)
                curveTo(9.3642f, 9.9123f, 9.0728f, 8.5781f, 8.8808f, 7.3067f)
                curveTo(8.6116f, 5.5239f, 8.5422f, 3.8904f, 8.5251f, 3.0811f)
                // continuePath receives 11.4587, 13.6981, the same pair passed to the preceding
                // helper, together with 16.4534, 3.0811, which is where the next horizontal line
                // starts.
                PathStarter.continuePath(this, 11.4587f, 13.6981f, 16.4534f, 3.0811f)
                horizontalLineTo(18.4649f)
                curveTo(18.412f, 4.402f, 18.3234f, 5.7253f, 18.0294f, 7.018f)
                curveTo(17.4959f, 9.3642f, 16.3741f, 11.7918f, 14.3734f, 12.9888f)
                curveTo(14.6614f, 12.5038f, 14.9053f, 11.9715f, 15.1129f, 11.4198f)
                curveTo(15.5848f, 10.1662f, 15.8892f, 8.7591f, 16.0867f, 7.4511f)
                curveTo(16.3672f, 5.5937f, 16.4365f, 3.9096f, 16.4534f, 3.0811f)
                close()
                // This last subpath mirrors the right-hand one across x = 12, for instance 8.8855
                // + 15.1129 = 23.9984 and 7.545 + 16.4534 = 23.9984.
                moveTo(8.8855f, 11.4198f)
                curveTo(9.0932f, 11.9715f, 9.3371f, 12.5038f, 9.625f, 12.9888f)
                curveTo(7.6243f, 11.7918f, 6.5026f, 9.3642f, 5.969f, 7.018f)
                curveTo(5.6755f, 5.7273f, 5.5863f, 4.4004f, 5.5335f, 3.0811f)
                horizontalLineTo(7.545f)
                curveTo(7.5619f, 3.9096f, 7.6313f, 5.5937f, 7.9117f, 7.4511f)
                curveTo(8.1093f, 8.7591f, 8.4136f, 10.1662f, 8.8855f, 11.4198f)
                close()
            }
            addPath(
                pathData = outline.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
            )
        }.build().also { _discGolf = it }
    }
