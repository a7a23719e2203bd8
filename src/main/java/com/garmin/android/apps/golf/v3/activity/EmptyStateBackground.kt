package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Modifier block for the empty state. It adds a background in the secondary text colour, clipped
 * to rounded corners.
 */
internal object EmptyStateBackground : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        composable: Modifier,
        composer: Composer,
        i: Int,
    ): Modifier {
        // The endReplaceGroup below closes the group started here. Keep the two paired on every
        // path out of this function.
        composer.startReplaceGroup(1265084773)
        if (isTraceInProgress()) {
            traceEventStart(
                1265084773,
                i,
                -1,
                "com.garmin.android.apps.golf.v3.activity.EmptyState.<anonymous> (ActivityList.kt:906)",
            )
        }
        // The corner radius reuses the small spacing dimension, so it follows the theme's spacing
        // scale.
        // background reads the theme colours, which are composable: it runs as the composable lambda it was split from, on this composer.
        val background: @Composable (Modifier) -> Modifier = { it.background(ScorecardShotsMapCallbacks.getSecondaryTextColor(Gds.colors), RoundedCornerShape(DefaultDimensions.spacing.small)) }
        @Suppress("UNCHECKED_CAST")
        var modifierThen = (background as (Modifier, Composer, Int) -> Modifier)(composable, composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return modifierThen
    }
}
