/*
 * Builds a 24-by-24 vector image from a single filled path, and caches it in a file-private
 * variable. The path is one closed contour made mostly of cubic Bézier segments with a few
 * straight runs. The FeaturesGroup extension getter builds the image on its first read and returns
 * the stored instance on every read after that.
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
 * Null until the getter's first read; nothing in this file clears it.
 */
private var myfitnesspal: ImageVector? = null

public val FeaturesGroup.Myfitnesspal: ImageVector
    get() {
        // The !! below is required because a mutable top-level var is not smart-cast after the
        // null check.
        if (myfitnesspal != null) {
            return myfitnesspal!!
        }
        // A viewport of 24 units over 24dp maps one path unit to one dp at the default size.
        myfitnesspal = ImageVector.Builder(
            name = "Myfitnesspal",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // NonZero fill covers every region the contour winds around, including the places
            // where the contour crosses itself. With no stroke, only this opaque black fill is
            // painted.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts the contour; each curveTo below takes two control points and then the end
                // point, all in viewport units.
                moveTo(11.8292f, 9.3243f)
                lineTo(9.0632f, 5.9473f)
                curveTo(8.7822f, 5.6041f, 8.6067f, 4.9105f, 8.0607f, 4.9884f)
                curveTo(7.7881f, 5.0274f, 7.7766f, 5.2468f, 7.885f, 5.4548f)
                curveTo(8.0003f, 5.6755f, 8.2815f, 5.7888f, 8.4324f, 5.9908f)
                curveTo(8.5143f, 6.1004f, 8.5931f, 6.2126f, 8.6735f, 6.3235f)
                // This segment and the next both climb at a slope of about 1.38 (1.0099/0.7319 and
                // 2.0269/1.4691). Together they trace one straight run, split at (9.4054, 7.3334).
                lineTo(9.4054f, 7.3334f)
                lineTo(10.8745f, 9.3603f)
                curveTo(10.9162f, 9.4178f, 11.044f, 9.5368f, 11.0551f, 9.6095f)
                curveTo(11.0813f, 9.7795f, 11.1003f, 9.9523f, 11.1066f, 10.1242f)
                curveTo(11.1175f, 10.42f, 10.9869f, 10.6228f, 10.948f, 10.909f)
                curveTo(10.8815f, 11.3944f, 11.0899f, 11.8705f, 11.1111f, 12.3528f)
                curveTo(11.1321f, 12.8267f, 11.1324f, 13.3165f, 11.0348f, 13.7826f)
                // The first control point equals the current point (11.0348, 13.7826), so the
                // curve leaves toward its second control point (10.994, 14.2814). Since that
                // control point shares x with the end point (10.994, 14.4697), the curve arrives
                // moving straight along y. Several later segments repeat a control point in the
                // same way.
                curveTo(11.0348f, 13.7826f, 10.994f, 14.2814f, 10.994f, 14.4697f)
                curveTo(10.3231f, 14.8382f, 9.6617f, 15.224f, 9.0098f, 15.627f)
                curveTo(8.5379f, 15.9193f, 8.1095f, 16.2463f, 7.6603f, 16.5656f)
                curveTo(7.129f, 16.9433f, 6.5037f, 17.1604f, 5.8929f, 17.3715f)
                curveTo(5.1247f, 17.7553f, 4.2502f, 17.8429f, 3.498f, 18.2814f)
                curveTo(3.2478f, 18.4062f, 2.9209f, 18.4418f, 2.6913f, 18.5995f)
                curveTo(2.4575f, 18.7601f, 2.6944f, 18.8411f, 2.9076f, 18.8716f)
                curveTo(3.1928f, 18.9123f, 3.865f, 18.7291f, 4.0686f, 18.8716f)
                curveTo(4.2723f, 19.0141f, 4.5168f, 19.0669f, 4.7612f, 18.8776f)
                curveTo(5.0057f, 18.6884f, 4.7408f, 18.3389f, 5.7186f, 18.0251f)
                curveTo(5.7186f, 18.0251f, 7.6129f, 18.0777f, 8.8759f, 17.2634f)
                curveTo(10.1388f, 16.4492f, 10.4851f, 16.4086f, 10.4851f, 16.4086f)
                curveTo(10.4851f, 16.4086f, 11.7753f, 15.7499f, 12.1181f, 15.4685f)
                curveTo(12.4609f, 15.1872f, 14.009f, 15.3297f, 14.4979f, 15.5943f)
                curveTo(14.9868f, 15.8589f, 17.207f, 16.6529f, 17.6552f, 16.7548f)
                curveTo(18.1033f, 16.8567f, 19.631f, 17.2637f, 20.0384f, 17.6301f)
                curveTo(20.0384f, 17.6301f, 20.018f, 17.8339f, 20.4458f, 17.8133f)
                curveTo(20.8736f, 17.7928f, 21.362f, 17.793f, 21.5252f, 17.8336f)
                curveTo(21.739f, 17.8868f, 21.7276f, 17.6131f, 21.6681f, 17.5008f)
                curveTo(21.3994f, 16.994f, 20.9552f, 17.3723f, 20.568f, 17.2434f)
                curveTo(19.8918f, 17.0183f, 19.2915f, 16.6375f, 18.673f, 16.2802f)
                curveTo(18.1275f, 15.9649f, 17.4729f, 15.9249f, 16.9219f, 15.5945f)
                curveTo(16.3108f, 15.2281f, 15.0189f, 14.0881f, 14.1778f, 13.9049f)
                curveTo(14.1778f, 13.9049f, 13.8889f, 12.9278f, 13.3073f, 12.5003f)
                curveTo(13.3073f, 12.5003f, 13.1352f, 12.3844f, 13.3073f, 11.8825f)
                curveTo(13.4794f, 11.3807f, 13.8603f, 10.4036f, 14.4032f, 10.2611f)
                curveTo(14.946f, 10.1186f, 16.0912f, 9.7725f, 16.6491f, 9.4264f)
                curveTo(17.207f, 9.0804f, 17.3293f, 9.2636f, 18.1032f, 8.8361f)
                curveTo(18.3421f, 8.7046f, 18.5314f, 9.0411f, 18.7868f, 8.8937f)
                curveTo(19.0227f, 8.7575f, 19.0047f, 8.4995f, 18.7956f, 8.3476f)
                curveTo(18.3475f, 8.022f, 16.0865f, 9.1007f, 15.7402f, 9.1823f)
                curveTo(15.3939f, 9.2638f, 13.9989f, 9.1619f, 13.5659f, 9.7319f)
                curveTo(13.5659f, 9.7319f, 12.9496f, 9.9762f, 13.2144f, 9.63f)
                curveTo(13.4792f, 9.2839f, 13.9273f, 9.4671f, 14.2737f, 8.6937f)
                curveTo(14.3402f, 8.5453f, 14.2486f, 8.2308f, 14.1874f, 8.0972f)
                curveTo(14.0047f, 7.6978f, 13.5421f, 7.6228f, 13.1636f, 7.795f)
                curveTo(12.8891f, 7.9198f, 12.6388f, 8.0493f, 12.3576f, 8.2051f)
                curveTo(12.0995f, 8.348f, 12.1592f, 8.5308f, 12.2898f, 8.6936f)
                curveTo(12.4203f, 8.8565f, 12.6295f, 9.3043f, 12.1277f, 9.4671f)
                // Ends exactly at the starting point (11.8292, 9.3243), so close() draws no extra
                // segment.
                curveTo(12.1273f, 9.4668f, 11.9154f, 9.4296f, 11.8292f, 9.3243f)
                close()
            }
        }.build()
        // Returns the instance stored above; later reads take the early return instead.
        return myfitnesspal!!
    }
