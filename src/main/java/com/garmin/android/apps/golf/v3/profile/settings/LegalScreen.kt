package com.garmin.android.apps.golf.v3.profile.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Each of the five callbacks is only handed to a click slot and is not called by this function
 * itself.
 */
@Composable
fun LegalScreen(
    back: () -> Unit,
    onNavigateToEula: () -> Unit,
    onNavigateToPrivacyPolicy: () -> Unit,
    onNavigateToSecurityPolicy: () -> Unit,
    onNavigateToCopyright: () -> Unit,
) {
    // background comes before verticalScroll, so the colour fills the visible frame and does not
    // move with the content; windowInsetsPadding sits inside the scroll, so the safe-drawing
    // insets pad the scrolled content.
    Column(
        modifier = Modifier
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor(currentComposer, Gds.colors))
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title bar's click runs back, and its descriptor is built from a null argument.
        GolfTitleBar(
            image = GdsIcons.getArrowLeft(),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.lbl_legal),
            onClick = back,
        )

        // The spacer's height comes from the large spacing token in DefaultDimensions;
        // fillMaxWidth only stretches it sideways and does not change that height.
        Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large).fillMaxWidth())

        // Arrangement.Top stacks the rows from the top in the order written here, so reordering
        // these calls reorders the menu.
        ListRow.OneLineWithLabel(
            headlineText = stringResource(id = R.string.legal_page_eula),
            onClick = onNavigateToEula
        )
        ListRow.OneLineWithLabel(
            headlineText = stringResource(id = R.string.legal_page_privacy_policy),
            onClick = onNavigateToPrivacyPolicy
        )
        ListRow.OneLineWithLabel(
            headlineText = stringResource(id = R.string.setup_security_policy_page_title),
            onClick = onNavigateToSecurityPolicy
        )
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.setting_copyright),
            onClick = onNavigateToCopyright
        )
    }
}
