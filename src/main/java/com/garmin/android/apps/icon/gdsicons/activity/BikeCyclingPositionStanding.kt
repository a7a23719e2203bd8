/*
 * Builds a 24-by-24 filled vector icon named "BikeCyclingPositionStanding" on first request and
 * returns the same ImageVector on every later call. The extension function returns the
 * file-private cache when it is set. Otherwise it assembles one opaque black path of five closed
 * subpaths with ImageVector.Builder, builds it, and saves the result before returning it. Nothing
 * else is stored, and this cache is distinct from the one in any other icon file.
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
 * Null until the first call completes, then holds the built icon for the rest of the process.
 */
private var cache: ImageVector? = null

public fun ActivityGroup.getBikeCyclingPositionStanding(): ImageVector {
  // A mutable top-level var cannot be smart-cast after the null check, so the non-null assertion
  // is required to return it.
  if (cache != null) return cache!!
  // A 24dp default size over a 24-unit viewport maps one path unit to one dp. autoMirror lets
  // Compose flip the icon horizontally under right-to-left layout direction.
  return ImageVector.Builder(
        name = "BikeCyclingPositionStanding",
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
          // All coordinates are absolute viewport units. The fill is opaque black, and the zero
          // stroke width means only the fill is visible. NonZero winding determines which regions
          // enclosed by the overlapping subpaths are painted.
          moveTo(17.1858F, 13.7054F)
          lineTo(16.6353F, 11.7181F)
          lineTo(16.8755F, 11.4398F)
          // Holds y at 11.4398 while x moves from 16.8755 to 18.0465.
          horizontalLineTo(18.0465F)
          curveTo(18.2724F, 11.6268F, 18.5199F, 11.8384F, 18.4068F, 12.1752F)
          curveTo(18.3153F, 12.4479F, 18.0318F, 12.5665F, 17.8063F, 12.7117F)
          lineTo(18.3568F, 13.5762F)
          curveTo(18.912F, 13.2186F, 19.3997F, 12.8361F, 19.4577F, 12.1155F)
          curveTo(19.5215F, 11.3237F, 18.9683F, 10.8639F, 18.4268F, 10.4064F)
          lineTo(17.0457F, 10.4362F)
          lineTo(15.9848F, 8.6973F)
          lineTo(15.6224F, 5.9621F)
          // The first control point coincides with the current point (15.6224, 5.9621), so the
          // start tangent is set by the second control point.
          curveTo(15.6224F, 5.9621F, 14.9218F, 5.4852F, 14.3313F, 5.0877F)
          curveTo(13.8709F, 4.7697F, 13.2504F, 4.8294F, 12.8601F, 5.2368F)
          lineTo(9.2891F, 8.8364F)
          curveTo(8.9688F, 9.2438F, 8.9788F, 9.8202F, 9.3191F, 10.2077F)
          lineTo(10.9605F, 12.3242F)
          lineTo(8.7486F, 12.821F)
          lineTo(8.4684F, 12.0957F)
          lineTo(9.6294F, 11.5293F)
          lineTo(9.3792F, 11.1616F)
          lineTo(6.4667F, 11.8472F)
          lineTo(7.3975F, 12.2447F)
          lineTo(8.1181F, 14.1128F)
          curveTo(7.5376F, 13.8147F, 6.897F, 13.6259F, 6.2065F, 13.6259F)
          curveTo(4.515F, 13.6259F, 2.9537F, 14.6593F, 2.3132F, 16.2094F)
          curveTo(1.6726F, 17.7596F, 2.0329F, 19.5879F, 3.2239F, 20.7704F)
          curveTo(4.4149F, 21.9528F, 6.2565F, 22.3205F, 7.8178F, 21.6746F)
          curveTo(8.8687F, 21.2473F, 9.6794F, 20.3928F, 10.0998F, 19.3792F)
          lineTo(11.7211F, 17.4714F)
          // Holds x at 11.7211 while y moves from 17.4714 to 17.8788.
          verticalLineTo(17.8788F)
          lineTo(12.4818F, 17.9086F)
          lineTo(13.5727F, 12.4236F)
          lineTo(12.3917F, 9.9891F)
          lineTo(14.3133F, 7.5745F)
          lineTo(14.8438F, 8.8961F)
          lineTo(16.0448F, 10.4462F)
          lineTo(15.1941F, 10.466F)
          curveTo(15.1941F, 10.466F, 15.2842F, 10.794F, 15.4243F, 11.3007F)
          lineTo(14.2533F, 11.569F)
          lineTo(14.6436F, 12.3838F)
          lineTo(14.2233F, 14.5202F)
          lineTo(15.8046F, 12.6621F)
          curveTo(15.9147F, 13.0794F, 16.0448F, 13.5166F, 16.1649F, 13.9737F)
          curveTo(15.1641F, 14.4010F, 14.3234F, 15.1860F, 13.8930F, 16.2194F)
          curveTo(13.2424F, 17.7695F, 13.6128F, 19.5979F, 14.8038F, 20.7803F)
          curveTo(15.9948F, 21.9628F, 17.8363F, 22.3304F, 19.3977F, 21.6846F)
          curveTo(20.9590F, 21.0486F, 21.9999F, 19.4886F, 21.9999F, 17.8192F)
          curveTo(21.9999F, 15.2610F, 19.5787F, 13.3490F, 17.1858F, 13.7054F)
          close()
          moveTo(6.2065F, 20.9791F)
          curveTo(3.4775F, 20.9791F, 2.0092F, 17.5646F, 3.9646F, 15.6232F)
          curveTo(4.8553F, 14.7388F, 6.2365F, 14.4606F, 7.4075F, 14.9475F)
          curveTo(8.5785F, 15.4245F, 9.3591F, 16.5870F, 9.3591F, 17.8490F)
          curveTo(9.3591F, 19.5581F, 7.9179F, 20.9890F, 6.1965F, 20.9890F)
          // Returns from the curve's end (6.1965, 20.9890) to the subpath's start (6.2065,
          // 20.9791), about 0.01 units away, before close().
          lineTo(6.2065F, 20.9791F)
          close()
          moveTo(10.38F, 17.5310F)
          curveTo(10.34F, 16.9646F, 10.1798F, 16.4281F, 9.9196F, 15.9412F)
          lineTo(9.0989F, 13.775F)
          lineTo(11.6111F, 13.2086F)
          lineTo(11.6711F, 16.0008F)
          lineTo(10.37F, 17.5310F)
          // Closes the 0.01-unit horizontal gap from x 10.37 back to the starting x 10.38.
          horizontalLineTo(10.38F)
          close()
          moveTo(17.7963F, 20.9791F)
          curveTo(16.5352F, 20.9791F, 15.3642F, 20.2040F, 14.8738F, 19.0414F)
          curveTo(14.3934F, 17.8788F, 14.6636F, 16.5075F, 15.5544F, 15.6232F)
          curveTo(15.8146F, 15.3648F, 16.1249F, 15.1661F, 16.4552F, 15.0071F)
          curveTo(16.8855F, 16.5572F, 17.2859F, 17.9682F, 17.3559F, 18.2067F)
          lineTo(18.2467F, 17.5112F)
          lineTo(17.4760F, 14.7388F)
          curveTo(17.9865F, 14.6891F, 18.5169F, 14.7388F, 19.0073F, 14.9475F)
          curveTo(20.1783F, 15.4245F, 20.9590F, 16.5870F, 20.9590F, 17.8490F)
          curveTo(20.9590F, 19.5581F, 19.5178F, 20.9890F, 17.7963F, 20.9890F)
          // Brings y from 20.9890 back to the starting 20.9791, with x kept at 17.7963, before
          // close().
          verticalLineTo(20.9791F)
          close()
          // Four curves pass through (17.2258, 3.4806), (15.7346, 4.9611), (14.2433, 3.4806) and
          // (15.7346, 2.0), giving a closed outline about 2.98 wide and 2.96 tall.
          moveTo(17.2258F, 3.4806F)
          curveTo(17.2258F, 4.2954F, 16.5553F, 4.9611F, 15.7346F, 4.9611F)
          curveTo(14.9139F, 4.9611F, 14.2433F, 4.2954F, 14.2433F, 3.4806F)
          curveTo(14.2433F, 2.6658F, 14.9139F, 2.0F, 15.7346F, 2.0F)
          curveTo(16.5553F, 2.0F, 17.2258F, 2.6658F, 17.2258F, 3.4806F)
          close()
    }.build().also {
        // Caches the built instance for later calls, while also returns that same instance to the
        // caller.
        cache = it
    }
}
