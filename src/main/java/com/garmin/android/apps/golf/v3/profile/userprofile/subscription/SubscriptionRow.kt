/*
 * Draws the membership row from two state flows and handles taps and failures. The status flow
 * sets the layout and subtitle. The refreshing flow switches the error indicator between a spinner
 * and an icon. Taps go through a remembered SubscriptionTapHandler, which shares the isError flag
 * with the retry dialog drawn below the row.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import androidx.compose.ui.graphics.Color
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

import kotlinx.coroutines.flow.StateFlow

import util.helpers.MiscHelpers

/**
 * Row showing the membership status, with an error dialog that offers a retry.
 */
@Composable
fun SubscriptionRow(
    subscriptionState: StateFlow<SubscriptionStatus?>,
    isRefreshing: StateFlow<Boolean>,
    refreshSubscriptionInfo: () -> Unit,
    navigateToSubscriptionPurchase: () -> Unit,
    navigateToMembershipDetails: () -> Unit,
    navigateToMembershipRegionError: () -> Unit,
) {
    // This flag is saveable, so an open error dialog survives recreation of the screen. It is
    // handed to the tap handler, and both dialog buttons clear it.
    val isError = rememberSaveable { mutableStateOf(false) }
    val isRetry = rememberSaveable { mutableStateOf(false) }

    /**
     * this controls whether we do the retry action or not, whenever we are shown.
     * while this does do it as a side effect of composition, we tie this to the saveable state
     * control.
     */
    if (isRetry.value) {
        refreshSubscriptionInfo()
        // The flag is cleared in the same pass, or every later recomposition would call the
        // refresh again.
        isRetry.value = false
    }

    // Reading .value below subscribes this composable, so each emission recomposes the row with
    // the new layout and indicator.
    val subscriptionStatusState = subscriptionState.collectAsState()
    val isRefreshingState = isRefreshing.collectAsState()

    // Only recreated when one of its inputs changes.
    val subscriptionTap = remember(
        navigateToSubscriptionPurchase,
        subscriptionStatusState,
        isRefreshingState,
        isError,
        navigateToMembershipDetails,
        navigateToMembershipRegionError,
    ) {
        // The State holders are passed and used as keys, not their values. collectAsState keeps
        // the same holder while the same flow is passed, so new emissions do not rebuild the
        // handler.
        SubscriptionTapHandler(
            isError, navigateToSubscriptionPurchase, navigateToMembershipDetails,
            navigateToMembershipRegionError, subscriptionStatusState, isRefreshingState,
        )
    }

    val membershipIcon = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_membership),
            contentDescription = stringResource(R.string.membership_tier_label),
            modifier = Modifier.size(DefaultDimensions.icon.large),
            tint = Gds.colors.text.base
        )
    }

    // Only a LoadingError status gets trailing content. For example, LoadingError while refreshing
    // shows the spinner, and LoadingError when idle shows the red icon. Any other status leaves
    // the slot null.
    val statusDetails: @Composable (() -> Unit)? = if (subscriptionStatusState.value is LoadingError) {
        {
            if (isRefreshingState.value)
                CircularProgressIndicator(
                    modifier = Modifier.size(DefaultDimensions.icon.large),
                    color = MiscHelpers.getThemeColor()
                )
            else {
                // Color.Unspecified applies no tint, so the drawable keeps its own colors.
                Icon(
                    painter = painterResource(R.drawable.ic_error_red),
                    contentDescription = stringResource(R.string.error),
                    modifier = Modifier.size(DefaultDimensions.icon.large),
                    tint = Color.Unspecified
                )
            }
        }
    } else null

    // A null status, which the flow type allows, also gives null here, and that leads to the
    // one-line layout, just as Unavailable does.
    val shortStatus = subscriptionStatusState.value?.getShortStatus()
    if (shortStatus == null) {
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.golf_lbl_garmin_golf_membership),
            leadingContent = membershipIcon,
            trailingContent = statusDetails,
            onClick = subscriptionTap,
        )
    } else {
        // PurchaseAvailable and TrialAvailable always return text, so they land here with their
        // prompt as the subtitle.
        ListRow.TwoLine(
            title = stringResource(R.string.golf_lbl_garmin_golf_membership),
            subtitle = shortStatus,
            leadingContent = membershipIcon,
            trailingContent = statusDetails,
            onClick = subscriptionTap,
        )
    }

    if (isError.value) {
        val title = stringResource(R.string.dialog_title_error)
        val message = stringResource(R.string.golf_general_error_message)
        val retryText = stringResource(R.string.lbl_retry)
        // Clearing the flag first hides the dialog before the refresh starts. The lambda is
        // remembered, so it stays the same across recompositions.
        val retry: () -> Unit = remember(
            refreshSubscriptionInfo,
            isError,
        ) {
            // StateResetAction's kind 3: the flag is cleared, then the refresh runs.
            { isError.value = false; refreshSubscriptionInfo() }
        }
        val cancelText = stringResource(R.string.lbl_cancel)
        // SetFlagAction's variant 0: clears the flag.
        val cancel: () -> Unit = remember(isError) { { isError.value = false } }
        // Confirm and dismiss both clear isError, which removes this dialog on the next
        // composition.
        Dialog.simpleAlertDialog(
            title = title,
            message = message,
            confirmButtonText = retryText,
            onConfirm = retry,
            cancelText = cancelText,
            onDismiss = cancel
        )
    }
}
