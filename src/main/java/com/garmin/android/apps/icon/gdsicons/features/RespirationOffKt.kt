/*
 * Builds and caches a 24 by 24 black icon in the same way as the respiration icon, with its shapes
 * split by a diagonal bar. The first path uses EvenOdd fill and joins the bar to the pieces below
 * and to the right of it. The second path uses NonZero fill and holds the pieces above and to the
 * left, which stop short of the bar. Every read after the first returns the stored instance.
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
 * Null until the first read builds the icon, then holds it.
 */
private var respirationOff: ImageVector? = null

public val FeaturesGroup.FeaturesRespirationOff: ImageVector
    get() {
        respirationOff?.let {
            return it
        }
        val icon = ImageVector.Builder(
            name = "RespirationOff",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The bar runs from (2.053, 19.798) to (21.173, 3.176), a slope of 16.622 / 19.12,
                // about -0.869. The steps back onto its lower edge, for example from (21.96,
                // 4.082) to (19.371, 6.332), which is 2.25 over 2.589, keep that same slope.
                moveTo(2.053f, 19.798f)
                lineToRelative(19.12f, -16.622f)
                lineToRelative(0.787f, 0.906f)
                lineToRelative(-2.589f, 2.25f)
                curveToRelative(0.7f, 0.761f, 1.13f, 1.787f, 1.13f, 2.918f)
                curveToRelative(0f, 2.35f, -1.85f, 4.25f, -4.15f, 4.25f)
                horizontalLineToRelative(-5.225f)
                lineToRelative(-1.208f, 1.05f)
                horizontalLineTo(13.6f)
                curveToRelative(1.45f, 0f, 2.65f, 1.2f, 2.65f, 2.6f)
                curveToRelative(0f, 1.4f, -1.2f, 2.6f, -2.65f, 2.6f)
                curveToRelative(-1.1f, 0f, -2.1f, -0.7f, -2.45f, -1.7f)
                lineToRelative(1.4f, -0.55f)
                curveToRelative(0.15f, 0.45f, 0.6f, 0.75f, 1.05f, 0.75f)
                curveToRelative(0.6f, 0f, 1.15f, -0.5f, 1.15f, -1.1f)
                curveToRelative(0f, -0.6f, -0.5f, -1.1f, -1.15f, -1.1f)
                horizontalLineTo(8.193f)
                lineTo(2.84f, 20.704f)
                lineToRelative(-0.787f, -0.906f)
                close()
                // This subpath lies inside the first outline, between the bar's lower edge, the
                // inner side of the curl and y 12. Under EvenOdd its area is left unpainted,
                // leaving only the 1.5-unit band of the curl.
                moveTo(12.852f, 12f)
                horizontalLineToRelative(3.498f)
                curveToRelative(1.45f, 0f, 2.6f, -1.25f, 2.6f, -2.75f)
                curveToRelative(0f, -0.745f, -0.284f, -1.416f, -0.747f, -1.902f)
                lineTo(12.852f, 12f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Traces the top of the right curl from (12.6, 7.4) through (16.35, 5) to (17.16,
                // 5.08). A small arc of radius 2.725 rounds its cut end, which stops at (13.834,
                // 7.973), below the bar.
                moveTo(16.35f, 5f)
                arcToRelative(4.1f, 4.1f, 0f, false, true, 0.81f, 0.08f)
                lineToRelative(-2.097f, 1.825f)
                arcToRelative(2.725f, 2.725f, 0f, false, false, -0.744f, 0.646f)
                lineToRelative(-0.485f, 0.422f)
                lineTo(12.6f, 7.4f)
                curveToRelative(0.7f, -1.45f, 2.2f, -2.4f, 3.75f, -2.4f)
                close()
                // Traces the left end of the upper bar, from x 6 to 9.202 at y 12. Its slanted end
                // drops 1.5 over 1.726, matching the bar's slope, so the gap to the bar has an
                // even width.
                moveTo(6f, 12f)
                horizontalLineToRelative(3.202f)
                lineToRelative(-1.726f, 1.5f)
                lineTo(6f, 13.5f)
                lineTo(6f, 12f)
                close()
                // Gives the lower bar the same slanted cut: it drops 1.5 while moving left 1.725,
                // from x 6.268 to 4.543.
                moveTo(4.5f, 14.55f)
                horizontalLineToRelative(1.768f)
                lineToRelative(-1.725f, 1.5f)
                lineTo(4.5f, 16.05f)
                verticalLineToRelative(-1.5f)
                close()
                // Traces the same points as the first hook of the respiration icon, in reverse
                // order, starting at (3.5, 11).
                moveTo(3.5f, 11f)
                lineTo(3.5f, 9.5f)
                horizontalLineToRelative(4.8f)
                curveToRelative(0.8f, -0.05f, 1.45f, -0.7f, 1.45f, -1.5f)
                curveToRelative(0f, -0.85f, -0.7f, -1.5f, -1.55f, -1.5f)
                curveToRelative(-0.7f, 0f, -1.25f, 0.4f, -1.45f, 1.05f)
                lineTo(5.3f, 7.1f)
                curveTo(5.7f, 5.85f, 6.9f, 5f, 8.2f, 5f)
                curveToRelative(1.7f, 0f, 3.05f, 1.35f, 3.05f, 3f)
                curveToRelative(0f, 1.6f, -1.3f, 2.95f, -2.95f, 3f)
                lineTo(3.5f, 11f)
                close()
            }
        }.build()
        // Caches the built icon so that later reads return it directly.
        respirationOff = icon
        return icon
    }
