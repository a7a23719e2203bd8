/*
 * Builds the device details screen in Jetpack Compose: a title bar, the device image, name and
 * connection state, at most one warning banner, rows chosen by the device's capabilities, and a
 * set of dialogs. DeviceDetailsScreen collects DeviceState from the view model, plus a
 * Bluetooth-enabled flag, and reads the software version from GolfGDIProxy. Taps only flip
 * rememberSaveable flags or set a pending GCM target. Those values then compose dialogs after the
 * main Column. Each dialog callback clears its flag first and then runs its action, such as a
 * permission request, a settings intent, device removal or a GCM page launch.
 * DeviceDetailTitleBar, DeviceWidgetButton and WidgetSection are the building blocks the screen
 * passes its state and callbacks into.
 */
@file:JvmName("DeviceDetailsScreenKt")

package com.garmin.android.apps.golf.v3.profile.devices

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceCapability
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceState
import com.garmin.android.apps.golf.v3.ui.common.GcmAvailabilityChecker
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.dialog.DeviceRemovedAlertDialog
import com.garmin.android.apps.golf.v3.ui.dialog.HowToConnectDeviceDialog
import com.garmin.android.apps.golf.v3.ui.dialog.RemoveDeviceDialog
import com.garmin.android.apps.golf.v3.ui.permission.SensitivePermissionDialog
import com.garmin.android.apps.golf.v3.ui.widget.BluetoothNotTurnOnBanner
import com.garmin.android.apps.golf.v3.ui.widget.DeviceBattery
import com.garmin.android.apps.golf.v3.ui.widget.DeviceConnectionState
import com.garmin.android.apps.golf.v3.ui.widget.DeviceNotPairedBanner
import com.garmin.android.apps.golf.v3.ui.widget.PermissionNeededBanner
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.Sync
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import java.math.BigDecimal

/**
 * TitleBar for device details page
 * @param useSyncAction if true, show sync icon, otherwise show refresh icon
 * @param isSyncing whether sync is in progress
 * @param onNavigateBack is called when title bar back button is pressed
 * @param onRefresh if not useSyncAction, is called when title bar refresh icon is pressed
 * @param onSync if useSyncAction, is called when title bar sync icon is pressed
 */
@Composable
fun DeviceDetailTitleBar(
    useSyncAction: Boolean,
    isSyncing: Boolean,
    onNavigateBack: () -> Unit,
    onRefresh: () -> Unit,
    onSync: () -> Unit
) {
    // The default colors are used only to borrow the scrolled container color; the base container
    // color is replaced below with the raised background.
    val titleBarColors = GolfTitleBarColors.default()
    GolfTitleBar(
        title = {
            Text(text = stringResource(R.string.device_details_title))
        },
        navigationIcon = {
            IconButton(onClick = { onNavigateBack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (!useSyncAction) {
                // The caller passes the connection state as useSyncAction, so a disconnected
                // device gets this refresh icon instead of the sync icon.
                IconButton(onClick = { onRefresh() }) {
                    Icon(Icons.Filled.Refresh, contentDescription = null)
                }
            } else {
                // A tap while syncing is ignored, so onSync is only called again once the previous
                // sync has finished and isSyncing is false.
                IconButton(onClick = { if (!isSyncing) onSync() }) {
                    if (isSyncing) {
                        // The transition exists only while this branch is composed. It animates
                        // from 0 to 360 degrees over 1000 ms with linear easing and repeats, so
                        // the icon makes one full turn per second until isSyncing turns false.
                        val angle by rememberInfiniteTransition().animateFloat(
                            initialValue = 0f,
                            targetValue = 360f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(
                                    1000,
                                    easing = LinearEasing
                                )
                            )
                        )
                        // While spinning, only the icon's width is set to the medium icon
                        // dimension.
                        Icon(
                            GdsIcons.Sync,
                            null,
                            Modifier.rotate(angle).width(Gds.defaultDimensions.icon.medium),
                            Gds.colors.icon.base
                        )
                    } else {
                        // When idle, the icon uses a square size at the medium icon dimension.
                        Icon(
                            GdsIcons.Sync,
                            null,
                            Modifier.size(Gds.defaultDimensions.icon.medium),
                            Gds.colors.icon.base
                        )
                    }
                }
            }
        },
        colors = GolfTitleBarColors(Gds.colors.backgrounds.raised, titleBarColors.scrolledContainerColor)
    )
}

/**
 * Device Details screen
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun DeviceDetailsScreen(
    navController: NavController,
    unitId: Long,
    model: DeviceDetailsViewModel = viewModel<DeviceDetailsViewModel>(
        factory = DeviceDetailsViewModelFactory(
            unitId
        )
    ),
    onNavigateBack: () -> Unit,
    onNavigateToConnectIQPage: () -> Unit,
    onCalibrate: ((DeviceInfo) -> Unit)?
) {
    val context = LocalContext.current
    // Until the first emission arrives, an empty DeviceState() is shown. Collection runs only
    // while the lifecycle is at least started.
    val deviceState by model.state.collectAsStateWithLifecycle(initialValue = DeviceState())
    val deviceInfo: DeviceInfo = deviceState.deviceInfo
    val capability: DeviceCapability = deviceState.deviceCapability
    // Keyed on deviceState, so the profile is looked up again every time a new state is emitted.
    // Example: a softwareVersion of 350 becomes 3.5, then the string "3.5", and setScale(2) gives
    // "3.50". If no profile is found the result is null and the row shows the unknown label.
    val softwareVersion = remember(deviceState) {
        val deviceProfile = GolfGDIProxy.findRemoteDeviceProfileByUnitID(unitId)
        deviceProfile?.let {
            BigDecimal((deviceProfile.softwareVersion.toDouble() / 100).toString()).setScale(2).toString()
        }
    }
    val isBluetoothEnabled by model.bluetoothEnabled.collectAsStateWithLifecycle()
    // The Bluetooth connect and scan runtime permissions only exist from Android 12 (S). Below
    // that, permissions is null, and the permission banner and its request path are skipped.
    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        rememberMultiplePermissionsState(
            listOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        )
    } else null
    // Pending GCM launch target, null when none
    var gcmLaunchTarget by rememberSaveable {
        // Holds a string resource id that marks which GCM row was tapped. The same id is later
        // passed to launchGcmPage. rememberSaveable keeps it across configuration changes.
        mutableStateOf<Int?>(null)
    }
    // Set from the title bar refresh icon, which is shown only when the device is not connected.
    var openHowToConnectDialog by rememberSaveable {
        mutableStateOf(false)
    }
    // Controls the nearby-devices permission explanation dialog opened from
    // PermissionNeededBanner.
    var openInternalDialog by rememberSaveable {
        mutableStateOf(false)
    }
    var showNotPairedDialog by rememberSaveable {
        mutableStateOf(false)
    }
    var openRemoveDeviceDialog by rememberSaveable {
        mutableStateOf(false)
    }
    var openDeviceRemovedAlert by rememberSaveable {
        mutableStateOf(false)
    }

    // On confirm, the system request is launched again if Accompanist reports a rationale should
    // be shown. Otherwise the app's system settings page is opened with a package URI, where the
    // permission can be granted by hand.
    if (openInternalDialog) {
        SensitivePermissionDialog(
            SensitivePermissionsType.NEARBY_DEVICES,
            {
                openInternalDialog = false
                if (permissions?.shouldShowRationale == true) {
                    permissions.launchMultiplePermissionRequest()
                } else {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
            },
            onNegativeActionClick = {
                openInternalDialog = false
            }
        )
    }

    // Opened from the not-paired banner. It shows the maximum-active-connections title and message
    // with a single close button.
    if (showNotPairedDialog) {
        Dialog.simpleAlertDialog(
            title = stringResource(id = R.string.devices_concurrent_max_active_connections_title),
            message = stringResource(id = R.string.devices_concurrent_max_active_connections_message),
            confirmButtonText = stringResource(id = R.string.lbl_close),
            onConfirm = {
                showNotPairedDialog = false
            }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Connected devices get the sync action, which calls GolfGDIProxy.syncDevice directly
        // rather than the view model. Disconnected devices get refresh, which opens the
        // how-to-connect dialog.
        DeviceDetailTitleBar(
            deviceState.isConnected,
            deviceState.isSyncing,
            onNavigateBack,
            { openHowToConnectDialog = true },
            { GolfGDIProxy.syncDevice(deviceInfo) }
        )
        // Coil loads the image URL, showing the default device drawable as a placeholder at a
        // fixed 124dp.
        AsyncImage(
            model = deviceState.deviceInfo.imageUrl,
            contentDescription = null,
            placeholder = painterResource(R.drawable.default_device),
            modifier = Modifier
                .padding(top = Gds.defaultDimensions.spacing.large, bottom = Gds.defaultDimensions.spacing.medium)
                .size(124.dp)
        )
        Text(
            text = deviceInfo.name,
            style = Gds.defaultType.titleMedium.withPrimaryColor()
        )
        // A paired device shows its connected or disconnected state; an unpaired one shows a plain
        // "not paired" label in the same spot.
        if (deviceState.isPaired) {
            DeviceConnectionState(
                Modifier.padding(bottom = Gds.defaultDimensions.spacing.large),
                deviceState.isConnected
            )
        } else {
            Text(
                modifier = Modifier.padding(bottom = Gds.defaultDimensions.spacing.large),
                text = stringResource(R.string.lbl_not_paired),
                style = Gds.defaultType.bodyMedium.withSecondaryColor()
            )
        }

        // The else-if chain shows at most one banner, in this priority: not paired, missing
        // Bluetooth permissions (Android 12 and up), Bluetooth off, then overlay permission not
        // granted.
        if (!deviceState.isPaired) {
            WidgetSection {
                DeviceNotPairedBanner {
                    showNotPairedDialog = true
                }
            }
        } else if (permissions != null && !permissions.allPermissionsGranted) {
            WidgetSection {
                PermissionNeededBanner {
                    openInternalDialog = true
                }
            }
        } else if (!isBluetoothEnabled) {
            WidgetSection {
                BluetoothNotTurnOnBanner {
                    context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
            }
        } else if (!Settings.canDrawOverlays(context)) {
            // This banner is not wrapped in WidgetSection, so it gets no 16dp spacer above it. The
            // "package:" URI opens the overlay setting for this app specifically.
            PermissionNeededBanner {
                navController.context.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + navController.context.packageName)
                    )
                )
            }
        }

        // The battery row needs both the capability and a non-null battery state, so a supporting
        // device with no battery reading yet shows nothing.
        if (capability.supportsBattery) {
            deviceState.deviceBatteryState?.let { battery ->
                ListRow.TwoLine(
                    title = stringResource(R.string.lbl_battery),
                    subtitle = stringResource(R.string.golf_battery_percent, battery.batteryLevel),
                    trailingContent = {
                        DeviceBattery(
                            modifier = Modifier
                                .height(Gds.defaultDimensions.icon.small)
                                .width(Gds.defaultDimensions.icon.large),
                            level = battery.batteryLevel,
                            charging = battery.isCharging
                        )
                    }
                )
            }
        }
        // Calibration is offered only when the caller provides onCalibrate. The callback receives
        // the current DeviceInfo.
        if (capability.supportsCalibration && onCalibrate != null) {
            WidgetSection {
                ListRow.OneLineWithLabel(
                    headlineText = stringResource(R.string.golf_lbl_device_calibration_menu_title),
                    onClick = { onCalibrate(deviceInfo) }
                )
            }
        }
        // Always shown; falls back to the unknown label when softwareVersion is null.
        WidgetSection {
            ListRow.TwoLine(
                title = stringResource(R.string.golf_lbl_software_version),
                subtitle = softwareVersion ?: stringResource(R.string.lbl_unknown)
            )
        }
        // Garmin Pay and music rows are only offered when GCM or Connect IQ is supported
        if (capability.supportsConnectIQ || capability.supportsGcmFeatures) {
            WidgetSection {
                // If the device supports neither Garmin Pay nor music, this section still
                // composes, holding just its spacer.
                if (capability.supportsGarminPay) {
                    // Setting the target composes GcmAvailabilityChecker below, instead of
                    // launching the page right away.
                    DeviceWidgetButton(
                        title = stringResource(R.string.wallet_garmin_pay),
                        onClick = { gcmLaunchTarget = R.string.wallet_garmin_pay }
                    )
                }
                if (capability.supportsMusic) {
                    DeviceWidgetButton(
                        title = stringResource(R.string.device_screen_music),
                        onClick = { gcmLaunchTarget = R.string.device_screen_music }
                    )
                }
            }
        }
        // Same condition as the section above, so both sections appear or disappear together.
        if (capability.supportsGcmFeatures || capability.supportsConnectIQ) {
            WidgetSection {
                if (capability.supportsGcmFeatures) {
                    DeviceWidgetButton(
                        title = stringResource(R.string.golf_lbl_garmin_connect_mobile_text),
                        description = stringResource(R.string.golf_lbl_setup_non_golf_features),
                        onClick = { gcmLaunchTarget = R.string.golf_lbl_garmin_connect_mobile_text }
                    )
                }
                // Connect IQ goes through in-app navigation, not through gcmLaunchTarget and the
                // availability check.
                if (capability.supportsConnectIQ) {
                    DeviceWidgetButton(
                        title = stringResource(R.string.connect_iq_store_title),
                        onClick = { onNavigateToConnectIQPage() }
                    )
                }
            }
        }
        // Always shown, whatever the device's capabilities. The remove item only opens the
        // confirmation dialog.
        WidgetSection {
            DeviceWidgetButton(
                title = stringResource(R.string.device_settings_device_support_center),
                onClick = { openDeviceSupportCenter(context, unitId) }
            )
            ListItem(
                headlineContent = {
                    Text(text = stringResource(R.string.options_remove))
                },
                modifier = Modifier.clickable { openRemoveDeviceDialog = true },
                colors = ListItemDefaults.colors(containerColor = Gds.colors.backgrounds.base)
            )
        }
    }
    // The checker stays composed while a target is pending. Every one of its callbacks clears the
    // target so it leaves composition. Only onLaunchGcmFeature opens the page, using the target
    // captured here.
    gcmLaunchTarget?.let { target ->
        GcmAvailabilityChecker(
            onConfirmUpgradeGcm = { gcmLaunchTarget = null },
            onCancelLaunchGcmFeature = { gcmLaunchTarget = null },
            onLaunchGcmFeature = {
                gcmLaunchTarget = null
                launchGcmPage(context, target, unitId)
            },
            onConfirmInstallGcm = { gcmLaunchTarget = null }
        )
    }
    // On confirm, the dialog flag is cleared and removeDevice is called. The removed alert is
    // flagged in the same click, right after removeDevice returns.
    if (openRemoveDeviceDialog) {
        RemoveDeviceDialog(
            deviceInfo.name,
            {
                openRemoveDeviceDialog = false
                model.removeDevice(unitId, deviceInfo)
                openDeviceRemovedAlert = true
            },
            { openRemoveDeviceDialog = false }
        )
    }
    // Both buttons clear the flag and navigate back. The positive one first opens the system
    // Bluetooth settings.
    if (openDeviceRemovedAlert) {
        DeviceRemovedAlertDialog(
            deviceInfo.name,
            {
                openDeviceRemovedAlert = false
                context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                onNavigateBack()
            },
            {
                openDeviceRemovedAlert = false
                onNavigateBack()
            }
        )
    }
    // The dismiss callback only clears the flag; the dialog takes the device name.
    if (openHowToConnectDialog) {
        HowToConnectDeviceDialog(deviceInfo.name) {
            openHowToConnectDialog = false
        }
    }
}

/**
 * Full width clickable row showing the title and, if given, the description.
 */
@Composable
fun DeviceWidgetButton(
    onClick: () -> Unit,
    title: String,
    description: String? = null
) {
    // The Row is clickable and also hands onClick to the inner ListRow, so both layers react to
    // taps on the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Gds.colors.backgrounds.base)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A description selects the two-line layout; without one, a single-line row is used. Both
        // layouts get a trailing arrow icon.
        if (description != null) {
            ListRow.TwoLine(
                title = title,
                subtitle = description,
                trailingContent = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
                onClick = onClick
            )
        } else {
            ListRow.OneLineWithLabel(
                headlineText = title,
                trailingContent = {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
                },
                onClick = { onClick() }
            )
        }
    }
}

/**
 * Full width section preceded by a 16dp spacer.
 */
@Composable
fun WidgetSection(content: @Composable () -> Unit) {
    // Each section starts with a 16dp full-width gap, so stacking sections spaces them evenly
    // without extra padding at call sites.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.fillMaxWidth().size(16.dp))
        content()
    }
}
