/*
 * Builds a 24-by-24 filled vector icon named "BikeCyclingPositionAeroUpright" the first time it is
 * requested, then hands back that same ImageVector on every later call. The extension function
 * checks the file-private cache first. Otherwise it runs ImageVector.Builder with one opaque black
 * path made of six closed subpaths, builds it, and stores the result before returning it. The
 * cache is the only state, and being private to this file it is separate from the caches of other
 * icon functions.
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

/**
 * Holds the built icon once the function has run; null until the first call, after which it is
 * never reset here.
 */
private var cache: ImageVector? = null

public fun ActivityGroup.getBikeCyclingPositionAeroUpright(): ImageVector {
  // The double-bang is needed because a mutable top-level var cannot be smart-cast after the null
  // check, even though the check has just passed.
  if (cache != null) return cache!!
  // With defaultWidth 24dp and viewportWidth 24, one path unit equals one dp at default size.
  // autoMirror makes Compose flip the icon horizontally in right-to-left layouts.
  return ImageVector.Builder(
        name = "BikeCyclingPositionAeroUpright",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0F,
        viewportHeight = 24.0F,
        autoMirror = true,
    ).path(
        fillAlpha = 1.0F,
        fill = SolidColor(Color(0xFF000000)),
        strokeLineMiter = 4.0F,
        strokeLineJoin = StrokeJoin.Companion.Miter,
        strokeLineCap = StrokeCap.Companion.Butt,
        strokeAlpha = 1.0F,
        strokeLineWidth = 0.0F,
        pathFillType = PathFillType.Companion.NonZero,
    ) {
          // Coordinates are absolute viewport units in 0–24. The fill is opaque black (ARGB
          // 0xFF000000), and with strokeLineWidth 0 the shape is drawn by filling only. The
          // NonZero rule decides, by winding direction, which areas enclosed by the overlapping
          // subpaths get painted.
          moveTo(17.0187F, 13.6778F)
          lineTo(16.4685F, 11.6999F)
          lineTo(16.7085F, 11.4202F)
          // A horizontal segment keeps y at 11.4202 and moves x from 16.7085 to 17.8790.
          horizontalLineTo(17.8790F)
          curveTo(17.9959F, 11.5175F, 18.1222F, 11.6054F, 18.1991F, 11.7399F)
          curveTo(18.4412F, 12.2234F, 17.9769F, 12.4799F, 17.6389F, 12.6989F)
          lineTo(18.1891F, 13.558F)
          curveTo(18.7423F, 13.1996F, 19.2318F, 12.8189F, 19.2894F, 12.0995F)
          curveTo(19.3527F, 11.3095F, 18.8036F, 10.8524F, 18.2591F, 10.4012F)
          lineTo(16.6385F, 10.4412F)
          lineTo(16.7185F, 10.3813F)
          lineTo(13.8776F, 8.6131F)
          lineTo(12.9828F, 5.9555F)
          // The first control point equals the current point (12.9828, 5.9555), so the curve's
          // initial direction comes from the second control point.
          curveTo(12.9828F, 5.9555F, 12.2825F, 5.486F, 11.6923F, 5.0764F)
          curveTo(11.2322F, 4.7568F, 10.612F, 4.8267F, 10.2218F, 5.2263F)
          lineTo(7.4553F, 9.5921F)
          curveTo(7.1352F, 10.0017F, 7.1452F, 10.5711F, 7.4853F, 10.9607F)
          lineTo(7.7354F, 11.1804F)
          lineTo(6.3149F, 11.8697F)
          lineTo(7.2452F, 12.2693F)
          lineTo(7.9655F, 14.1374F)
          curveTo(7.3853F, 13.8377F, 6.7451F, 13.6479F, 6.0548F, 13.6479F)
          curveTo(4.3642F, 13.6479F, 2.8037F, 14.6868F, 2.1635F, 16.2252F)
          curveTo(1.5232F, 17.7736F, 1.8834F, 19.5917F, 3.0738F, 20.7804F)
          curveTo(4.2642F, 21.9592F, 6.1048F, 22.3288F, 7.6654F, 21.6895F)
          curveTo(8.7157F, 21.2599F, 9.5160F, 20.4108F, 9.9462F, 19.3919F)
          lineTo(10.9365F, 18.2331F)
          // A vertical segment keeps x at 10.9365 and moves y from 18.2331 to 18.5727.
          verticalLineTo(18.5727F)
          lineTo(11.6968F, 18.6027F)
          lineTo(12.7872F, 13.1284F)
          lineTo(10.5664F, 10.0017F)
          lineTo(11.9969F, 7.8939F)
          lineTo(13.0173F, 9.682F)
          lineTo(15.2580F, 10.4912F)
          horizontalLineTo(15.0480F)
          curveTo(15.0480F, 10.4912F, 15.1380F, 10.8208F, 15.2780F, 11.3303F)
          lineTo(13.0573F, 11.8298F)
          lineTo(13.6175F, 12.7188F)
          lineTo(14.4778F, 12.519F)
          lineTo(13.5274F, 13.6379F)
          lineTo(13.1873F, 15.5759F)
          lineTo(15.6582F, 12.6789F)
          curveTo(15.7682F, 13.0884F, 15.8983F, 13.528F, 16.0183F, 13.9875F)
          curveTo(15.0180F, 14.4071F, 14.1777F, 15.2062F, 13.7475F, 16.2252F)
          curveTo(13.0973F, 17.7736F, 13.4674F, 19.5917F, 14.6578F, 20.7804F)
          curveTo(15.8482F, 21.9592F, 17.6889F, 22.3288F, 19.2494F, 21.6895F)
          curveTo(20.81F, 21.0502F, 21.8503F, 19.5018F, 21.8503F, 17.8335F)
          curveTo(21.8503F, 15.3297F, 19.4218F, 13.3179F, 17.0187F, 13.6778F)
          close()
          moveTo(8.6157F, 11.9496F)
          lineTo(9.4060F, 12.6389F)
          lineTo(8.5757F, 12.8287F)
          lineTo(8.2956F, 12.1095F)
          lineTo(8.6157F, 11.9496F)
          close()
          moveTo(6.0448F, 20.9403F)
          curveTo(3.3119F, 20.9403F, 1.8581F, 17.5291F, 3.8040F, 15.5858F)
          curveTo(5.7361F, 13.6564F, 9.1959F, 15.0618F, 9.1959F, 17.8035F)
          curveTo(9.1959F, 19.5118F, 7.7554F, 20.9403F, 6.0348F, 20.9403F)
          // Bridges the 0.01-unit gap from x 6.0348 back to the subpath's start x 6.0448 before
          // close().
          horizontalLineTo(6.0448F)
          close()
          moveTo(10.8865F, 16.7247F)
          lineTo(10.2263F, 17.5038F)
          curveTo(10.1863F, 16.9344F, 10.0262F, 16.405F, 9.7661F, 15.9155F)
          lineTo(9.2559F, 14.5669F)
          lineTo(8.9458F, 13.7578F)
          lineTo(10.3463F, 13.4381F)
          lineTo(10.8265F, 13.8477F)
          lineTo(10.8865F, 16.7247F)
          close()
          moveTo(17.6289F, 20.9403F)
          curveTo(16.3684F, 20.9403F, 15.1980F, 20.1611F, 14.7078F, 19.0023F)
          curveTo(14.2277F, 17.8435F, 14.4978F, 16.4749F, 15.3881F, 15.5858F)
          curveTo(15.6482F, 15.3261F, 15.9583F, 15.1263F, 16.2784F, 14.9765F)
          curveTo(16.7085F, 16.5249F, 17.1087F, 17.9434F, 17.1887F, 18.1732F)
          lineTo(18.0790F, 17.4739F)
          lineTo(17.2988F, 14.6968F)
          curveTo(17.8089F, 14.6468F, 18.3391F, 14.6968F, 18.8293F, 14.9066F)
          curveTo(19.9997F, 15.3861F, 20.78F, 16.5448F, 20.78F, 17.8035F)
          curveTo(20.78F, 19.5118F, 19.3395F, 20.9403F, 17.6189F, 20.9403F)
          horizontalLineTo(17.6289F)
          close()
          // Four curves pass through (14.5378, 3.4785), (13.0473, 4.9569), (11.5567, 3.4785) and
          // (13.0473, 2.0), giving a closed outline about 2.98 wide and 2.96 tall.
          moveTo(14.5378F, 3.4785F)
          curveTo(14.5378F, 4.2976F, 13.8676F, 4.9569F, 13.0473F, 4.9569F)
          curveTo(12.2270F, 4.9569F, 11.5567F, 4.2976F, 11.5567F, 3.4785F)
          curveTo(11.5567F, 2.6593F, 12.2270F, 2.0F, 13.0473F, 2.0F)
          curveTo(13.8676F, 2.0F, 14.5378F, 2.6593F, 14.5378F, 3.4785F)
          close()
    }.build().also {
        // Stores the freshly built instance so later calls skip the builder, while also returns
        // that same instance to the caller.
        cache = it
    }
}
