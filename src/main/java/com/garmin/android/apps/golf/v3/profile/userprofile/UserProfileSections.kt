package com.garmin.android.apps.golf.v3.profile.userprofile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionRow
import com.garmin.android.apps.ui.ListRow

/**
 * The user profile's membership rows: the membership status (SubscriptionRow, refreshed through the
 * profile view model the screen uses) and, for an account that is not a child account, the child
 * accounts it manages.
 */
@Composable
internal fun MembershipsSection(
    context: Context,
    onNavigateToSubscriptionPurchase: () -> Unit,
    onNavigateToMembershipDetails: () -> Unit,
    onNavigateToMembershipRegionError: () -> Unit,
    childAccountsViewModel: ChildAccountsScreenViewModel,
    isChildAccount: Boolean,
    onNavigateToChildAccounts: () -> Unit,
) {
    // The screen's own instance: viewModel() returns the one its ViewModelStoreOwner holds.
    val model: ProfileScreenViewModel = viewModel()
    SubscriptionRow(
        subscriptionState = SubscriptionProvider.subscriptionStatus,
        isRefreshing = model.subscriptionRefreshing,
        refreshSubscriptionInfo = remember(model) { { model.refreshSubscriptionInfo(true) } },
        navigateToSubscriptionPurchase = onNavigateToSubscriptionPurchase,
        navigateToMembershipDetails = onNavigateToMembershipDetails,
        navigateToMembershipRegionError = onNavigateToMembershipRegionError,
    )
    if (!isChildAccount) {
        ListRow.OneLine(
            label = stringResource(R.string.child_accounts),
            onClick = onNavigateToChildAccounts,
        )
    }
}

/** The user profile's account rows: the privacy settings. */
@Composable
internal fun AccountSection(
    onNavigateToPrivacy: () -> Unit,
) {
    ListRow.OneLine(
        label = stringResource(R.string.settings_privacy_policy),
        onClick = onNavigateToPrivacy,
    )
}
