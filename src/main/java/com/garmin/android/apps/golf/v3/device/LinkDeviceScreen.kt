/*
 * Lets the user link a device by its Bluetooth address through the system companion device
 * manager. A navigation route pulls the address and product number out of the path and hands them
 * to the screen, which shows an explanatory text and a link button. Pressing the button builds an
 * association request filtered to that address and starts it. The manager's callbacks open the
 * system chooser through an activity-result launcher owned by the screen, and a successful chooser
 * result pops the screen. A missing address or a failed association instead sets a flag in the
 * screen's content that shows an error dialog until it is dismissed.
 */
package com.garmin.android.apps.golf.v3.device

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.le.ScanFilter
import android.companion.AssociationInfo
import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentSender
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfGeneralErrorDialog
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The screen never navigates by itself. It calls onBack from the title bar and onComplete once the
 * system chooser returns success, and leaves both actions to the caller.
 */
@Composable
fun LinkDeviceScreen(
    macAddress: String,
    productNumber: String,
    onBack: () -> Unit,
    onComplete: () -> Unit
) {
    val context = LocalContext.current

    // The launcher has to be registered during composition, so it is created here and passed down
    // to the association callbacks, which run later outside composition. Their chooser result
    // comes back to onResult.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK finishes the flow. A cancelled or dismissed chooser leaves the
                // user on this screen with no dialog, so they can press the button again.
                onComplete()
            }
        }
    )

    GolfScaffold(
        topBar = {
            GolfTitleBar(
                title = stringResource(R.string.link_your_device_title),
                onClick = onBack,
                image = GdsIcons.arrowLeft,
                colors = GolfTitleBarColors.default()
            )
        },
        content = {
            var isVisible by remember { mutableStateOf(false) }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The scrollable text area takes the leftover height, so the button below stays at
                // the bottom even when the text is long.
                Column(
                    modifier = Modifier
                        .background(Gds.colors.backgrounds.base)
                        .verticalScroll(rememberScrollState())
                        .weight(1f), // consume remaining vertical space
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(R.string.linking_your_device_benefits),
                        modifier = Modifier.padding(DefaultDimensions.spacing.large),
                        style = DefaultType.titleSmall.withPrimaryColor()
                    )
                }

                // Each press starts a fresh association request. The flag is passed as a setter
                // lambda so that the non-composable request code can show or hide the error
                // dialog.
                Button.Primary(
                    onClick = {
                        sendCompanionDeviceAssociationRequest(
                            macAddress = macAddress,
                            context = context,
                            productNumber = productNumber,
                            launcher = launcher,
                            isVisibleUpdate = { isVisible = it }
                        )
                    },
                    text = stringResource(R.string.link_device),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(DefaultDimensions.spacing.large)
                )
            }

            // Error dialog for a failed link attempt
            if (isVisible) {
                // Dismissing resets the flag, so a later failure can show the dialog again.
                GolfGeneralErrorDialog(
                    onDismiss = { isVisible = false }
                )
            }
        },

        )
}

fun NavGraphBuilder.linkDeviceScreen(
    navController: NavController,
) {

    // Callers navigate with both values filled into the path, for example
    // "link_device_route/<mac>/<product>". Both are read back as plain strings.
    composable(
        route = "link_device_route/{macAddress}/{productNumber}",
        arguments = listOf(
            navArgument("macAddress") { type = NavType.StringType },
            navArgument("productNumber") { type = NavType.StringType }
        )
    ) { backStackEntry ->
        val macAddress = backStackEntry.arguments?.getString("macAddress") ?: return@composable
        // If either argument is absent, this destination composes nothing instead of showing the
        // screen.
        val productNumber = backStackEntry.arguments?.getString("productNumber") ?: return@composable


        // Both back and completion just pop this destination, which returns to whatever screen
        // navigated here.
        LinkDeviceScreen(
            macAddress = macAddress,
            productNumber = productNumber,
            onBack = {
                navController.popBackStack()
            },
            onComplete = {
                navController.popBackStack()
            }
        )
    }

}

// Asks the companion device manager to associate a device; failures show the error dialog
@SuppressLint("MissingPermission")
private fun sendCompanionDeviceAssociationRequest(
    macAddress: String?,
    context: Context,
    productNumber: String,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    isVisibleUpdate: (value: Boolean) -> Unit,
) {
    // An empty address cannot build a scan filter, so the error dialog is shown and no request is
    // sent.
    if (macAddress.isNullOrEmpty()) {
        isVisibleUpdate(true)
        return
    }

    // An empty product number and "4566" get no device profile (the app-streaming profile needs a
    // privileged permission). Every other product number is treated as a watch.
    val deviceProfile = if (productNumber.isNullOrEmpty() || productNumber == "4566") {
        null
    } else {
        AssociationRequest.DEVICE_PROFILE_WATCH
    }

    // A null name pattern puts no name restriction on the filter, so nearby BLE devices are not
    // narrowed by name; the scan filter limits them to the given address.
    val deviceFilter = BluetoothLeDeviceFilter.Builder()
        .setNamePattern(null)
        .setScanFilter(ScanFilter.Builder().setDeviceAddress(macAddress.uppercase()).build())
        .build()

    // setDeviceProfile is called only when a profile was chosen, so a null profile stays unset
    // instead of being passed. The filter above uppercases the address because ScanFilter accepts
    // only the uppercase colon form, so "aa:bb:cc:dd:ee:ff" is sent as "AA:BB:CC:DD:EE:FF".
    // setSingleDevice(false) makes the system show a chooser list of matching devices.
    val pairingRequest =
        AssociationRequest.Builder().addDeviceFilter(deviceFilter)
            .apply { deviceProfile?.let { setDeviceProfile(it) } }
            .setSingleDevice(false).build()

    // The manager is fetched from the passed context on every call rather than kept.
    val deviceManager =
        context.getSystemService(
            Context.COMPANION_DEVICE_SERVICE
        ) as CompanionDeviceManager

    // associate returns at once. The outcome arrives later through the callback methods below.
    deviceManager.associate(
        pairingRequest,
        object : CompanionDeviceManager.Callback() {
            // Newer platforms report a pending association here with the chooser's IntentSender.
            // Launching it through the screen's launcher shows the system dialog and routes its
            // result to onResult in LinkDeviceScreen.
            override fun onAssociationPending(chooserLauncher: IntentSender) {
                launcher.launch(IntentSenderRequest.Builder(chooserLauncher).build())
            }

            // Older platforms call this method instead with the same kind of chooser sender, so it
            // is launched the same way.
            override fun onDeviceFound(chooserLauncher: IntentSender?) {
                launcher.launch(IntentSenderRequest.Builder(chooserLauncher!!).build())
            }

            // A created association clears any error dialog left from an earlier attempt. Leaving
            // the screen is driven by the launcher result, not by this callback.
            override fun onAssociationCreated(associationInfo: AssociationInfo) {
                isVisibleUpdate(false)
            }

            // The error text is ignored, and any failure shows the same generic dialog.
            override fun onFailure(error: CharSequence?) {
                isVisibleUpdate(true)
            }
        },
        null
    )
}
