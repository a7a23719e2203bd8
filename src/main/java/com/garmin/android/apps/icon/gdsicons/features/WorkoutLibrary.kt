/*
 * Builds a 24 by 24 vector icon of six filled black shapes on first access, caches it in a
 * file-private variable and returns that same instance from an extension property on
 * FeaturesGroup. Read from the coordinates, the shapes are a bracket-like frame on the right,
 * three equal horizontal bars inside it, a round shape at the top, and one outline with two raised
 * arms and two legs. That outline is nearly mirror-symmetric about x = 8.9778, the x of the round
 * shape's topmost point. Because autoMirror is set, Compose flips the drawing horizontally in
 * right-to-left layouts.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup

/**
 * Holds the built icon between reads. It is null until the getter first runs, and nothing in this
 * file resets it, so every later read returns that first instance.
 */
private var workoutLibrary: ImageVector? = null

/**
 * The getter never uses its FeaturesGroup receiver, so every receiver gets the same cached icon.
 */
public val FeaturesGroup.WorkoutLibrary: ImageVector
    get() {
        if (workoutLibrary == null) {
            // The viewport is 24 units and the default size is 24 dp, so one path unit maps to one
            // dp; at other sizes the paths scale with it. The content spans y 2.0 to 22.0, leaving
            // a 2-unit margin at the top and bottom.
            workoutLibrary = Builder(
                name = "WorkoutLibrary",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0F,
                viewportHeight = 24.0F,
                autoMirror = true
            ).apply {
                // Every path here is filled opaque black with stroke = null, so the stroke width,
                // cap, join and miter values have no visible effect.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Traces the frame. Its outer edges lie on x = 21.2382 and y = 20.3783, and
                    // its inner edges on x = 19.8022 and y = 18.9423, so each band is 21.2382 −
                    // 19.8022 = 1.436 units thick. The top stub stops at x = 17.8876, which is
                    // also the right end of every bar below.
                    moveTo(13.2308F, 20.3783F)
                    lineTo(21.2382F, 20.3782F)
                    lineTo(21.2382F, 5.5399F)
                    lineTo(17.8876F, 5.5399F)
                    lineTo(17.8876F, 6.9759F)
                    horizontalLineTo(19.8022F)
                    lineTo(19.8022F, 18.9423F)
                    lineTo(13.0067F, 18.9423F)
                    // Two curves, rather than a straight line, run from (13.0067, 18.9423) back to
                    // the start. They give the frame's lower-left end an edge that leans right as
                    // it goes down.
                    curveTo(
                        13.0641F,
                        19.3153F,
                        13.1179F,
                        19.6602F,
                        13.1657F,
                        19.9654F
                    )
                    curveTo(
                        13.1889F,
                        20.1128F,
                        13.2106F,
                        20.2509F,
                        13.2308F,
                        20.3783F
                    )
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Each bar has the frame's 1.436 thickness; this one spans y 15.5917 to
                    // 17.0277. The next two bars have their tops at 12.7198 and 9.8478, which are
                    // 2.8719 and 2.872 units higher, so the three bars are evenly spaced.
                    moveTo(12.7177F, 17.0277F)
                    lineTo(17.8876F, 17.0277F)
                    verticalLineTo(15.5917F)
                    lineTo(12.5103F, 15.5917F)
                    // The left ends of the bars are curves, not vertical edges. Here x runs from
                    // 12.5103 at the bar's top to 12.7177 at its bottom, and across the bars the
                    // left ends shift left as they go up, reaching about 12.0 to 12.1 on the top
                    // bar.
                    curveTo(
                        12.568F,
                        16.0011F,
                        12.6282F,
                        16.4186F,
                        12.6895F,
                        16.8358F
                    )
                    curveTo(
                        12.6989F,
                        16.8999F,
                        12.7083F,
                        16.9639F,
                        12.7177F,
                        17.0277F
                    )
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(12.3142F, 14.1558F)
                    lineTo(17.8876F, 14.1558F)
                    lineTo(17.8876F, 12.7198F)
                    horizontalLineTo(12.1365F)
                    curveTo(
                        12.1851F,
                        13.1478F,
                        12.2456F,
                        13.634F,
                        12.3142F,
                        14.1558F
                    )
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    moveTo(12.0117F, 11.2838F)
                    horizontalLineTo(17.8876F)
                    verticalLineTo(9.8478F)
                    horizontalLineTo(12.0958F)
                    // Both control points lie almost on the segment's end points, so this curve is
                    // close to a straight line from (12.0958, 9.8478) back to (12.0117, 11.2838).
                    curveTo(
                        12.0958F,
                        9.8276F,
                        12.0117F,
                        11.2838F,
                        12.0117F,
                        11.2838F
                    )
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Ten cubic curves close a round shape spanning about x 7.20 to 10.72 and y
                    // 2.0 to 5.64. Its top, at (8.9778, 2.0), is the highest point drawn in the
                    // icon.
                    moveTo(10.425F, 4.8283F)
                    curveTo(
                        10.6163F,
                        4.5293F,
                        10.7184F,
                        4.1778F,
                        10.7184F,
                        3.8182F
                    )
                    curveTo(
                        10.7184F,
                        3.336F,
                        10.535F,
                        2.8735F,
                        10.2086F,
                        2.5325F
                    )
                    curveTo(
                        9.8821F,
                        2.1916F,
                        9.4394F,
                        2.0F,
                        8.9778F,
                        2.0F
                    )
                    curveTo(
                        8.6336F,
                        2.0F,
                        8.2971F,
                        2.1066F,
                        8.0108F,
                        2.3064F
                    )
                    curveTo(
                        7.7246F,
                        2.5062F,
                        7.5015F,
                        2.7902F,
                        7.3698F,
                        3.1224F
                    )
                    curveTo(
                        7.238F,
                        3.4546F,
                        7.2036F,
                        3.8202F,
                        7.2707F,
                        4.1729F
                    )
                    curveTo(
                        7.3379F,
                        4.5256F,
                        7.5037F,
                        4.8495F,
                        7.7471F,
                        5.1038F
                    )
                    curveTo(
                        7.9905F,
                        5.3581F,
                        8.3006F,
                        5.5313F,
                        8.6383F,
                        5.6014F
                    )
                    curveTo(
                        8.9759F,
                        5.6716F,
                        9.3258F,
                        5.6356F,
                        9.6439F,
                        5.498F
                    )
                    curveTo(
                        9.9619F,
                        5.3604F,
                        10.2338F,
                        5.1273F,
                        10.425F,
                        4.8283F
                    )
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    stroke = null,
                    strokeLineWidth = 0.0F,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0F,
                    pathFillType = PathFillType.NonZero
                ) {
                    // One closed outline: it starts at the right arm's tip, runs down the right
                    // side of the body to the right foot, goes up the inner leg to the crotch and
                    // down to the left foot, climbs the left side, goes out along the left arm,
                    // and returns across the shoulders.
                    moveTo(15.194F, 2.9351F)
                    lineTo(11.7129F, 7.6623F)
                    curveTo(
                        11.5997F,
                        7.8446F,
                        11.4999F,
                        8.0356F,
                        11.4146F,
                        8.2338F
                    )
                    curveTo(
                        11.0881F,
                        9.1825F,
                        10.9362F,
                        10.1872F,
                        10.967F,
                        11.1948F
                    )
                    // The right leg ends at (12.3594, 21.5844) and the left leg at (5.5962,
                    // 21.5844). Both points are 3.3816 units from x = 8.9778.
                    curveTo(
                        10.967F,
                        13.013F,
                        12.3594F,
                        21.5844F,
                        12.3594F,
                        21.5844F
                    )
                    // Each foot comes to a short point at y = 22.0, the lowest coordinate in the
                    // icon, then rises back to y 21.5844.
                    lineTo(11.8621F, 22.0F)
                    lineTo(11.3648F, 21.5844F)
                    lineTo(9.4751F, 13.7922F)
                    // The crotch is a rounded top between the legs that peaks at (8.9778,
                    // 13.2727), on the same axis as the round shape.
                    curveTo(
                        9.4751F,
                        13.7922F,
                        9.3757F,
                        13.2727F,
                        8.9778F,
                        13.2727F
                    )
                    curveTo(
                        8.58F,
                        13.2727F,
                        8.4805F,
                        13.7922F,
                        8.4805F,
                        13.7922F
                    )
                    lineTo(6.5908F, 21.5844F)
                    lineTo(6.0438F, 22.0F)
                    lineTo(5.5962F, 21.5844F)
                    curveTo(
                        5.5962F,
                        21.5844F,
                        6.9886F,
                        13.1688F,
                        6.9886F,
                        11.1948F
                    )
                    curveTo(
                        7.0464F,
                        10.1686F,
                        6.8938F,
                        9.1414F,
                        6.5411F,
                        8.1818F
                    )
                    curveTo(
                        6.4597F,
                        7.9816F,
                        6.3598F,
                        7.7902F,
                        6.2427F,
                        7.6104F
                    )
                    // The arms join the shoulder line at (7.834, 6.6234) and (10.1713, 6.6234).
                    // The arm tips at (3.2589, 2.4675) and (14.6967, 2.4156) are each 5.7189 units
                    // from x = 8.9778.
                    lineTo(2.7616F, 2.987F)
                    lineTo(3.2589F, 2.4675F)
                    lineTo(7.834F, 6.6234F)
                    horizontalLineTo(10.1713F)
                    lineTo(14.6967F, 2.4156F)
                    lineTo(15.194F, 2.9351F)
                    close()
                }
            }
                .build()
        }
        // This value is non-null because the branch above assigns the cache whenever it is still
        // null. It is either the icon just built or the one from an earlier read.
        return workoutLibrary!!
    }
