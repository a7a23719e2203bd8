/*
 * Builds a 24 by 24 dp icon of a single closed silhouette and caches it in a private file-level
 * variable so it is built only on the first read. The getter opens one outline through
 * IconPathsPrimary.startDiagonalPath, traces it with curves and two straight lines, closes it, and
 * adds its nodes as one opaque black filled path.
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

// Built on first access and cached afterwards.
private var _diveApnea: ImageVector? = null

/**
 * A non-null cached vector is returned at once; otherwise the built vector is stored in _diveApnea
 * before it is returned.
 */
val ActivityGroup.diveApnea: ImageVector
    get() {
        _diveApnea?.let { return it }
        return ImageVector.Builder(
            name = "DiveApnea",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // The start point and the point passed after it lie only a few thousandths apart near
            // x = 12, and the next line moves to 11.9983, the mirror of 12.0017 across that axis.
            val outline = IconPathsPrimary.startDiagonalPath(12.0017f, 6.1311f, 12.0f, 6.1312f).apply {
                lineTo(11.9983f, 6.1311f)
                curveTo(11.7031f, 6.1533f, 11.4045f, 6.0264f, 11.116f, 5.7425f)
                curveTo(10.591f, 5.2339f, 9.8733f, 4.9383f, 9.1174f, 4.9194f)
                curveTo(6.8354f, 4.7735f, 4.8757f, 3.9821f, 3.2571f, 2.458f)
                curveTo(2.7826f, 1.9986f, 2.3526f, 1.7997f, 2.1339f, 2.5849f)
                curveTo(1.8404f, 3.6475f, 2.0423f, 4.6371f, 2.6124f, 5.5728f)
                curveTo(3.3827f, 6.8416f, 4.5483f, 7.7472f, 5.836f, 8.5148f)
                curveTo(7.1708f, 9.3087f, 8.6309f, 9.9031f, 9.9352f, 10.7462f)
                curveTo(10.7394f, 11.3108f, 11.0227f, 12.3179f, 10.7428f, 13.2203f)
                curveTo(10.5176f, 13.9426f, 10.2714f, 14.6671f, 10.0099f, 15.4363f)
                curveTo(9.6848f, 16.3931f, 9.6513f, 17.4386f, 9.5229f, 18.4381f)
                // This line and the one at 14.6722 are mirror images about x = 12, since 9.3278 +
                // 14.6722 = 24, which gives the narrow lower end its straight sides.
                lineTo(9.3278f, 21.3817f)
                curveTo(9.3278f, 21.3817f, 10.6647f, 22.062f, 12.0f, 21.9954f)
                curveTo(13.3353f, 22.062f, 14.6722f, 21.3816f, 14.6722f, 21.3816f)
                lineTo(14.4771f, 18.4381f)
                curveTo(14.3487f, 17.4385f, 14.3152f, 16.3931f, 13.9901f, 15.4363f)
                curveTo(13.7286f, 14.6671f, 13.4824f, 13.9426f, 13.2572f, 13.2203f)
                curveTo(12.9773f, 12.3179f, 13.2606f, 11.3108f, 14.0648f, 10.7462f)
                curveTo(15.3691f, 9.9031f, 16.8292f, 9.3087f, 18.164f, 8.5148f)
                curveTo(19.4517f, 7.7472f, 20.6173f, 6.8416f, 21.3876f, 5.5728f)
                curveTo(21.9577f, 4.6371f, 22.1596f, 3.6475f, 21.8661f, 2.5849f)
                curveTo(21.6474f, 1.7996f, 21.2174f, 1.9986f, 20.7429f, 2.458f)
                curveTo(19.1243f, 3.9821f, 17.1646f, 4.7735f, 14.8826f, 4.9194f)
                curveTo(14.1267f, 4.9383f, 13.409f, 5.2339f, 12.884f, 5.7425f)
                // The final curve ends at (12.0017, 6.1311), the point the outline started from,
                // so close adds no visible segment.
                curveTo(12.5955f, 6.0264f, 12.2969f, 6.1533f, 12.0017f, 6.1311f)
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
        }.build().also { _diveApnea = it }
    }
