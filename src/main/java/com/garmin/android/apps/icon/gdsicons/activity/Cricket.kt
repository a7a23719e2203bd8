/*
 * Lazily builds a 24 by 24 dp vector icon of six filled paths and keeps it in a file-private
 * cache, so the Builder runs only on the first call and later calls return the stored ImageVector.
 * Each outline is opened with PathStarter.startAt or IconPathsPrimary.startDiagonalPath and
 * extended with line and curve steps inside apply. It is then finished by PathNodes.closeAt or
 * IconPathsPrimary.closeTriangle, or by calling close and taking nodes directly. One path uses
 * EvenOdd fill, and later paths paint over earlier ones where they overlap.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup
import paths.IconPathsPrimary
import paths.PathNodes
import paths.PathStarter

/**
 * Null until getCricket first builds the icon; afterwards it holds that instance, and nothing in
 * this file clears it.
 */
private var cricket: ImageVector? = null

public fun ActivityGroup.getCricket(): ImageVector {
    cricket?.let {
        return it
    }

    // Because the viewport equals the dp size, coordinates are in dp, and autoMirror = true flips
    // the icon horizontally under a right-to-left layout direction.
    return ImageVector.Builder("Cricket", 24.dp, 24.dp, 24f, 24f, autoMirror = true).apply {
        // Straight runs joined by short corner curves; the pair passed to closeAt, 15.7559 and
        // 7.6079, repeats the start point.
        addPath(PathNodes.closeAt(PathStarter.startAt(15.7559f, 7.6079f).apply {
            curveTo(15.6412f, 7.6740f, 15.4946f, 7.6348f, 15.4284f, 7.5201f)
            lineTo(13.0640f, 3.4248f)
            curveTo(12.8654f, 3.0809f, 12.9833f, 2.6411f, 13.3272f, 2.4425f)
            lineTo(13.9265f, 2.0965f)
            curveTo(14.2705f, 1.8979f, 14.7103f, 2.0157f, 14.9089f, 2.3597f)
            lineTo(17.2733f, 6.4550f)
            curveTo(17.3395f, 6.5696f, 17.3002f, 6.7162f, 17.1855f, 6.7824f)
        }, 15.7559f, 7.6079f), fill = SolidColor(Color(4278190080L)))
        // This outline also calls IconPathsPrimary.addClosedSegment on the same path before
        // closeTriangle. Under the EvenOdd fill set below, any area enclosed by both the main
        // outline and that extra part counts twice and is left unfilled.
        addPath(IconPathsPrimary.closeTriangle(IconPathsPrimary.startDiagonalPath(16.6424f, 8.1948f, 16.8003f, 8.4682f).apply {
            lineTo(14.8860f, 9.3749f)
            // The first control point equals the current point 14.8860, 9.3749, so the curve's
            // starting direction comes from the second control point, 10.6786, 8.3813.
            curveTo(14.8860f, 9.3749f, 10.6786f, 8.3813f, 10.6063f, 8.9624f)
            curveTo(10.6043f, 8.9789f, 10.6022f, 8.9956f, 10.6000f, 9.0126f)
            lineTo(10.5857f, 9.0104f)
            lineTo(10.3451f, 10.6957f)
            curveTo(10.3451f, 10.6957f, 9.9625f, 13.0375f, 9.8186f, 13.7087f)
            curveTo(9.6748f, 14.3799f, 9.5789f, 14.9073f, 9.9625f, 15.0990f)
            lineTo(13.7978f, 17.1606f)
            // The vertical step keeps x at 13.7978 and moves y from 17.1606 to 20.9959; y grows
            // downward in the viewport, so this runs toward the bottom edge.
            verticalLineTo(20.9959f)
            lineTo(14.2536f, 21.0701f)
            curveTo(14.2542f, 21.0520f, 14.2554f, 21.0338f, 14.2573f, 21.0155f)
            lineTo(14.7882f, 15.8928f)
            lineTo(12.4075f, 13.9964f)
            lineTo(13.3184f, 11.2637f)
            lineTo(15.5238f, 12.4622f)
            lineTo(17.4497f, 9.5930f)
            lineTo(17.5256f, 9.7245f)
            curveTo(17.5918f, 9.8391f, 17.7384f, 9.8784f, 17.853f, 9.8122f)
            lineTo(18.0737f, 9.6848f)
            curveTo(18.1884f, 9.6186f, 18.2276f, 9.4720f, 18.1614f, 9.3573f)
            lineTo(17.2781f, 7.8274f)
            curveTo(17.1633f, 7.5306f, 17.1800f, 7.2679f, 17.2091f, 7.1581f)
            lineTo(16.0968f, 7.8000f)
            curveTo(16.2065f, 7.8297f, 16.4428f, 7.9468f, 16.6424f, 8.1948f)
            IconPathsPrimary.addClosedSegment(this, 16.1682f, 9.6681f, 14.9563f, 10.3387f)
        }, 15.2361f, 10.4966f, 16.1682f, 9.6681f), pathFillType = PathFillType.EvenOdd, fill = SolidColor(Color(4278190080L)))
        // A narrow strip whose ends are rounded by short curves, closed back at its start point
        // 14.7547, 21.0671 through closeAt.
        addPath(PathNodes.closeAt(PathStarter.startAt(14.7547f, 21.0671f).apply {
            curveTo(14.7404f, 21.2044f, 14.8402f, 21.3273f, 14.9776f, 21.3415f)
            lineTo(15.6677f, 21.4130f)
            curveTo(15.7364f, 21.4201f, 15.7978f, 21.3702f, 15.8049f, 21.3016f)
            lineTo(16.4151f, 15.4139f)
            curveTo(16.4222f, 15.3452f, 16.3723f, 15.2838f, 16.3036f, 15.2767f)
            lineTo(16.1108f, 15.2567f)
            curveTo(15.6988f, 15.2140f, 15.3302f, 15.5134f, 15.2875f, 15.9254f)
        }, 14.7547f, 21.0671f), fill = SolidColor(Color(4278190080L)))
        // This outline starts and, through closeAt, ends at 6.3121, 21.6878, with each straight
        // run bridged to the next by a small curve.
        addPath(PathNodes.closeAt(PathStarter.startAt(6.3121f, 21.6878f).apply {
            curveTo(6.1484f, 21.5831f, 6.1707f, 21.3374f, 6.3505f, 21.2639f)
            lineTo(10.1901f, 19.6947f)
            curveTo(10.2441f, 19.6727f, 10.2881f, 19.6317f, 10.3141f, 19.5795f)
            lineTo(10.8784f, 18.4442f)
            curveTo(11.0688f, 18.0611f, 11.5495f, 17.9280f, 11.9098f, 18.1584f)
            lineTo(12.0447f, 18.2447f)
            curveTo(12.0963f, 18.2777f, 12.1147f, 18.3442f, 12.0875f, 18.3991f)
            lineTo(11.2145f, 20.1554f)
            curveTo(11.1886f, 20.2076f, 11.1445f, 20.2485f, 11.0905f, 20.2706f)
            lineTo(6.8807f, 21.9911f)
            curveTo(6.8446f, 22.0058f, 6.8036f, 22.0021f, 6.7708f, 21.9811f)
        }, 6.3121f, 21.6878f), fill = SolidColor(Color(4278190080L)))
        // The trailing pair 9.2913, 16.1058 again repeats the start point given to
        // startDiagonalPath.
        addPath(IconPathsPrimary.closeTriangle(IconPathsPrimary.startDiagonalPath(9.2913f, 16.1058f, 11.4966f, 17.2085f).apply {
            lineTo(11.2744f, 17.5706f)
            curveTo(10.9227f, 17.6438f, 10.6049f, 17.8710f, 10.4306f, 18.2216f)
            lineTo(9.9100f, 19.2690f)
            lineTo(6.1614f, 20.8011f)
            curveTo(6.1428f, 20.8087f, 6.1247f, 20.8169f, 6.1072f, 20.8256f)
            lineTo(5.8064f, 20.5249f)
        }, 8.8118f, 18.5509f, 9.2913f, 16.1058f), fill = SolidColor(Color(4278190080L)))
        // A closed outline of ten cubic curves spanning x from 11.0172 to 14.1510, a width of
        // 3.1338. close() ends it, and nodes passes the raw node list straight to addPath with no
        // closing helper.
        addPath(PathStarter.startAt(13.4783f, 7.8808f).apply {
            curveTo(13.2181f, 8.0546f, 12.9122f, 8.1474f, 12.5993f, 8.1474f)
            curveTo(12.1797f, 8.1474f, 11.7773f, 7.9807f, 11.4806f, 7.6840f)
            curveTo(11.1839f, 7.3873f, 11.0172f, 6.9849f, 11.0172f, 6.5653f)
            curveTo(11.0172f, 6.2524f, 11.1100f, 5.9465f, 11.2838f, 5.6863f)
            curveTo(11.4577f, 5.4262f, 11.7048f, 5.2234f, 11.9938f, 5.1036f)
            curveTo(12.2829f, 4.9839f, 12.6010f, 4.9526f, 12.9079f, 5.0136f)
            curveTo(13.2148f, 5.0746f, 13.4967f, 5.2253f, 13.7180f, 5.4466f)
            curveTo(13.9393f, 5.6679f, 14.0899f, 5.9497f, 14.1510f, 6.2566f)
            curveTo(14.2120f, 6.5635f, 14.1807f, 6.8816f, 14.0609f, 7.1707f)
            curveTo(13.9412f, 7.4598f, 13.7384f, 7.7069f, 13.4783f, 7.8808f)
            close()
        }.nodes, fill = SolidColor(Color(4278190080L)))
    }.build().also { cricket = it }
}
