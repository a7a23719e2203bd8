/*
 * Supplies a 24 by 24 dp vector icon as a FeaturesGroup extension property, built once on first
 * read and cached in a private lateinit field. On that first read the getter runs
 * ImageVector.Builder with two black-filled paths, stores the result, and returns the stored
 * vector from then on. The first path is a filled outline on the left with a hole cut by an
 * oppositely wound subpath. The second is a single curved outline in the lower right. autoMirror
 * is false, so the shapes keep their positions in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Empty until the getter first assigns it; reading it directly before that would throw.
 */
private lateinit var mapPoiEuropeanPayParking: ImageVector

public val FeaturesGroup.MapPoiEuropeanPayParking: ImageVector
    get() {
        // Checking isInitialized avoids the throwing read and makes the build below happen only on
        // the first access.
        if (::mapPoiEuropeanPayParking.isInitialized) {
            return mapPoiEuropeanPayParking
        }

        mapPoiEuropeanPayParking = Builder(
            name = "MapPoiEuropeanPayParking",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            // No stroke is drawn on either path, so only the fill and the NonZero rule shape the
            // result.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Outer subpath: straight edges along the top at y 2.06, the left at x 2 and the
                // bottom at y 21.94, a step in at x 6.1 up to y 15.35, then curves bulging right
                // to x 15.45 before returning to the start.
                moveTo(9.205f, 2.0621f)
                horizontalLineTo(2.0f)
                verticalLineTo(21.9379f)
                horizontalLineTo(6.0994f)
                verticalLineTo(15.354f)
                horizontalLineTo(9.205f)
                curveTo(10.8964f, 15.2893f, 12.4949f, 14.5631f, 13.6565f, 13.3319f)
                curveTo(14.8181f, 12.1006f, 15.4499f, 10.4626f, 15.4161f, 8.7702f)
                curveTo(15.4494f, 7.9218f, 15.3151f, 7.0751f, 15.0208f, 6.2786f)
                curveTo(14.7266f, 5.4821f, 14.2782f, 4.7515f, 13.7013f, 4.1284f)
                curveTo(13.1244f, 3.5054f, 12.4304f, 3.0022f, 11.6588f, 2.6477f)
                curveTo(10.8873f, 2.2931f, 10.0535f, 2.0941f, 9.205f, 2.0621f)
                close()
                // Inner subpath: its shoelace area has the opposite sign to the outer one, for
                // example about +38 against about -317 in rounded coordinates. NonZero therefore
                // sums the windings to 0 here and leaves this region between x 6.1 and 11.6, y 6.5
                // and 10.9, unfilled.
                moveTo(6.0994f, 10.882f)
                verticalLineTo(6.5342f)
                horizontalLineTo(9.4534f)
                curveTo(10.0135f, 6.5342f, 10.5506f, 6.7567f, 10.9467f, 7.1527f)
                curveTo(11.3427f, 7.5487f, 11.5652f, 8.0859f, 11.5652f, 8.646f)
                curveTo(11.582f, 8.9234f, 11.5439f, 9.2014f, 11.453f, 9.4641f)
                curveTo(11.3621f, 9.7268f, 11.2203f, 9.9689f, 11.0357f, 10.1766f)
                curveTo(10.851f, 10.3844f, 10.6272f, 10.5536f, 10.377f, 10.6746f)
                curveTo(10.1268f, 10.7957f, 9.8551f, 10.8662f, 9.5776f, 10.882f)
                horizontalLineTo(6.0994f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Second path is one closed outline between x 13.18 and 22, y 13.1 and 21.8. It
                // reaches out left to x 13.18 in two short horizontal stubs at y 16.1 to 17.2 and
                // 17.7 to 18.8.
                moveTo(21.8758f, 21.3168f)
                lineTo(20.5093f, 21.8137f)
                horizontalLineTo(19.1429f)
                curveTo(18.1386f, 21.8455f, 17.1465f, 21.5867f, 16.2857f, 21.0683f)
                curveTo(15.4659f, 20.5454f, 14.8516f, 19.7556f, 14.5466f, 18.8323f)
                horizontalLineTo(13.1801f)
                lineTo(13.8012f, 17.7143f)
                horizontalLineTo(14.4224f)
                verticalLineTo(17.2174f)
                horizontalLineTo(13.1801f)
                lineTo(13.8012f, 16.0994f)
                horizontalLineTo(14.6708f)
                curveTo(14.9758f, 15.1761f, 15.5901f, 14.3863f, 16.4099f, 13.8634f)
                curveTo(17.2707f, 13.345f, 18.2628f, 13.0862f, 19.2671f, 13.118f)
                horizontalLineTo(20.6335f)
                lineTo(22.0f, 13.6149f)
                verticalLineTo(15.4783f)
                // The outline turns inward here and follows curves and steps that cut a concave
                // notch into the right side between y 15.5 and 19.5. That region stays unfilled
                // because it lies outside this single outline, not because of winding.
                curveTo(21.3433f, 14.9142f, 20.5054f, 14.6056f, 19.6398f, 14.6087f)
                curveTo(19.1174f, 14.5878f, 18.6001f, 14.7171f, 18.1491f, 14.9814f)
                curveTo(17.7457f, 15.25f, 17.4406f, 15.6423f, 17.2795f, 16.0994f)
                horizontalLineTo(20.882f)
                lineTo(20.2609f, 17.2174f)
                horizontalLineTo(16.9068f)
                verticalLineTo(18.087f)
                horizontalLineTo(19.764f)
                lineTo(19.1429f, 19.205f)
                horizontalLineTo(17.1553f)
                curveTo(17.339f, 19.6722f, 17.6669f, 20.0686f, 18.0914f, 20.3367f)
                curveTo(18.5158f, 20.6047f, 19.0147f, 20.7305f, 19.5155f, 20.6957f)
                curveTo(20.4322f, 20.5988f, 21.2769f, 20.1542f, 21.8758f, 19.4534f)
                verticalLineTo(21.3168f)
                close()
            }
        }.build()

        // Same cached instance on every read after the first.
        return mapPoiEuropeanPayParking
    }
