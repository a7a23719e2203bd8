/*
 * Shows an offline notice inside a padded, rounded Material3 card; the title is always the shared
 * network-reachability error string, and only the message varies by caller.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.wifiOff
import com.garmin.android.apps.ui.patterns.emptyStateWithShield
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * JvmName fixes the JVM method name for Java callers; messageRes must be a string resource id, and
 * containerColor defaults to the theme's raised background.
 */
@Composable
@JvmName("GolfActivityDetailsInternetAlertCard")
fun GolfActivityDetailsInternetAlertCard(
    @StringRes messageRes: Int,
    containerColor: Color = Gds.colors.backgrounds.raised,
) {
    // Corner radius reuses the medium spacing token, while the outer padding uses the large one.
    Card(
        modifier = Modifier.Companion.padding(DefaultDimensions.spacing.large),
        shape = RoundedCornerShape(DefaultDimensions.spacing.medium),
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        // Both strings are resolved here with stringResource, so callers pass only an id, never
        // text.
        emptyStateWithShield(
            vector = GdsIcons.wifiOff,
            title = stringResource(R.string.common_network_reachability_error),
            message = stringResource(messageRes)
        )
    }
}
