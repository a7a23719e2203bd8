/*
 * Builds five filled 24-by-24 vector icons on first use and caches both each icon and the list
 * that holds them. The public phoneIcons getter fills phoneIconsCache once by reading the private
 * PhoneGroup extension properties in a fixed order. Each of those getters checks its own imported
 * backing property, builds an ImageVector only when that property is null, stores it there, and
 * returns the stored instance. So the list and any later lookup share the same objects, and no
 * path is rebuilt after the first read.
 */
package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.app.phone.micOff
import com.garmin.android.apps.icon.gdsicons.app.phone.micOn
import com.garmin.android.apps.icon.gdsicons.app.phone.phone
import com.garmin.android.apps.icon.gdsicons.app.phone.phoneAssistant
import com.garmin.android.apps.icon.gdsicons.app.phone.voiceCommand

/**
 * Null until phoneIcons is first read. Because it is public and mutable, assigning null makes the
 * next read build a new list. That list still reuses the icon instances already held in the
 * backing properties.
 */
public var phoneIconsCache: List<ImageVector>? = null

/**
 * Returns the five icons in a fixed order, MicOn at index 0 through VoiceCommand at index 4.
 * Callers that index into the list depend on this order, so adding or reordering entries shifts
 * every later index.
 */
public val phoneIcons: List<ImageVector>
  get() {
    // The non-null assertion after this check is needed because Kotlin will not smart-cast a
    // mutable top-level var. The same pattern repeats in every getter below.
    if (phoneIconsCache != null) {
      return phoneIconsCache!!
    }
    // Reading each extension property here builds any icon that is not yet cached. On later reads
    // the list just picks up the stored instances.
    phoneIconsCache = listOf(
      PhoneGroup.MicOn,
      PhoneGroup.MicOff,
      PhoneGroup.Phone,
      PhoneGroup.PhoneAssistant,
      PhoneGroup.VoiceCommand
    )
    return phoneIconsCache!!
  }

/**
 * Lazily builds the MicOn icon into the imported micOn property, then returns that same instance
 * on every later read. autoMirror = true lets the icon flip horizontally in right-to-left layouts.
 */
private val PhoneGroup.`MicOn`: ImageVector
  get() {
    if (micOn != null) {
      return micOn!!
    }
    // The 24-unit viewport matches the 24dp default size, so one path unit equals 1dp at default
    // size. At any other size the paths scale proportionally.
    micOn = ImageVector.Builder(
      name = "MicOn",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = true
    ).apply {
      // Uses an opaque black solid fill with no stroke. With stroke null, the cap, join and miter
      // arguments have no effect on drawing.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        // The contour is a capsule spanning x 9.2076 to 14.7925 and y 2.0 to 14.404. Its two
        // rounded ends are each drawn as two cubic curves that meet at x 12.0, the horizontal
        // midpoint.
        moveTo(9.2076f, 11.6459f)
        curveTo(9.2076f, 13.1666f, 10.4604f, 14.404f, 12.0f, 14.404f)
        curveTo(13.5396f, 14.404f, 14.7925f, 13.1666f, 14.7925f, 11.6459f)
        verticalLineTo(4.7581f)
        curveTo(14.7925f, 3.2374f, 13.5396f, 2.0f, 12.0f, 2.0f)
        curveTo(10.4604f, 2.0f, 9.2076f, 3.2374f, 9.2076f, 4.7581f)
        verticalLineTo(11.6459f)
        close()
      }
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        // The contour traces one outline of arms, arc, stem and base. The arms run from y 9.9985
        // down at x 6.0 to 7.6755 and x 16.3245 to 18.0. The stem is x 11.1623 to 12.8377, about
        // 1.675 wide, the same as each arm. The base is x 7.9547 to 16.0453 and y 20.0693 to 22.0.
        moveTo(16.3245f, 12.0634f)
        verticalLineTo(9.9985f)
        horizontalLineTo(18.0f)
        verticalLineTo(12.0634f)
        // This outer curve leaves the right arm at (18.0, 12.0634) and ends on the stem's right
        // edge at y 17.9225. The mirrored curve on the left returns to the left arm.
        curveTo(18.0f, 15.0451f, 15.7509f, 17.5199f, 12.8377f, 17.9225f)
        verticalLineTo(20.0693f)
        horizontalLineTo(16.0453f)
        verticalLineTo(22.0f)
        horizontalLineTo(7.9547f)
        verticalLineTo(20.0693f)
        horizontalLineTo(11.1623f)
        verticalLineTo(17.9225f)
        curveTo(8.2491f, 17.5199f, 6.0f, 15.0526f, 6.0f, 12.0634f)
        verticalLineTo(9.9985f)
        horizontalLineTo(7.6755f)
        verticalLineTo(12.0634f)
        // These inner curves close the arc back to the right arm through (12.0, 16.3347). That
        // keeps the band about 1.68 thick below the capsule.
        curveTo(7.6755f, 14.4189f, 9.6151f, 16.3347f, 12.0f, 16.3347f)
        curveTo(14.3849f, 16.3347f, 16.3245f, 14.4189f, 16.3245f, 12.0634f)
        close()
      }
    }.build()
    return micOn!!
  }

/**
 * Lazily builds the MicOff icon into the imported micOff property, like MicOn. autoMirror is not
 * passed here, so the Builder default of false applies and this icon is not flipped in
 * right-to-left layouts.
 */
private val PhoneGroup.`MicOff`: ImageVector
  get() {
    if (micOff != null) {
      return micOff!!
    }
    micOff = ImageVector.Builder(
      name = "MicOff",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f
    ).apply {
      // The upper capsule part, the same width as MicOn's capsule but cut short by a diagonal
      // edge.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(9.2047f, 11.6459f)
        curveTo(9.2047f, 11.8967f, 9.2388f, 12.1398f, 9.3026f, 12.3708f)
        // The straight line from (9.3026, 12.3708) to (14.7874, 7.5977) replaces the capsule's
        // lower right. It leaves a diagonal gap that the slash in the third path runs beside.
        lineTo(14.7874f, 7.5977f)
        verticalLineTo(4.7581f)
        curveTo(14.7874f, 3.2374f, 13.5351f, 2.0f, 11.9961f, 2.0f)
        curveTo(10.4571f, 2.0f, 9.2047f, 3.2374f, 9.2047f, 4.7581f)
        verticalLineTo(11.6459f)
        close()
      }
      // A small left-arm piece, x 5.9984 to 7.6732 from y 9.9985. It is cut at (6.626, 14.7001) so
      // it stops short of the slash.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(7.6732f, 12.0634f)
        curveTo(7.6732f, 12.587f, 7.7691f, 13.0889f, 7.9443f, 13.5529f)
        lineTo(6.626f, 14.7001f)
        curveTo(6.2244f, 13.9064f, 5.9984f, 13.0111f, 5.9984f, 12.0634f)
        verticalLineTo(9.9985f)
        horizontalLineTo(7.6732f)
        verticalLineTo(12.0634f)
        close()
      }
      // One contour joins the slash, the lower capsule remainder, the right arm, the stem and the
      // base. NonZero fill covers them all as one shape.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        // The slash runs from (2.7945, 21.2759) across to (21.1899, 3.6468). Its ends are offset
        // by about 0.80 in x and 0.92 in y, which sets its thickness.
        moveTo(8.1578f, 16.6085f)
        lineTo(2.7945f, 21.2759f)
        lineTo(1.9922f, 20.3532f)
        lineTo(21.1899f, 3.6468f)
        lineTo(21.9922f, 4.5694f)
        lineTo(14.7874f, 10.8392f)
        verticalLineTo(11.6459f)
        curveTo(14.7874f, 13.1666f, 13.5351f, 14.404f, 11.9961f, 14.404f)
        curveTo(11.6191f, 14.404f, 11.2593f, 14.3298f, 10.9309f, 14.1953f)
        // Moving to (9.4315, 15.5001) opens the inner gap between slash and arc. The next curve
        // then draws the arc's inner edge to the right arm at x 16.3189.
        lineTo(9.4315f, 15.5001f)
        curveTo(12.1631f, 17.4953f, 16.3189f, 15.56f, 16.3189f, 12.0634f)
        verticalLineTo(9.9985f)
        horizontalLineTo(17.9937f)
        verticalLineTo(12.0634f)
        curveTo(17.9937f, 15.0451f, 15.7456f, 17.5199f, 12.8335f, 17.9225f)
        verticalLineTo(20.0693f)
        horizontalLineTo(16.0398f)
        verticalLineTo(22.0f)
        horizontalLineTo(7.9524f)
        verticalLineTo(20.0693f)
        horizontalLineTo(11.1587f)
        verticalLineTo(17.9225f)
        curveTo(10.0272f, 17.7661f, 8.9959f, 17.2979f, 8.1578f, 16.6085f)
        close()
      }
    }.build()
    return micOff!!
  }

/**
 * Lazily builds the Phone icon into the imported phone property. It uses a single closed contour.
 */
private val PhoneGroup.`Phone`: ImageVector
  get() {
    if (phone != null) {
      return phone!!
    }
    phone = ImageVector.Builder(
      name = "Phone",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = true
    ).apply {
      // Uses EvenOdd, so a point's coverage depends on how many times the contour crosses a ray
      // from it. Winding direction does not matter.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.EvenOdd
      ) {
        // The many very short cubic segments near (17.2, 15.6) and (17.2, 21.9) trace tight
        // rounded corners point by point. Removing any of them changes the outline.
        moveTo(17.4463f, 15.6117f)
        curveTo(17.4016f, 15.5862f, 17.3377f, 15.5798f, 17.2675f, 15.5734f)
        curveTo(17.2611f, 15.5734f, 17.2547f, 15.567f, 17.2483f, 15.567f)
        curveTo(17.2355f, 15.567f, 17.2292f, 15.5734f, 17.2164f, 15.5734f)
        curveTo(17.1717f, 15.5734f, 17.1334f, 15.5798f, 17.095f, 15.5925f)
        curveTo(17.0759f, 15.5989f, 17.0567f, 15.5989f, 17.0439f, 15.6053f)
        curveTo(16.9865f, 15.6245f, 16.9354f, 15.6436f, 16.9034f, 15.6756f)
        curveTo(16.5458f, 16.0013f, 15.7283f, 16.5442f, 15.2812f, 16.921f)
        curveTo(15.1982f, 16.9848f, 15.1152f, 17.0359f, 15.0385f, 17.087f)
        curveTo(15.013f, 17.0998f, 14.9874f, 17.1126f, 14.9683f, 17.1253f)
        curveTo(14.9172f, 17.1509f, 14.8725f, 17.1764f, 14.8214f, 17.1956f)
        curveTo(14.7958f, 17.2084f, 14.7703f, 17.2148f, 14.7447f, 17.2211f)
        curveTo(14.7064f, 17.2339f, 14.6617f, 17.2467f, 14.6234f, 17.2595f)
        curveTo(14.5978f, 17.2658f, 14.5723f, 17.2722f, 14.5468f, 17.2722f)
        curveTo(14.5084f, 17.2786f, 14.4765f, 17.2786f, 14.4382f, 17.285f)
        curveTo(14.419f, 17.285f, 14.3999f, 17.285f, 14.3743f, 17.285f)
        curveTo(14.2913f, 17.285f, 14.2019f, 17.2722f, 14.1188f, 17.2467f)
        curveTo(14.1061f, 17.2403f, 14.0933f, 17.2403f, 14.0805f, 17.2339f)
        curveTo(13.9975f, 17.2084f, 13.9081f, 17.1764f, 13.8187f, 17.1445f)
        curveTo(13.6143f, 17.0679f, 13.0267f, 16.8635f, 12.8287f, 16.7677f)
        curveTo(9.7504f, 15.2604f, 7.9238f, 12.7249f, 6.87f, 9.5444f)
        curveTo(6.7678f, 9.2314f, 6.8572f, 8.9759f, 7.1063f, 8.7588f)
        curveTo(7.5917f, 8.3373f, 8.0579f, 7.8966f, 8.5561f, 7.4879f)
        curveTo(8.8562f, 7.2388f, 8.9009f, 7.0089f, 8.7221f, 6.664f)
        curveTo(7.8918f, 5.0737f, 7.0233f, 3.5089f, 5.8928f, 2.1039f)
        // The contour touches the top at y 2.1039 with a flat edge from x 5.8928 to 5.714.
        horizontalLineTo(5.714f)
        curveTo(4.3089f, 3.3876f, 2.1566f, 5.9678f, 2.0544f, 6.2425f)
        curveTo(1.9969f, 6.4021f, 1.9906f, 6.6193f, 2.0097f, 7.0919f)
        curveTo(2.3099f, 8.5736f, 2.8017f, 9.7423f, 3.5553f, 11.0516f)
        curveTo(5.912f, 15.1582f, 9.0798f, 18.4665f, 13.2503f, 20.7594f)
        curveTo(14.2977f, 21.3342f, 15.7091f, 21.6535f, 16.8779f, 21.8643f)
        curveTo(16.9098f, 21.8706f, 16.9609f, 21.877f, 17.0248f, 21.8834f)
        curveTo(17.0439f, 21.8834f, 17.0631f, 21.8834f, 17.0823f, 21.8898f)
        curveTo(17.1334f, 21.8962f, 17.1844f, 21.8962f, 17.2355f, 21.8962f)
        curveTo(17.2419f, 21.8962f, 17.2483f, 21.8962f, 17.2611f, 21.8962f)
        curveTo(17.2994f, 21.8962f, 17.3377f, 21.8898f, 17.376f, 21.8898f)
        curveTo(17.4016f, 21.8898f, 17.4271f, 21.8898f, 17.4527f, 21.8834f)
        curveTo(17.5229f, 21.8706f, 17.5932f, 21.8515f, 17.6507f, 21.8259f)
        curveTo(18.928f, 21.0851f, 19.688f, 20.3187f, 20.8121f, 19.4245f)
        curveTo(21.0484f, 19.2329f, 21.7829f, 18.6837f, 22.0f, 18.4729f)
        // A short vertical edge at x 22.0, the right edge of the viewport, from y 18.4729 to
        // 18.3835. From there the last curve closes back to the start.
        verticalLineTo(18.3835f)
        curveTo(20.4608f, 17.2211f, 19.0813f, 16.3909f, 17.4463f, 15.6117f)
        close()
      }
    }.build()
    return phone!!
  }

/**
 * Lazily builds the PhoneAssistant icon into the imported phoneAssistant property. Three paths
 * overlap inside the 24-unit viewport.
 */
private val PhoneGroup.`PhoneAssistant`: ImageVector
  get() {
    if (phoneAssistant != null) {
      return phoneAssistant!!
    }
    phoneAssistant = ImageVector.Builder(
      name = "PhoneAssistant",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = true
    ).apply {
      // EvenOdd here turns the second subpath into a hole. The slot at x 9.5441 to 14.2809 and y
      // 2.5263 to 3.5789 lies inside the filled band between y 2.0 and 4.6316, so it is covered
      // twice and left unfilled. Under NonZero the slot's winding direction would decide this
      // instead.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.EvenOdd
      ) {
        // The first subpath traces the inner edge first, then the outer edge, as a single frame.
        // It leaves an open notch at the lower right, from x 13.2647 rightward and down from y
        // 9.4154, for the shapes drawn after it.
        moveTo(13.2647f, 19.3684f)
        horizontalLineTo(7.4388f)
        verticalLineTo(4.6316f)
        horizontalLineTo(16.3862f)
        verticalLineTo(9.4154f)
        // The curve from (16.3862, 9.4154) to (17.9651, 9.5622) is the notch's upper boundary,
        // just above the capsule, which starts at y 10.9474.
        curveTo(16.557f, 9.3845f, 16.7329f, 9.3684f, 16.9125f, 9.3684f)
        curveTo(17.2832f, 9.3684f, 17.6381f, 9.437f, 17.9651f, 9.5622f)
        verticalLineTo(3.0526f)
        curveTo(17.9651f, 2.7735f, 17.8542f, 2.5057f, 17.6568f, 2.3083f)
        curveTo(17.4594f, 2.1109f, 17.1917f, 2.0f, 16.9125f, 2.0f)
        horizontalLineTo(6.9125f)
        curveTo(6.6333f, 2.0f, 6.3656f, 2.1109f, 6.1682f, 2.3083f)
        curveTo(5.9708f, 2.5057f, 5.8599f, 2.7735f, 5.8599f, 3.0526f)
        verticalLineTo(20.9474f)
        curveTo(5.8599f, 21.2265f, 5.9708f, 21.4943f, 6.1682f, 21.6917f)
        curveTo(6.3656f, 21.8891f, 6.6333f, 22.0f, 6.9125f, 22.0f)
        horizontalLineTo(13.2647f)
        verticalLineTo(19.3684f)
        close()
        moveTo(13.7546f, 2.5263f)
        horizontalLineTo(10.0704f)
        curveTo(9.9308f, 2.5263f, 9.7969f, 2.5818f, 9.6982f, 2.6805f)
        curveTo(9.5995f, 2.7792f, 9.5441f, 2.913f, 9.5441f, 3.0526f)
        curveTo(9.5441f, 3.1922f, 9.5995f, 3.3261f, 9.6982f, 3.4248f)
        curveTo(9.7969f, 3.5235f, 9.9308f, 3.5789f, 10.0704f, 3.5789f)
        horizontalLineTo(13.7546f)
        curveTo(13.8942f, 3.5789f, 14.0281f, 3.5235f, 14.1268f, 3.4248f)
        curveTo(14.2255f, 3.3261f, 14.2809f, 3.1922f, 14.2809f, 3.0526f)
        curveTo(14.2809f, 2.913f, 14.2255f, 2.7792f, 14.1268f, 2.6805f)
        curveTo(14.0281f, 2.5818f, 13.8942f, 2.5263f, 13.7546f, 2.5263f)
        close()
      }
      // A capsule from x 15.4614 to 18.4333 and y 10.9474 to 17.6301, centred at x 16.9474. This
      // sits inside the frame's notch.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(15.4614f, 16.1442f)
        curveTo(15.4614f, 16.9634f, 16.1281f, 17.6301f, 16.9474f, 17.6301f)
        curveTo(17.7667f, 17.6301f, 18.4333f, 16.9634f, 18.4333f, 16.1442f)
        verticalLineTo(12.4333f)
        curveTo(18.4333f, 11.614f, 17.7667f, 10.9474f, 16.9474f, 10.9474f)
        curveTo(16.1281f, 10.9474f, 15.4614f, 11.614f, 15.4614f, 12.4333f)
        verticalLineTo(16.1442f)
        close()
      }
      // An arc, stem and base sharing the capsule's centre x 16.9474. The stem is x 16.5016 to
      // 17.3932, and the base ends at y 22.0, level with the frame's bottom.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(19.2486f, 16.3691f)
        verticalLineTo(15.2566f)
        horizontalLineTo(20.1402f)
        verticalLineTo(16.3691f)
        curveTo(20.1402f, 17.9755f, 18.9434f, 19.3088f, 17.3932f, 19.5257f)
        verticalLineTo(20.9474f)
        horizontalLineTo(19.1f)
        verticalLineTo(22.0f)
        horizontalLineTo(14.7948f)
        verticalLineTo(20.9474f)
        horizontalLineTo(16.5016f)
        verticalLineTo(19.5257f)
        curveTo(14.9514f, 19.3088f, 13.7546f, 17.9795f, 13.7546f, 16.3691f)
        verticalLineTo(15.2566f)
        horizontalLineTo(14.6462f)
        verticalLineTo(16.3691f)
        curveTo(14.6462f, 17.6381f, 15.6783f, 18.6703f, 16.9474f, 18.6703f)
        curveTo(18.2165f, 18.6703f, 19.2486f, 17.6381f, 19.2486f, 16.3691f)
        close()
      }
    }.build()
    return phoneAssistant!!
  }

/**
 * Lazily builds the VoiceCommand icon into the imported voiceCommand property. It has the same
 * three-path layout as PhoneAssistant.
 */
private val PhoneGroup.`VoiceCommand`: ImageVector
  get() {
    if (voiceCommand != null) {
      return voiceCommand!!
    }
    voiceCommand = ImageVector.Builder(
      name = "VoiceCommand",
      defaultWidth = 24.0.dp,
      defaultHeight = 24.0.dp,
      viewportWidth = 24.0f,
      viewportHeight = 24.0f,
      autoMirror = true
    ).apply {
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        // The outer shape spans y 2.0 to about 21.99. Its top edge is x 9.0811 to 15.4136, and the
        // curves below each end widen it out to x 5.2223 on the left.
        moveTo(15.604f, 3.3668f)
        curveTo(15.7259f, 4.3279f, 15.873f, 5.4868f, 16.0258f, 6.0989f)
        curveTo(17.1428f, 6.8094f, 18.0424f, 7.8211f, 18.6089f, 9.0207f)
        // From (18.6089, 9.0207) the contour turns inward through (16.8614, 8.5) and wraps around
        // (12.2474, 6.4988) to (11.9353, 17.4874). This carves a concave edge that leaves room for
        // the capsule, which starts at y 10.0001.
        curveTo(18.107f, 8.6916f, 17.5064f, 8.5f, 16.8614f, 8.5f)
        curveTo(16.7481f, 8.5f, 16.6363f, 8.5059f, 16.5261f, 8.5175f)
        curveTo(15.5152f, 7.2842f, 13.976f, 6.4988f, 12.2474f, 6.4988f)
        curveTo(9.1915f, 6.4988f, 6.7277f, 8.9632f, 6.7277f, 12.0074f)
        curveTo(6.7277f, 14.9473f, 9.0255f, 17.3277f, 11.9353f, 17.4874f)
        curveTo(12.145f, 18.2311f, 12.5202f, 18.9052f, 13.0183f, 19.4687f)
        lineTo(13.0018f, 21.9898f)
        horizontalLineTo(9.0811f)
        curveTo(9.0313f, 21.727f, 8.9665f, 21.2374f, 8.8921f, 20.6744f)
        curveTo(8.7641f, 19.7059f, 8.6075f, 18.5205f, 8.4488f, 17.9009f)
        curveTo(6.5069f, 16.6512f, 5.2223f, 14.4717f, 5.2223f, 11.9974f)
        curveTo(5.2223f, 9.523f, 6.5069f, 7.3586f, 8.4488f, 6.1139f)
        curveTo(8.6077f, 5.4935f, 8.7645f, 4.2979f, 8.8926f, 3.3215f)
        curveTo(8.9668f, 2.756f, 9.0314f, 2.264f, 9.0811f, 2.0f)
        horizontalLineTo(15.4136f)
        curveTo(15.4649f, 2.2704f, 15.5298f, 2.782f, 15.604f, 3.3668f)
        close()
      }
      // A capsule from x 15.6304 to 18.8999 and y 10.0001 to 17.4425, centred at x 17.2651.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(15.6304f, 15.7876f)
        curveTo(15.6304f, 16.7f, 16.3638f, 17.4425f, 17.2651f, 17.4425f)
        curveTo(18.1665f, 17.4425f, 18.8999f, 16.7f, 18.8999f, 15.7876f)
        verticalLineTo(11.655f)
        curveTo(18.8999f, 10.7426f, 18.1665f, 10.0001f, 17.2651f, 10.0001f)
        curveTo(16.3638f, 10.0001f, 15.6304f, 10.7426f, 15.6304f, 11.655f)
        verticalLineTo(15.7876f)
        close()
      }
      // An arc, stem and base centred on x 17.2651, matching the capsule above. The stem is x
      // 16.7747 to 17.7556 and runs down to the base at y 20.8416 to 22.0.
      path(
        fill = SolidColor(Color(0xFF000000)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(19.7968f, 16.0381f)
        verticalLineTo(14.7992f)
        horizontalLineTo(20.7777f)
        verticalLineTo(16.0381f)
        curveTo(20.7777f, 17.8271f, 19.461f, 19.312f, 17.7556f, 19.5535f)
        verticalLineTo(20.8416f)
        horizontalLineTo(19.6333f)
        verticalLineTo(22.0f)
        horizontalLineTo(14.8969f)
        verticalLineTo(20.8416f)
        horizontalLineTo(16.7747f)
        verticalLineTo(19.5535f)
        curveTo(15.0693f, 19.312f, 13.7526f, 17.8316f, 13.7526f, 16.0381f)
        verticalLineTo(14.7992f)
        horizontalLineTo(14.7335f)
        verticalLineTo(16.0381f)
        curveTo(14.7335f, 17.4514f, 15.869f, 18.6009f, 17.2651f, 18.6009f)
        curveTo(18.6613f, 18.6009f, 19.7968f, 17.4514f, 19.7968f, 16.0381f)
        close()
      }
    }.build()
    // Once stored, this instance is what phoneIcons and every later read of VoiceCommand return.
    return voiceCommand!!
  }
