package com.garmin.android.apps.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Outer shadow of the elevated-style container. */
internal class ButtonIconBorderLambda(
    val borderColor: Color,
    val borderWidth: Dp,
): Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.startReplaceGroup(777601861)
        if (isTraceInProgress()) {
            traceEventStart(777601861, changed, -1, "com.garmin.android.apps.ui.Button.Icon.<anonymous>.<anonymous>.<anonymous> (Buttons.kt:417)")
        }
        val conditional = modifier.outerShadow(
            color = borderColor,
            alpha = 0.25f,
            blur = borderWidth,
            offsetY = 4.dp,
            offsetX = 4.dp,
            spread = 0.dp,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return conditional
    }
}
