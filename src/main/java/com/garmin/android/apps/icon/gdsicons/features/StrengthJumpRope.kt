/*
 * Builds a 24 by 24 viewport vector image on the first read of the jumpRope extension property and
 * returns that stored instance on every later read, without consulting the receiver. Its four
 * opaque black paths are filled, not stroked. They form one even-odd looped band with a block
 * hanging off its left leg, a second block on a stem, and two small rectangles set below the
 * blocks.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

public val FeaturesGroup.jumpRope: ImageVector
    get() {
        // The field is null only before the first build and is never cleared here, so this early
        // return handles every later read.
        if (_jumpRope != null) {
            return _jumpRope!!
        }
        // Viewport and default size are both 24, giving one dp per path unit at default size, and
        // autoMirror flips the drawing horizontally in right-to-left layouts.
        _jumpRope = Builder(name = "StrengthJumpRope", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            // EvenOdd lets the second subpath, which lies inside the first subpath's right-hand
            // curve, show as a gap instead of being filled over.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Outer contour: the left leg is 1.6217 wide (4.3513 to 5.973) and ends at y
                // 13.0811 in a cap 4.3243 wide (3.0 to 7.3243), below which a block 2.7027 wide
                // runs down to 18.8919.
                moveTo(5.973f, 8.2162f)
                curveTo(5.973f, 5.6787f, 8.0301f, 3.6216f, 10.5676f, 3.6216f)
                curveTo(13.1051f, 3.6216f, 15.1622f, 5.6787f, 15.1622f, 8.2162f)
                verticalLineTo(19.027f)
                curveTo(15.1622f, 20.669f, 16.4932f, 22.0f, 18.1351f, 22.0f)
                curveTo(19.7771f, 22.0f, 21.1081f, 20.669f, 21.1081f, 19.027f)
                verticalLineTo(7.6757f)
                curveTo(21.1081f, 4.5411f, 18.567f, 2.0f, 15.4324f, 2.0f)
                curveTo(14.5847f, 2.0f, 13.7804f, 2.1858f, 13.0581f, 2.519f)
                curveTo(12.2956f, 2.1852f, 11.4532f, 2.0f, 10.5676f, 2.0f)
                curveTo(7.1344f, 2.0f, 4.3513f, 4.7831f, 4.3513f, 8.2162f)
                verticalLineTo(13.0811f)
                lineTo(3.0f, 13.0811f)
                lineTo(3.0f, 14.4324f)
                horizontalLineTo(3.8108f)
                lineTo(3.8108f, 18.8919f)
                horizontalLineTo(6.5135f)
                verticalLineTo(14.4324f)
                horizontalLineTo(7.3243f)
                lineTo(7.3243f, 13.0811f)
                horizontalLineTo(5.973f)
                verticalLineTo(8.2162f)
                close()
                moveTo(19.4865f, 19.027f)
                curveTo(19.4865f, 19.7734f, 18.8815f, 20.3784f, 18.1351f, 20.3784f)
                curveTo(17.3888f, 20.3784f, 16.7838f, 19.7734f, 16.7838f, 19.027f)
                verticalLineTo(8.2162f)
                curveTo(16.7838f, 6.4214f, 16.0232f, 4.8043f, 14.8067f, 3.6696f)
                curveTo(15.0106f, 3.638f, 15.2196f, 3.6216f, 15.4324f, 3.6216f)
                curveTo(17.6714f, 3.6216f, 19.4865f, 5.4367f, 19.4865f, 7.6757f)
                verticalLineTo(19.027f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The second block uses the same cap and block widths as the first, shifted right
                // by 5.4054 (cap from 8.4054 instead of 3.0). It sits on a stem 1.6216 wide whose
                // top curves toward (12.2683, 5.141).
                moveTo(11.3784f, 7.6757f)
                curveTo(11.3784f, 6.7165f, 11.7115f, 5.8352f, 12.2683f, 5.141f)
                curveTo(11.7723f, 4.8661f, 11.2028f, 4.7077f, 10.5967f, 4.7028f)
                curveTo(10.064f, 5.5674f, 9.7568f, 6.5857f, 9.7568f, 7.6757f)
                verticalLineTo(13.0811f)
                lineTo(8.4054f, 13.0811f)
                lineTo(8.4054f, 14.4324f)
                horizontalLineTo(9.2162f)
                verticalLineTo(18.8919f)
                horizontalLineTo(11.9189f)
                verticalLineTo(14.4324f)
                horizontalLineTo(12.7297f)
                lineTo(12.7297f, 13.0811f)
                horizontalLineTo(11.3784f)
                verticalLineTo(7.6757f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Each of these rectangles is 2.7027 wide and 1.4865 tall, matches one block's
                // width, and sits 1.3513 below that block's bottom edge (18.8919 to 20.2432); this
                // one is under the second block.
                moveTo(9.2162f, 20.2432f)
                horizontalLineTo(11.9189f)
                verticalLineTo(21.7297f)
                lineTo(9.2162f, 21.7297f)
                verticalLineTo(20.2432f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Same rectangle under the first block, at x 3.8108 to 6.5135.
                moveTo(3.8108f, 20.2432f)
                horizontalLineTo(6.5135f)
                verticalLineTo(21.7297f)
                lineTo(3.8108f, 21.7297f)
                lineTo(3.8108f, 20.2432f)
                close()
            }
        }
            .build()
        // The field was assigned just above, so this !! does not throw.
        return _jumpRope!!
    }

/**
 * File-private backing store shared by all receivers; only the getter writes it.
 */
private var _jumpRope: ImageVector? = null
