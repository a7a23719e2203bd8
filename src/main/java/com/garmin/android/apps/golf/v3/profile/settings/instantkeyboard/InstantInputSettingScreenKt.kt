/*
 * Draws the instant-keyboard settings page as a full-screen column holding a back-arrow title bar,
 * a spacer and one two-line row with a trailing switch. The screen keeps no state of its own: the
 * caller supplies enabled, which drives both the subtitle text and the switch position, and it
 * receives the user's actions through the two callbacks.
 */
package com.garmin.android.apps.golf.v3.profile.settings.instantkeyboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun InstantInputSettingScreen(
    onNavigateBack: () -> Unit,
    enabled: Boolean,
    onUseInstantKeyboard: (enabled: Boolean) -> Unit,
) {
    Column(
        Modifier
            .background(color = Gds.colors.backgrounds.base)
            .fillMaxSize()
    ) {
        // Tapping the back arrow calls onNavigateBack directly.
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            title = stringResource(R.string.lbl_instant_keyboard),
            onClick = onNavigateBack
        )

        // Separates the title bar from the settings row using the design system's section spacing.
        Spacer(modifier = Modifier
            .height(Gds.defaultDimensions.spacing.section)
            .fillMaxWidth()
        )

        // Toggling the switch only reports the new value through onUseInstantKeyboard; the switch
        // and subtitle change only once the caller recomposes with an updated enabled.
        ListRow.TwoLine(
            title = stringResource(id = R.string.instant_input_title_switch),
            subtitle = if (enabled) {
                stringResource(id = R.string.instant_input_description_allow_instant_input_on)
            } else {
                stringResource(id = R.string.instant_input_description_allow_instant_input_off)
            },
            trailingContent = {
                Switch(
                    checked = enabled,
                    onCheckedChange = {
                        onUseInstantKeyboard(it)
                    },
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )
    }
}
