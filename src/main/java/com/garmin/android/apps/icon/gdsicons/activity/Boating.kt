/*
 * Builds a 24 by 24 vector icon from three filled paths and caches it in a file-level variable so
 * later calls reuse it. The first path is an outline with a second contour removed by even-odd
 * fill. The other two are zigzag bands of equal thickness stacked one below the other, each ended
 * by a helper call on the same receiver.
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
import gdsicons.path.segments.VectorPaths

// Built on first access and reused afterwards.
private var boating: ImageVector? = null

/**
 * The cached vector is returned when present; only while it is null does the builder run, and also
 * then stores the result. autoMirror lets Compose flip the icon in right-to-left layouts.
 */
fun ActivityGroup.getBoating(): ImageVector =
    boating ?: ImageVector.Builder(
        name = "Boating",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // With EvenOdd fill, the second contour, starting at (13.05, 6.16), is left unfilled
        // wherever it overlaps the first. Switching to NonZero could fill it in.
        addPath(
            pathData = VectorPaths.beginPath(13.5789f, 5.1579f, 16.0526f, 8.1579f, 8.2105f).run {
                curveTo(17.8506f, 7.9868f, 19.6657f, 7.9339f, 21.4737f, 8.0526f)
                curveTo(20.7629f, 9.7125f, 19.8622f, 11.2844f, 18.7895f, 12.7368f)
                lineTo(17.7895f, 12.5263f)
                lineTo(12.0f, 13.6316f)
                lineTo(6.7368f, 12.5263f)
                lineTo(2.5263f, 13.2632f)
                lineTo(4.5263f, 9.7895f)
                lineTo(9.7895f, 9.0526f)
                lineTo(8.8421f, 6.1579f)
                horizontalLineTo(7.7895f)
                lineTo(7.2632f, 5.1579f)
                horizontalLineTo(13.5789f)
                close()
                moveTo(13.0526f, 6.1579f)
                horizontalLineTo(9.8947f)
                lineTo(10.6842f, 8.8421f)
                // As run's last expression, this call's result becomes pathData, so it must be the
                // node list that addPath takes.
                IconPathsPrimary.addClosedTriangle(this, 14.6842f, 8.3684f, 13.0526f, 6.1579f)
            },
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // This is a closed band whose top edge runs through (2, 15.16), (6.74, 14.11), (12,
        // 15.16), (17.79, 14.11) and (22, 15.16). Its bottom edge follows the same zigzag 1.05
        // lower; at x 12, for example, the band spans y 15.16 to 16.21.
        addPath(
            pathData = IconPathsPrimary.startWithLine(12.0f, 16.2105f, 6.7368f, 15.1579f).run {
                lineTo(2.2632f, 16.1579f)
                lineTo(2.0f, 15.1579f)
                lineTo(6.7368f, 14.1053f)
                lineTo(12.0f, 15.1579f)
                lineTo(17.7895f, 14.1053f)
                lineTo(22.0f, 15.1579f)
                lineTo(21.7368f, 16.2105f)
                IconPathsPrimary.addClosedTriangle(this, 17.7895f, 15.1579f, 12.0f, 16.2105f)
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
        // This is the same band shape shifted 2.63 lower (17.79 − 15.16 at x 12). It is also
        // slightly narrower, with ends at x 2.63 and 21.37 instead of 2 and 22.
        addPath(
            pathData = IconPathsPrimary.startWithLine(12.0f, 18.8421f, 6.7368f, 17.7895f).run {
                lineTo(2.8421f, 18.6842f)
                lineTo(2.6316f, 17.6842f)
                lineTo(6.7368f, 16.7368f)
                lineTo(12.0f, 17.7895f)
                lineTo(17.7894f, 16.7368f)
                lineTo(21.3684f, 17.6842f)
                lineTo(21.1579f, 18.6842f)
                IconPathsPrimary.addClosedTriangle(this, 17.7894f, 17.7895f, 12.0f, 18.8421f)
            },
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(4278190080)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
        )
    }.build().also {
        // Storing the built vector here is what lets later calls skip the builder.
        boating = it
    }
