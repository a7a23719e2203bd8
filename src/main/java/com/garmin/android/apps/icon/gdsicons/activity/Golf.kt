/*
 * Builds a 24 by 24 filled vector icon as an extension property on ActivityGroup and caches it in
 * a private file-level variable after the first read. All shapes go into a single black path with
 * four closed subpaths and even-odd filling, so any region where subpaths overlap would be left
 * empty. Alpha, stroke cap, join and miter are set explicitly, but the zero stroke width and
 * missing stroke brush leave only the fill visible.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access, then reused.
private var golfIcon: ImageVector? = null

val ActivityGroup.Golf: ImageVector
    get() {
        // Returns early from the getter when the vector is already cached, so only the first read
        // reaches the builder.
        golfIcon?.let { return it }

        // The 24-unit viewport equals the 24 dp default size, so the coordinates below read
        // directly as dp at default size; autoMirror lets Compose flip the icon horizontally in
        // right-to-left layouts.
        return ImageVector.Builder(
            name = "Golf",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // First subpath is six cubic curves looping from (13.1654, 5.5665) back to
                    // itself, forming a closed rounded shape that spans about x 10.1 to 14.0 near
                    // the top of the viewport.
                    moveTo(13.1654f, 5.5665f)
                    curveTo(13.8059f, 5.1386f, 14.1438f, 4.323f, 13.9935f, 3.5675f)
                    curveTo(13.9184f, 3.1897f, 13.7329f, 2.8427f, 13.4605f, 2.5704f)
                    curveTo(12.9159f, 2.0257f, 12.05f, 1.8534f, 11.3383f, 2.1482f)
                    curveTo(10.6266f, 2.443f, 10.1362f, 3.1771f, 10.1362f, 3.9474f)
                    curveTo(10.1362f, 4.4638f, 10.3413f, 4.9592f, 10.7065f, 5.3244f)
                    curveTo(11.3561f, 5.9739f, 12.4036f, 6.0756f, 13.1654f, 5.5665f)
                    close()

                    // The opening curve's second control point equals its end point (15.7151,
                    // 6.8947), so it bends only toward the first control point. Straight edges and
                    // two short curves follow, and the last lineTo lands on the start (17.1888,
                    // 12.1579), which makes close() a zero-length edge.
                    moveTo(17.1888f, 12.1579f)
                    curveTo(17.1888f, 10.1579f, 15.7151f, 6.8947f, 15.7151f, 6.8947f)
                    lineTo(19.2941f, 4.2105f)
                    lineTo(15.7151f, 2.0f)
                    lineTo(14.873f, 2.5789f)
                    lineTo(17.0309f, 4.2632f)
                    lineTo(12.6099f, 7.2632f)
                    curveTo(12.4151f, 7.4013f, 12.2761f, 7.6046f, 12.2182f, 7.8363f)
                    curveTo(12.1603f, 8.068f, 12.1872f, 8.3127f, 12.2941f, 8.5263f)
                    lineTo(13.9783f, 11.8421f)
                    lineTo(12.6099f, 16.9474f)
                    lineTo(9.9256f, 21.4737f)
                    lineTo(10.6099f, 21.9474f)
                    lineTo(14.3993f, 17.3684f)
                    lineTo(17.0835f, 12.4211f)
                    lineTo(17.1888f, 12.1579f)
                    close()
                    // Third subpath is a narrow closed shape between x 16.03 and 17.87 that
                    // reaches the bottom edge of the viewport at y 22.0, where
                    // horizontalLineTo(17.2414) keeps y at 22.0.
                    moveTo(16.0309f, 16.6316f)
                    lineTo(16.1888f, 17.4211f)
                    lineTo(16.452f, 22.0f)
                    horizontalLineTo(17.2414f)
                    lineTo(17.873f, 16.8947f)
                    lineTo(17.5572f, 13.8947f)
                    lineTo(16.0309f, 16.6316f)
                    close()

                    // Fourth subpath, on the left, runs straight edges to (10.2941, 6.8421) and
                    // (9.7151, 6.1053), then four curves and a final line back to (5.8204, 10.0).
                    moveTo(5.8204f, 10.0f)
                    lineTo(10.2941f, 6.8421f)
                    lineTo(9.7151f, 6.1053f)
                    lineTo(5.0835f, 9.4211f)
                    curveTo(4.7677f, 9.6842f, 4.6099f, 9.7368f, 4.7677f, 10.3158f)
                    curveTo(4.8729f, 10.6382f, 4.9959f, 10.9544f, 5.1362f, 11.2632f)
                    curveTo(5.2941f, 11.6842f, 5.873f, 11.7368f, 6.2414f, 11.5789f)
                    curveTo(6.6099f, 11.4211f, 6.7677f, 11.1053f, 6.5572f, 10.8421f)
                    lineTo(5.8204f, 10.0f)
                    close()
                }.nodes,
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                pathFillType = PathFillType.EvenOdd,
                fill = SolidColor(Color(0xFF000000)),
                strokeLineMiter = 4f,
            )
        }.build().also {
            // Caching the result here turns every later read of Golf into the early return above.
            golfIcon = it
        }
    }
