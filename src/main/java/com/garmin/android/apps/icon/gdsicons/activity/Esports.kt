/*
 * Builds a filled black 24 by 24 vector image on the first read of the Esports extension property
 * on ActivityGroup, stores it in the private esportsIcon and returns that same instance on every
 * later read. A single EvenOdd path holds six subpaths: one outer outline and five shapes lying
 * wholly inside it. Because of the even-odd rule, those five shapes are left unfilled, as holes in
 * the outline.
 */
package com.garmin.android.apps.icon.gdsicons.activity

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.gdsicons.ActivityGroup

public val ActivityGroup.Esports: ImageVector
    get() {
        if (esportsIcon != null) {
            return esportsIcon!!
        }
        // autoMirror is false here, unlike the other getters in this package, so in a
        // right-to-left layout the cross stays on the left and the round dots on the right.
        esportsIcon = Builder(name = "Esports", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // The outline is symmetric about x = 12. Its top edge runs from 5.1579 to 18.8421,
                // each 6.8421 from the centre, and its lower corners at x 4.6316 and 19.3684
                // mirror each other too.
                moveTo(18.8421f, 6.0f)
                horizontalLineTo(5.1579f)
                lineTo(2.0f, 16.0f)
                lineTo(4.6316f, 17.0526f)
                lineTo(9.3684f, 14.4211f)
                horizontalLineTo(14.6316f)
                lineTo(19.3684f, 17.0526f)
                lineTo(22.0f, 16.0f)
                lineTo(18.8421f, 6.0f)
                close()
                // Twelve straight steps trace a plus sign with arms 1.0526 thick. The horizontal
                // arm spans x 6.2105 to 10.4211 and the vertical arm spans y 8.1053 to 12.3158,
                // both centred on (8.3158, 10.2105).
                moveTo(10.4211f, 10.7368f)
                horizontalLineTo(8.8421f)
                verticalLineTo(12.3158f)
                horizontalLineTo(7.7895f)
                verticalLineTo(10.7368f)
                horizontalLineTo(6.2105f)
                verticalLineTo(9.6842f)
                horizontalLineTo(7.7895f)
                verticalLineTo(8.1053f)
                horizontalLineTo(8.8421f)
                verticalLineTo(9.6842f)
                horizontalLineTo(10.4211f)
                verticalLineTo(10.7368f)
                close()
                // Each of the four loops from here on is a ring of cubic curves about 1.6 units
                // across. Together they span y 8.1053 to 12.3158, the same height as the plus
                // sign, so both groups share the centre line y = 10.2105.
                moveTo(13.4035f, 10.8669f)
                curveTo(13.1438f, 10.6935f, 13.0069f, 10.3628f, 13.0678f, 10.0565f)
                curveTo(13.1287f, 9.7502f, 13.3818f, 9.4972f, 13.6881f, 9.4362f)
                curveTo(13.9944f, 9.3753f, 14.325f, 9.5123f, 14.4985f, 9.7719f)
                curveTo(14.7016f, 10.0758f, 14.6588f, 10.5103f, 14.4003f, 10.7688f)
                curveTo(14.1419f, 11.0272f, 13.7074f, 11.07f, 13.4035f, 10.8669f)
                close()
                moveTo(15.4211f, 8.1053f)
                curveTo(15.7333f, 8.1053f, 16.0309f, 8.3041f, 16.1504f, 8.5926f)
                curveTo(16.2699f, 8.8811f, 16.2001f, 9.2322f, 15.9793f, 9.453f)
                curveTo(15.6327f, 9.7996f, 15.037f, 9.7409f, 14.7646f, 9.3333f)
                curveTo(14.4198f, 8.8172f, 14.812f, 8.1053f, 15.4211f, 8.1053f)
                close()
                moveTo(15.4211f, 12.3158f)
                curveTo(15.1088f, 12.3158f, 14.8112f, 12.1169f, 14.6917f, 11.8284f)
                curveTo(14.5722f, 11.5399f, 14.642f, 11.1889f, 14.8628f, 10.9681f)
                curveTo(15.2094f, 10.6214f, 15.8051f, 10.6801f, 16.0775f, 11.0877f)
                curveTo(16.2806f, 11.3916f, 16.2378f, 11.8261f, 15.9793f, 12.0846f)
                curveTo(15.8312f, 12.2326f, 15.6304f, 12.3158f, 15.4211f, 12.3158f)
                close()
                moveTo(17.0f, 11.0f)
                curveTo(16.8439f, 11.0f, 16.6912f, 10.9537f, 16.5614f, 10.8669f)
                curveTo(16.3017f, 10.6935f, 16.1648f, 10.3628f, 16.2257f, 10.0565f)
                curveTo(16.3202f, 9.5815f, 16.8491f, 9.2935f, 17.3021f, 9.4811f)
                curveTo(17.5906f, 9.6006f, 17.7895f, 9.8982f, 17.7895f, 10.2105f)
                curveTo(17.7895f, 10.6405f, 17.43f, 11.0f, 17.0f, 11.0f)
                close()
            }
        }
                .build()
        return esportsIcon!!
    }

/**
 * Null until Esports is first read; only that getter assigns it.
 */
private var esportsIcon: ImageVector? = null
