/*
 * Builds the WalletOff vector icon on the first read of a FeaturesGroup extension property and
 * caches it in a private field. One PathBuilder traces the wallet body with curved corners, a
 * diagonal slash strip running from near the top right to the bottom left, and a small notch.
 * Calls into IconPathsSecondary and c.h are placed between the direct commands. The finished node
 * list is added as one black EvenOdd path, so wherever the outlines overlap, the fill alternates.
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
import com.google.firebase.c
import paths.IconPathsSecondary

/**
 * Null until the first getter call stores the built icon here.
 */
private var walletOff: ImageVector? = null

public val FeaturesGroup.WalletOff: ImageVector
    get() {
        if(walletOff != null) {
            return walletOff!!
        }
        walletOff = ImageVector.Builder(
            name = "WalletOff",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            val pathBuilder = IconPathsSecondary.startWithLines(11.5f, 10.5f, 5.0f, -2.0f, 8.75f)
            pathBuilder.lineTo(15.5f, 7.0f)
            // The top edge runs 11 units left from (15.5, 7.0) to x 4.5, then three small curves
            // round the top-left corner.
            pathBuilder.horizontalLineToRelative(-11.0f)
            pathBuilder.curveToRelative(-0.1f, 0.0f, -0.35f, 0.0f, -0.45f, 0.05f)
            pathBuilder.curveToRelative(-0.15f, 0.05f, -0.3f, 0.2f, -0.4f, 0.3f)
            pathBuilder.curveToRelative(-0.1f, 0.15f, -0.15f, 0.35f, -0.15f, 0.5f)
            pathBuilder.verticalLineToRelative(9.25f)
            pathBuilder.curveToRelative(0.0f, 0.1f, 0.0f, 0.2f, 0.05f, 0.3f)
            IconPathsSecondary.addLineAndMove(pathBuilder, 7.95f, -6.9f, 19.65f, 7.0f)
            pathBuilder.horizontalLineToRelative(-0.45f)
            // Slash strip: to (22.0, 4.55), back by (-0.8, -0.9) to (21.2, 3.65), across to (2.0,
            // 20.35), then by (0.8, 0.9) to (2.8, 21.25), giving a band about 0.8 to 0.9 wide.
            pathBuilder.lineTo(22.0f, 4.55f)
            pathBuilder.lineToRelative(-0.8f, -0.9f)
            pathBuilder.lineTo(2.0f, 20.35f)
            pathBuilder.lineToRelative(0.8f, 0.9f)
            pathBuilder.lineTo(6.55f, 18.0f)
            // Bottom edge: starting from x 6.55, a 13.1 step ends at x 19.65, the right side of
            // the body.
            pathBuilder.horizontalLineToRelative(13.1f)
            pathBuilder.curveToRelative(0.45f, 0.0f, 0.85f, -0.4f, 0.85f, -0.85f)
            pathBuilder.verticalLineToRelative(-9.3f)
            pathBuilder.curveToRelative(0.0f, -0.5f, -0.4f, -0.85f, -0.85f, -0.85f)
            c.h(pathBuilder, 19.0f, 10.5f, -3.85f)
            pathBuilder.lineToRelative(2.3f, -2.0f)
            pathBuilder.horizontalLineTo(19.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.close()

            // All subpaths, the slash included, share this single EvenOdd path, so where the slash
            // crosses the body the covered area flips between painted and unpainted.
            addPath(
                    pathData = pathBuilder.nodes,
                    pathFillType = PathFillType.Companion.EvenOdd,
                    name = "",
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Companion.Butt,
                    strokeLineJoin = StrokeJoin.Companion.Miter,
                    strokeLineMiter = 4.0f,
                )
        }.build()

        return walletOff!!
    }
