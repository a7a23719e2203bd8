/*
 * Builds the field hockey activity icon as five separate paths, each added with its own addPath
 * call and filled solid black with the non-zero rule. Each path is begun by a starter helper and
 * extended with curve and line commands. Most are finished by a closing helper whose return value
 * becomes the path data; the last is finished by close() and its node list. Later paths paint over
 * earlier ones where they overlap. The built vector is stored in a file-private variable on first
 * read and reused afterwards.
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

// Built on first access and reused afterwards.
private var hockeyFieldIcon: ImageVector? = null

public val ActivityGroup.HockeyField: ImageVector
    get() {
        // The 24f viewport equals the 24 dp default size, so coordinates below map one to one onto
        // dp at default size. autoMirror makes the icon flip horizontally in right-to-left
        // layouts.
        return hockeyFieldIcon ?: ImageVector.Builder(
            name = "HockeyField",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // The four curves trace a closed loop through points from x 15.2640 to 18.3274 and y
            // 4.1948 to 6.7159. The closing helper then receives the starting x, 16.0208.
            val firstPath = PathStarter.startPath(16.0208f, 6.7159f)
            firstPath.curveTo(16.9836f, 7.2298f, 18.1729f, 6.6771f, 18.3274f, 5.6445f)
            firstPath.curveTo(18.4149f, 5.0724f, 18.1060f, 4.4809f, 17.5705f, 4.1948f)
            firstPath.curveTo(16.6078f, 3.6809f, 15.4184f, 4.2336f, 15.2640f, 5.2663f)
            firstPath.curveTo(15.1764f, 5.8384f, 15.4854f, 6.4299f, 16.0260f, 6.7159f)
            addPath(
                pathData = IconPathsPrimary.closeHorizontalSquare(firstPath, 16.0208f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The path begins with a diagonal helper given two points, then adds three straight
            // edges. closeTriangle receives (6.4444, 14.0367) as its last pair, the same point the
            // path starts from.
            val secondPath = IconPathsPrimary.startDiagonalPath(6.4444f, 14.0367f, 3.5149f, 14.0852f)
            secondPath.lineTo(3.0f, 14.9094f)
            secondPath.lineTo(7.3557f, 15.1809f)
            secondPath.lineTo(9.1629f, 13.6585f)
            addPath(
                pathData = IconPathsPrimary.closeTriangle(secondPath, 7.6286f, 12.2186f, 6.4444f, 14.0367f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The same pattern is used here: closeTriangle's last pair, (11.7732, 20.0), repeats
            // the first point given to startDiagonalPath. The single curve rounds the corner near
            // (8.4, 11.0) between two straight edges.
            val thirdPath = IconPathsPrimary.startDiagonalPath(11.7732f, 20.0f, 13.5546f, 14.6670f)
            thirdPath.lineTo(11.7732f, 11.9180f)
            thirdPath.lineTo(12.1182f, 11.5883f)
            thirdPath.lineTo(9.9094f, 9.0430f)
            thirdPath.lineTo(8.4215f, 10.3860f)
            thirdPath.curveTo(8.0714f, 10.7011f, 8.0765f, 11.2344f, 8.4369f, 11.5399f)
            thirdPath.lineTo(11.8093f, 14.8900f)
            addPath(
                pathData = IconPathsPrimary.closeTriangle(thirdPath, 11.2584f, 19.0691f, 11.7732f, 20.0f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The outer outline runs from (17.8699, 17.3431) through curves and lines and returns
            // to that point. Further subpaths are then added to the same path by helpers and a
            // moveTo. Under non-zero fill, such an inner subpath leaves a hole only if it winds
            // opposite to the outline; otherwise its area stays filled.
            val fourthPath = PathStarter.startPath(17.8699f, 17.3431f)
            fourthPath.curveTo(18.0977f, 17.5873f, 18.3459f, 17.7764f, 18.6011f, 17.9220f)
            fourthPath.curveTo(20.0332f, 18.7393f, 21.7163f, 17.0574f, 20.6783f, 15.8199f)
            fourthPath.curveTo(20.6251f, 15.7565f, 20.5675f, 15.6952f, 20.5052f, 15.6366f)
            fourthPath.curveTo(19.7001f, 14.9419f, 18.9607f, 15.8790f, 19.6580f, 16.4832f)
            fourthPath.curveTo(19.7973f, 16.6040f, 19.8014f, 16.7634f, 19.7286f, 16.9114f)
            fourthPath.curveTo(19.6151f, 17.1420f, 19.2956f, 17.1937f, 19.0664f, 17.0594f)
            fourthPath.curveTo(18.8357f, 16.9242f, 18.6826f, 16.7517f, 18.6826f, 16.7517f)
            fourthPath.lineTo(16.1907f, 13.9155f)
            fourthPath.lineTo(15.7891f, 11.4284f)
            fourthPath.lineTo(15.8818f, 8.2383f)
            fourthPath.lineTo(13.7760f, 5.8481f)
            fourthPath.lineTo(10.8671f, 4.0155f)
            fourthPath.lineTo(8.6480f, 5.3293f)
            fourthPath.lineTo(8.1074f, 4.7136f)
            fourthPath.lineTo(7.1240f, 4.7573f)
            fourthPath.lineTo(7.9581f, 5.7366f)
            fourthPath.lineTo(7.3815f, 6.0808f)
            fourthPath.lineTo(7.8345f, 6.5899f)
            fourthPath.lineTo(8.4987f, 6.3717f)
            fourthPath.lineTo(17.4161f, 16.8486f)
            // This curve ends exactly at the starting point (17.8699, 17.3431), completing the
            // outer outline before the inner shapes are appended.
            fourthPath.curveTo(17.5189f, 16.9811f, 17.6816f, 17.1617f, 17.8699f, 17.3431f)
            IconPathsPrimary.addClosedSegment(fourthPath, 14.4248f, 9.4019f, 14.6719f, 11.3508f)
            fourthPath.lineTo(15.1713f, 12.7568f)
            IconPathsSecondary.addDiagonalTriangle(fourthPath, 13.2251f, 10.5411f, 14.4248f, 9.4019f)
            // Starts a separate subpath without a connecting line. Its last point, (12.4168,
            // 6.7983), is passed again as the final pair to closeTriangle.
            fourthPath.moveTo(12.4168f, 6.7983f)
            fourthPath.lineTo(11.0215f, 8.0395f)
            fourthPath.lineTo(9.3173f, 6.1002f)
            addPath(
                pathData = IconPathsPrimary.closeTriangle(fourthPath, 10.9083f, 5.5766f, 12.4168f, 6.7983f),
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )

            // The four curves form a closed oval centred at (16.3864, 19.0303). It is 1.0297 units
            // from centre to side (17.4161 − 16.3864) and 0.9697 from centre to top or bottom
            // (20.0 − 19.0303).
            val fifthPath = PathStarter.startPath(17.4161f, 19.0303f)
            fifthPath.curveTo(17.4161f, 19.5658f, 16.9551f, 20.0f, 16.3864f, 20.0f)
            fifthPath.curveTo(15.8177f, 20.0f, 15.3566f, 19.5658f, 15.3566f, 19.0303f)
            fifthPath.curveTo(15.3566f, 18.4948f, 15.8177f, 18.0607f, 16.3864f, 18.0607f)
            fifthPath.curveTo(16.9551f, 18.0607f, 17.4161f, 18.4948f, 17.4161f, 19.0303f)
            // No closing helper is used for this path, so close() is called here before its nodes
            // are read directly as the path data.
            fifthPath.close()
            addPath(
                pathData = fifthPath.nodes,
                fill = SolidColor(Color.Black),
                pathFillType = PathFillType.NonZero
            )
        }.build().also {
            // Assignment happens only after build returns normally, so a failed build leaves the
            // cache null for the next read.
            hockeyFieldIcon = it
        }
    }
