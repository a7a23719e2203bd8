/*
 * Lazily builds and caches a 24×24 black dial icon from four paths. Three non-zero filled pieces
 * sit inside an even-odd filled outer ring. Each piece's node list comes either from .nodes or
 * from a closing helper that receives the path builder, and the four paths are drawn in the order
 * added. autoMirror is false, unlike the icons beside it, so the dial keeps its orientation in
 * right-to-left layouts. The built ImageVector is kept in a file-private var, and later reads
 * return it without rebuilding.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.AppGroup

import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathShapes
import paths.PathStarter

// Built once on first access, then reused.
private var sensorGaugeIcon: ImageVector? = null

val AppGroup.SensorGauge: ImageVector
    get() {
        val cached = sensorGaugeIcon
        // Returns the icon built by an earlier read.
        if (cached != null) return cached

        val created = ImageVector.Builder(
            name = "SensorGauge",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        ).apply {
            // The cubic curves trace a small loop about 3.5 units wide, spanning x ≈ 10.27 to
            // 13.82, centred near (12, 12). The path's node list is whatever
            // IconPathsPrimary.closeTriangle returns for this builder. It is handed the same point
            // (15.2353, 6.353) that opened the path.
            addPath(
                pathData = IconPathsPrimary.startDiagonalPath(15.2353f, 6.353f, 12.2062f, 10.2126f).apply {
                    curveTo(12.1692f, 10.209f, 12.1319f, 10.2067f, 12.0945f, 10.2055f)
                    curveTo(11.6868f, 10.1924f, 11.2871f, 10.3211f, 10.9635f, 10.5696f)
                    curveTo(10.6399f, 10.8181f, 10.4123f, 11.171f, 10.3196f, 11.5683f)
                    curveTo(10.2269f, 11.9656f, 10.2748f, 12.3828f, 10.455f, 12.7488f)
                    curveTo(10.6353f, 13.1149f, 10.9368f, 13.4071f, 11.3082f, 13.5759f)
                    curveTo(11.6797f, 13.7447f, 12.0981f, 13.7795f, 12.4924f, 13.6745f)
                    curveTo(12.8866f, 13.5695f, 13.2323f, 13.3312f, 13.4706f, 13.0f)
                    curveTo(13.6066f, 12.811f, 13.7039f, 12.597f, 13.7568f, 12.3702f)
                    curveTo(13.8097f, 12.1435f, 13.8172f, 11.9085f, 13.7788f, 11.6788f)
                    curveTo(13.7475f, 11.4909f, 13.6862f, 11.3108f, 13.5985f, 11.1448f)
                }.let { IconPathsPrimary.closeTriangle(it, 16.1765f, 7.0588f, 15.2353f, 6.353f) },
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // A thin band on the right of the dial runs from (17.1765, 8.1765) down to y 12. There
            // it is 1.7647 wide (18.4706 − 16.7059), then the inner edge curves back up to
            // (16.0588, 9.5882). PathNodes.closeAt receives the start point, and its result
            // becomes the path data.
            addPath(
                pathData = PathStarter.startPath(17.1765f, 8.1765f).apply {
                    curveTo(18.0083f, 9.2784f, 18.4621f, 10.6194f, 18.4706f, 12.0f)
                    horizontalLineTo(16.7059f)
                    curveTo(16.7143f, 11.1521f, 16.4905f, 10.3181f, 16.0588f, 9.5882f)
                }.let { PathNodes.closeAt(it, 17.1765f, 8.1765f) },
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // A wider band sweeps from the upper right at (13.7647, 5.8183) across the top and
            // down the left to (5.5305, 12). It then steps in to x 7.2824 and curves back up to
            // (11.9543, 7.3781). At y 12 it is 1.7519 wide. PathShapes.nodesHorizontalLineClosed
            // gets the builder, a point at x 12.8303 and the start point.
            addPath(
                pathData = PathStarter.startPath(13.7647f, 5.8183f).apply {
                    curveTo(13.1783f, 5.6368f, 12.5687f, 5.5396f, 11.9543f, 5.5294f)
                    curveTo(11.1008f, 5.5293f, 10.2558f, 5.6974f, 9.4688f, 6.024f)
                    curveTo(8.6817f, 6.3505f, 7.9682f, 6.829f, 7.3702f, 7.4314f)
                    curveTo(6.7721f, 8.0338f, 6.3014f, 8.7481f, 5.9855f, 9.5325f)
                    curveTo(5.6697f, 10.3169f, 5.5149f, 11.1558f, 5.5305f, 12.0f)
                    horizontalLineTo(7.2824f)
                    curveTo(7.2824f, 10.7742f, 7.7747f, 9.5986f, 8.6508f, 8.7319f)
                    curveTo(9.527f, 7.8651f, 10.7153f, 7.3781f, 11.9543f, 7.3781f)
                }.let { PathShapes.nodesHorizontalLineClosed(it, 12.8303f, 13.7647f, 5.8183f) },
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.NonZero
            )
            // The outer circle has radius 10 around (12, 12). It is drawn with eight cubic curves,
            // starting and ending at (6.4443, 3.6853).
            addPath(
                pathData = PathStarter.startPath(6.4443f, 3.6853f).apply {
                    curveTo(8.0888f, 2.5865f, 10.0222f, 2f, 12f, 2f)
                    curveTo(14.6522f, 2f, 17.1957f, 3.0536f, 19.0711f, 4.9289f)
                    curveTo(20.9464f, 6.8043f, 22f, 9.3478f, 22f, 12f)
                    curveTo(22f, 13.9778f, 21.4135f, 15.9112f, 20.3147f, 17.5557f)
                    curveTo(19.2159f, 19.2002f, 17.6541f, 20.4819f, 15.8268f, 21.2388f)
                    curveTo(13.9996f, 21.9957f, 11.9889f, 22.1937f, 10.0491f, 21.8078f)
                    curveTo(8.1093f, 21.422f, 6.3275f, 20.4696f, 4.9289f, 19.0711f)
                    curveTo(3.5304f, 17.6725f, 2.578f, 15.8907f, 2.1922f, 13.9509f)
                    curveTo(1.8063f, 12.0111f, 2.0043f, 10.0004f, 2.7612f, 8.1732f)
                    curveTo(3.5181f, 6.3459f, 4.7998f, 4.7841f, 6.4443f, 3.6853f)
                    close()

                    // The inner circle has radius 8.2353 (12 − 3.7647). Because it lies inside the
                    // outer circle, EvenOdd leaves only a 1.7647-wide ring painted.
                    moveTo(16.5753f, 5.1526f)
                    curveTo(15.221f, 4.2477f, 13.6288f, 3.7647f, 12f, 3.7647f)
                    curveTo(9.8159f, 3.7647f, 7.7212f, 4.6323f, 6.1768f, 6.1768f)
                    curveTo(4.6323f, 7.7212f, 3.7647f, 9.8159f, 3.7647f, 12f)
                    curveTo(3.7647f, 13.6288f, 4.2477f, 15.221f, 5.1526f, 16.5753f)
                    curveTo(6.0575f, 17.9296f, 7.3437f, 18.9851f, 8.8485f, 19.6084f)
                    curveTo(10.3533f, 20.2317f, 12.0091f, 20.3948f, 13.6066f, 20.0771f)
                    curveTo(15.2041f, 19.7593f, 16.6715f, 18.975f, 17.8232f, 17.8232f)
                    curveTo(18.975f, 16.6715f, 19.7593f, 15.2041f, 20.0771f, 13.6066f)
                    curveTo(20.3948f, 12.0091f, 20.2317f, 10.3533f, 19.6084f, 8.8485f)
                    curveTo(18.9851f, 7.3437f, 17.9296f, 6.0575f, 16.5753f, 5.1526f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd
            )
        }.build()

        // Caches the built icon so the null check above returns it from now on.
        sensorGaugeIcon = created
        return created
    }
