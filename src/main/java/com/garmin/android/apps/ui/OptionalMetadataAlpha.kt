/*
 * Halves a modifier's opacity inside a Compose replace group, tracing the step when tracing is on;
 * callers share the one INSTANCE.
 */
package com.garmin.android.apps.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

// Dims optional metadata to half opacity, wrapped in its own replace group.
class OptionalMetadataAlpha : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceGroup(1436335591)
        // Trace start and end each check tracing separately, so the changed flags only matter
        // while tracing.
        if (isTraceInProgress()) {
            traceEventStart(
                1436335591, changed, -1,
                "com.garmin.android.apps.ui.OptionalMetadata.<anonymous> (AppListCards.kt:374)"
            )
        }
        val result = modifier.alpha(0.5f)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the group opened above; it must run before returning to keep the composer's
        // groups balanced.
        composer.endReplaceGroup()
        return result
    }

    companion object {
        val INSTANCE = OptionalMetadataAlpha()
    }
}
