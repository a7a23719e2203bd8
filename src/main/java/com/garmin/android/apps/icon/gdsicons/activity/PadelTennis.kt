/*
 * Builds a 24 by 24 filled vector icon from one black, stroke-free path made of twelve closed
 * subpaths, and exposes it as an extension property on ActivityGroup. The getter builds the
 * ImageVector on its first read and keeps it in a file-private variable, so later reads return
 * that same instance. Because every subpath shares one path with non-zero filling, whether an
 * inner subpath shows as a hole depends on its winding direction relative to the outline around
 * it.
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
 * Holds the built icon, and null means it has not been built yet. Only the getter's also block
 * assigns it.
 */
private var padelTennisIcon: ImageVector? = null

/**
 * A stored icon is returned as is; otherwise the builder runs and its result is stored on the way
 * out. The 24-unit viewport equals the 24dp default size, and autoMirror = true lets Compose flip
 * the icon in right-to-left layouts.
 */
public val ActivityGroup.getPadelTennis: ImageVector
    get() = padelTennisIcon ?: ImageVector.Builder(
        name = "PadelTennis", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true
    ).apply {
        // Under NonZero, a point is filled when the signed count of outline crossings around it is
        // not zero. An inner subpath winding opposite to its enclosing outline brings the count to
        // zero and shows as a hole. One winding the same way stays filled, so reversing a
        // subpath's point order can change what is drawn.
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
            // The outer outline starts at the right-hand end and first runs up and left to
            // 16.4517,13.4648.
            moveTo(x = 20.7925f, y = 17.3944f)
            lineTo(x = 16.4517f, y = 13.4648f)
            curveTo(
                x1 = 15.734f, y1 = 12.8367f, x2 = 15.4832f, y2 = 11.7758f, x3 =
                15.8291f, y3 = 10.9016f
            )
            curveTo(
                x1 = 16.5814f, y1 = 9.0005f, x2 = 16.0366f, y2 = 6.7089f, x3 =
                14.4888f, y3 = 5.334f
            )
            lineTo(x = 13.4252f, y = 4.3749f)
            // The control points 8.4013,0.0719 and 1.5875,6.7853 pull this curve far up and left.
            // The curve passes only through its endpoints and stays inside the hull of its four
            // points, so it never reaches y 0.0719.
            curveTo(
                x1 = 8.4013f, y1 = 0.0719f, x2 = 1.5875f, y2 = 6.7853f, x3 =
                5.9456f, y3 = 11.7334f
            )
            lineTo(x = 6.9227f, y = 12.7773f)
            curveTo(
                x1 = 7.8911f, y1 = 13.8128f, x2 = 9.3093f, y2 = 14.4239f, x3 =
                10.7447f, y3 = 14.4154f
            )
            curveTo(
                x1 = 11.6785f, y1 = 14.4833f, x2 = 12.5173f, y2 = 13.991f, x3 =
                13.4252f, y3 = 13.9401f
            )
            curveTo(
                x1 = 14.091f, y1 = 13.9401f, x2 = 14.7396f, y2 = 14.2202f, x3 =
                15.1892f, y3 = 14.7039f
            )
            // A long straight edge leads to 19.1928,18.9646. The next two curves and line form the
            // short rounded end back toward the start.
            lineTo(x = 19.1928f, y = 18.9646f)
            curveTo(
                x1 = 19.409f, y1 = 19.2277f, x2 = 19.8413f, y2 = 19.2531f, x3 =
                20.0748f, y3 = 19.007f
            )
            lineTo(x = 20.8357f, y = 18.2601f)
            curveTo(
                x1 = 21.0692f, y1 = 18.031f, x2 = 21.0519f, y2 = 17.6151f, x3 =
                20.7925f, y3 = 17.4029f
            )
            // The last curve ends at y 17.4029, 0.0085 below the start. This line moves back
            // exactly to 17.3944 before close().
            verticalLineTo(y = 17.3944f)
            close()
            // This is a small closed shape made of two curves, running between 7.1994,7.4134 and
            // 7.8133,8.8732.
            moveTo(x = 7.1994f, y = 7.4134f)
            curveTo(
                x1 = 8.1852f, y1 = 7.0399f, x2 = 8.7818f, y2 = 8.4573f, x3 = 7.8133f,
                y3 = 8.8732f
            )
            curveTo(
                x1 = 6.8276f, y1 = 9.2551f, x2 = 6.2309f, y2 = 7.8293f, x3 = 7.1994f,
                y3 = 7.4134f
            )
            close()
            // This oval is symmetric about x 8.0727. One curve has both controls 1.0462 to the
            // left and the other has both 1.0462 to the right. A cubic bulges 0.75 of that offset
            // at its midpoint, about 0.78, so the oval is about 1.57 wide and 1.58 tall (11.7164 -
            // 10.1378).
            moveTo(x = 8.0727f, y = 11.7164f)
            curveTo(
                x1 = 7.0265f, y1 = 11.7164f, x2 = 7.0265f, y2 = 10.1378f, x3 =
                8.0727f, y3 = 10.1378f
            )
            curveTo(
                x1 = 9.119f, y1 = 10.1378f, x2 = 9.119f, y2 = 11.7164f, x3 =
                8.0727f, y3 = 11.7164f
            )
            close()
            moveTo(x = 9.4649f, y = 5.1812f)
            curveTo(
                x1 = 9.7589f, y1 = 5.0539f, x2 = 10.1221f, y2 = 5.1303f, x3 =
                10.3383f, y3 = 5.351f
            )
            curveTo(
                x1 = 10.8484f, y1 = 5.8178f, x2 = 10.468f, y2 = 6.7174f, x3 =
                9.7676f, y3 = 6.692f
            )
            curveTo(
                x1 = 8.9201f, y1 = 6.7089f, x2 = 8.6607f, y2 = 5.4783f, x3 =
                9.4563f, y3 = 5.1727f
            )
            // The previous curve ended at 9.4563,5.1727, and this line steps 0.0086 on each axis
            // back to the start.
            lineTo(x = 9.4649f, y = 5.1812f)
            close()
            moveTo(x = 9.5946f, y = 9.0005f)
            curveTo(
                x1 = 9.3698f, y1 = 8.5082f, x2 = 9.7848f, y2 = 7.8887f, x3 =
                10.3383f, y3 = 7.9141f
            )
            curveTo(
                x1 = 11.03f, y1 = 7.8802f, x2 = 11.4105f, y2 = 8.7968f, x3 =
                10.909f, y3 = 9.2551f
            )
            curveTo(
                x1 = 10.5285f, y1 = 9.6625f, x2 = 9.7935f, y2 = 9.5097f, x3 =
                9.6033f, y3 = 9.0005f
            )
            // This moves from x 9.6033 back to the start's x 9.5946, keeping y at 9.0005.
            horizontalLineTo(x = 9.5946f)
            close()
            // The second curve ends exactly on the start point, so close() needs no bridging
            // segment here.
            moveTo(x = 10.3296f, y = 12.0474f)
            curveTo(
                x1 = 9.8281f, y1 = 11.5806f, x2 = 10.2085f, y2 = 10.681f, x3 =
                10.9003f, y3 = 10.698f
            )
            curveTo(
                x1 = 12.4049f, y1 = 10.8422f, x2 = 11.5229f, y2 = 12.9895f, x3 =
                10.3296f, y3 = 12.0474f
            )
            close()
            // This is another two-curve closed shape whose end lands exactly on its start.
            moveTo(x = 11.8601f, y = 6.7684f)
            curveTo(
                x1 = 11.471f, y1 = 5.8008f, x2 = 12.9237f, y2 = 5.2152f, x3 =
                13.3474f, y3 = 6.1658f
            )
            curveTo(
                x1 = 13.7452f, y1 = 7.1248f, x2 = 12.2665f, y2 = 7.7104f, x3 =
                11.8601f, y3 = 6.7684f
            )
            close()
            // Three curves go round from 13.1745,10.0444 and finish exactly on it.
            moveTo(x = 13.1745f, y = 10.0444f)
            curveTo(
                x1 = 12.9669f, y1 = 10.0444f, x2 = 12.7508f, y2 = 9.9596f, x3 =
                12.6038f, y3 = 9.8068f
            )
            curveTo(
                x1 = 12.0936f, y1 = 9.3485f, x2 = 12.4827f, y2 = 8.4403f, x3 =
                13.1745f, y3 = 8.4658f
            )
            curveTo(
                x1 = 14.2294f, y1 = 8.4658f, x2 = 14.2208f, y2 = 10.0359f, x3 =
                13.1745f, y3 = 10.0444f
            )
            close()
            // This is a small sliver bounded by three curves between x 13.49 and 14.98.
            moveTo(x = 13.4858f, y = 12.8962f)
            curveTo(
                x1 = 13.9095f, y1 = 12.5736f, x2 = 14.2899f, y2 = 12.2002f, x3 =
                14.6185f, y3 = 11.7758f
            )
            curveTo(
                x1 = 14.6185f, y1 = 12.2936f, x2 = 14.7482f, y2 = 12.8028f, x3 =
                14.9817f, y3 = 13.2611f
            )
            curveTo(
                x1 = 14.5234f, y1 = 13.032f, x2 = 14.0132f, y2 = 12.9046f, x3 =
                13.4944f, y3 = 12.8962f
            )
            // This steps 0.0086 left, from 13.4944 to the start's x 13.4858.
            horizontalLineTo(x = 13.4858f)
            close()
            // The last curve ends at y 16.3844, and the verticalLineTo below lifts it 0.0085 back
            // to the start.
            moveTo(x = 4.1124f, y = 16.3929f)
            curveTo(
                x1 = 4.4237f, y1 = 15.1877f, x2 = 5.5997f, y2 = 14.2796f, x3 =
                6.8708f, y3 = 14.2711f
            )
            curveTo(
                x1 = 7.1389f, y1 = 15.001f, x2 = 6.8967f, y2 = 15.8328f, x3 =
                6.2742f, y3 = 16.308f
            )
            curveTo(
                x1 = 5.6516f, y1 = 16.7833f, x2 = 4.7696f, y2 = 16.8173f, x3 =
                4.1124f, y3 = 16.3844f
            )
            verticalLineTo(y = 16.3929f)
            close()
            // Three curves reach 9.6638,18.0989, and the verticalLineTo below closes the remaining
            // 0.0084 gap to the start.
            moveTo(x = 9.6638f, y = 18.1073f)
            curveTo(
                x1 = 9.3006f, y1 = 19.1428f, x2 = 8.2976f, y2 = 19.9151f, x3 =
                7.1907f, y3 = 20.0f
            )
            curveTo(
                x1 = 7.1302f, y1 = 19.3804f, x2 = 7.4069f, y2 = 18.7439f, x3 =
                7.9085f, y3 = 18.362f
            )
            curveTo(
                x1 = 8.4013f, y1 = 17.997f, x2 = 9.0844f, y2 = 17.8952f, x3 =
                9.6638f, y3 = 18.0989f
            )
            verticalLineTo(y = 18.1073f)
            close()
            // The last subpath uses four curves whose final endpoint equals 9.7935,17.5896, so
            // close() adds no visible edge.
            moveTo(x = 9.7935f, y = 17.5896f)
            curveTo(
                x1 = 8.2284f, y1 = 17.0379f, x2 = 6.4817f, y2 = 18.3789f, x3 =
                6.6546f, y3 = 20.0f
            )
            curveTo(
                x1 = 5.1155f, y1 = 19.8897f, x2 = 3.8703f, y2 = 18.4553f, x3 =
                4.0f, y3 = 16.9446f
            )
            curveTo(
                x1 = 5.7294f, y1 = 17.9291f, x2 = 7.969f, y2 = 16.2232f, x3 =
                7.4242f, y3 = 14.339f
            )
            curveTo(
                x1 = 8.9547f, y1 = 14.5597f, x2 = 10.0615f, y2 = 16.0959f, x3 =
                9.7935f, y3 = 17.5896f
            )
            close()
        }
    }.build().also { PadelTennis -> padelTennisIcon = PadelTennis }
