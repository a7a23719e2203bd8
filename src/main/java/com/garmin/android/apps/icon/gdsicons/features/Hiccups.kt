/*
 * Builds a 24×24 filled icon from a single path of many subpaths and caches it in a file-private
 * variable, so later reads of FeaturesGroup.Hiccups return the same ImageVector. The getter starts
 * a path builder and appends mostly relative curves, lines and arcs, with a few helper calls
 * between them. It then hands the builder's nodes to ImageVector.Builder with an opaque black fill
 * and no stroke. The subpaths trace rounded bars, narrow pills and three round dots.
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
import paths.ArcPathFinisher
import paths.IconPathsSecondary
import paths.PathStarter

/**
 * Null until a read of Hiccups finishes building. It is assigned only after build() returns, so a
 * throw during construction leaves it null and the next read tries again.
 */
private var cachedHiccups: ImageVector? = null

public val FeaturesGroup.Hiccups: ImageVector
    get() {
        cachedHiccups?.let {
            return it
        }
        
        val gds100 = SolidColor(Color(0xFF000000))
        
        // Traced from (11.722, 5.889): the curve ends at (12.556, 5.294), the line rises 2.7 to y
        // 2.594, and the curves cross the top at (11.722, 2.0). The mirrored steps then return to
        // the start, giving a rounded vertical bar 1.667 wide from y 2.0 to 5.889.
        val path1 = PathStarter.startAt(11.722f, 5.889f)
        path1.curveToRelative(0.461f, 0f, 0.834f, -0.267f, 0.834f, -0.595f)
        path1.verticalLineToRelative(-2.7f)
        path1.curveToRelative(0f, -0.327f, -0.373f, -0.594f, -0.834f, -0.594f)
        path1.curveToRelative(-0.46f, 0f, -0.833f, 0.267f, -0.833f, 0.594f)
        path1.verticalLineToRelative(2.7f)
        path1.curveToRelative(0f, 0.328f, 0.372f, 0.595f, 0.833f, 0.595f)
        path1.close()
        
        // This is the same bar moved down by 5.555, spanning y 7.556 to 11.444, and it is left
        // open before the next call.
        path1.moveTo(11.722f, 11.444f)
        path1.curveToRelative(0.461f, 0f, 0.834f, -0.266f, 0.834f, -0.594f)
        path1.verticalLineToRelative(-2.7f)
        path1.curveToRelative(0f, -0.328f, -0.373f, -0.594f, -0.834f, -0.594f)
        path1.curveToRelative(-0.46f, 0f, -0.833f, 0.266f, -0.833f, 0.594f)
        path1.verticalLineToRelative(2.7f)
        path1.curveToRelative(0f, 0.328f, 0.372f, 0.594f, 0.833f, 0.594f)
        
        // The relative curves after this call start wherever it leaves the current point. They
        // outline a bar with 2.7 of straight edge, end caps about 0.595 deep, and a height of
        // 1.667.
        com.google.firebase.c.h(path1, 13.15f, 5.889f, 2.7f)
        path1.curveToRelative(0.328f, 0f, 0.595f, 0.372f, 0.595f, 0.833f)
        path1.curveToRelative(0f, 0.461f, -0.267f, 0.834f, -0.595f, 0.834f)
        path1.horizontalLineToRelative(-2.7f)
        path1.curveToRelative(-0.328f, 0f, -0.594f, -0.373f, -0.594f, -0.834f)
        path1.curveToRelative(0f, -0.46f, 0.266f, -0.833f, 0.594f, -0.833f)
        path1.close()
        
        // From (10.889, 6.722) this runs to (10.294, 5.889), goes left 2.7, and rounds through
        // (7.0, 6.722), giving a horizontal bar from x 7.0 to 10.889 and y 5.889 to 7.556.
        path1.moveTo(10.889f, 6.722f)
        path1.curveToRelative(0f, -0.46f, -0.267f, -0.833f, -0.595f, -0.833f)
        path1.horizontalLineToRelative(-2.7f)
        path1.curveToRelative(-0.327f, 0f, -0.594f, 0.372f, -0.594f, 0.833f)
        path1.curveToRelative(0f, 0.461f, 0.267f, 0.834f, 0.595f, 0.834f)
        path1.horizontalLineToRelative(2.7f)
        path1.curveToRelative(0.327f, 0f, 0.594f, -0.373f, 0.594f, -0.834f)
        path1.close()
        
        path1.moveTo(7.556f, 13.15f)
        path1.curveToRelative(0f, -0.328f, 0.372f, -0.594f, 0.833f, -0.594f)
        path1.curveToRelative(0.461f, 0f, 0.833f, 0.266f, 0.833f, 0.594f)
        path1.verticalLineToRelative(2.7f)
        path1.curveToRelative(0f, 0.328f, -0.372f, 0.594f, -0.833f, 0.594f)
        path1.curveToRelative(-0.461f, 0f, -0.833f, -0.266f, -0.833f, -0.594f)
        // The bar after this call is placed relative to the point the call leaves. It reaches
        // 3.889 below that point: 0.595 of cap, 2.7 of straight edge and 0.594 of cap.
        IconPathsSecondary.addVerticalCloseMove(path1, -2.7f, 8.389f, 18.111f)
        path1.curveToRelative(-0.461f, 0f, -0.833f, 0.267f, -0.833f, 0.595f)
        path1.verticalLineToRelative(2.7f)
        path1.curveToRelative(0f, 0.327f, 0.372f, 0.594f, 0.833f, 0.594f)
        path1.curveToRelative(0.461f, 0f, 0.833f, -0.267f, 0.833f, -0.594f)
        path1.verticalLineToRelative(-2.7f)
        path1.curveToRelative(0f, -0.328f, -0.372f, -0.595f, -0.833f, -0.595f)
        path1.close()
        
        path1.moveTo(12.517f, 16.444f)
        path1.curveToRelative(0.328f, 0f, 0.594f, 0.373f, 0.594f, 0.834f)
        path1.curveToRelative(0f, 0.46f, -0.267f, 0.833f, -0.594f, 0.833f)
        path1.horizontalLineToRelative(-2.7f)
        path1.curveToRelative(-0.328f, 0f, -0.595f, -0.372f, -0.595f, -0.833f)
        path1.curveToRelative(0f, -0.461f, 0.267f, -0.834f, 0.595f, -0.834f)
        
        ArcPathFinisher.closeAndMoveHorizontally(path1, 2.7f, 6.961f, 16.444f, -2.7f)
        path1.curveToRelative(-0.328f, 0f, -0.594f, 0.373f, -0.594f, 0.834f)
        path1.curveToRelative(0f, 0.46f, 0.266f, 0.833f, 0.594f, 0.833f)
        path1.horizontalLineToRelative(2.7f)
        path1.curveToRelative(0.328f, 0f, 0.595f, -0.372f, 0.595f, -0.833f)
        path1.curveToRelative(0f, -0.461f, -0.267f, -0.834f, -0.595f, -0.834f)
        path1.close()
        
        // This is a pill shape. The 0.556-radius arc spans a 1.111 chord, which is about its
        // diameter, so it is a half circle forming the bottom cap below a 1.934 straight edge.
        path1.moveTo(16.082f, 10.433f)
        path1.arcToRelative(0.506f, 0.506f, 0f, false, true, 0.363f, -0.1f)
        path1.arcToRelative(0.506f, 0.506f, 0f, false, true, 0.555f, 0.422f)
        path1.verticalLineToRelative(1.934f)
        path1.arcToRelative(0.556f, 0.556f, 0f, false, true, -1.111f, 0f)
        path1.verticalLineToRelative(-1.934f)
        path1.arcToRelative(0.505f, 0.505f, 0f, false, true, 0.193f, -0.322f)
        path1.close()
        
        // A matching pill from y 14.222, traced in the opposite turning direction. Under NonZero
        // that only matters where subpaths overlap, and this pill stays clear of the one above,
        // whose cap ends near y 13.245.
        path1.moveTo(16.445f, 14.222f)
        path1.arcToRelative(0.506f, 0.506f, 0f, false, false, -0.556f, 0.422f)
        path1.verticalLineToRelative(1.934f)
        path1.arcToRelative(0.556f, 0.556f, 0f, true, false, 1.111f, 0f)
        path1.verticalLineToRelative(-1.934f)
        path1.arcToRelative(0.505f, 0.505f, 0f, false, false, -0.555f, -0.422f)
        
        com.google.firebase.c.h(path1, 17.422f, 13.111f, 1.934f)
        path1.arcToRelative(0.556f, 0.556f, 0f, true, true, 0f, 1.111f)
        path1.horizontalLineToRelative(-1.934f)
        path1.arcToRelative(0.555f, 0.555f, 0f, true, true, 0f, -1.11f)
        com.google.firebase.c.h(path1, 15.467f, 13.111f, -1.934f)
        path1.arcToRelative(0.555f, 0.555f, 0f, true, false, 0f, 1.111f)
        path1.horizontalLineToRelative(1.934f)
        path1.arcToRelative(0.555f, 0.555f, 0f, true, false, 0f, -1.11f)
        path1.close()
        
        // A circle of radius 1.111 centred at (5.406, 10.333), drawn as two half arcs because an
        // arc whose end equals its start draws nothing.
        path1.moveTo(6.517f, 10.333f)
        path1.arcToRelative(1.111f, 1.111f, 0f, true, true, -2.222f, 0f)
        path1.arcToRelative(1.111f, 1.111f, 0f, false, true, 2.222f, 0f)
        path1.close()
        
        // The same two-arc circle stacked vertically, centred at (19.222, 8.667).
        path1.moveTo(19.222f, 9.778f)
        path1.arcToRelative(1.111f, 1.111f, 0f, true, false, 0f, -2.222f)
        path1.arcToRelative(1.111f, 1.111f, 0f, false, false, 0f, 2.222f)
        path1.close()
        
        path1.moveTo(17f, 20.333f)
        path1.arcToRelative(1.111f, 1.111f, 0f, true, true, -2.222f, 0f)
        path1.arcToRelative(1.111f, 1.111f, 0f, false, true, 2.222f, 0f)
        path1.close()
        
        // A size of 24 dp over a 24-unit viewport makes one path unit equal one dp at default
        // size. autoMirror lets the icon flip in right-to-left layouts, and with stroke null the
        // stroke settings have no visible effect.
        val createdIcon = ImageVector.Builder("Hiccups", 24f.dp, 24f.dp, 24f, 24f, autoMirror = true)
            .addPath(
                path1.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = gds100,
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f)
            .build()
        
        cachedHiccups = createdIcon
        return createdIcon
    }
