/*
 * Builds a 24 by 24 vector icon as one path with several contours filled by the even-odd rule, and
 * caches it in _beforeBed after the first read of the FeaturesGroup property.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathShapes

public val FeaturesGroup.beforeBed: ImageVector
    get() {
        if (_beforeBed != null) {
            return _beforeBed!!
        }
        val builder = ImageVector.Builder(
            name = "BeforeBed",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        )
        val path = PathNodes.startPath(13.111f, 14.222f, 5.556f, 17f, 22f)
        // From 8.11, 22 the steps reach 11.443, 19.778, then 11.443, 14.222, then 13.11, 14.222,
        // and close then joins back to the contour's start.
        path.lineTo(8.11f, 22f)
        path.lineToRelative(3.333f, -2.222f)
        path.verticalLineToRelative(-5.556f)
        path.horizontalLineToRelative(1.667f)
        path.close()
        // The second contour runs 17.555, 17, then 18.667, 18.667, back 3.334 to 15.333, 18.667,
        // up to 16.444, 17 and then 16.444, 14.222.
        path.moveTo(17.555f, 14.222f)
        path.lineTo(17.555f, 17f)
        path.lineToRelative(1.112f, 1.667f)
        path.horizontalLineToRelative(-3.334f)
        path.lineTo(16.444f, 17f)
        path.verticalLineToRelative(-2.778f)
        PathShapes.appendSegment(path, 1.111f, 16.733f, 2f)
        path.arcToRelative(0.789f, 0.789f, 0f, false, true, 0.75f, 0.689f)
        path.lineToRelative(2.295f, 10.422f)
        path.lineTo(4.222f, 13.111f)
        path.lineTo(6.49f, 2.69f)
        path.arcTo(0.789f, 0.789f, 0f, false, true, 7.239f, 2f)
        // EvenOdd makes any region covered by two contours render as a hole, whatever their
        // winding direction, so overlapping contours cut out rather than merge.
        builder.addPath(
            pathData = IconPathsPrimary.finishWithValue(path, 9.494f),
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f
        )
        _beforeBed = builder.build()
        return _beforeBed!!
    }

// Built once on first access and reused.
@JvmField
public var _beforeBed: ImageVector? = null
