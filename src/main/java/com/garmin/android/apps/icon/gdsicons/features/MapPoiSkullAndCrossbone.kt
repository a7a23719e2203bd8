/*
 * Builds a 24 by 24 icon from three black filled paths and caches it in a private top-level
 * variable behind an extension property on FeaturesGroup. The first read runs ImageVector.Builder
 * once and later reads return the stored instance. The first path has an outer outline with three
 * smaller subpaths inside it that wind the opposite way. Under NonZero filling, those three come
 * out as holes. The other two paths are long diagonal bands, roughly mirror images of each other
 * about x = 12, that cross below the outline.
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
 * Holds the built icon after the first read and is null before it. The getter below is the only
 * writer, and nothing here clears it.
 */
private var mapPoiSkullAndCroosboneCache: ImageVector? = null

/**
 * The getter never uses its FeaturesGroup receiver; every receiver shares the one cached
 * ImageVector.
 */
public val FeaturesGroup.MapPoiSkullAndCrossbone: ImageVector
    get() {
        // Cached case: the builder below is skipped.
        if (mapPoiSkullAndCroosboneCache != null) {
            // The !! is required because Kotlin will not smart-cast a mutable top-level var after
            // a null check.
            return mapPoiSkullAndCroosboneCache!!
        }
        // The viewport is 24 units over a default 24 dp, so one unit is one dp at default size and
        // scales proportionally at other sizes. autoMirror = true lets Compose flip the icon
        // horizontally in right-to-left layouts.
        mapPoiSkullAndCroosboneCache = ImageVector.Builder(
                        name = "MapPoiSkullAndCrossbone",
                        defaultWidth = 24.0.dp,
                        defaultHeight = 24.0.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f,
                        autoMirror = true,
                    ).apply {
                        // All three paths share these settings: an opaque black fill and no
                        // stroke, so the stroke width, cap, join and miter arguments are unused.
                        // NonZero matters here because this path holds four subpaths. A point
                        // inside an inner subpath is circled once each way, so its winding count
                        // sums to zero and the point stays unfilled. If an inner subpath's
                        // direction were reversed, it would be filled solid instead of cut out.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            // Outer outline, starting at the top centre. It runs down the left
                            // side to (7.007, 7.4097), along the bottom through (12.1248,
                            // 14.8993), and up the right side through (17.2427, 7.4097) back to
                            // the top. With y growing downward, this is counter-clockwise on
                            // screen.
                            moveTo(
                                x = 12.1248f,
                                y = 2.2919f
                                )
                            curveTo(
                                x1 = 9.7531f,
                                y1 = 2.2919f,
                                x2 = 6.1332f,
                                y2 = 4.7884f,
                                x3 = 7.007f,
                                y3 = 7.4097f
                                )
                            // Left side: the curve moves back out to x ≈ 7.13 at y = 11.1545, the
                            // widest point on this side below the top arc.
                            curveTo(
                                x1 = 7.8808f,
                                y1 = 10.0311f,
                                x2 = 7.007f,
                                y2 = 10.4055f,
                                x3 = 7.1318f,
                                y3 = 11.1545f
                                )
                            curveTo(
                                x1 = 7.2566f,
                                y1 = 11.9035f,
                                x2 = 7.7559f,
                                y2 = 12.2779f,
                                x3 = 9.129f,
                                y3 = 12.4028f
                                )
                            // The outline narrows from x = 9.129 at y = 12.4028 to x = 9.7531 at y
                            // = 13.7758 before meeting the bottom centre.
                            curveTo(
                                x1 = 9.4381f,
                                y1 = 12.8074f,
                                x2 = 9.6515f,
                                y2 = 13.2769f,
                                x3 = 9.7531f,
                                y3 = 13.7758f
                                )
                            curveTo(
                                x1 = 9.878f,
                                y1 = 14.5248f,
                                x2 = 11.3759f,
                                y2 = 14.8993f,
                                x3 = 12.1248f,
                                y3 = 14.8993f
                                )
                            // The bottom is symmetric about x = 12.1248: 14.4965 on this side and
                            // 9.7531 on the other both lie 2.3717 from it.
                            curveTo(
                                x1 = 12.8738f,
                                y1 = 14.8993f,
                                x2 = 14.3717f,
                                y2 = 14.5248f,
                                x3 = 14.4965f,
                                y3 = 13.7758f
                                )
                            curveTo(
                                x1 = 14.5982f,
                                y1 = 13.2769f,
                                x2 = 14.8116f,
                                y2 = 12.8074f,
                                x3 = 15.1207f,
                                y3 = 12.4028f
                                )
                            // Right side, widening to x = 17.1179 at y = 11.1545. This matches the
                            // left side's 7.1318 at the same height only roughly, so the outline
                            // is close to symmetric but not an exact mirror.
                            curveTo(
                                x1 = 16.4937f,
                                y1 = 12.2779f,
                                x2 = 17.1179f,
                                y2 = 11.6538f,
                                x3 = 17.1179f,
                                y3 = 11.1545f
                                )
                            curveTo(
                                x1 = 16.8903f,
                                y1 = 10.553f,
                                x2 = 16.7842f,
                                y2 = 9.9124f,
                                x3 = 16.8056f,
                                y3 = 9.2696f
                                )
                            curveTo(
                                x1 = 16.827f,
                                y1 = 8.6269f,
                                x2 = 16.9756f,
                                y2 = 7.9947f,
                                x3 = 17.2427f,
                                y3 = 7.4097f
                                )
                            curveTo(
                                x1 = 18.1165f,
                                y1 = 4.6636f,
                                x2 = 14.4965f,
                                y2 = 2.2919f,
                                x3 = 12.1248f,
                                y3 = 2.2919f
                                )
                            // The last curve already ends on the start point, so close() adds no
                            // visible edge.
                            close()
                            // First inner subpath, left of centre. It runs from the bottom up the
                            // left side, across the top and out to (11.1262, 9.9063), then back. A
                            // shoelace sum over its main points gives about +9, against about -130
                            // for the outline's four extreme points. The opposite sign means
                            // opposite winding, which is what makes NonZero leave it as a hole.
                            moveTo(
                                x = 8.2552f,
                                y = 10.4056f
                                )
                            curveTo(
                                x1 = 8.1067f,
                                y1 = 10.1739f,
                                x2 = 8.0111f,
                                y2 = 9.9124f,
                                x3 = 7.9752f,
                                y3 = 9.6396f
                                )
                            curveTo(
                                x1 = 7.9392f,
                                y1 = 9.3668f,
                                x2 = 7.9638f,
                                y2 = 9.0895f,
                                x3 = 8.0472f,
                                y3 = 8.8273f
                                )
                            curveTo(
                                x1 = 8.1307f,
                                y1 = 8.5651f,
                                x2 = 8.2709f,
                                y2 = 8.3245f,
                                x3 = 8.4578f,
                                y3 = 8.1226f
                                )
                            curveTo(
                                x1 = 8.6448f,
                                y1 = 7.9208f,
                                x2 = 8.874f,
                                y2 = 7.7626f,
                                x3 = 9.129f,
                                y3 = 7.6594f
                                )
                            curveTo(
                                x1 = 10.5021f,
                                y1 = 7.1601f,
                                x2 = 11.1262f,
                                y2 = 8.2835f,
                                x3 = 11.1262f,
                                y3 = 9.9063f
                                )
                            curveTo(
                                x1 = 11.1262f,
                                y1 = 11.529f,
                                x2 = 8.8794f,
                                y2 = 10.9049f,
                                x3 = 8.2552f,
                                y3 = 10.5304f
                                )
                            // The last curve stops at y = 10.5304. This short vertical line moves
                            // the end up to y = 10.4056, so the subpath finishes exactly on its
                            // start point before close().
                            verticalLineTo(
                                y = 10.4056f
                                )
                            close()
                            // Second inner subpath: a small shape centred on x = 12 between y =
                            // 10.9049 and about 12.53. It starts at its lower right, runs left
                            // along the bottom, then goes up and over the top. This again opposes
                            // the outline's direction, so it is cut out too.
                            moveTo(
                                x = 12.749f,
                                y = 12.5276f
                                )
                            // The bottom edge is symmetric about x = 12: 12.749 and 11.2511 each
                            // lie about 0.749 from it, and both dip curves meet at (12, 12.4028).
                            curveTo(
                                x1 = 12.3745f,
                                y1 = 13.0269f,
                                x2 = 12.1248f,
                                y2 = 12.4028f,
                                x3 = 12.0f,
                                y3 = 12.4028f
                                )
                            curveTo(
                                x1 = 11.8752f,
                                y1 = 12.4028f,
                                x2 = 11.6255f,
                                y2 = 13.0269f,
                                x3 = 11.2511f,
                                y3 = 12.5276f
                                )
                            curveTo(
                                x1 = 10.8766f,
                                y1 = 12.0283f,
                                x2 = 11.7504f,
                                y2 = 10.9049f,
                                x3 = 12.0f,
                                y3 = 10.9049f
                                )
                            curveTo(
                                x1 = 12.2497f,
                                y1 = 10.9049f,
                                x2 = 13.1234f,
                                y2 = 12.0283f,
                                x3 = 12.749f,
                                y3 = 12.5276f
                                )
                            close()
                            // Third inner subpath, right of centre. It turns the same way as the
                            // left one, starting at the bottom, moving left to (12.8738, 9.9063),
                            // over the top at (14.871, 7.6594) and down the right side. Its
                            // rounded right edge mirrors the left subpath's left edge about x =
                            // 12, for example 24 - 8.0472 = 15.9528.
                            moveTo(
                                x = 15.7448f,
                                y = 10.5304f
                                )
                            curveTo(
                                x1 = 15.2455f,
                                y1 = 10.9049f,
                                x2 = 12.8738f,
                                y2 = 11.2793f,
                                x3 = 12.8738f,
                                y3 = 9.9063f
                                )
                            curveTo(
                                x1 = 12.8738f,
                                y1 = 9.0325f,
                                x2 = 13.4979f,
                                y2 = 7.2849f,
                                x3 = 14.871f,
                                y3 = 7.6594f
                                )
                            curveTo(
                                x1 = 15.1261f,
                                y1 = 7.7626f,
                                x2 = 15.3552f,
                                y2 = 7.9208f,
                                x3 = 15.5422f,
                                y3 = 8.1226f
                                )
                            curveTo(
                                x1 = 15.7292f,
                                y1 = 8.3245f,
                                x2 = 15.8693f,
                                y2 = 8.5651f,
                                x3 = 15.9528f,
                                y3 = 8.8273f
                                )
                            curveTo(
                                x1 = 16.0362f,
                                y1 = 9.0895f,
                                x2 = 16.0608f,
                                y2 = 9.3668f,
                                x3 = 16.0249f,
                                y3 = 9.6396f
                                )
                            // The subpath ends at (15.7448, 10.4056), 0.1248 above its start, with
                            // no close() before the block ends. A fill still treats the subpath as
                            // joined back to its start, so the hole gets a closed boundary.
                            curveTo(
                                x1 = 15.9889f,
                                y1 = 9.9124f,
                                x2 = 15.8933f,
                                y2 = 10.1739f,
                                x3 = 15.7448f,
                                y3 = 10.4056f
                                )
                        }
                        // First band. It runs from a rounded end near the left edge at (2.7629,
                        // 12.0283) down to a rounded end near (21.7364, 19.2682). Where it crosses
                        // the next band, both are painted in the same black, so the crossing shows
                        // neither a seam nor a hole.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 2.7629f,
                                y = 12.0283f
                                )
                            // Left end: short curves climb from the start to (3.5118, 10.78),
                            // forming the upper part of the rounded tip.
                            curveTo(
                                x1 = 3.0125f,
                                y1 = 11.529f,
                                x2 = 2.6381f,
                                y2 = 10.9049f,
                                x3 = 3.5118f,
                                y3 = 10.78f
                                )
                            curveTo(
                                x1 = 4.3856f,
                                y1 = 10.6552f,
                                x2 = 5.509f,
                                y2 = 11.9035f,
                                x3 = 6.7573f,
                                y3 = 13.1517f
                                )
                            // One long curve from (6.7573, 13.1517) to (18.9902, 18.7689) forms
                            // most of the band's upper edge.
                            curveTo(
                                x1 = 8.0056f,
                                y1 = 14.4f,
                                x2 = 15.1206f,
                                y2 = 18.3944f,
                                x3 = 18.9902f,
                                y3 = 18.7689f
                                )
                            curveTo(
                                x1 = 19.6144f,
                                y1 = 18.7689f,
                                x2 = 21.3619f,
                                y2 = 18.6441f,
                                x3 = 21.7364f,
                                y3 = 19.2682f
                                )
                            curveTo(
                                x1 = 22.1109f,
                                y1 = 19.8923f,
                                x2 = 21.9861f,
                                y2 = 20.2668f,
                                x3 = 21.2371f,
                                y3 = 20.5164f
                                )
                            // Right end: the tip reaches x ≈ 21.74 to 21.99 and then turns back
                            // left along the lower edge.
                            curveTo(
                                x1 = 20.4881f,
                                y1 = 20.7661f,
                                x2 = 21.2371f,
                                y2 = 21.3902f,
                                x3 = 20.613f,
                                y3 = 21.6399f
                                )
                            curveTo(
                                x1 = 20.1677f,
                                y1 = 21.7436f,
                                x2 = 19.703f,
                                y2 = 21.7291f,
                                x3 = 19.265f,
                                y3 = 21.5977f
                                )
                            curveTo(
                                x1 = 18.8271f,
                                y1 = 21.4663f,
                                x2 = 18.4311f,
                                y2 = 21.2227f,
                                x3 = 18.1165f,
                                y3 = 20.8909f
                                )
                            // The lower edge heads back left through (10.8766, 17.1461). The other
                            // band has the matching point (13.1234, 17.1461), 1.1234 on the other
                            // side of x = 12.
                            curveTo(
                                x1 = 17.6172f,
                                y1 = 20.2668f,
                                x2 = 12.7489f,
                                y2 = 17.8951f,
                                x3 = 10.8766f,
                                y3 = 17.1461f
                                )
                            curveTo(
                                x1 = 9.0042f,
                                y1 = 16.3972f,
                                x2 = 5.7587f,
                                y2 = 14.6496f,
                                x3 = 4.8849f,
                                y3 = 14.5248f
                                )
                            // A straight segment ends the lower edge before the curves of the
                            // rounded left tip.
                            lineTo(
                                x = 2.8877f,
                                y = 14.1503f
                                )
                            curveTo(
                                x1 = 2.6381f,
                                y1 = 14.0255f,
                                x2 = 1.8891f,
                                y2 = 12.7772f,
                                x3 = 2.0139f,
                                y3 = 12.5276f
                                )
                            // The path ends at (2.8877, 12.1531), offset 0.1248 in both x and y
                            // from its start point, with no close(). The fill still joins the end
                            // back to the start.
                            curveTo(
                                x1 = 2.1388f,
                                y1 = 12.2779f,
                                x2 = 2.8877f,
                                y2 = 12.1531f,
                                x3 = 2.8877f,
                                y3 = 12.1531f
                                )
                        }
                        // Second band, the left-right counterpart of the first. It starts near the
                        // right edge at (21.1123, 12.0283) and ends near (2.2636, 19.2682). Many
                        // points mirror the first band about x = 12, for example 24 - 18.9902 =
                        // 5.0098. The tips are not exact mirrors: the first band starts at x =
                        // 2.7629, and the mirror of that would be 21.2371.
                        path(
                            fill = SolidColor(Color(0xFF000000)),
                            stroke = null,
                            strokeLineWidth = 0.0f,
                            strokeLineCap = StrokeCap.Butt,
                            strokeLineJoin = StrokeJoin.Miter,
                            strokeLineMiter = 4.0f,
                            pathFillType = PathFillType.NonZero
                            ) {
                            moveTo(
                                x = 21.1123f,
                                y = 12.0283f
                                )
                            curveTo(
                                x1 = 20.8626f,
                                y1 = 11.529f,
                                x2 = 21.2371f,
                                y2 = 10.9049f,
                                x3 = 20.3633f,
                                y3 = 10.78f
                                )
                            curveTo(
                                x1 = 19.4896f,
                                y1 = 10.6552f,
                                x2 = 18.491f,
                                y2 = 11.9035f,
                                x3 = 17.2427f,
                                y3 = 13.1517f
                                )
                            // This long upper-edge curve mirrors the first band's long curve about
                            // x = 12. The two therefore meet close to x = 12, which is where the
                            // bands cross.
                            curveTo(
                                x1 = 15.9944f,
                                y1 = 14.4f,
                                x2 = 8.8794f,
                                y2 = 18.3944f,
                                x3 = 5.0098f,
                                y3 = 18.7689f
                                )
                            curveTo(
                                x1 = 4.3856f,
                                y1 = 18.7689f,
                                x2 = 2.6381f,
                                y2 = 18.6441f,
                                x3 = 2.2636f,
                                y3 = 19.2682f
                                )
                            curveTo(
                                x1 = 1.8891f,
                                y1 = 19.8923f,
                                x2 = 2.0139f,
                                y2 = 20.2668f,
                                x3 = 2.7629f,
                                y3 = 20.5164f
                                )
                            curveTo(
                                x1 = 3.5119f,
                                y1 = 20.7661f,
                                x2 = 2.7629f,
                                y2 = 21.3902f,
                                x3 = 3.387f,
                                y3 = 21.6399f
                                )
                            curveTo(
                                x1 = 3.8323f,
                                y1 = 21.7436f,
                                x2 = 4.297f,
                                y2 = 21.7291f,
                                x3 = 4.735f,
                                y3 = 21.5977f
                                )
                            curveTo(
                                x1 = 5.1729f,
                                y1 = 21.4663f,
                                x2 = 5.5689f,
                                y2 = 21.2227f,
                                x3 = 5.8835f,
                                y3 = 20.8909f
                                )
                            curveTo(
                                x1 = 6.3828f,
                                y1 = 20.2668f,
                                x2 = 11.2511f,
                                y2 = 17.8951f,
                                x3 = 13.1234f,
                                y3 = 17.1461f
                                )
                            curveTo(
                                x1 = 14.9958f,
                                y1 = 16.3972f,
                                x2 = 18.2413f,
                                y2 = 14.5248f,
                                x3 = 19.1151f,
                                y3 = 14.5248f
                                )
                            // A straight segment from the lower edge to the rounded right tip,
                            // mirroring the first band's segment to (2.8877, 14.1503).
                            lineTo(
                                x = 21.1123f,
                                y = 14.1503f
                                )
                            curveTo(
                                x1 = 21.3619f,
                                y1 = 14.0255f,
                                x2 = 22.1109f,
                                y2 = 12.7772f,
                                x3 = 21.9861f,
                                y3 = 12.5276f
                                )
                            // Ends at (21.1123, 12.1531), directly 0.1248 below the start, with no
                            // close(). The fill covers it as a closed shape.
                            curveTo(
                                x1 = 21.8613f,
                                y1 = 12.2779f,
                                x2 = 21.1123f,
                                y2 = 12.1531f,
                                x3 = 21.1123f,
                                y3 = 12.1531f
                                )
                        }
                    }.build()
        // Assigned just above, so this !! does not throw.
        return mapPoiSkullAndCroosboneCache!!
    }
