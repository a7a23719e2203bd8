/*
 * Builds a 24 by 24 vector icon from ten solid black filled paths and caches it, so the
 * ImageVector is created only on the first read of the FeaturesGroup extension getter and the same
 * instance is returned after that. The getter checks a private file-level field. When the field is
 * empty, it runs ImageVector.Builder, adds the paths in order inside apply, calls build() and
 * stores the result before returning it. Nine paths are small bars with rounded ends: six run
 * steeply from upper-left to lower-right and three lie at 45 degrees. The tenth is a larger
 * outline in the upper-left of the viewport.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon after the first read, and stays null until then. There is one field for the
 * whole file, so every FeaturesGroup receiver gets the same ImageVector object.
 */
private var mapPoiShower: ImageVector? = null

/**
 * Never reads its receiver, so the result does not depend on which FeaturesGroup it is called on.
 * It returns the cached vector if one exists, and otherwise builds it, stores it and returns it.
 */
public val FeaturesGroup.getMapPoiShower: ImageVector
  get() {
    // Kotlin will not smart-cast a mutable top-level var after a null check, because another write
    // could change it between the check and the use. This is why the following return still needs
    // `!!`.
    if (mapPoiShower != null) {
      // Reached only when the check above found a value, so the `!!` here does not throw when a
      // single caller runs it.
      return mapPoiShower!!
    }
    // The icon's default size is 24 dp square, and its viewport is 24 by 24 units, so at default
    // size one path unit covers one dp. Drawn at 48 dp, the same coordinates scale by 2. The
    // viewport y axis grows downward. autoMirror = true lets Compose flip the icon horizontally
    // under a right-to-left layout direction.
    mapPoiShower =
        ImageVector
            .Builder(
              name = "MapPoiShower",
              defaultWidth = 24.0.dp,
              defaultHeight = 24.0.dp,
              viewportWidth = 24.0f,
              viewportHeight = 24.0f,
              autoMirror = true
            )
            .apply {
              // Every path in this builder uses the same settings. The fill is opaque black (alpha
              // byte FF). The stroke width is 0 and no stroke brush is given, so only the fill is
              // visible. With NonZero fill, areas where a path's own curves overlap are still
              // filled.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                // First bar. It starts at its lower-right straight edge and then goes up-left
                // along one long side. All coordinates in these builders are absolute viewport
                // units, not offsets from the previous point.
                moveTo(x = 18.0751f, y = 18.5219f)
                // This long side runs dx = -0.8685, dy = -1.1167, which is steeper than 45
                // degrees. The side added at the next lineTo runs parallel to it with the same
                // offsets in reverse.
                lineTo(x = 17.2066f, y = 17.4052f)
                // Each curveTo is a cubic Bézier curve from the current point to (x3, y3), pulled
                // toward the two control points (x1, y1) and (x2, y2). These four curves form the
                // rounded upper end of the bar, passing its tip near (15.98, 17.30).
                curveTo(x1 = 17.056f, y1 = 17.2327f, x2 = 16.8441f, y2 = 17.1255f,
                    x3 = 16.6158f, y3 = 17.1064f)
                curveTo(x1 = 16.3876f, y1 = 17.0873f, x2 = 16.1608f, y2 = 17.1577f,
                    x3 = 15.9835f, y3 = 17.3027f)
                curveTo(x1 = 15.8063f, y1 = 17.4478f, x2 = 15.6924f, y2 = 17.6561f,
                    x3 = 15.6659f, y3 = 17.8836f)
                curveTo(x1 = 15.6395f, y1 = 18.1112f, x2 = 15.7025f, y2 = 18.34f,
                    x3 = 15.8418f, y3 = 18.5219f)
                // The second long side, going back down-right from (15.8418, 18.5219) with the
                // same offsets as the first side reversed. This keeps the bar's width the same
                // along its length.
                lineTo(x = 16.7103f, y = 19.6385f)
                // These six curves round off the lower end and finish exactly at the moveTo point
                // (18.0751, 18.5219), so close() adds no visible segment.
                curveTo(x1 = 16.7826f, y1 = 19.7297f, x2 = 16.8724f, y2 = 19.8053f,
                    x3 = 16.9745f, y3 = 19.8611f)
                curveTo(x1 = 17.0765f, y1 = 19.9169f, x2 = 17.1887f, y2 = 19.9515f,
                    x3 = 17.3044f, y3 = 19.9631f)
                curveTo(x1 = 17.4202f, y1 = 19.9747f, x2 = 17.537f, y2 = 19.9629f,
                    x3 = 17.6481f, y3 = 19.9285f)
                curveTo(x1 = 17.7592f, y1 = 19.894f, x2 = 17.8622f, y2 = 19.8376f,
                    x3 = 17.9511f, y3 = 19.7626f)
                curveTo(x1 = 18.0422f, y1 = 19.6904f, x2 = 18.1179f, y2 = 19.6005f,
                    x3 = 18.1736f, y3 = 19.4985f)
                curveTo(x1 = 18.2294f, y1 = 19.3964f, x2 = 18.2641f, y2 = 19.2842f,
                    x3 = 18.2756f, y3 = 19.1685f)
                curveTo(x1 = 18.2872f, y1 = 19.0528f, x2 = 18.2754f, y2 = 18.9359f,
                    x3 = 18.241f, y3 = 18.8249f)
                curveTo(x1 = 18.2065f, y1 = 18.7138f, x2 = 18.1501f, y2 = 18.6108f,
                    x3 = 18.0751f, y3 = 18.5219f)
                // Ends this subpath. The fill treats the outline as one closed region.
                close()
              }
              // Second bar, with the same fill settings as the first. It lies near the center of
              // the viewport, between about x 10.66 to 13.31 and y 10.60 to 13.52.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 13.1123f, y = 12.0702f)
                // The side offsets here are dx = -0.8685 and dy = -1.1167, the same as the first
                // bar, so the two bars are parallel and differ only in position.
                lineTo(x = 12.2438f, y = 10.9535f)
                curveTo(x1 = 12.1719f, y1 = 10.8597f, x2 = 12.0819f, y2 = 10.7812f,
                    x3 = 11.979f, y3 = 10.7228f)
                curveTo(x1 = 11.8762f, y1 = 10.6644f, x2 = 11.7627f, y2 = 10.6273f,
                    x3 = 11.6453f, y3 = 10.6137f)
                curveTo(x1 = 11.5279f, y1 = 10.6f, x2 = 11.4089f, y2 = 10.6101f,
                    x3 = 11.2954f, y3 = 10.6434f)
                curveTo(x1 = 11.182f, y1 = 10.6766f, x2 = 11.0763f, y2 = 10.7323f,
                    x3 = 10.9848f, y3 = 10.8072f)
                curveTo(x1 = 10.8933f, y1 = 10.882f, x2 = 10.8178f, y2 = 10.9745f,
                    x3 = 10.7627f, y3 = 11.0792f)
                curveTo(x1 = 10.7077f, y1 = 11.1838f, x2 = 10.6742f, y2 = 11.2984f,
                    x3 = 10.6644f, y3 = 11.4162f)
                curveTo(x1 = 10.6545f, y1 = 11.5341f, x2 = 10.6684f, y2 = 11.6527f,
                    x3 = 10.7053f, y3 = 11.765f)
                curveTo(x1 = 10.7421f, y1 = 11.8773f, x2 = 10.8012f, y2 = 11.9811f,
                    x3 = 10.879f, y3 = 12.0702f)
                // The return side from (10.879, 12.0702) to (11.7475, 13.1868) repeats the same
                // offsets reversed. The curves that follow rebuild the lower rounded end and end
                // on the starting point.
                lineTo(x = 11.7475f, y = 13.1868f)
                curveTo(x1 = 11.8197f, y1 = 13.2779f, x2 = 11.9095f, y2 = 13.3536f,
                    x3 = 12.0116f, y3 = 13.4094f)
                curveTo(x1 = 12.1137f, y1 = 13.4651f, x2 = 12.2259f, y2 = 13.4998f,
                    x3 = 12.3416f, y3 = 13.5114f)
                curveTo(x1 = 12.4573f, y1 = 13.523f, x2 = 12.5742f, y2 = 13.5112f,
                    x3 = 12.6852f, y3 = 13.4767f)
                curveTo(x1 = 12.7963f, y1 = 13.4423f, x2 = 12.8993f, y2 = 13.3859f,
                    x3 = 12.9882f, y3 = 13.3109f)
                curveTo(x1 = 13.0793f, y1 = 13.2386f, x2 = 13.155f, y2 = 13.1488f,
                    x3 = 13.2108f, y3 = 13.0468f)
                curveTo(x1 = 13.2665f, y1 = 12.9447f, x2 = 13.3012f, y2 = 12.8325f,
                    x3 = 13.3128f, y3 = 12.7168f)
                curveTo(x1 = 13.3243f, y1 = 12.6011f, x2 = 13.3126f, y2 = 12.4842f,
                    x3 = 13.2781f, y3 = 12.3731f)
                curveTo(x1 = 13.2437f, y1 = 12.2621f, x2 = 13.1873f, y2 = 12.159f,
                    x3 = 13.1123f, y3 = 12.0702f)
                close()
              }
              // Third bar, parallel to the first two, sitting between them at about x 13.16 to
              // 15.79 and y 13.85 to 16.81.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 15.5937f, y = 15.296f)
                // The same offsets again (dx = -0.8685, dy = -1.1167), which keeps this bar
                // aligned with the other two steep bars in the row.
                lineTo(x = 14.7252f, y = 14.1794f)
                curveTo(x1 = 14.653f, y1 = 14.0883f, x2 = 14.5631f, y2 = 14.0126f,
                    x3 = 14.4611f, y3 = 13.9568f)
                curveTo(x1 = 14.359f, y1 = 13.9011f, x2 = 14.2468f, y2 = 13.8664f,
                    x3 = 14.1311f, y3 = 13.8548f)
                curveTo(x1 = 14.0154f, y1 = 13.8433f, x2 = 13.8985f, y2 = 13.855f,
                    x3 = 13.7875f, y3 = 13.8895f)
                curveTo(x1 = 13.6764f, y1 = 13.9239f, x2 = 13.5734f, y2 = 13.9803f,
                    x3 = 13.4845f, y3 = 14.0553f)
                curveTo(x1 = 13.3934f, y1 = 14.1276f, x2 = 13.3177f, y2 = 14.2174f,
                    x3 = 13.2619f, y3 = 14.3195f)
                curveTo(x1 = 13.2062f, y1 = 14.4215f, x2 = 13.1715f, y2 = 14.5337f,
                    x3 = 13.1599f, y3 = 14.6494f)
                curveTo(x1 = 13.1483f, y1 = 14.7651f, x2 = 13.1601f, y2 = 14.882f,
                    x3 = 13.1946f, y3 = 14.9931f)
                curveTo(x1 = 13.229f, y1 = 15.1042f, x2 = 13.2854f, y2 = 15.2072f,
                    x3 = 13.3604f, y3 = 15.296f)
                // The return side, after which the lower end is built from curves mixed with
                // straight moves. The straight moves follow below.
                lineTo(x = 14.2289f, y = 16.4127f)
                curveTo(x1 = 14.3223f, y1 = 16.552f, x2 = 14.454f, y2 = 16.6612f,
                    x3 = 14.6081f, y3 = 16.7272f)
                curveTo(x1 = 14.7622f, y1 = 16.7933f, x2 = 14.9322f, y2 = 16.8133f,
                    x3 = 15.0974f, y3 = 16.7849f)
                // horizontalLineTo keeps y at 16.7849 and moves x from 15.0974 to 15.4696, a flat
                // step of 0.3722 units along the bottom of the bar's lower end.
                horizontalLineTo(x = 15.4696f)
                curveTo(x1 = 15.5608f, y1 = 16.7127f, x2 = 15.6364f, y2 = 16.6228f,
                    x3 = 15.6922f, y3 = 16.5208f)
                curveTo(x1 = 15.748f, y1 = 16.4187f, x2 = 15.7826f, y2 = 16.3065f,
                    x3 = 15.7942f, y3 = 16.1908f)
                curveTo(x1 = 15.8058f, y1 = 16.0751f, x2 = 15.794f, y2 = 15.9582f,
                    x3 = 15.7596f, y3 = 15.8472f)
                curveTo(x1 = 15.7251f, y1 = 15.7361f, x2 = 15.6687f, y2 = 15.6331f,
                    x3 = 15.5937f, y3 = 15.5442f)
                // verticalLineTo keeps x at 15.5937 and moves y from 15.5442 up to 15.296, the
                // moveTo point. Because of this, close() adds no extra edge.
                verticalLineTo(y = 15.296f)
                close()
              }
              // Fourth bar, placed lowest in the viewport at about x 11.49 to 13.99 and y 18.88 to
              // 22.01.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 13.8567f, y = 20.507f)
                // Its long side runs dx = -0.6204, dy = -1.1166, which is steeper than the first
                // three bars. It is the same slope used by the fifth and sixth bars.
                lineTo(x = 13.2363f, y = 19.3904f)
                curveTo(x1 = 13.1845f, y1 = 19.2796f, x2 = 13.1099f, y2 = 19.1811f,
                    x3 = 13.0173f, y3 = 19.1012f)
                curveTo(x1 = 12.9248f, y1 = 19.0213f, x2 = 12.8164f, y2 = 18.9618f,
                    x3 = 12.6992f, y3 = 18.9266f)
                curveTo(x1 = 12.5821f, y1 = 18.8915f, x2 = 12.4589f, y2 = 18.8815f,
                    x3 = 12.3376f, y3 = 18.8973f)
                curveTo(x1 = 12.2164f, y1 = 18.913f, x2 = 12.0998f, y2 = 18.9543f,
                    x3 = 11.9956f, y3 = 19.0182f)
                curveTo(x1 = 11.8848f, y1 = 19.07f, x2 = 11.7863f, y2 = 19.1446f,
                    x3 = 11.7064f, y3 = 19.2372f)
                curveTo(x1 = 11.6265f, y1 = 19.3297f, x2 = 11.567f, y2 = 19.4381f,
                    x3 = 11.5318f, y3 = 19.5552f)
                curveTo(x1 = 11.4967f, y1 = 19.6724f, x2 = 11.4867f, y2 = 19.7956f,
                    x3 = 11.5025f, y3 = 19.9169f)
                curveTo(x1 = 11.5182f, y1 = 20.0381f, x2 = 11.5594f, y2 = 20.1547f,
                    x3 = 11.6234f, y3 = 20.2589f)
                // The return side from (11.6234, 20.2589) to (12.2437, 21.4996), which is roughly
                // parallel to the first side.
                lineTo(x = 12.2437f, y = 21.4996f)
                curveTo(x1 = 12.2956f, y1 = 21.6104f, x2 = 12.3702f, y2 = 21.7089f,
                    x3 = 12.4628f, y3 = 21.7888f)
                curveTo(x1 = 12.5553f, y1 = 21.8688f, x2 = 12.6637f, y2 = 21.9282f,
                    x3 = 12.7808f, y3 = 21.9634f)
                curveTo(x1 = 12.8979f, y1 = 21.9985f, x2 = 13.0212f, y2 = 22.0085f,
                    x3 = 13.1424f, y3 = 21.9927f)
                curveTo(x1 = 13.2637f, y1 = 21.977f, x2 = 13.3802f, y2 = 21.9358f,
                    x3 = 13.4845f, y3 = 21.8718f)
                curveTo(x1 = 13.5952f, y1 = 21.82f, x2 = 13.6938f, y2 = 21.7454f,
                    x3 = 13.7737f, y3 = 21.6528f)
                curveTo(x1 = 13.8536f, y1 = 21.5603f, x2 = 13.9131f, y2 = 21.4519f,
                    x3 = 13.9482f, y3 = 21.3348f)
                curveTo(x1 = 13.9834f, y1 = 21.2176f, x2 = 13.9934f, y2 = 21.0944f,
                    x3 = 13.9776f, y3 = 20.9732f)
                // No close() follows. When a path is filled, its open end at (13.8567, 20.6311) is
                // joined to the start (13.8567, 20.507) by a straight vertical edge of 0.1241
                // units.
                curveTo(x1 = 13.9618f, y1 = 20.8519f, x2 = 13.9206f, y2 = 20.7354f,
                    x3 = 13.8567f, y3 = 20.6311f)
              }
              // Fifth bar, on the left side of the middle at about x 7.69 to 10.02 and y 11.83 to
              // 14.81.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 9.8864f, y = 13.435f)
                // The side runs dx = -0.6204, dy = -1.2408. This is about twice as tall as it is
                // wide, so it is steeper than the fourth bar.
                lineTo(x = 9.266f, y = 12.1942f)
                // Only four curves round this upper end, ending at (7.7772, 13.0627). The other
                // end below uses seven curves plus a flat step.
                curveTo(x1 = 9.1375f, y1 = 12.0259f, x2 = 8.952f, y2 = 11.9104f,
                    x3 = 8.7443f, y3 = 11.8693f)
                curveTo(x1 = 8.5366f, y1 = 11.8282f, x2 = 8.321f, y2 = 11.8644f,
                    x3 = 8.1381f, y3 = 11.9711f)
                curveTo(x1 = 7.9552f, y1 = 12.0778f, x2 = 7.8176f, y2 = 12.2476f,
                    x3 = 7.7511f, y3 = 12.4486f)
                curveTo(x1 = 7.6847f, y1 = 12.6497f, x2 = 7.6939f, y2 = 12.8681f,
                    x3 = 7.7772f, y3 = 13.0627f)
                // The return side repeats the same offsets from (7.7772, 13.0627) to (8.3975,
                // 14.3035).
                lineTo(x = 8.3975f, y = 14.3035f)
                curveTo(x1 = 8.4494f, y1 = 14.4142f, x2 = 8.524f, y2 = 14.5128f,
                    x3 = 8.6165f, y3 = 14.5927f)
                curveTo(x1 = 8.7091f, y1 = 14.6726f, x2 = 8.8175f, y2 = 14.7321f,
                    x3 = 8.9346f, y3 = 14.7672f)
                curveTo(x1 = 9.0517f, y1 = 14.8023f, x2 = 9.1749f, y2 = 14.8124f,
                    x3 = 9.2962f, y3 = 14.7966f)
                curveTo(x1 = 9.4174f, y1 = 14.7808f, x2 = 9.534f, y2 = 14.7396f,
                    x3 = 9.6382f, y3 = 14.6757f)
                // Moves left along y = 14.6757 from x 9.6382 to 9.5142, a step of 0.124 units. The
                // next curve then starts from (9.5142, 14.6757).
                horizontalLineTo(x = 9.5142f)
                curveTo(x1 = 9.6249f, y1 = 14.6238f, x2 = 9.7235f, y2 = 14.5492f,
                    x3 = 9.8034f, y3 = 14.4567f)
                curveTo(x1 = 9.8833f, y1 = 14.3641f, x2 = 9.9428f, y2 = 14.2557f,
                    x3 = 9.9779f, y3 = 14.1386f)
                curveTo(x1 = 10.0131f, y1 = 14.0215f, x2 = 10.0231f, y2 = 13.8983f,
                    x3 = 10.0073f, y3 = 13.777f)
                curveTo(x1 = 9.9915f, y1 = 13.6557f, x2 = 9.9503f, y2 = 13.5392f,
                    x3 = 9.8864f, y3 = 13.435f)
                // The last curve already ends at the moveTo point (9.8864, 13.435), so closing
                // adds no visible edge.
                close()
              }
              // Sixth bar, between the fifth and fourth bars at about x 9.50 to 12.01 and y 15.28
              // to 18.40.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 11.8715f, y = 17.033f)
                // Its long side uses the same offsets as the fifth bar (dx = -0.6203, dy =
                // -1.2407), so the two bars are parallel.
                lineTo(x = 11.2512f, y = 15.7923f)
                curveTo(x1 = 11.1994f, y1 = 15.6816f, x2 = 11.1247f, y2 = 15.583f,
                    x3 = 11.0322f, y3 = 15.5031f)
                curveTo(x1 = 10.9396f, y1 = 15.4232f, x2 = 10.8312f, y2 = 15.3637f,
                    x3 = 10.7141f, y3 = 15.3286f)
                curveTo(x1 = 10.597f, y1 = 15.2934f, x2 = 10.4738f, y2 = 15.2834f,
                    x3 = 10.3525f, y3 = 15.2992f)
                curveTo(x1 = 10.2313f, y1 = 15.315f, x2 = 10.1147f, y2 = 15.3562f,
                    x3 = 10.0105f, y3 = 15.4201f)
                curveTo(x1 = 9.8997f, y1 = 15.4719f, x2 = 9.8012f, y2 = 15.5466f,
                    x3 = 9.7212f, y3 = 15.6391f)
                curveTo(x1 = 9.6413f, y1 = 15.7317f, x2 = 9.5819f, y2 = 15.84f,
                    x3 = 9.5467f, y3 = 15.9572f)
                curveTo(x1 = 9.5116f, y1 = 16.0743f, x2 = 9.5016f, y2 = 16.1975f,
                    x3 = 9.5173f, y3 = 16.3188f)
                curveTo(x1 = 9.5331f, y1 = 16.44f, x2 = 9.5743f, y2 = 16.5566f,
                    x3 = 9.6383f, y3 = 16.6608f)
                lineTo(x = 10.2586f, y = 17.9015f)
                curveTo(x1 = 10.326f, y1 = 18.044f, x2 = 10.4309f, y2 = 18.1655f,
                    x3 = 10.562f, y3 = 18.2529f)
                curveTo(x1 = 10.6931f, y1 = 18.3403f, x2 = 10.8456f, y2 = 18.3904f,
                    x3 = 11.003f, y3 = 18.3978f)
                // Moves right along y = 18.3978 from x 11.003 to 11.4993, a step of 0.4963 units,
                // before the curves go back up toward the start.
                horizontalLineTo(x = 11.4993f)
                curveTo(x1 = 11.6101f, y1 = 18.346f, x2 = 11.7086f, y2 = 18.2714f,
                    x3 = 11.7886f, y3 = 18.1788f)
                curveTo(x1 = 11.8685f, y1 = 18.0863f, x2 = 11.9279f, y2 = 17.9779f,
                    x3 = 11.9631f, y3 = 17.8608f)
                curveTo(x1 = 11.9982f, y1 = 17.7436f, x2 = 12.0082f, y2 = 17.6204f,
                    x3 = 11.9925f, y3 = 17.4992f)
                // Like the fourth bar, this path has no close(). When it is filled, its end at
                // (11.8715, 17.1571) is joined straight up to the start at (11.8715, 17.033).
                curveTo(x1 = 11.9767f, y1 = 17.3779f, x2 = 11.9355f, y2 = 17.2613f,
                    x3 = 11.8715f, y3 = 17.1571f)
              }
              // Seventh bar, the first of three that lie at exactly 45 degrees. It is on the right
              // side at about x 18.31 to 21.06 and y 13.67 to 16.42.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 19.564f, y = 16.1645f)
                // The side moves dx = -0.9926, dy = -0.9925, so its length is about 0.9926 × √2 ≈
                // 1.40 units.
                lineTo(x = 18.5714f, y = 15.172f)
                curveTo(x1 = 18.4889f, y1 = 15.0911f, x2 = 18.4233f, y2 = 14.9946f,
                    x3 = 18.3786f, y3 = 14.8881f)
                // The rounded end passes through (18.3108, 14.5516) and (19.1918, 13.6706). Both
                // points are about 0.88 units from (19.1918, 14.5516), so this end is close to a
                // half circle with radius 0.88.
                curveTo(x1 = 18.3338f, y1 = 14.7815f, x2 = 18.3108f, y2 = 14.6671f,
                    x3 = 18.3108f, y3 = 14.5516f)
                curveTo(x1 = 18.3108f, y1 = 14.4361f, x2 = 18.3338f, y2 = 14.3217f,
                    x3 = 18.3786f, y3 = 14.2151f)
                curveTo(x1 = 18.4233f, y1 = 14.1086f, x2 = 18.4889f, y2 = 14.0121f,
                    x3 = 18.5714f, y3 = 13.9312f)
                curveTo(x1 = 18.6523f, y1 = 13.8487f, x2 = 18.7488f, y2 = 13.7831f,
                    x3 = 18.8553f, y3 = 13.7384f)
                curveTo(x1 = 18.9619f, y1 = 13.6936f, x2 = 19.0762f, y2 = 13.6706f,
                    x3 = 19.1918f, y3 = 13.6706f)
                curveTo(x1 = 19.3073f, y1 = 13.6706f, x2 = 19.4217f, y2 = 13.6936f,
                    x3 = 19.5282f, y3 = 13.7384f)
                curveTo(x1 = 19.6348f, y1 = 13.7831f, x2 = 19.7313f, y2 = 13.8487f,
                    x3 = 19.8122f, y3 = 13.9312f)
                // The parallel return side from (19.8122, 13.9312) to (20.8047, 14.9238) has the
                // same offsets reversed, about 1.40 units long.
                lineTo(x = 20.8047f, y = 14.9238f)
                // The far end passes through (21.0617, 15.5442) and (20.1844, 16.4215). Both are
                // about 0.877 units from (20.1844, 15.5442), matching the radius of the first end.
                curveTo(x1 = 20.8862f, y1 = 15.0053f, x2 = 20.9508f, y2 = 15.102f,
                    x3 = 20.9949f, y3 = 15.2084f)
                curveTo(x1 = 21.039f, y1 = 15.3149f, x2 = 21.0617f, y2 = 15.429f,
                    x3 = 21.0617f, y3 = 15.5442f)
                curveTo(x1 = 21.0617f, y1 = 15.6594f, x2 = 21.039f, y2 = 15.7735f,
                    x3 = 20.9949f, y3 = 15.8799f)
                curveTo(x1 = 20.9508f, y1 = 15.9864f, x2 = 20.8862f, y2 = 16.0831f,
                    x3 = 20.8047f, y3 = 16.1645f)
                curveTo(x1 = 20.7233f, y1 = 16.246f, x2 = 20.6265f, y2 = 16.3106f,
                    x3 = 20.5201f, y3 = 16.3547f)
                curveTo(x1 = 20.4137f, y1 = 16.3988f, x2 = 20.2996f, y2 = 16.4215f,
                    x3 = 20.1844f, y3 = 16.4215f)
                curveTo(x1 = 20.0692f, y1 = 16.4215f, x2 = 19.9551f, y2 = 16.3988f,
                    x3 = 19.8486f, y3 = 16.3547f)
                curveTo(x1 = 19.7422f, y1 = 16.3106f, x2 = 19.6455f, y2 = 16.246f,
                    x3 = 19.564f, y3 = 16.1645f)
                // The last curve ends on (19.564, 16.1645), the moveTo point, so this close adds
                // no visible edge.
                close()
              }
              // Eighth bar. It has the same 45 degree form as the seventh, placed further up-left
              // at about x 12.61 to 15.35 and y 7.72 to 10.47.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 13.8567f, y = 10.2091f)
                // The offsets are dx = -0.9926, dy = -0.9926, so this bar has the same length and
                // angle as the seventh.
                lineTo(x = 12.8641f, y = 9.2165f)
                curveTo(x1 = 12.7827f, y1 = 9.135f, x2 = 12.718f, y2 = 9.0383f,
                    x3 = 12.674f, y3 = 8.9319f)
                curveTo(x1 = 12.6299f, y1 = 8.8254f, x2 = 12.6072f, y2 = 8.7114f,
                    x3 = 12.6072f, y3 = 8.5961f)
                curveTo(x1 = 12.6072f, y1 = 8.4809f, x2 = 12.6299f, y2 = 8.3668f,
                    x3 = 12.674f, y3 = 8.2604f)
                curveTo(x1 = 12.718f, y1 = 8.154f, x2 = 12.7827f, y2 = 8.0573f,
                    x3 = 12.8641f, y3 = 7.9758f)
                curveTo(x1 = 12.9456f, y1 = 7.8943f, x2 = 13.0423f, y2 = 7.8297f,
                    x3 = 13.1488f, y3 = 7.7856f)
                curveTo(x1 = 13.2552f, y1 = 7.7415f, x2 = 13.3693f, y2 = 7.7188f,
                    x3 = 13.4845f, y3 = 7.7188f)
                curveTo(x1 = 13.5997f, y1 = 7.7188f, x2 = 13.7138f, y2 = 7.7415f,
                    x3 = 13.8202f, y3 = 7.7856f)
                curveTo(x1 = 13.9267f, y1 = 7.8297f, x2 = 14.0234f, y2 = 7.8943f,
                    x3 = 14.1049f, y3 = 7.9758f)
                // The return side from (14.1049, 7.9758) to (15.0974, 8.9684) keeps the same width
                // as the other 45 degree bars.
                lineTo(x = 15.0974f, y = 8.9684f)
                curveTo(x1 = 15.1789f, y1 = 9.0498f, x2 = 15.2435f, y2 = 9.1465f,
                    x3 = 15.2876f, y3 = 9.253f)
                curveTo(x1 = 15.3317f, y1 = 9.3594f, x2 = 15.3544f, y2 = 9.4735f,
                    x3 = 15.3544f, y3 = 9.5887f)
                curveTo(x1 = 15.3544f, y1 = 9.7039f, x2 = 15.3317f, y2 = 9.818f,
                    x3 = 15.2876f, y3 = 9.9245f)
                curveTo(x1 = 15.2435f, y1 = 10.0309f, x2 = 15.1789f, y2 = 10.1276f,
                    x3 = 15.0974f, y3 = 10.2091f)
                curveTo(x1 = 15.016f, y1 = 10.2905f, x2 = 14.9193f, y2 = 10.3552f,
                    x3 = 14.8128f, y3 = 10.3993f)
                curveTo(x1 = 14.7064f, y1 = 10.4433f, x2 = 14.5923f, y2 = 10.466f,
                    x3 = 14.4771f, y3 = 10.466f)
                curveTo(x1 = 14.3619f, y1 = 10.466f, x2 = 14.2478f, y2 = 10.4433f,
                    x3 = 14.1413f, y3 = 10.3993f)
                curveTo(x1 = 14.0349f, y1 = 10.3552f, x2 = 13.9382f, y2 = 10.2905f,
                    x3 = 13.8567f, y3 = 10.2091f)
                close()
              }
              // Ninth bar, the third 45 degree bar. Its start at (16.7104, 13.1868) lies between
              // the seventh at (19.564, 16.1645) and the eighth at (13.8567, 10.2091). Its start
              // is about 2.85 units across and 2.98 units down from the eighth bar's start, and
              // about 2.85 units across and 2.98 units up from the seventh bar's start.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                moveTo(x = 16.7104f, y = 13.1868f)
                // The same offsets, dx = -0.9926 and dy = -0.9926, as the other two 45 degree
                // bars.
                lineTo(x = 15.7178f, y = 12.1942f)
                curveTo(x1 = 15.6353f, y1 = 12.1134f, x2 = 15.5697f, y2 = 12.0168f,
                    x3 = 15.5249f, y3 = 11.9103f)
                curveTo(x1 = 15.4802f, y1 = 11.8038f, x2 = 15.4571f, y2 = 11.6894f,
                    x3 = 15.4571f, y3 = 11.5739f)
                curveTo(x1 = 15.4571f, y1 = 11.4583f, x2 = 15.4802f, y2 = 11.3439f,
                    x3 = 15.5249f, y3 = 11.2374f)
                curveTo(x1 = 15.5697f, y1 = 11.1309f, x2 = 15.6353f, y2 = 11.0344f,
                    x3 = 15.7178f, y3 = 10.9535f)
                curveTo(x1 = 15.7987f, y1 = 10.871f, x2 = 15.8952f, y2 = 10.8054f,
                    x3 = 16.0017f, y3 = 10.7607f)
                curveTo(x1 = 16.1082f, y1 = 10.7159f, x2 = 16.2226f, y2 = 10.6928f,
                    x3 = 16.3382f, y3 = 10.6928f)
                curveTo(x1 = 16.4537f, y1 = 10.6928f, x2 = 16.5681f, y2 = 10.7159f,
                    x3 = 16.6746f, y3 = 10.7607f)
                curveTo(x1 = 16.7811f, y1 = 10.8054f, x2 = 16.8777f, y2 = 10.871f,
                    x3 = 16.9585f, y3 = 10.9535f)
                // The return side from (16.9585, 10.9535) to (17.9511, 11.9461) leads into the
                // curves that round off the lower-right end.
                lineTo(x = 17.9511f, y = 11.9461f)
                curveTo(x1 = 18.0326f, y1 = 12.0276f, x2 = 18.0972f, y2 = 12.1243f,
                    x3 = 18.1413f, y3 = 12.2307f)
                curveTo(x1 = 18.1854f, y1 = 12.3372f, x2 = 18.2081f, y2 = 12.4512f,
                    x3 = 18.2081f, y3 = 12.5664f)
                curveTo(x1 = 18.2081f, y1 = 12.6817f, x2 = 18.1854f, y2 = 12.7957f,
                    x3 = 18.1413f, y3 = 12.9022f)
                curveTo(x1 = 18.0972f, y1 = 13.0086f, x2 = 18.0326f, y2 = 13.1053f,
                    x3 = 17.9511f, y3 = 13.1868f)
                curveTo(x1 = 17.8696f, y1 = 13.2683f, x2 = 17.7729f, y2 = 13.3329f,
                    x3 = 17.6665f, y3 = 13.377f)
                curveTo(x1 = 17.56f, y1 = 13.4211f, x2 = 17.4459f, y2 = 13.4438f,
                    x3 = 17.3307f, y3 = 13.4438f)
                curveTo(x1 = 17.2155f, y1 = 13.4438f, x2 = 17.1014f, y2 = 13.4211f,
                    x3 = 16.995f, y3 = 13.377f)
                curveTo(x1 = 16.8886f, y1 = 13.3329f, x2 = 16.7918f, y2 = 13.2683f,
                    x3 = 16.7104f, y3 = 13.1868f)
                // This subpath closes on its own start, just as the other two 45 degree bars do.
                close()
              }
              // Tenth path, the only one that is not a bar. It spans about x 2.94 to 13.61 and y
              // 1.98 to 12.57 in the upper-left of the viewport, and mixes straight runs with
              // curves.
              path(
                  fill = SolidColor(Color(0xFF000000)),
                  strokeLineWidth = 0.0f,
                  strokeLineCap = Butt,
                  strokeLineJoin = Miter,
                  strokeLineMiter = 4.0f,
                  pathFillType = NonZero
              ) {
                // Starts on the right of the shape and goes left along a nearly flat top edge to
                // (7.405, 3.5092). From there, two shorter lines step up toward (5.2957, 2.0203).
                moveTo(x = 11.4993f, y = 3.6333f)
                lineTo(x = 7.405f, y = 3.5092f)
                lineTo(x = 6.7846f, y = 3.0129f)
                lineTo(x = 5.2957f, y = 2.0203f)
                // These four curves turn around the top-left corner, reaching the leftmost point
                // (2.9383, 4.0055).
                curveTo(x1 = 5.0549f, y1 = 1.9832f, x2 = 4.8088f, y2 = 1.9971f,
                    x3 = 4.5737f, y3 = 2.0612f)
                curveTo(x1 = 4.3386f, y1 = 2.1253f, x2 = 4.1196f, y2 = 2.2382f,
                    x3 = 3.9309f, y3 = 2.3925f)
                curveTo(x1 = 3.6363f, y1 = 2.548f, x2 = 3.3887f, y2 = 2.7796f,
                    x3 = 3.2141f, y3 = 3.0633f)
                curveTo(x1 = 3.0395f, y1 = 3.347f, x2 = 2.9443f, y2 = 3.6724f,
                    x3 = 2.9383f, y3 = 4.0055f)
                // Straight edges go down the left side through (4.055, 5.8666) and (4.3032,
                // 6.3629) to (3.9309, 10.3332).
                lineTo(x = 4.055f, y = 5.8666f)
                lineTo(x = 4.3032f, y = 6.3629f)
                lineTo(x = 3.9309f, y = 10.3332f)
                // These two curves form the bottom tip. The lowest control point is (5.0476,
                // 12.5664), and the second curve ends at (6.4124, 11.5739).
                curveTo(x1 = 4.1428f, y1 = 11.0863f, x2 = 4.4783f, y2 = 11.799f,
                    x3 = 4.9235f, y3 = 12.4424f)
                curveTo(x1 = 5.0476f, y1 = 12.5664f, x2 = 5.6679f, y2 = 12.1942f,
                    x3 = 6.4124f, y3 = 11.5739f)
                // Two lines climb back up-right toward (12.616, 6.1147), forming the lower-right
                // edge.
                lineTo(x = 10.0105f, y = 8.9684f)
                lineTo(x = 12.616f, y = 6.1147f)
                curveTo(x1 = 13.0101f, y1 = 5.7093f, x2 = 13.3443f, y2 = 5.2497f,
                    x3 = 13.6085f, y3 = 4.7499f)
                // The last curve goes from (13.6085, 4.7499) back to the start (11.4993, 3.6333),
                // so close() adds no visible edge.
                curveTo(x1 = 12.9751f, y1 = 4.2588f, x2 = 12.2615f, y2 = 3.881f,
                    x3 = 11.4993f, y3 = 3.6333f)
                close()
              }
            }
            .build()
    // Returns the field just assigned by build(). Every later read takes the early return above,
    // so the vector is not rebuilt.
    return mapPoiShower!!
  }
