/*
 * Shows a settings screen where the user checks whether the app has notification-listener access
 * and picks which apps' notifications are enabled. The screen reads the listener flag and the app
 * list from NotificationViewModel, and every change goes back through updateApp. Tapping the
 * access row opens the system listener settings. When the user returns, the ON_RESUME observer
 * calls checkNotificationAccess so the On/Off subtitle and the app rows match the new access
 * state. The all-apps switch and the per-app switches both change apps only by sending copies of
 * each entry to the model.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

@SuppressLint("UnrememberedMutableState")
@Composable
internal fun SmartNotificationsScreen(
    back: () -> Unit,
    model: NotificationViewModel = viewModel(),
) {
    // The context is kept so the access row's click handler can start the system settings activity
    // outside of composition.
    val context = LocalContext.current
    // The same list drives both the all-apps switch state and the per-app rows, so they stay
    // consistent within one composition pass.
    val appInfos = model.apps
    // The flag read here decides the access row's subtitle, whether the app-selection header is
    // shown and whether any per-app rows are emitted.
    val isListeningNotificationServiceEnable = model.listenerEnabled.value

    val lifecycleOwner = LocalLifecycleOwner.current
    // Refresh the listener state whenever the screen resumes
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // This is what picks up a change made in the system settings page opened from the
                // access row, because returning from that activity resumes this screen.
                model.checkNotificationAccess()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        // The effect is keyed on lifecycleOwner. A new owner disposes this observer and registers
        // a fresh one. Without the removal, the old lifecycle would keep calling
        // checkNotificationAccess after the screen leaves composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // The outer column pads only for the navigation bar; the header column below handles the
    // status bar so its background colour extends behind it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The background is applied before the status-bar inset padding, so the header colour
        // fills the area under the status bar while the title bar sits below it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ComposeUtils.backgroundColor())
                .windowInsetsPadding(WindowInsets.statusBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            GolfTitleBar(
                image = GdsIcons.arrowLeft,
                descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
                title = stringResource(R.string.device_smart_screen_notifications),
                onClick = back,
            )
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = DefaultDimensions.spacing.medium),
            userScrollEnabled = true,
        ) {
            // The access row and the app-selection header share one lazy item, so they scroll
            // together as a single block above the per-app rows.
            item {
                Column(
                    modifier = Modifier
                        .background(ComposeUtils.backgroundColor())
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The click starts Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS and does not
                    // change any state itself; the subtitle only flips after the resume refresh.
                    ListRow.TwoLine(
                        title = stringResource(R.string.lbl_smart_notifications_access),
                        subtitle = if (isListeningNotificationServiceEnable) {
                            stringResource(R.string.lbl_on)
                        } else {
                            stringResource(R.string.lbl_off)
                        },
                        onClick = {
                            context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
                        },
                    )

                    // When access is off, only the access row is shown, and neither the header nor
                    // any app rows are built.
                    if (isListeningNotificationServiceEnable) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            val spacing = DefaultDimensions.spacing.medium
                            // This spacer and the one after the all-apps row act as coloured bands
                            // around the app-selection block, each one medium spacing unit tall.
                            Spacer(
                                Modifier
                                    .height(spacing)
                                    .fillMaxWidth()
                                    .background(ScorecardShotsMapCallbacks.getSecondaryTextColor()),
                            )
                            Text(
                                text = stringResource(R.string.desc_lbl_notifications_selected_applications),
                                style = DefaultType.bodyLarge.withPrimaryColor(),
                                modifier = Modifier.padding(all = spacing),
                            )

                            // The switch shows checked only when every app is enabled. With an
                            // empty list, all returns true, so it shows checked. Toggling it calls
                            // updateApp once per app with the new value. For example, with three
                            // apps and two enabled, the switch shows off, and turning it on sends
                            // three copies, each with enabled = true.
                            ListItem(
                                headlineContent = {
                                    Text(
                                        text = stringResource(R.string.lbl_notifications_selected_applications_all_apps),
                                    )
                                },
                                trailingContent = {
                                    val checked = appInfos.all { app ->
                                        app.enabled
                                    }
                                    Switch(
                                        checked = checked,
                                        onCheckedChange = { isChecked ->
                                            appInfos.forEach { appInfo ->
                                                model.updateApp(appInfo.copy(enabled = isChecked))
                                            }
                                        },
                                        enabled = true,
                                        colors = SwitchDefaults.golfDefaultColors(),
                                    )
                                },
                            )

                            Spacer(
                                Modifier
                                    .height(spacing)
                                    .background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
                                    .fillMaxWidth(),
                            )
                        }
                    }
                }
            }
            // The per-app rows follow the same access flag as the header block, so the list
            // disappears as a whole when access is revoked.
            if (isListeningNotificationServiceEnable) {
                // Each row's switch ignores the value the callback passes in and sends a copy with
                // the negated enabled value of the captured entry. For example, an entry with
                // enabled = true yields a copy with enabled = false.
                items(appInfos) { appInfo ->
                    ListItem(
                        headlineContent = {
                            androidx.compose.material3.Text(appInfo.displayName)
                        },
                        modifier = Modifier.height(DefaultDimensions.size.listRowSingleLine),
                        trailingContent = {
                            Switch(
                                checked = appInfo.enabled,
                                onCheckedChange = {
                                    model.updateApp(appInfo.copy(enabled = !appInfo.enabled))
                                },
                                colors = SwitchDefaults.golfDefaultColors(),
                            )
                        },
                    )
                }
            }
        }
    }
}
