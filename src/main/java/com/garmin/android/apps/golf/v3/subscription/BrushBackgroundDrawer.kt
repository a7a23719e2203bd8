/*
 * Draws the wrapped content, then fills the full draw bounds with the brush on top of it.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class BrushBackgroundDrawer(val brush: Brush, val kind: Int) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        drawScope.drawContent()
        drawScope.drawRect(brush)
    }
}
