/*
 * Builds a 24 by 24 vector icon from four black-filled paths made only of cubic curves, on first
 * access, and caches it in a private file-level variable. Two paths centred on (15.5209, 12) draw
 * a solid disc inside a ring. The other two, centred on (7.4196, 12), draw a smaller solid shape
 * inside an open crescent to the left. Each full circle is traced as four quarter curves that
 * start and end at the same point on its edge.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.PathStarter

/**
 * The receiver is never used inside the getter; it only places the icon under FeaturesGroup, which
 * is why that warning is suppressed.
 */
@Suppress("UnusedReceiverParameter", "ObjectPropertyName", "ObjectPropertyNaming")
val FeaturesGroup.StrengthSlidingDisc: ImageVector
    get() {
        // Returns the cached icon when present, so the paths below are built at most once while
        // the cache holds a value.
        _strengthSlidingDisc?.let { return it }

        // autoMirror lets Compose flip the drawing horizontally in right-to-left layouts; the
        // 24-unit viewport matches the 24 dp default size, so one path unit is one dp at that
        // size.
        val builder =
            ImageVector.Builder(
                name = "StrengthSlidingDisc",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true,
            )

        // Paths are painted in the order added, all in the same opaque black. The first is a solid
        // disc of radius 3.2911 (18.812 - 15.5209). The second has an outer circle of radius
        // 6.3291 and an inner one of 4.8101 as a second subpath; EvenOdd turns the inner area into
        // a hole, leaving a gap of 1.519 between ring and disc. The third's right edge dips in to
        // x 7.9259 at y 12, left of the ring's edge at 9.1917. The fourth is one closed crescent
        // outline between radii 5.5696 and 4.3038, so it needs no even-odd rule.
        builder
            .addPath(
                pathData =
                    PathStarter.start(18.812f, 12f)
                        .curveTo(18.812f, 13.8176f, 17.3385f, 15.2911f, 15.5209f, 15.2911f)
                        .curveTo(13.7032f, 15.2911f, 12.2297f, 13.8176f, 12.2297f, 12f)
                        .curveTo(12.2297f, 10.1824f, 13.7032f, 8.7089f, 15.5209f, 8.7089f)
                        .curveTo(17.3385f, 8.7089f, 18.812f, 10.1824f, 18.812f, 12f)
                        .close()
                        .nodes,
                fill = SolidColor(Color(0xFF000000)),
            )
            .addPath(
                pathData =
                    PathStarter.start(9.1917f, 12f)
                        .curveTo(9.1917f, 8.5045f, 12.0254f, 5.6709f, 15.5209f, 5.6709f)
                        .curveTo(19.0163f, 5.6709f, 21.85f, 8.5045f, 21.85f, 12f)
                        .curveTo(21.85f, 15.4955f, 19.0163f, 18.3291f, 15.5209f, 18.3291f)
                        .curveTo(12.0254f, 18.3291f, 9.1917f, 15.4955f, 9.1917f, 12f)
                        .close()
                        .moveTo(15.5209f, 7.1899f)
                        .curveTo(12.8643f, 7.1899f, 10.7107f, 9.3434f, 10.7107f, 12f)
                        .curveTo(10.7107f, 14.6566f, 12.8643f, 16.8101f, 15.5209f, 16.8101f)
                        .curveTo(18.1774f, 16.8101f, 20.331f, 14.6566f, 20.331f, 12f)
                        .curveTo(20.331f, 9.3434f, 18.1774f, 7.1899f, 15.5209f, 7.1899f)
                        .close()
                        .nodes,
                fill = SolidColor(Color(0xFF000000)),
                pathFillType = PathFillType.EvenOdd,
            )
            .addPath(
                pathData =
                    PathStarter.start(7.9259f, 12f)
                        .curveTo(7.9259f, 10.9927f, 8.122f, 10.0312f, 8.4782f, 9.1515f)
                        .curveTo(8.1485f, 9.029f, 7.7919f, 8.962f, 7.4196f, 8.962f)
                        .curveTo(5.7418f, 8.962f, 4.3816f, 10.3222f, 4.3816f, 12f)
                        .curveTo(4.3816f, 13.6778f, 5.7418f, 15.038f, 7.4196f, 15.038f)
                        .curveTo(7.7919f, 15.038f, 8.1485f, 14.971f, 8.4782f, 14.8485f)
                        .curveTo(8.122f, 13.9688f, 7.9259f, 13.0073f, 7.9259f, 12f)
                        .close()
                        .nodes,
                fill = SolidColor(Color(0xFF000000)),
            )
            .addPath(
                pathData =
                    PathStarter.start(7.4196f, 7.6962f)
                        .curveTo(7.9977f, 7.6962f, 8.5493f, 7.8102f, 9.0529f, 8.0169f)
                        .curveTo(9.2809f, 7.6476f, 9.5396f, 7.2992f, 9.8255f, 6.9754f)
                        .curveTo(9.0972f, 6.626f, 8.2813f, 6.4304f, 7.4196f, 6.4304f)
                        .curveTo(4.3436f, 6.4304f, 1.85f, 8.924f, 1.85f, 12f)
                        .curveTo(1.85f, 15.076f, 4.3436f, 17.5696f, 7.4196f, 17.5696f)
                        .curveTo(8.2813f, 17.5696f, 9.0972f, 17.3739f, 9.8255f, 17.0246f)
                        .curveTo(9.5396f, 16.7008f, 9.2809f, 16.3524f, 9.0529f, 15.983f)
                        .curveTo(8.5493f, 16.1898f, 7.9977f, 16.3038f, 7.4196f, 16.3038f)
                        .curveTo(5.0427f, 16.3038f, 3.1158f, 14.3769f, 3.1158f, 12f)
                        .curveTo(3.1158f, 9.6231f, 5.0427f, 7.6962f, 7.4196f, 7.6962f)
                        .close()
                        .nodes,
                fill = SolidColor(Color(0xFF000000)),
            )

        // Caches the result before returning it, which is what the null check at the top relies
        // on.
        return builder.build().also { _strengthSlidingDisc = it }
    }

// Cached after the first build.
private var _strengthSlidingDisc: ImageVector? = null
