/*
 * Builds and caches the Hrv ImageVector from three separately added paths that share the same
 * black fill. The first is a heart outline whose boundary runs through a zigzag trace, the second
 * a shape below its right side, and the third a smaller shape further to the lower right. The
 * paths are added to one builder in order, so later ones paint over earlier ones, and the result
 * is stored before it is returned.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathNodes
import paths.PathStarter
import paths.closeTriangle
import segments.VectorPaths
import shapes.PathShapes
import shapes.horizontalZigzagAbs

private var cachedHrv: ImageVector? = null

public val FeaturesGroup.Hrv: ImageVector
    get() {
        cachedHrv?.let {
            return it
        }

        // autoMirror is false, so unlike icons built with true, this one keeps its orientation in
        // right-to-left layouts.
        val builder1 = ImageVector.Builder(
            name = "Hrv",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        )


        // M18.4431 3.3999
        val path = PathStarter.startAt(18.4431f, 3.3999f)

        // C18.0640 2.9688 17.5977 2.6236 17.0752 2.3871
        path.curveTo(18.0640f, 2.9688f, 17.5977f, 2.6236f, 17.0752f, 2.3871f)


        path.curveTo(16.5527f, 2.1506f, 15.9861f, 2.0283f, 15.4129f, 2.0283f)

        path.curveTo(14.8396f, 2.0283f, 14.2730f, 2.1506f, 13.7505f, 2.3871f)

        path.curveTo(13.2280f, 2.6236f, 12.7617f, 2.9688f, 12.3826f, 3.3999f)

        // The notch at x 10.8551 is the heart's centre line. The outline spans x 2.0 to 19.7103,
        // whose midpoint is 10.855, and the bottom tip at (10.8551, 16.8387) lies on that line
        // too.
        path.lineTo(10.8551f, 4.9810f)
        path.lineTo(9.3770f, 3.3999f)
        path.curveTo(8.9977f, 2.9605f, 8.5286f, 2.6081f, 8.0015f, 2.3666f)
        path.curveTo(7.4744f, 2.1250f, 6.9016f, 2.0f, 6.3221f, 2.0f)

        path.curveTo(5.7425f, 2.0f, 5.1698f, 2.1250f, 4.6427f, 2.3666f)
        path.curveTo(4.1156f, 2.6081f, 3.6465f, 2.9605f, 3.2672f, 3.3999f)

        path.curveTo(2.4531f, 4.2700f, 2.0f, 5.4183f, 2.0f, 6.6114f)
        path.curveTo(2.0f, 7.8045f, 2.4531f, 8.9528f, 3.2672f, 9.8229f)

        // From the bottom tip the outline turns inward and zigzags between y about 5.97 and 12.0.
        // It then heads out to the right lobe at (18.4431, 9.8229), so the trace is part of the
        // heart's single closed boundary.
        path.lineTo(10.8551f, 16.8387f)
        IconPathsSecondary.addDiagonalStep(path, 12.4321f, 15.3807f, 9.9364f, 12.0f)
        path.horizontalLineTo(12.3623f)
        path.lineTo(11.2986f, 8.8347f)
        path.lineTo(9.7711f, 11.7004f)
        path.lineTo(8.3915f, 9.2794f)
        path.lineTo(7.5046f, 10.4158f)
        PathShapes.drawHorizontalStep(path, 5.4352f, 4.4497f, 9.4276f, 6.9134f)
        path.lineTo(8.3915f, 7.5007f)

        path.lineTo(9.6233f, 9.6253f)
        path.lineTo(11.4957f, 5.9691f)
        path.lineTo(13.0724f, 10.8110f)
        path.lineTo(13.8115f, 9.4276f)
        PathShapes.drawHorizontalStep(path, 17.2606f, 16.3244f, 10.4158f, 14.4520f)
        path.lineTo(13.5831f, 12.0f)
        path.horizontalLineTo(16.0884f)
        path.lineTo(18.4431f, 9.8229f)
        path.curveTo(19.2572f, 8.9528f, 19.7103f, 7.8045f, 19.7103f, 6.6114f)
        path.curveTo(19.7103f, 5.4183f, 19.2572f, 4.2700f, 18.4431f, 3.3999f)
        path.close()

        builder1.addPath(
            pathData = path.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )
        // The second shape spans x about 10.89 to 18.75 and y 12.97 to 20.19. The last pair given
        // to closeTriangle, (10.8889, 12.9678), is the first pair given to startLinePath, so the
        // outline ends where it began.
        val path2 = VectorPaths.startLinePath(10.8889f, 12.9678f, 16.6236f, 12.9677f, 14.4129f)
        IconPathsSecondary.addDiagonalStep(path2, 13.0394f, 18.7484f, 16.6236f, 20.1935f)
        VectorPaths.lineRectHalf(path2, 10.8889f, 19.1097f, 14.8315f, 14.4129f)
        // pathData takes a list of path nodes, so closeTriangle returns the node list for this
        // path rather than the builder.
        builder1.addPath(
            pathData = path2.closeTriangle(10.8888f, 14.4129f, 10.8889f, 12.9678f),
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )
        // The third shape lies in the lower right, within x 15.8581 to 22.0 and y 17.3032 to
        // 20.5548. finishWithLine ends on (22.0, 17.3032), the first pair passed here.
        val path3 = PathShapes.buildZigzagPath(22.0f, 17.3032f, 15.8581f, 17.3405f, 17.3032f)
        PathShapes.drawStepDown(path3, 20.2079f, 17.3405f, 20.5548f, 22.0f)
        horizontalZigzagAbs(path3, 22.0f, 20.5548f, 19.1326f)
        builder1.addPath(
            pathData = PathNodes.finishWithLine(path3, 22.0f, 17.3032f),
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )
        return builder1.build().also {
            cachedHrv = it
        }
    }
