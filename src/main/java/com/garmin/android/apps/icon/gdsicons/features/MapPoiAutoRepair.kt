/*
 * Supplies the MapPoiAutoRepair icon as an extension property on FeaturesGroup, built lazily as a
 * Compose ImageVector and kept in a file-private cache. The first read runs the builder, which
 * adds two black filled paths in a 24 by 24 viewport, stores the result, and then returns it.
 * Every later read returns that same stored instance. The first path holds an outer outline plus
 * three closed subpaths, and the second path is a separate shape drawn after it.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

// Built on first access and cached afterwards
private var mapPoiAutoRepair: ImageVector? = null

/**
 * Reading this property is the only place that fills the cache, and it has no setter, so callers
 * keep getting the first vector that was built.
 */
val FeaturesGroup.MapPoiAutoRepair: ImageVector
  get() {
    // The return inside let is a non-local return, so it leaves the getter with the cached vector
    // and skips the build entirely.
    mapPoiAutoRepair?.let { return it }

    // Viewport and default size are both 24, so one path unit equals one dp at default size.
    // autoMirror flips the drawing horizontally in right-to-left layouts.
    mapPoiAutoRepair = ImageVector.Builder(
      name = "MapPoiAutoRepair",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
      autoMirror = true
    ).apply {
      // Opaque black fill, with alpha byte FF. No stroke brush is given, so the miter limit has no
      // visible effect and only the fill is painted.
      path(
        fill = SolidColor(Color(0xFF000000)),
        strokeLineMiter = 4.0f
      ) {
        // Outer outline. Every command here uses absolute coordinates, and horizontalLineTo or
        // verticalLineTo keeps the other coordinate from the current point.
        moveTo(21.1075f, 5.5489f)
        lineTo(20.3485f, 5.8018f)
        curveTo(20.0956f, 5.9283f, 20.0956f, 6.3078f, 19.8426f, 6.3078f)
        lineTo(18.4511f, 2.6395f)
        curveTo(18.4043f, 2.5041f, 18.32f, 2.3846f, 18.2081f, 2.2951f)
        curveTo(18.0961f, 2.2056f, 17.9611f, 2.1495f, 17.8187f, 2.1335f)
        horizontalLineTo(6.4343f)
        curveTo(6.2919f, 2.1495f, 6.1569f, 2.2056f, 6.0449f, 2.2951f)
        curveTo(5.933f, 2.3846f, 5.8487f, 2.5041f, 5.8018f, 2.6395f)
        lineTo(4.5369f, 6.1813f)
        horizontalLineTo(4.4104f)
        curveTo(4.1574f, 6.1813f, 4.2839f, 5.8018f, 3.9044f, 5.6754f)
        lineTo(3.1455f, 5.4224f)
        curveTo(3.0124f, 5.4047f, 2.8772f, 5.4136f, 2.7476f, 5.4487f)
        curveTo(2.6181f, 5.4838f, 2.4968f, 5.5443f, 2.3909f, 5.6267f)
        curveTo(2.2849f, 5.7091f, 2.1964f, 5.8118f, 2.1305f, 5.9287f)
        curveTo(2.0646f, 6.0456f, 2.0227f, 6.1745f, 2.0071f, 6.3078f)
        curveTo(1.9892f, 6.4676f, 2.0054f, 6.6293f, 2.0545f, 6.7824f)
        curveTo(2.1037f, 6.9355f, 2.1847f, 7.0764f, 2.2922f, 7.1959f)
        curveTo(2.3998f, 7.3154f, 2.5314f, 7.4108f, 2.6785f, 7.4757f)
        curveTo(2.8256f, 7.5407f, 2.9847f, 7.5737f, 3.1455f, 7.5727f)
        horizontalLineTo(3.272f)
        curveTo(3.6515f, 7.5727f, 3.019f, 9.0907f, 3.272f, 12.8854f)
        curveTo(3.4707f, 13.1874f, 3.729f, 13.4457f, 4.0309f, 13.6444f)
        verticalLineTo(16.1743f)
        curveTo(4.0124f, 16.284f, 4.0182f, 16.3964f, 4.0479f, 16.5037f)
        curveTo(4.0777f, 16.6109f, 4.1306f, 16.7103f, 4.203f, 16.7948f)
        curveTo(4.2754f, 16.8792f, 4.3656f, 16.9468f, 4.467f, 16.9926f)
        curveTo(4.5684f, 17.0384f, 4.6786f, 17.0613f, 4.7899f, 17.0597f)
        horizontalLineTo(7.3198f)
        curveTo(7.431f, 17.0613f, 7.5413f, 17.0384f, 7.6427f, 16.9926f)
        curveTo(7.7441f, 16.9468f, 7.8342f, 16.8792f, 7.9066f, 16.7948f)
        curveTo(7.9791f, 16.7103f, 8.032f, 16.6109f, 8.0617f, 16.5037f)
        curveTo(8.0915f, 16.3964f, 8.0973f, 16.284f, 8.0787f, 16.1743f)
        verticalLineTo(14.5299f)
        curveTo(8.0787f, 14.4292f, 8.1187f, 14.3327f, 8.1899f, 14.2615f)
        curveTo(8.261f, 14.1904f, 8.3575f, 14.1504f, 8.4582f, 14.1504f)
        horizontalLineTo(15.9213f)
        curveTo(16.0219f, 14.1504f, 16.1185f, 14.1904f, 16.1896f, 14.2615f)
        curveTo(16.2608f, 14.3327f, 16.3008f, 14.4292f, 16.3008f, 14.5299f)
        verticalLineTo(16.4273f)
        curveTo(16.2822f, 16.537f, 16.288f, 16.6494f, 16.3177f, 16.7567f)
        curveTo(16.3475f, 16.8639f, 16.4004f, 16.9633f, 16.4728f, 17.0477f)
        curveTo(16.5453f, 17.1322f, 16.6354f, 17.1998f, 16.7368f, 17.2455f)
        curveTo(16.8382f, 17.2913f, 16.9485f, 17.3143f, 17.0597f, 17.3127f)
        horizontalLineTo(19.2101f)
        curveTo(19.3214f, 17.3143f, 19.4316f, 17.2913f, 19.533f, 17.2455f)
        curveTo(19.6344f, 17.1998f, 19.7246f, 17.1322f, 19.797f, 17.0477f)
        curveTo(19.8694f, 16.9633f, 19.9223f, 16.8639f, 19.9521f, 16.7567f)
        curveTo(19.9818f, 16.6494f, 19.9876f, 16.537f, 19.9691f, 16.4273f)
        verticalLineTo(13.7709f)
        lineTo(20.728f, 13.0119f)
        curveTo(20.981f, 9.2171f, 20.3485f, 7.6992f, 20.728f, 7.6992f)
        horizontalLineTo(20.8545f)
        curveTo(21.0153f, 7.7002f, 21.1744f, 7.6672f, 21.3215f, 7.6022f)
        curveTo(21.4686f, 7.5373f, 21.6002f, 7.4419f, 21.7078f, 7.3224f)
        curveTo(21.8153f, 7.2029f, 21.8963f, 7.062f, 21.9455f, 6.9089f)
        curveTo(21.9946f, 6.7558f, 22.0108f, 6.5941f, 21.9929f, 6.4343f)
        curveTo(21.9773f, 6.301f, 21.9354f, 6.1721f, 21.8695f, 6.0552f)
        curveTo(21.8036f, 5.9383f, 21.7151f, 5.8356f, 21.6091f, 5.7532f)
        curveTo(21.5032f, 5.6708f, 21.3819f, 5.6103f, 21.2524f, 5.5752f)
        curveTo(21.1228f, 5.5401f, 20.9876f, 5.5312f, 20.8545f, 5.5489f)
        // Moving from x 20.8545 back to 21.1075 at y 5.5489 lands exactly on the moveTo start
        // point, so the close that follows adds no visible segment.
        horizontalLineTo(21.1075f)
        close()
        // New subpath: a round shape traced by eight cubic curves, reaching from x about 4.8 to
        // 7.32 and y about 9.22 to 11.75, centred near (6.05, 10.48).
        moveTo(6.0548f, 11.747f)
        curveTo(5.8046f, 11.747f, 5.5601f, 11.6728f, 5.3521f, 11.5338f)
        curveTo(5.1441f, 11.3948f, 4.9819f, 11.1973f, 4.8862f, 10.9661f)
        curveTo(4.7905f, 10.735f, 4.7654f, 10.4807f, 4.8142f, 10.2353f)
        curveTo(4.863f, 9.9899f, 4.9835f, 9.7646f, 5.1604f, 9.5876f)
        curveTo(5.3373f, 9.4107f, 5.5627f, 9.2903f, 5.8081f, 9.2415f)
        curveTo(6.0534f, 9.1926f, 6.3078f, 9.2177f, 6.5389f, 9.3134f)
        curveTo(6.77f, 9.4092f, 6.9676f, 9.5713f, 7.1066f, 9.7793f)
        curveTo(7.2456f, 9.9873f, 7.3198f, 10.2319f, 7.3198f, 10.4821f)
        curveTo(7.3198f, 10.8176f, 7.1865f, 11.1393f, 6.9493f, 11.3765f)
        curveTo(6.712f, 11.6137f, 6.3903f, 11.747f, 6.0548f, 11.747f)
        close()
        // New subpath: a band from y 3.525 down to 7.1933, whose bottom edge runs straight from x
        // 6.0548 to 18.1982.
        moveTo(6.0548f, 7.1933f)
        curveTo(5.9283f, 7.1933f, 5.6754f, 7.0668f, 5.8018f, 6.8138f)
        lineTo(6.6873f, 3.9044f)
        curveTo(6.7086f, 3.812f, 6.7555f, 3.7273f, 6.8226f, 3.6602f)
        curveTo(6.8897f, 3.5931f, 6.9743f, 3.5463f, 7.0668f, 3.525f)
        horizontalLineTo(17.1862f)
        curveTo(17.2787f, 3.5463f, 17.3633f, 3.5931f, 17.4304f, 3.6602f)
        curveTo(17.4975f, 3.7273f, 17.5444f, 3.812f, 17.5657f, 3.9044f)
        lineTo(18.4511f, 6.8138f)
        curveTo(18.4511f, 6.9403f, 18.3247f, 7.1933f, 18.1982f, 7.1933f)
        horizontalLineTo(6.0548f)
        close()
        // Same round shape as the one starting at x 6.0548, shifted right by 12.2699 (18.3247
        // minus 6.0548), with identical y values.
        moveTo(18.3247f, 11.747f)
        curveTo(18.0745f, 11.747f, 17.8299f, 11.6728f, 17.6219f, 11.5338f)
        curveTo(17.4139f, 11.3948f, 17.2517f, 11.1973f, 17.156f, 10.9661f)
        curveTo(17.0603f, 10.735f, 17.0352f, 10.4807f, 17.084f, 10.2353f)
        curveTo(17.1328f, 9.9899f, 17.2533f, 9.7646f, 17.4302f, 9.5876f)
        curveTo(17.6071f, 9.4107f, 17.8325f, 9.2903f, 18.0779f, 9.2415f)
        curveTo(18.3232f, 9.1926f, 18.5776f, 9.2177f, 18.8087f, 9.3134f)
        curveTo(19.0399f, 9.4092f, 19.2374f, 9.5713f, 19.3764f, 9.7793f)
        curveTo(19.5154f, 9.9873f, 19.5896f, 10.2319f, 19.5896f, 10.4821f)
        curveTo(19.5896f, 10.8176f, 19.4563f, 11.1393f, 19.2191f, 11.3765f)
        curveTo(18.9819f, 11.6137f, 18.6601f, 11.747f, 18.3247f, 11.747f)
        close()
      }
      // Second path with its own black fill, painted over the first because paths draw in the
      // order they are added.
      path(
        fill = SolidColor(Color(0xFF000000)),
        strokeLineMiter = 4.0f
      ) {
        // Starts at (13.0119, 20.222), rises to y 16.4273, slants back to x 11.241, then outlines
        // a strip from x 7.0668 to 17.5657 between y 20.222 and 21.8665.
        moveTo(13.0119f, 20.222f)
        verticalLineTo(16.4273f)
        lineTo(11.241f, 20.222f)
        horizontalLineTo(7.0668f)
        verticalLineTo(21.8665f)
        horizontalLineTo(17.5657f)
        verticalLineTo(20.222f)
        horizontalLineTo(13.0119f)
        close()
      }
    }.build()

    // The assertion holds because the cache was assigned by the statement just above.
    return mapPoiAutoRepair!!
  }
