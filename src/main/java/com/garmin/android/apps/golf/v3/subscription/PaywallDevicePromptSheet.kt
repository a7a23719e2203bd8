/*
 * Shows a full-height modal bottom sheet telling the user a device is needed for a subscription,
 * with a close icon and two device-setup buttons. PaywallDevicePromptSheet owns the sheet state
 * and a coroutine scope, and hands SheetContent two callbacks: an animated dismiss for the close
 * icon, and the raw close callback, which both bottom buttons wrap in a DeviceSetupLinkAction. A
 * swipe down, back press or outside tap also goes through the animated dismiss, which hides the
 * sheet and then calls close.
 */
package com.garmin.android.apps.golf.v3.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * The close callback runs after the hide animation when the sheet is dismissed, and is also passed
 * unchanged to the device buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PaywallDevicePromptSheet(close: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height with no half-open state,
    // so hide() goes directly from expanded to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Animate the sheet out before notifying the caller
    val onDismiss: () -> Unit = {
        coroutineScope.launch {
            // hide() suspends until the slide-out animation ends, so close runs only once the
            // sheet is off screen; if this coroutine is cancelled while hiding, close is not
            // reached.
            sheetState.hide()
            close()
        }
    }
    // fillMaxSize with statusBarsPadding makes the sheet cover the screen below the status bar,
    // and with dragHandle null no handle is drawn, leaving the close icon as the visible way out.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 10.dp
        ),
        containerColor = Gds.colors.backgrounds.base,
        dragHandle = null
    ) {
        // The close icon gets the animated onDismiss, while onAddDevice receives close directly,
        // without the hide animation.
        SheetContent(onDismiss, close)
    }
}

/**
 * Lays out the prompt as a close icon at the top end, a scrollable centred image and text block,
 * then two full-width buttons at the bottom.
 */
@Composable
internal fun SheetContent(
    onClose: () -> Unit,
    onAddDevice: () -> Unit
) {
    // The context is read during composition because both DeviceSetupLinkAction instances below
    // take it as an argument.
    val context = LocalContext.current
    val spacing = Gds.defaultDimensions.spacing
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        CloseIconButton(
            modifier = Modifier.align(Alignment.End),
            contentDescription = stringResource(id = R.string.lbl_close),
            onClick = onClose
        )
        // weight(1f) gives this block a share of the height left after the close icon and buttons,
        // and verticalScroll keeps the image and text reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.large)
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(
                    id = R.drawable.approach_family
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(0.dp)
                    .size(width = 260.dp, height = 248.dp)
            )
            Text(
                text = stringResource(id = R.string.please_add_a_device),
                modifier = Modifier.padding(top = spacing.huge),
                textAlign = TextAlign.Center,
                style = Gds.defaultType.titleMedium.withMediumWeight().withPrimaryColor()
            )
            // The body string takes two other string resources as format arguments, the membership
            // label first and the app name second.
            Text(
                text = stringResource(
                    R.string.device_required_for_subscription,
                    stringResource(R.string.golf_lbl_garmin_golf_membership),
                    stringResource(R.string.app_name)
                ),
                modifier = Modifier.padding(top = spacing.medium),
                textAlign = TextAlign.Center,
                style = Gds.defaultType.titleSmall.withSecondaryColor()
            )
        }
        // This spacer also has weight 1f, so the leftover height is split evenly between it and
        // the scrolling block, keeping the buttons at the bottom.
        Spacer(Modifier.weight(1f))
        // Both buttons build a DeviceSetupLinkAction from the same context and onAddDevice; only
        // the first argument differs, 0 here and 1 for the tertiary button.
        Button.Primary(
            onClick = DeviceSetupLinkAction(0, context, onAddDevice),
            icon = null,
            text = stringResource(id = R.string.txt_add_device),
            modifier = Modifier
                .padding(top = spacing.large)
                .fillMaxWidth()
        )
        Button.Tertiary(
            text = stringResource(id = R.string.view_compatible_devices),
            modifier = Modifier
                .padding(vertical = spacing.large)
                .fillMaxWidth(),
            onClick = DeviceSetupLinkAction(1, context, onAddDevice)
        )
    }
}
