/*
 * Defines a 24 by 24 vector icon as a lazily built extension property on FeaturesGroup. On the
 * first read the getter runs ImageVector.Builder with two filled black paths, stores the result in
 * a file-private nullable var and returns it. Later reads return that stored instance without
 * rebuilding. Inside each path block, absolute curveTo and lineTo calls are interleaved with
 * imported helpers from the paths and shapes packages, so the order of calls in a block is the
 * order of the outline.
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
import paths.addClosedSegment
import paths.addDiagonalTriangle
import paths.closeHorizontalSquare
import paths.restartVerticalClose
import paths.startPath
import paths.toPathNodes
import shapes.buildStepUp
import shapes.drawZigzagDown

public val FeaturesGroup.RunningDynamicsGroundContactTime: ImageVector
    get() {
        // A non-null cache means the vector was already built. The cache is written only by this
        // getter and nothing in this file resets it.
        if (runningDynamicsGroundContactTime != null) {
            return runningDynamicsGroundContactTime!!
        }
        // The viewport matches the 24 dp default size, so one path unit is one dp at default size.
        // autoMirror = true lets Compose flip the icon horizontally in right-to-left layouts.
        runningDynamicsGroundContactTime = Builder(name = "RunningDynamicsGroundContactTime", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                startPath(20.2745f, 14.85f)
                curveTo(19.5751f, 14.65f, 18.8957f, 14.54f, 18.2262f, 14.3f)
                curveTo(15.7683f, 13.17f, 16.2679f, 10.27f, 15.0789f, 8.1399f)
                curveTo(15.7983f, 6.53f, 14.979f, 6.53f, 13.7201f, 6.03f)
                curveTo(13.2205f, 5.84f, 12.7209f, 6.5999f, 12.3512f, 6.9099f)
                curveTo(11.2721f, 6.7899f, 10.1731f, 6.47f, 9.4936f, 5.5599f)
                curveTo(9.2139f, 5.18f, 9.4137f, 4.68f, 9.5236f, 4.2699f)
                curveTo(9.6935f, 3.65f, 9.9233f, 2.9599f, 8.9241f, 2.9999f)
                curveTo(7.4054f, 3.06f, 5.6369f, 4.1199f, 4.4279f, 5.1199f)
                curveTo(4.0483f, 6.18f, 3.2589f, 5.78f, 2.8493f, 5.76f)
                curveTo(2.3597f, 5.8699f, 2.0399f, 6.4f, 2.0f, 6.88f)
                curveTo(1.9101f, 8.08f, 2.7094f, 9.3099f, 3.4887f, 10.1f)
                curveTo(4.1082f, 10.73f, 4.6278f, 11.26f, 5.3372f, 11.69f)
                // Absolute curveTo calls start from the builder's current point, so the curve
                // after this helper depends on where the helper leaves that point.
                drawZigzagDown(9.9f, 9.8334f, 11.7f)
                curveTo(9.8833f, 11.73f, 9.9432f, 11.75f, 9.9932f, 11.78f)
                lineTo(11.0723f, 10.69f)
                lineTo(13.6401f, 13.16f)
                lineTo(12.4212f, 14.39f)
                curveTo(12.6909f, 15.02f, 12.8408f, 15.72f, 12.8408f, 16.45f)
                curveTo(12.8408f, 16.77f, 12.8008f, 17.08f, 12.7509f, 17.39f)
                curveTo(13.0306f, 17.89f, 13.3604f, 18.36f, 13.82f, 18.69f)
                curveTo(14.5294f, 19.19f, 15.8183f, 19.22f, 16.6476f, 19.22f)
                curveTo(18.446f, 19.22f, 20.7141f, 18.71f, 21.6433f, 16.99f)
                curveTo(21.8232f, 16.66f, 21.9331f, 16.31f, 21.993f, 15.94f)
                curveTo(21.7433f, 15.27f, 20.894f, 15.06f, 20.2845f, 14.85f)
                // The last curve ends at x 20.2845, 0.01 right of the start point 20.2745,14.85,
                // and the closing helper is given that start x.
                closeHorizontalSquare(20.2745f)
            }
            // EvenOdd decides the holes here. The outer circle (center 7.5952,16.45, radius about
            // 4.25) encloses the inner circle (radius about 3.25), so the inner disk is left empty
            // and a ring about 1 unit thick is filled. The small shape traced inside the inner
            // circle lies at a third level of nesting and is filled again.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                buildStepUp(8.8342f, 10.7f, 6.3363f, 11.69f, 8.8342f)
                restartVerticalClose(10.7f, 10.6327f, 12.56f)
                lineTo(11.7517f, 13.64f)
                lineTo(12.3112f, 13.1f)
                addDiagonalTriangle(11.1922f, 12.02f, 10.6327f, 12.56f)
                // The outer circle is four cubic curves, one per quarter, starting at its top
                // point 7.5952,12.2.
                moveTo(7.5952f, 12.2f)
                curveTo(5.2472f, 12.2f, 3.3488f, 14.1f, 3.3488f, 16.45f)
                curveTo(3.3488f, 18.8f, 5.2472f, 20.7f, 7.5952f, 20.7f)
                curveTo(9.9432f, 20.7f, 11.8416f, 18.79f, 11.8416f, 16.45f)
                curveTo(11.8416f, 14.11f, 9.9333f, 12.2f, 7.5952f, 12.2f)
                close()
                // The inner circle shares the center and has a radius 1 unit smaller; EvenOdd cuts
                // it out of the outer disk.
                moveTo(7.5952f, 19.7f)
                curveTo(5.7968f, 19.7f, 4.348f, 18.25f, 4.348f, 16.45f)
                curveTo(4.348f, 14.65f, 5.7968f, 13.2f, 7.5952f, 13.2f)
                curveTo(9.3937f, 13.2f, 10.8425f, 14.65f, 10.8425f, 16.45f)
                curveTo(10.8425f, 18.25f, 9.3937f, 19.7f, 7.5952f, 19.7f)
                // From here a small shape inside the hole is traced. Its rounded lower part spans
                // x 6.766 to 8.4046, and a narrow part reaches up toward y 13.7.
                addClosedSegment(7.9649f, 15.72f, 7.7251f, 13.7f)
                horizontalLineTo(7.4454f)
                lineTo(7.2056f, 15.73f)
                curveTo(6.9458f, 15.86f, 6.766f, 16.12f, 6.766f, 16.43f)
                curveTo(6.766f, 16.87f, 7.1256f, 17.22f, 7.5852f, 17.22f)
                curveTo(8.0449f, 17.22f, 8.4046f, 16.87f, 8.4046f, 16.43f)
                curveTo(8.4046f, 16.12f, 8.2147f, 15.86f, 7.9549f, 15.73f)
                toPathNodes(7.9649f, 15.72f)
            }
        }
        .build()
        // The !! cannot fail, because the assignment just above set the cache.
        return runningDynamicsGroundContactTime!!
    }

/**
 * This is the cache behind the getter, where null means not yet built. The suppression silences
 * naming lint for a backing property that differs from the public property's name only in case.
 */
@Suppress("ObjectPropertyName", "ktlint:standard:backing-property-naming")
private var runningDynamicsGroundContactTime: ImageVector? = null
