/*
 * Makes the given modifier clickable with the Button role, so accessibility services announce it
 * as a button and onClick runs on each click.
 */
package com.garmin.android.apps.golf.v3.activity.solrino

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

private object GolfRowIconClickable {
    @Composable
    operator fun invoke(modifier: Modifier, onClick: () -> Unit): Modifier {
        return modifier.clickable(
            role = Role.Button,
            onClick = onClick
        )
    }
}
