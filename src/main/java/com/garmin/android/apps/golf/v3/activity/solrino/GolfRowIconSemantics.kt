/*
 * Clears every semantics property of the element and its children and sets none, hiding the icon
 * from accessibility services.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

private object GolfRowIconSemantics {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.clearAndSetSemantics {}
    }
}
