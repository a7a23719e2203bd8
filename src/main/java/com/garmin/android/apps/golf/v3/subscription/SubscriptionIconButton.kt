/*
 * Draws a close-icon button that runs the given onClick when tapped. The icon's content
 * description comes from a string resource, so accessibility services announce it.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R

@Composable
internal fun SubscriptionIconButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.generic_string_close)
        )
    }
}
