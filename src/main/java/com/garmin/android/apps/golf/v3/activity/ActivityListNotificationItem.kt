/*
 * Renders one notification banner of the activity list and sends incorrect-passcode notices to a
 * dialog state. The item picks its notification by index, wraps the click callback, and builds an
 * IncorrectPasscodeAction from the notification, the nav controller, onClose and both passcode
 * dialog states. routeIncorrectPasscode writes a passcode into one of those two states.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager.DeviceIncorrectPasscode
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.ui.common.NotificationBanner
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun LazyItemScope.ActivityListNotificationItem(
    index: Int,
    notifications: List<Notification>,
    onNotificationClick: (Notification) -> Unit,
    primaryPasscodeState: MutableState<DeviceIncorrectPasscode>,
    secondaryPasscodeState: MutableState<DeviceIncorrectPasscode>,
    navController: NavController,
    onClose: () -> Unit
) {
    // index must lie within notifications, or this lookup throws.
    val notification = notifications[index]
    val onClick = remember(onNotificationClick, notification) {
        { onNotificationClick(notification) }
    }
    // Rebuilt whenever any key changes, so the action never holds a replaced state object or
    // controller.
    val onAction = remember(primaryPasscodeState, secondaryPasscodeState, notification, navController, onClose) {
        IncorrectPasscodeAction(notification, navController, onClose, primaryPasscodeState, secondaryPasscodeState, 1)
    }
    NotificationBanner(notification, onClick, onAction)
    Spacer(Modifier.height(DefaultDimensions.spacing.itemGap))
}

// Chooses which dialog state receives the passcode, by the device's NFC support.
fun routeIncorrectPasscode(
    activationState: MutableState<DeviceIncorrectPasscode>,
    recoveryState: MutableState<DeviceIncorrectPasscode>,
    passcode: DeviceIncorrectPasscode
) {
    // A null requiresActivation counts as false and falls through to the NFC check.
    if (passcode.requiresActivation == true) {
        activationState.value = passcode
        return
    }
    // Branches on the enum's declaration position. The first constant goes to the activation
    // state, and the second and third go to the recovery state.
    when (passcode.nfcSupportState.ordinal) {
        0 ->
            activationState.value = passcode
        1,
        2 ->
            recoveryState.value = passcode
        else -> throw NoWhenBranchMatchedException()
    }
}
