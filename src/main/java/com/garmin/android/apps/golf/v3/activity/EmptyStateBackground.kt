package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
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
        val iH = ComposeUtils.startModifierGroup(i, composable, "\$this\$conditional", composer, 1265084773)
        if (isTraceInProgress()) {
            traceEventStart(
                1265084773,
                iH,
                -1,
                "com.garmin.android.apps.golf.v3.activity.EmptyState.<anonymous> (ActivityList.kt:906)",
            )
        }
        // The corner radius reuses the small spacing dimension, so it follows the theme's spacing
        // scale.
        var modifierThen = composable.background(ScorecardShotsMapCallbacks.getSecondaryTextColor(composer, Gds.colors), RoundedCornerShape(DefaultDimensions.spacing.small))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return modifierThen
    }
}
