/*
 * Shows one of three dialogs before the app hands off to GCM, chosen by whether GCM is installed
 * and compatible on the device. Installation is checked first, then compatibility. Only when both
 * checks pass does the confirmation dialog appear, wired to the caller's launch and cancel
 * callbacks. Otherwise the upgrade or install dialog receives only its own confirm callback, and
 * the other callbacks go unused.
 */
package com.garmin.android.apps.golf.v3.ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.v3.ui.dialog.DoNotShowAgainDialog
import com.garmin.android.apps.golf.v3.ui.dialog.InstallGCMDialog
import com.garmin.android.apps.golf.v3.ui.dialog.UpgradeGCMDialog

@Composable
fun GcmAvailabilityChecker(
    title: String = androidx.compose.ui.res.stringResource(R.string.leave_golf_app_alert_title),
    message: String = stringResource(R.string.golf_lbl_leave_app_to_access_gcm_features),
    confirmText: String = stringResource(id = R.string.lbl_ok),
    onConfirmUpgradeGcm: () -> Unit,
    onConfirmInstallGcm: () -> Unit,
    onLaunchGcmFeature: () -> Unit,
    onCancelLaunchGcmFeature: () -> Unit,
) {
    // The installed and compatible checks use the application context, not LocalContext, while the
    // string defaults above are still resolved during composition.
    val context: Context = GarminGolfApplication.appContext

    if (AndroidUtil.isConnectMobileInstalled(context)) {
        // GCM is successfully detected at the device, then check the compatibility
        if (AndroidUtil.isConnectMobileCompatible(context)) {
            // Unlike title, message and confirm text, the cancel text cannot be overridden by
            // callers.
            val cancelText = stringResource(id = R.string.lbl_cancel)
            // The arguments are positional, so their order must match DoNotShowAgainDialog's
            // parameter order.
            DoNotShowAgainDialog(
                title,
                message,
                cancelText,
                confirmText,
                onLaunchGcmFeature,
                onCancelLaunchGcmFeature
            )
        } else {
            // GCM is installed but incompatible, show the upgrade GCM dialog
            UpgradeGCMDialog(
                onConfirmUpgradeGcm
            )
        }
    } else {
        // GCM is not installed at the device, show the install GCM dialog
        InstallGCMDialog(
            onConfirmInstallGcm
        )
    }
}
