/*
 * Builds the privacy settings screen in Compose as a scrolling column with a back-arrow title bar,
 * an optional share-scorecard row, a device-upload consent switch with explanatory text, and a row
 * that opens the data storage and processing page. Its state comes from mutable values on
 * PrivacyScreenViewModel (deviceUploadConsent, isUpdating, showPrivacyDialog, isPendingChange),
 * which are read on each recomposition. The dialogs write their flags back to false when closed.
 * Navigation is left to the caller through lambda parameters, and HeadlineText and SupportingText
 * keep row text styles consistent.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.privacy

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ListItem
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.enums.ShareActivityOptionEnum
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Because model has a default value but comes first, callers pass the remaining arguments by name.
 * viewModel() ties the default instance to the current ViewModelStoreOwner, so it survives
 * recomposition.
 */
@Composable
fun PrivacyScreen(
    model: PrivacyScreenViewModel = viewModel(),
    shareScorecardOption: ShareActivityOptionEnum,
    hideShareOption: Boolean,
    onNavigateBack: () -> Unit,
    onNavigateToShareActivity: () -> Unit,
    onNavigateToStorageProcessingPage: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Gds.colors.backgrounds.base)
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back arrow calls onNavigateBack directly, with no check of pending updates.
        GolfTitleBar(
            image = GdsIcons.ArrowLeft,
            title = stringResource(id = R.string.settings_privacy_policy),
            descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
            onClick = onNavigateBack
        )
        Spacer(
            Modifier
                .height(Gds.defaultDimensions.spacing.large)
                .fillMaxWidth()
        )
        // Either flag alone hides the share row: a caller passing hideShareOption true, or a child
        // account, gets no share entry at all.
        if (!hideShareOption && !UserBizMgr.isChildAccount) {
            // The supporting line shows the caller-supplied option through its titleResId, so it
            // changes only when the caller passes a different shareScorecardOption.
            ListItem(
                headlineContent = { HeadlineText(stringResource(id = R.string.share_activity_scorecard)) },
                modifier = Modifier.clickable(onClick = onNavigateToShareActivity),
                supportingContent = {
                    SupportingText(stringResource(id = shareScorecardOption.titleResId))
                }
            )
        }

        // The switch never flips itself; checked always mirrors model.deviceUploadConsent. The
        // result of DeviceUploadConsentUpdater(model) receives each toggle, so the switch moves
        // only once the model's value changes.
        ListItem(
            headlineContent = { HeadlineText(stringResource(id = R.string.device_upload)) },
            trailingContent = {
                Switch(
                    checked = model.deviceUploadConsent.value,
                    onCheckedChange = DeviceUploadConsentUpdater(model),
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        Box(
            modifier = Modifier.padding(
                horizontal = Gds.defaultDimensions.spacing.large,
                vertical = Gds.defaultDimensions.spacing.small
            ),
            contentAlignment = Alignment.TopStart
        ) {
            SupportingText(stringResource(R.string.device_upload_info))
        }

        Spacer(
            modifier = Modifier.height(Gds.defaultDimensions.spacing.large)
        )

        // Unlike the upload row, this whole row is clickable and only navigates.
        ListItem(
            headlineContent = { HeadlineText(stringResource(id = R.string.gdpr_processing_title)) },
            modifier = Modifier.clickable {
                onNavigateToStorageProcessingPage()
            }
        )
    }
    // Loading indicator and dialogs are drawn on top of the scrolling content
    if (model.isUpdating.value) {
        // Shown whenever model.isUpdating is true, on top of the content, which stays visible
        // beneath it.
        GolfLoadingIndicator()
    }
    // Network error dialog; confirming sets the flag to false, which removes the dialog on the
    // next recomposition.
    if (model.showPrivacyDialog.value) {
        Dialog.simpleAlertDialog(
            title = stringResource(id = R.string.dialog_title_error),
            message = stringResource(id = R.string.common_network_reachability_error),
            confirmButtonText = stringResource(id = R.string.lbl_ok),
            onConfirm = {
                model.showPrivacyDialog.value = false
            }
        )
    }
    // When isPendingChange is set, confirming clears the flag before navigating, so the dialog is
    // not shown again on return. Cancel only clears the flag and stays on this screen.
    if (model.isPendingChange.value) {
        Dialog.simpleAlertDialog(
            title = stringResource(id = R.string.gdpr_data_storage_required_alert_title),
            message = stringResource(id = R.string.gdpr_data_storage_required_alert_msg),
            confirmButtonText = stringResource(id = R.string.lbl_ok),
            onConfirm = {
                model.isPendingChange.value = false
                onNavigateToStorageProcessingPage()
            },
            cancelText = stringResource(id = R.string.lbl_cancel),
            onDismiss = {
                model.isPendingChange.value = false
            }
        )
    }
}

/**
 * Row titles use the titleSmall type with the primary colour.
 */
@Composable
fun HeadlineText(label: String) {
    Text(
        text = label,
        style = DefaultType.titleSmall.withPrimaryColor()
    )
}

/**
 * Secondary text uses bodyLarge with the secondary colour, both under rows and in the upload info
 * box.
 */
@Composable
fun SupportingText(label: String) {
    Text(
        text = label,
        style = DefaultType.bodyLarge.withSecondaryColor()
    )
}
