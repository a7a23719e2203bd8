package com.garmin.android.apps.golf.v3.profile.userprofile

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.biz.managers.profileTextColor
import com.garmin.android.apps.golf.dto.gc.UserDataDTO
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsScreenViewModel
import com.garmin.android.apps.golf.v3.profile.ProfileAvatar
import com.garmin.android.apps.golf.v3.profile.ProfileScreenViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionRow
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The top of the user profile: the signed-in user's avatar and full name, as the profile view model
 * holds them, laid out like the child profile's header. topBarAlpha fades it and navIconHeight (dp)
 * keeps it below the navigation icon.
 */
@Composable
internal fun TopProfileSection(
    topBarAlpha: Float,
    navIconHeight: Float,
    context: Context,
    isConnectEnabled: Boolean,
    model: ProfileScreenViewModel,
    userData: UserDataDTO?,
    childAccountsViewModel: ChildAccountsScreenViewModel,
    isChildAccount: Boolean,
    onNavigateToSubscriptionPurchase: () -> Unit,
    onNavigateToMembershipDetails: () -> Unit,
    onNavigateToMembershipRegionError: () -> Unit,
) {
    val imageUrl by model.profileImageUrlLazy.value.observeAsState()
    val fullName by model.getFullNameLiveData().observeAsState(initial = "")
    val spacing = DefaultDimensions.spacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = navIconHeight.dp)
            .padding(spacing.large)
            .alpha(topBarAlpha),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProfileAvatar(
            size = DefaultDimensions.icon.huge,
            imageUrl = imageUrl,
            name = fullName,
            textStyle = DefaultType.titleMedium.copy(color = profileTextColor()),
            backgroundColor = if (isSystemInDarkTheme()) {
                Gds.colors.darkPalette.avatarBackground
            } else {
                Gds.colors.lightPalette.avatarFill
            },
        )
        Text(
            text = fullName,
            style = DefaultType.titleMedium,
        )
    }
}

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

/** The user profile's account rows: the privacy settings and log out. */
@Composable
internal fun AccountSection(
    onNavigateToPrivacy: () -> Unit,
    onLogOutClick: () -> Unit,
) {
    ListRow.OneLine(
        label = stringResource(R.string.settings_privacy_policy),
        onClick = onNavigateToPrivacy,
    )
    ListRow.OneLine(
        label = stringResource(R.string.golf_lbl_log_out),
        onClick = onLogOutClick,
    )
}
