/*
 * Lazily builds a 24-by-24 black, fill-only vector icon on the first read of
 * FeaturesGroup.MapPoiBallpark and keeps it in the file-private mapPoiBallpark field, so later
 * reads return that stored ImageVector. A single path holds five contours under the even-odd fill
 * rule, and the icon is flagged to mirror in right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * The getter never reads its FeaturesGroup receiver; the receiver only scopes the property name,
 * which is why the warning is suppressed.
 */
@Suppress("UnusedReceiverParameter")
val FeaturesGroup.MapPoiBallpark: ImageVector
    get() {
        // A non-null value means an earlier read already built the vector, so building happens
        // only while the field is still null.
        val current = mapPoiBallpark
        if (current != null) {
            return current
        }
        // Viewport and default size are both 24, so one path unit equals one dp at default size;
        // the built result is stored by also before it is returned.
        return ImageVector.Builder(
            name = "MapPoiBallpark",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            moveTo(11.1305f, 14.1739f)
            lineTo(9.8882f, 16.7826f)
            lineTo(11.3789f, 17.9006f)
            lineTo(13.6149f, 22.0f)
            horizontalLineTo(14.7329f)
            lineTo(12.4969f, 16.7826f)
            lineTo(11.1305f, 14.1739f)
            close()
            // At x = 12.62 this contour spans roughly y 8.05 on its top edge to y 10.37 on its
            // bottom edge, which encloses the next contour.
            moveTo(20.8199f, 8.7081f)
            horizontalLineTo(14.3603f)
            lineTo(10.7578f, 7.3416f)
            curveTo(10.7578f, 7.3416f, 6.41f, 6.5963f, 5.292f, 7.0932f)
            curveTo(4.1739f, 7.5901f, 5.0435f, 8.3354f, 5.0435f, 8.3354f)
            lineTo(6.6584f, 12.0621f)
            lineTo(6.2857f, 16.2857f)
            lineTo(2.0621f, 21.5031f)
            lineTo(3.0559f, 22.0f)
            lineTo(8.1491f, 17.4037f)
            lineTo(10.3851f, 13.1801f)
            lineTo(9.8882f, 10.8199f)
            lineTo(10.7578f, 11.0683f)
            lineTo(14.7329f, 9.5776f)
            lineTo(20.8199f, 10.4472f)
            curveTo(21.3168f, 10.4472f, 21.9379f, 10.323f, 21.9379f, 9.5776f)
            curveTo(21.9379f, 8.8323f, 21.441f, 8.7081f, 20.8199f, 8.7081f)
            close()
            // This quadrilateral lies inside the previous contour (its corner (12.6211, 9.205)
            // falls between y 8.05 and 10.37 there), so it is covered twice and stays unfilled
            // under EvenOdd.
            moveTo(10.7578f, 9.4534f)
            lineTo(9.6398f, 8.9565f)
            horizontalLineTo(11.3789f)
            lineTo(12.6211f, 9.205f)
            lineTo(10.7578f, 9.4534f)
            close()
            // Ten cubics trace a closed round shape about 4 units across, centered near (6.8,
            // 4.0); the points (6.7826, 5.9752) and (7.0886, 2.0243) lie about 3.95 apart.
            moveTo(6.7826f, 5.9752f)
            curveTo(7.1809f, 5.9744f, 7.5697f, 5.854f, 7.8987f, 5.6296f)
            curveTo(8.2277f, 5.4052f, 8.4817f, 5.0872f, 8.6278f, 4.7167f)
            curveTo(8.7739f, 4.3462f, 8.8053f, 3.9404f, 8.718f, 3.5519f)
            curveTo(8.6307f, 3.1633f, 8.4287f, 2.8099f, 8.1381f, 2.5376f)
            curveTo(7.8476f, 2.2652f, 7.482f, 2.0864f, 7.0886f, 2.0243f)
            curveTo(6.6952f, 1.9622f, 6.2923f, 2.0197f, 5.932f, 2.1894f)
            curveTo(5.5717f, 2.3591f, 5.2707f, 2.633f, 5.068f, 2.9758f)
            curveTo(4.8652f, 3.3186f, 4.7702f, 3.7143f, 4.7951f, 4.1118f)
            curveTo(4.8267f, 4.6171f, 5.05f, 5.0913f, 5.4194f, 5.4376f)
            curveTo(5.7887f, 5.7839f, 6.2763f, 5.9761f, 6.7826f, 5.9752f)
            verticalLineTo(5.9752f)
            close()
            // Round shape of radius about 1.1 around (20.82, 5.98); it ends at its own start
            // point, and as a fill it is treated as closed even without close().
            moveTo(20.8199f, 7.0932f)
            curveTo(21.041f, 7.0932f, 21.2572f, 7.0276f, 21.441f, 6.9047f)
            curveTo(21.6249f, 6.7819f, 21.7682f, 6.6073f, 21.8528f, 6.403f)
            curveTo(21.9374f, 6.1987f, 21.9596f, 5.9739f, 21.9164f, 5.757f)
            curveTo(21.8733f, 5.5402f, 21.7668f, 5.341f, 21.6105f, 5.1846f)
            curveTo(21.4541f, 5.0282f, 21.2549f, 4.9218f, 21.038f, 4.8786f)
            curveTo(20.8211f, 4.8355f, 20.5963f, 4.8576f, 20.3921f, 4.9422f)
            curveTo(20.1878f, 5.0269f, 20.0132f, 5.1702f, 19.8903f, 5.354f)
            curveTo(19.7675f, 5.5379f, 19.7019f, 5.754f, 19.7019f, 5.9752f)
            curveTo(19.7019f, 6.2717f, 19.8197f, 6.556f, 20.0293f, 6.7657f)
            curveTo(20.239f, 6.9754f, 20.5234f, 7.0932f, 20.8199f, 7.0932f)
        }.build().also { mapPoiBallpark = it }
    }

/**
 * File-private cache, null until the getter's first build assigns it.
 */
private var mapPoiBallpark: ImageVector? = null
