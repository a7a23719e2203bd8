/*
 * Supplies a 24 by 24 vector icon as an extension property on ActivityGroup and caches it in a
 * private top-level variable after the first build. On a read, a non-null cache is returned at
 * once. Otherwise ImageVector.Builder adds six separate black, unstroked paths, the result is
 * stored, and it is returned. Because each shape is its own path, each can carry its own fill
 * rule. The fourth shape relies on this, using EvenOdd where all the others use NonZero.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

// Built on first access and reused afterwards.
private var boulderingPara: ImageVector? = null

public val ActivityGroup.BoulderingPara: ImageVector
    get() {
        if (boulderingPara != null) {
            // The assertion is needed because the mutable top-level property cannot be smart-cast
            // after the null check.
            return boulderingPara!!
        }
        // With the viewport equal to the default size, one unit is 1 dp at default size;
        // autoMirror = true lets Compose mirror the icon under a right-to-left layout.
        boulderingPara = ImageVector.Builder(
            name = "BoulderingPara",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Each path call below adds a separate filled shape in order, so later shapes paint
            // over earlier ones where they overlap; with stroke = null, the stroke settings have
            // no visible effect.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A single closed polygon of eleven straight edges, starting and ending at
                // (10.1538, 2.0).
                moveTo(10.1538f, 2.0f)
                lineTo(8.7691f, 2.5385f)
                lineTo(10.1538f, 5.9231f)
                lineTo(13.5384f, 7.3077f)
                lineTo(14.8461f, 10.7692f)
                lineTo(17.923f, 13.2308f)
                lineTo(19.4615f, 18.0f)
                lineTo(20.923f, 17.4615f)
                lineTo(19.3076f, 12.3846f)
                lineTo(16.0768f, 9.8462f)
                lineTo(14.6153f, 6.0769f)
                lineTo(11.4615f, 4.9231f)
                lineTo(10.1538f, 2.0f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(6.4616f, 10.0769f)
                lineTo(8.4616f, 7.3846f)
                // verticalLineTo keeps x at 8.4616 and moves up to y 3.8462, giving a vertical
                // edge about 3.54 units long.
                verticalLineTo(3.8462f)
                lineTo(8.9232f, 3.6923f)
                lineTo(9.8462f, 7.3846f)
                lineTo(9.1539f, 9.077f)
                lineTo(10.2646f, 10.7103f)
                lineTo(11.453f, 10.7288f)
                lineTo(13.3316f, 9.9701f)
                lineTo(15.9589f, 13.704f)
                lineTo(15.4243f, 14.2467f)
                lineTo(13.1912f, 11.9019f)
                lineTo(12.3552f, 12.4901f)
                // This is the only curved edge in the shape: it bows from (12.3552, 12.4901) to
                // (8.6381, 12.3729) before straight lines close the outline back at (6.4616,
                // 10.0769).
                curveTo(11.7794f, 12.1454f, 10.1902f, 11.5474f, 8.6381f, 12.3729f)
                lineTo(8.5932f, 12.2847f)
                lineTo(6.4616f, 10.0769f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Four cubic curves trace a near-circle: the x extremes 4.7644 and 7.1919 put the
                // centre near (5.978, 7.479) with a radius of about 1.21.
                moveTo(7.1919f, 7.4205f)
                curveTo(7.224f, 8.0908f, 6.7065f, 8.6602f, 6.0361f, 8.6923f)
                curveTo(5.3658f, 8.7243f, 4.7964f, 8.2068f, 4.7644f, 7.5364f)
                curveTo(4.7323f, 6.8661f, 5.2498f, 6.2967f, 5.9202f, 6.2647f)
                curveTo(6.5905f, 6.2326f, 7.1599f, 6.7501f, 7.1919f, 7.4205f)
                close()
            }
            // EvenOdd is what hollows this shape. The second loop lies wholly inside the first, so
            // points inside both are crossed twice and left unfilled.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outer loop is centred at (10.3844, 16.2169), with radius 13.6601 − 10.3844 =
                // 3.2757.
                moveTo(7.1086f, 16.2169f)
                curveTo(7.1086f, 14.4077f, 8.5752f, 12.9411f, 10.3844f, 12.9411f)
                curveTo(12.1935f, 12.9411f, 13.6601f, 14.4077f, 13.6601f, 16.2169f)
                curveTo(13.6601f, 18.026f, 12.1935f, 19.4927f, 10.3844f, 19.4927f)
                curveTo(8.5752f, 19.4927f, 7.1086f, 18.026f, 7.1086f, 16.2169f)
                close()
                // The inner loop shares the centre, with radius 12.6675 − 10.3844 = 2.2831,
                // leaving a filled ring about 0.99 units wide.
                moveTo(10.3844f, 13.9338f)
                curveTo(9.1234f, 13.9338f, 8.1012f, 14.956f, 8.1012f, 16.2169f)
                curveTo(8.1012f, 17.4778f, 9.1234f, 18.5f, 10.3844f, 18.5f)
                curveTo(11.6453f, 18.5f, 12.6675f, 17.4778f, 12.6675f, 16.2169f)
                curveTo(12.6675f, 14.956f, 11.6453f, 13.9338f, 10.3844f, 13.9338f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(9.9998f, 9.0f)
                lineTo(10.3844f, 8.4616f)
                lineTo(10.9998f, 6.9231f)
                lineTo(11.5382f, 7.3078f)
                lineTo(10.9998f, 9.2308f)
                lineTo(10.6151f, 10.077f)
                lineTo(9.9998f, 9.0f)
                close()
            }
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A trapezoid about 1.38 units tall: its bottom edge runs along y 22 from x 3.077
                // to 20.6155, and its top edge runs along y 20.6154 from x 19.6924 back to 4.077.
                moveTo(4.077f, 20.6154f)
                lineTo(3.077f, 22.0f)
                horizontalLineTo(20.6155f)
                lineTo(19.6924f, 20.6154f)
                horizontalLineTo(4.077f)
                close()
            }
        }.build()
        // The cache was assigned just above, so this assertion cannot fail on this path.
        return boulderingPara!!
    }
