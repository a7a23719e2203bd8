/*
 * Builds the ice hockey activity icon from five paths, each added separately with a black non-zero
 * fill, so later paths paint over earlier ones. Paths are started by several different helper
 * factories and extended with curve and line commands. Four are finished by a helper whose return
 * value becomes the path data; the last is finished by close() and its node list. The first read
 * builds the vector and stores it in a file-private variable; later reads return the stored one.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.gdsicons.ActivityGroup

import paths.IconPathsPrimary
import paths.IconPathsSecondary
import paths.PathStarter
import paths.PathNodes
import gdsicons.path.segments.VectorPaths
import shapes.PathShapes

// Built on first access and reused afterwards.
private var hockeyIceIcon: ImageVector? = null

public val ActivityGroup.HockeyIce: ImageVector
    get() {
        // The 24 by 24 viewport equals the default dp size, so one unit is one dp at default size.
        // autoMirror flips the drawing for right-to-left layouts.
        return hockeyIceIcon ?: ImageVector.Builder(
            name = "HockeyIce",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The four curves loop through points spanning x 15.1199 to 18.2650 and y 3.4689 to
            // 6.2176. closeHorizontalSquare is then given 15.8969, the loop's starting x.
            val firstPath = PathStarter.startPath(15.8969f, 6.2176f)
            firstPath.curveTo(16.8854f, 6.7779f, 18.1064f, 6.1753f, 18.2650f, 5.0494f)
            firstPath.curveTo(18.3549f, 4.4257f, 18.0377f, 3.7808f, 17.4880f, 3.4689f)
            firstPath.curveTo(16.4995f, 2.9086f, 15.2784f, 3.5112f, 15.1199f, 4.6371f)
            firstPath.curveTo(15.0300f, 5.2609f, 15.3471f, 5.9057f, 15.9022f, 6.2176f)
            addPath(
                pathData = IconPathsPrimary.closeHorizontalSquare(firstPath, 15.8969f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The path starts at (6.0649, 14.1995) and passes through three helper calls before
            // its two direct line commands. closeTriangle receives that same starting point as its
            // final pair.
            val secondPath = VectorPaths.startLinePath(6.0649f, 14.1995f, 3.0572f, 14.2523f, 13.2321f)
            VectorPaths.lineRectHalf(secondPath, 2f, 16.9376f, 3.5858f, 17.6671f)
            androidx.documentfile.provider.a_2.s(secondPath, 16.7738f, 3.0572f, 16.3879f, 15.1668f)
            secondPath.lineTo(7.0006f, 15.4470f)
            secondPath.lineTo(8.8559f, 13.7872f)
            addPath(
                pathData = IconPathsPrimary.closeTriangle(secondPath, 7.2807f, 12.2172f, 6.0649f, 14.1995f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The outer outline starts at (21.8595, 17.5984) and the curve on the line before the
            // inner shapes returns to exactly that point. The long run of straight edges between
            // them follows the stick and figure's outer edge point by point.
            val thirdPath = IconPathsPrimary.startDiagonalPath(21.8595f, 17.5984f, 19.5707f, 17.6777f)
            thirdPath.curveTo(19.0103f, 17.6090f, 18.8518f, 17.4557f, 18.6298f, 17.1596f)
            thirdPath.lineTo(16.0713f, 14.0673f)
            thirdPath.lineTo(15.6590f, 11.3556f)
            thirdPath.lineTo(15.7542f, 7.8774f)
            thirdPath.lineTo(13.5922f, 5.2714f)
            thirdPath.lineTo(10.6056f, 3.2733f)
            thirdPath.lineTo(8.3273f, 4.7058f)
            thirdPath.lineTo(7.7723f, 4.0345f)
            thirdPath.lineTo(6.7627f, 4.0821f)
            thirdPath.lineTo(7.6190f, 5.1498f)
            thirdPath.lineTo(7.0270f, 5.5252f)
            thirdPath.lineTo(7.4921f, 6.0802f)
            thirdPath.lineTo(8.1741f, 5.8423f)
            thirdPath.lineTo(18.1012f, 18.2274f)
            thirdPath.curveTo(18.4025f, 18.6397f, 18.8412f, 18.9040f, 19.3222f, 18.9727f)
            thirdPath.lineTo(20.9027f, 18.9939f)
            thirdPath.curveTo(21.4102f, 18.9939f, 21.4419f, 18.9939f, 21.5265f, 18.83f)
            thirdPath.lineTo(21.9811f, 17.8415f)
            thirdPath.curveTo(22.0339f, 17.7358f, 21.9705f, 17.6090f, 21.8595f, 17.5984f)
            // These helpers and the moveTo below append inner subpaths to the same path. With
            // non-zero fill, each one cuts a hole only if it winds opposite to the outer outline.
            IconPathsPrimary.addClosedSegment(thirdPath, 14.2582f, 9.1461f, 14.5120f, 11.2710f)
            thirdPath.lineTo(15.0247f, 12.8040f)
            thirdPath.lineTo(13.0266f, 10.3883f)
            IconPathsSecondary.addDiagonalTriangle(thirdPath, 14.2635f, 9.1408f, 14.2582f, 9.1461f)
            // Begins a new subpath without a connecting line. Its first point, (10.6479, 4.9754),
            // is passed again as the final pair to closeTriangle.
            thirdPath.moveTo(10.6479f, 4.9754f)
            thirdPath.lineTo(12.1967f, 6.3075f)
            thirdPath.lineTo(10.7642f, 7.6607f)
            addPath(
                pathData = IconPathsPrimary.closeTriangle(thirdPath, 9.0145f, 5.5463f, 10.6479f, 4.9754f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // closeVerticalLine at the end is given 19.1630, the second argument here.
            // PathShapes.addHorizontalStep ends with 13.4865, the first argument here. The path is
            // therefore closed back to where startAt began it.
            val fourthPath = PathNodes.startAt(13.4865f, 19.1630f, 13.0953f, 19.6916f, 12.1280f)
            fourthPath.lineTo(14.0627f, 15.3465f)
            fourthPath.lineTo(11.5359f, 11.8895f)
            fourthPath.lineTo(11.8901f, 11.5301f)
            fourthPath.lineTo(9.6224f, 8.7549f)
            fourthPath.lineTo(9.4586f, 8.9135f)
            fourthPath.lineTo(8.0948f, 10.2191f)
            fourthPath.curveTo(7.7353f, 10.5627f, 7.7406f, 11.1442f, 8.1106f, 11.4772f)
            fourthPath.lineTo(9.9660f, 13.3802f)
            fourthPath.lineTo(12.2707f, 15.5897f)
            IconPathsSecondary.addDiagonalStep(fourthPath, 11.2505f, 19.6863f, 9.9396f, 20.7435f)
            PathShapes.addHorizontalStep(fourthPath, 13.6451f, 14.3745f, 19.1577f, 13.4865f)
            addPath(
                pathData = IconPathsSecondary.closeVerticalLine(fourthPath, 19.1630f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The direct commands after startHorizontalPath outline a rounded rectangle from x
            // 17.7258 to 20.2790 (2.5532 wide) and y 19.7921 to 20.7277 (0.9356 tall). Each corner
            // curve covers 0.1533 units, since 17.8791 − 17.7258 = 0.1533.
            val fifthPath = IconPathsPrimary.startHorizontalPath(20.1257f, 19.7921f, 17.8791f)
            fifthPath.curveTo(17.7945f, 19.7921f, 17.7258f, 19.8607f, 17.7258f, 19.9454f)
            fifthPath.verticalLineTo(20.5744f)
            fifthPath.curveTo(17.7258f, 20.6591f, 17.7945f, 20.7277f, 17.8791f, 20.7277f)
            fifthPath.horizontalLineTo(20.1257f)
            fifthPath.curveTo(20.2104f, 20.7277f, 20.2790f, 20.6591f, 20.2790f, 20.5744f)
            fifthPath.verticalLineTo(19.9454f)
            fifthPath.curveTo(20.2790f, 19.8607f, 20.2104f, 19.7921f, 20.1257f, 19.7921f)
            // This path has no closing helper, so close() must run before its nodes are handed to
            // addPath.
            fifthPath.close()
            addPath(
                pathData = fifthPath.nodes,
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )
        }.build().also {
            // Stored only once build returns normally, so an exception during building leaves the
            // cache null and the next read rebuilds.
            hockeyIceIcon = it
        }
    }
