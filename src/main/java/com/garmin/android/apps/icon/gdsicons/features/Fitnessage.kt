/*
 * Builds a 24 by 24 filled-black vector icon once and keeps it in a file-private cache, so later
 * calls return the same ImageVector. Three paths are added in order, and later ones paint over
 * earlier ones where they overlap. The first is a small round shape near the top. The second is an
 * outline whose node chain passes through two helpers. The last is a closed outline given as raw
 * nodes.
 */
package com.garmin.android.apps.icon.gdsicons.features

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import paths.IconPathsSecondary
import paths.PathStarter

// Built on first access and reused afterwards.
private var cachedFitnessage: ImageVector? = null

/**
 * The FeaturesGroup receiver is never read, so every call shares one cached vector. The viewport
 * matches the 24 dp default size, making one path unit equal to one dp.
 */
fun FeaturesGroup.getFitnessage(): ImageVector =
    cachedFitnessage ?: ImageVector.Builder(
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        name = "Fitnessage",
    ).apply {
        addPath(
            pathData = PathStarter.finishPathNodes(
                PathStarter.startPath(9.943f, 6f).apply {
                    // From the start (9.943, 6) the three segments end at (11.926, 4), (9.943, 2)
                    // and (7.961, 4), all about 2 units from (9.943, 4). The last pair passed to
                    // finishPathNodes, 1.982 and 2, is exactly the offset from (7.961, 4) back to
                    // the start.
                    curveToRelative(1.09f, 0f, 1.983f, -0.9f, 1.983f, -2f)
                    reflectiveCurveToRelative(-0.893f, -2f, -1.983f, -2f)
                    reflectiveCurveToRelative(-1.982f, 0.9f, -1.982f, 2f)
                },
                0.892f, 2f, 1.982f, 2f,
            ),
            fill = SolidColor(Color(0xFF000000)),
        )
        addPath(
            pathData = IconPathsSecondary.closeRelativeTriangle(
                a_2.c(16.386f, 2.95f, -3.172f, 4.1f).apply {
                    // Relative commands move from wherever the previous command left the pen, so
                    // inserting or removing a step here shifts every later relative point.
                    arcToRelative(6.4f, 6.4f, 0f, false, false, -3.766f, 5.85f)
                    curveToRelative(0f, 0.25f, 0f, 0.5f, 0.05f, 0.75f)
                    curveToRelative(-0.05f, 0.05f, -0.05f, 0.1f, -0.05f, 0.15f)
                    lineToRelative(-1.983f, 7.8f)
                    lineToRelative(-0.496f, 0.4f)
                    lineToRelative(-0.495f, -0.4f)
                    reflectiveCurveTo(7.91f, 13.2f, 7.91f, 11.2f)
                    curveToRelative(0f, -1.785f, -0.355f, -2.654f, -0.467f, -2.927f)
                    arcToRelative(1.369f, 1.369f, 0f, false, true, -0.029f, -0.073f)
                    curveToRelative(-0.099f, -0.3f, -0.297f, -0.6f, -0.297f, -0.6f)
                    // lineTo is absolute, so (3.5, 2.95) is reached whatever came before. The next
                    // relative step lands at (3.996, 2.45), and lineTo then jumps to (8.754, 7).
                    lineTo(3.5f, 2.95f)
                    lineToRelative(0.496f, -0.5f)
                    lineTo(8.754f, 7f)
                    reflectiveCurveToRelative(0.05f, 0.05f, 0.099f, 0.05f)
                    horizontalLineToRelative(2.18f)
                    curveToRelative(0.022f, 0f, 0.034f, 0f, 0.044f, -0.004f)
                    curveToRelative(0.015f, -0.005f, 0.027f, -0.017f, 0.056f, -0.046f)
                    IconPathsSecondary.addRelativeTriangleEdge(this, 4.758f, -4.55f, 0.495f, 0.5f)
                    // moveTo opens a second subpath in the same path, filled with the same black
                    // under the default non-zero rule.
                    moveTo(12.421f, 21.6f)
                    lineToRelative(-0.991f, -4.05f)
                    curveToRelative(0.446f, 0.45f, 0.942f, 0.85f, 1.537f, 1.15f)
                    curveToRelative(0.297f, 1.65f, 0.495f, 2.9f, 0.495f, 2.9f)
                },
                -0.545f, 0.4f, -0.496f, -0.4f,
            ),
            fill = SolidColor(Color(0xFF000000)),
        )
        addPath(
            pathData = PathStarter.startPath(12.223f, 15.85f).apply {
                curveToRelative(1.437f, 2.05f, 4.312f, 2.55f, 6.344f, 1.1f)
                curveToRelative(0.991f, -0.7f, 1.636f, -1.8f, 1.834f, -2.95f)
                horizontalLineToRelative(0.05f)
                arcToRelative(5.073f, 5.073f, 0f, false, true, -2.082f, 3.35f)
                curveToRelative(-2.33f, 1.65f, -5.452f, 1.05f, -7.187f, -1.2f)
                curveToRelative(-1.734f, -2.55f, -1.14f, -6.05f, 1.388f, -7.85f)
                curveToRelative(2.478f, -1.75f, 5.947f, -1.15f, 7.732f, 1.35f)
                lineToRelative(0.198f, 0.3f)
                lineTo(16.485f, 13f)
                verticalLineToRelative(0.05f)
                curveToRelative(0f, 0.35f, -0.297f, 0.65f, -0.644f, 0.65f)
                arcToRelative(0.659f, 0.659f, 0f, false, true, -0.644f, -0.65f)
                lineToRelative(-1.438f, -1.15f)
                lineToRelative(0.298f, -0.45f)
                lineToRelative(1.635f, 0.95f)
                curveToRelative(0.1f, -0.05f, 0.15f, -0.05f, 0.199f, -0.05f)
                curveToRelative(0.099f, 0f, 0.198f, 0f, 0.297f, 0.05f)
                lineToRelative(2.23f, -1.5f)
                curveToRelative(-1.288f, -1.55f, -3.568f, -1.85f, -5.253f, -0.65f)
                arcToRelative(4.033f, 4.033f, 0f, false, false, -1.14f, 5.3f)
                curveToRelative(0.099f, 0.1f, 0.149f, 0.2f, 0.198f, 0.3f)
                close()
            }.nodes,
            fill = SolidColor(Color(0xFF000000)),
        )
    }.build().also { cachedFitnessage = it }
