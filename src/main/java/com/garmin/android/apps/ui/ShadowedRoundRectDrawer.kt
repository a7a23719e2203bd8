package com.garmin.android.apps.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.nativePaint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * [ShadowedRoundRectDrawer] draws a transparent round rect that casts a shadow.
 *
 * @param color the color of the shadow
 * @param shadowAlpha the alpha of the shadow, 0.0 - 1.0
 * @param shadowRadius the blur radius of the shadow
 * @param shadowDx the x offset of the shadow
 * @param shadowDy the y offset of the shadow
 * @param cornerRadius the corner radius of the round rect
 * @param spread how far the rect, and so its shadow, reaches past the element's bounds on each side
 */
class ShadowedRoundRectDrawer(
    val color: Color,
    val shadowAlpha: Float,
    val shadowRadius: Dp,
    val shadowDx: Dp,
    val shadowDy: Dp,
    val cornerRadius: Dp,
    val spread: Dp = 0.dp,
) : (DrawScope) -> Unit {
    /**
     * The paint is fully transparent, so only its shadow layer is visible and no fill covers the
     * content.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            drawIntoCanvas {
                // shadowAlpha replaces the color's own alpha. For example, 0.25 gives a
                // quarter-opaque shadow whatever alpha the color had.
                val shadowColor = color.copy(alpha = shadowAlpha).toArgb()
                val transparent = color.copy(alpha = 0f).toArgb()
                val paint = Paint()
                val p = paint.nativePaint
                p.color = transparent
                p.setShadowLayer(
                    shadowRadius.toPx(),
                    shadowDx.toPx(),
                    shadowDy.toPx(),
                    shadowColor
                )
                // The rect spans the whole draw area from the origin, so the shadow traces the
                // element's bounds.
                val spreadPx = spread.toPx()
                it.drawRoundRect(
                    -spreadPx,
                    -spreadPx,
                    size.width + spreadPx,
                    size.height + spreadPx,
                    cornerRadius.toPx(),
                    cornerRadius.toPx(),
                    paint
                )
            }
        }
    }
}
