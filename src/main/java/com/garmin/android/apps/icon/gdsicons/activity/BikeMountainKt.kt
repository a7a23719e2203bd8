/*
 * Produces the BikeMountain ImageVector on demand and keeps it in a file-private field, so only
 * the first call on ActivityGroup runs the builder and each later call gets the stored instance.
 * The drawing is one black path filled with the even-odd rule on a 24 by 24 viewport, scaled one
 * unit to one dp at 24dp and mirrored under a right-to-left layout. Its contours form two rings, a
 * small disc and two straight-edged outlines.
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
 * Null until getBikeMountainIcon first runs, and after that it holds the built icon.
 */
private var bikeMountainIcon: ImageVector? = null

public fun ActivityGroup.getBikeMountainIcon(): ImageVector {
    val currentIcon = bikeMountainIcon
    if (currentIcon != null) {
        return currentIcon
    }
    // The builder's result is cached through also and returned in one expression, so the field is
    // set before any caller receives the icon.
    return ImageVector.Builder(
        name = "BikeMountain",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true,
    ).apply {
        // Even-odd filling makes each contour that lies inside another one cut a hole, which is
        // how the rings below get their open centres.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ) {
            // Closed polygon of straight segments near the bottom edge, spanning x 8.32 to 22 and
            // y 18.32 to 22, which is the largest y the viewport allows.
            moveTo(20.421f, 18.3158f)
            lineTo(16.2105f, 19.3684f)
            lineTo(14.1053f, 18.8421f)
            lineTo(12.5263f, 20.421f)
            lineTo(10.9474f, 19.8947f)
            lineTo(8.3158f, 22.0f)
            lineTo(22.0f, 19.8947f)
            lineTo(20.421f, 18.3158f)
            close()
            // Closed outline of straight segments, with one curved corner from (5.74, 10.26) back
            // to the starting point.
            moveTo(6.0526f, 11.0526f)
            lineTo(10.1053f, 12.3158f)
            lineTo(11.7368f, 16.7368f)
            lineTo(12.2632f, 16.2105f)
            lineTo(11.7368f, 11.3158f)
            lineTo(9.0f, 10.1579f)
            lineTo(9.8947f, 7.7895f)
            lineTo(12.5263f, 8.8421f)
            lineTo(15.6842f, 7.2632f)
            lineTo(15.1579f, 6.7368f)
            lineTo(12.5263f, 7.421f)
            lineTo(9.8947f, 5.6842f)
            horizontalLineTo(7.7895f)
            lineTo(5.7368f, 10.2631f)
            curveTo(5.5938f, 10.5637f, 5.7418f, 10.9336f, 6.0526f, 11.0526f)
            close()
            // Outer edge of a ring of radius about 4.21 around (17.26, 13.58). The next contour
            // has a radius of about 3.16 around the same centre, so even-odd fill cuts it out.
            moveTo(13.0526f, 13.5789f)
            curveTo(13.0526f, 15.2639f, 14.0952f, 16.8242f, 15.6519f, 17.469f)
            curveTo(17.2085f, 18.1138f, 19.049f, 17.7477f, 20.2404f, 16.5562f)
            curveTo(21.4319f, 15.3648f, 21.798f, 13.5243f, 21.1532f, 11.9676f)
            curveTo(20.0268f, 9.2484f, 16.3796f, 8.5079f, 14.2859f, 10.6016f)
            curveTo(13.4962f, 11.3913f, 13.0526f, 12.4622f, 13.0526f, 13.5789f)
            close()
            moveTo(17.2632f, 10.421f)
            curveTo(17.8877f, 10.421f, 18.4983f, 10.6062f, 19.0176f, 10.9532f)
            curveTo(20.6479f, 12.0426f, 20.8826f, 14.4254f, 19.4961f, 15.8119f)
            curveTo(18.6025f, 16.7055f, 17.2222f, 16.98f, 16.0547f, 16.4965f)
            curveTo(14.8872f, 16.0129f, 14.1053f, 14.8426f, 14.1053f, 13.5789f)
            curveTo(14.1053f, 11.8589f, 15.5432f, 10.421f, 17.2632f, 10.421f)
            close()
            // A second ring centred at (6.21, 16.74), with the same two radii as the ring on the
            // right and its inner contour following.
            moveTo(10.421f, 16.7368f)
            curveTo(10.421f, 15.0519f, 9.3785f, 13.4916f, 7.8218f, 12.8468f)
            curveTo(6.2651f, 12.202f, 4.4247f, 12.5681f, 3.2332f, 13.7595f)
            curveTo(2.0418f, 14.951f, 1.6757f, 16.7915f, 2.3205f, 18.3481f)
            curveTo(2.9653f, 19.9048f, 4.5256f, 20.9474f, 6.2105f, 20.9474f)
            curveTo(7.3272f, 20.9474f, 8.3982f, 20.5037f, 9.1878f, 19.7141f)
            curveTo(9.9774f, 18.9245f, 10.421f, 17.8535f, 10.421f, 16.7368f)
            close()
            moveTo(6.2105f, 19.8947f)
            curveTo(4.9468f, 19.8947f, 3.7766f, 19.1128f, 3.293f, 17.9453f)
            curveTo(2.8094f, 16.7778f, 3.084f, 15.3974f, 3.9776f, 14.5039f)
            curveTo(4.8711f, 13.6103f, 6.2515f, 13.3357f, 7.419f, 13.8193f)
            curveTo(8.5865f, 14.3029f, 9.3684f, 15.4731f, 9.3684f, 16.7368f)
            curveTo(9.3684f, 18.4568f, 7.9305f, 19.8947f, 6.2105f, 19.8947f)
            close()
            // Small disc of radius about 1.58 around (10.42, 3.58), which stays fully filled
            // because nothing is drawn inside it.
            moveTo(10.421f, 5.1579f)
            curveTo(11.4015f, 5.1579f, 12.1609f, 4.2325f, 11.9697f, 3.2709f)
            curveTo(11.8478f, 2.6583f, 11.3417f, 2.1522f, 10.7291f, 2.0303f)
            curveTo(10.1165f, 1.9085f, 9.4552f, 2.1824f, 9.1082f, 2.7017f)
            curveTo(8.6954f, 3.3194f, 8.7779f, 4.1688f, 9.3046f, 4.6954f)
            curveTo(9.6007f, 4.9915f, 10.0023f, 5.1579f, 10.421f, 5.1579f)
            close()
        }
    }.build().also { bikeMountainIcon = it }
}
