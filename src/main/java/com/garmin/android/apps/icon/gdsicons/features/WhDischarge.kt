/*
 * Lazily builds a 24 by 24 image from two black, non-zero filled paths and returns the same cached
 * instance on later accesses of this FeaturesGroup property. The getter checks the private
 * file-level cache first, and only when the cache is empty does it run ImageVector.Builder and
 * store the result. The first path is a closed shape that is nearly mirror-symmetric about x = 12.
 * The second is a band that wraps around it and is open across the top.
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
 * Null until the first get, then holds the built image; only the getter touches it.
 */
private var whDischargeCache: ImageVector? = null

public val FeaturesGroup.WhDischarge: ImageVector
    get() {
        if (whDischargeCache != null) {
            // The !! is required because a mutable top-level property is not smart-cast by the
            // null check.
            return whDischargeCache!!
        }
        // autoMirror = true makes Compose mirror the image in right-to-left layouts.
        whDischargeCache = ImageVector.Builder(
            name = "WhDischarge",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Path #1
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at absolute (7.8209, 11.622) because nothing comes before this relative
                // move. The outline rises to (4.4128, 5.6501), arcs over the top through (12, 2)
                // to (19.5872, 5.6501), then narrows down to a low point at (12.0294, 17.8072).
                moveToRelative(7.8209f, 11.622f)
                curveTo(7.8107f, 11.4352f, 7.8005f, 11.2482f, 7.7888f, 11.0611f)
                curveTo(7.6947f, 9.5672f, 7.4536f, 8.0028f, 6.4537f, 6.8264f)
                // 4.4128 and 19.5872 sum to 24, so these two shoulders mirror each other across x
                // = 12.
                curveTo(5.9142f, 6.2293f, 5.2f, 5.8176f, 4.4128f, 5.6501f)
                curveTo(5.3225f, 4.5113f, 6.4768f, 3.5919f, 7.7902f, 2.96f)
                curveTo(9.1037f, 2.3281f, 10.5425f, 2.0f, 12.0f, 2.0f)
                curveTo(13.4575f, 2.0f, 14.8963f, 2.3281f, 16.2098f, 2.96f)
                curveTo(17.5232f, 3.5919f, 18.6775f, 4.5113f, 19.5872f, 5.6501f)
                curveTo(18.8222f, 5.8315f, 18.1307f, 6.2418f, 17.6051f, 6.8264f)
                curveTo(16.6052f, 8.0028f, 16.37f, 9.5731f, 16.27f, 11.0611f)
                curveTo(16.257f, 11.2539f, 16.2456f, 11.4475f, 16.2343f, 11.6415f)
                curveTo(16.1577f, 12.9442f, 16.0803f, 14.2618f, 15.5171f, 15.4546f)
                curveTo(15.2151f, 16.1345f, 14.7279f, 16.7158f, 14.1111f, 17.1318f)
                curveTo(13.4943f, 17.5478f, 12.7729f, 17.7819f, 12.0294f, 17.8072f)
                curveTo(11.2859f, 17.7819f, 10.5645f, 17.5478f, 9.9477f, 17.1318f)
                curveTo(9.3309f, 16.7158f, 8.8437f, 16.1345f, 8.5417f, 15.4546f)
                curveTo(7.9644f, 14.2538f, 7.893f, 12.9446f, 7.8209f, 11.622f)
                close()
            }
            // Path #2
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The band follows an outer curve that reaches y 22 and spans x 2.0014 to 21.9986,
                // and an inner curve that reaches y 20.2332. These lie about 10 and 8.23 units
                // from the centre (12, 12), which gives a thickness near 1.77.
                moveToRelative(20.2341f, 11.9865f)
                curveTo(20.2319f, 10.5396f, 19.8485f, 9.1189f, 19.1225f, 7.8675f)
                // This short straight segment, like the later line to (4.8775, 7.8675), joins the
                // inner and outer curves, so the band stays open across the top between those
                // ends.
                lineTo(20.6458f, 6.9793f)
                curveTo(21.5285f, 8.4989f, 21.9951f, 10.2243f, 21.9986f, 11.9817f)
                curveTo(22.002f, 13.739f, 21.5423f, 15.4662f, 20.6656f, 16.9893f)
                curveTo(19.7889f, 18.5124f, 18.5263f, 19.7775f, 17.005f, 20.6572f)
                curveTo(15.4837f, 21.5368f, 13.7573f, 22.0f, 12.0f, 22.0f)
                curveTo(10.2426f, 22.0f, 8.5163f, 21.5368f, 6.995f, 20.6572f)
                curveTo(5.4737f, 19.7775f, 4.2111f, 18.5124f, 3.3344f, 16.9893f)
                curveTo(2.4577f, 15.4662f, 1.9979f, 13.739f, 2.0014f, 11.9817f)
                curveTo(2.0049f, 10.2243f, 2.4715f, 8.4989f, 3.3542f, 6.9793f)
                lineTo(4.8775f, 7.8675f)
                curveTo(4.1515f, 9.1189f, 3.7681f, 10.5396f, 3.7659f, 11.9865f)
                curveTo(3.7636f, 13.4333f, 4.1427f, 14.8551f, 4.8648f, 16.1089f)
                curveTo(5.5869f, 17.3626f, 6.6267f, 18.4039f, 7.8793f, 19.128f)
                // The inner curve's bottom at (12, 20.2332) leaves a gap of about 2.43 units below
                // path one's low point at y 17.8072.
                curveTo(9.1319f, 19.852f, 10.5532f, 20.2332f, 12.0f, 20.2332f)
                curveTo(13.4468f, 20.2332f, 14.8681f, 19.852f, 16.1207f, 19.128f)
                curveTo(17.3733f, 18.4039f, 18.413f, 17.3626f, 19.1352f, 16.1089f)
                curveTo(19.8573f, 14.8551f, 20.2363f, 13.4333f, 20.2341f, 11.9865f)
                close()
            }
        }.build()
        return whDischargeCache!!
    }
