/*
 * Returns the given modifier at half opacity, built inside its own Compose replace group with
 * optional trace events; INSTANCE is the only object created here.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

// Dims the primary card label to half opacity, wrapped in its own replace group.
class PrimaryCardLabelAlpha : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // This key is reused for the trace event; the start and end group calls must stay paired.
        composer.startReplaceGroup(-948169112)
        if (isTraceInProgress()) {
            traceEventStart(
                -948169112, changed, -1,
                "com.garmin.android.apps.ui.PrimaryCardLabel.<anonymous>.<anonymous> (AppListCards.kt:302)"
            )
        }
        // alpha chains onto the incoming modifier, so earlier modifiers stay in effect.
        val result = modifier.alpha(0.5f)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return result
    }

    companion object {
        val INSTANCE = PrimaryCardLabelAlpha()
    }
}
