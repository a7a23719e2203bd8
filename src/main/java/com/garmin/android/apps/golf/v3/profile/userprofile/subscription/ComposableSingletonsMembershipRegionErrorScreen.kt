/*
 * Builds two composable lambdas for the membership region error screen. The first shows an empty
 * state inside a full-size, vertically scrollable box. That empty state has a warning icon, a "not
 * available in your region" title, a body with the membership name filled in, and a "learn more"
 * button. The second is a preview that renders MembershipRegionErrorScreen with a back callback
 * bound to a remembered ProfileLazyInitializer.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import app.ui.actions.ActionRunner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.warningIcon
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon

internal object `ComposableSingletons$MembershipRegionErrorScreenKt` {

    // Scrollable full-size box with the "not available in your region" empty state centred in it
    val regionErrorContent: @Composable () -> Unit = {
        val verticalScrollState = rememberScrollState()

        val context: android.content.Context = LocalContext.current

        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = verticalScrollState),
            contentAlignment = Alignment.TopStart,
        ) {
            // Alignment.Center on this child overrides the box's TopStart contentAlignment, and
            // only for the empty state.
            val modifier: Modifier =
                Modifier.align(alignment = Alignment.Center)

            val iconName: ImageVector = GdsIcons.warningIcon

            val title: String = stringResource(id = R.string.not_available_in_your_region)

            // The membership label is resolved first and passed as the format argument of the body
            // string. The body text therefore depends on two resources.
            val body: String = stringResource(
                R.string.membership_not_available_region,
                stringResource(id = R.string.golf_lbl_garmin_golf_membership),
            )

            val learnMoreText: String = stringResource(id = R.string.learn_more)

            // Keyed on context, so the ActionRunner is built once and reused across recompositions
            // until the Context itself changes. The same instance is then handed to the empty
            // state as its primary click.
            val onClickLearnMore = remember(key1 = context) {
                ActionRunner(
                    context = context,
                    actionId = 28,
                )
            }

            emptyStateWithIcon(
                vector = iconName,
                title = title,
                message = body,
                modifier = modifier,
                primaryText = learnMoreText,
                onPrimaryClick = onClickLearnMore,
            )
        }
    }

    // Preview of the region error screen
    val regionErrorPreview: @Composable () -> Unit = {
        val retry = remember { ProfileLazyInitializer(1) }
        MembershipRegionErrorScreen(back = retry::invoke)
    }
}
