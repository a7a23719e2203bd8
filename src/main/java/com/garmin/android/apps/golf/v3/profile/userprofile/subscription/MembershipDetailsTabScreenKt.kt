/*
 * Shows membership details for an active subscription as two tabs: settings and what is included.
 * The first MembershipDetailsTabScreen watches the subscription status and either leaves the
 * screen or passes the active subscription to the second overload. That overload holds the tab
 * index, the snackbar state and a Boolean flag shared by SettingsTabContent and
 * SubscriptionManagementLauncher. Tapping the manage row sets the flag, and the launcher acts on
 * it. The private helpers build the plan title and the status sentence from the subscription's
 * type, source, trial, auto-renew and billing fields.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.ShowFeedbackSnackbar
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementLauncher
import com.garmin.android.apps.golf.v3.subscription.SubscriptionManagementViewModel
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfSnackbarHost
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.partner.datasharing.ui.common.getBackDescriptor

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.icon.gdsicons.app.exteriorLink
import com.garmin.android.apps.icon.gdsicons.app.warningIcon
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.patterns.Tab
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.collections.immutable.persistentListOf

/**
 * Entry point that needs no subscription argument: it reads the current status itself and only
 * draws the detailed screen while that status is an ActiveSubscription.
 */
@Composable
fun MembershipDetailsTabScreen(
    back: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    savedStateHandle: SavedStateHandle?,
) {
    // collectAsState recomposes this function on each status change, and the safe cast turns any
    // status other than ActiveSubscription into null.
    val subscription = SubscriptionProvider.subscriptionStatus.collectAsState().value as? ActiveSubscription
    if (subscription == null) {
        // Nothing to show without an active subscription, so leave the screen.
        LaunchedEffect(Unit) {
            // Keyed on Unit, so back runs once each time the null branch enters composition, not
            // on every recomposition.
            back()
        }
    } else {
        MembershipDetailsTabScreen(
            subscription,
            back,
            onNavigateToNotifications,
            onNavigateToFeedback,
            savedStateHandle,
        )
    }
}

/**
 * Builds the scaffold, the tabs and the management launcher around one known active subscription;
 * the view model defaults to the instance scoped to the current ViewModelStoreOwner.
 */
@Composable
fun MembershipDetailsTabScreen(
    subscription: ActiveSubscription,
    back: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    savedStateHandle: SavedStateHandle?,
    viewModel: SubscriptionManagementViewModel = viewModel(),
) {
    val scope = rememberCoroutineScope()
    // Saved across configuration changes and state restoration; 0 is the settings tab, matching
    // the first entry of the tab items.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    val snackbarHostState = remember { SnackbarHostState() }
    // The same MutableState is handed to SettingsTabContent, which sets it, and to
    // SubscriptionManagementLauncher, which reads it, so both must keep using this one instance.
    val showSubscriptionManagement = remember { mutableStateOf(false) }

    GolfScaffold(
        topBar = {
            GolfTitleBar(
                GdsIcons.arrowLeft,
                stringResource(R.string.golf_lbl_garmin_golf_membership),
                descriptor = getBackDescriptor(),
                onClick = back,
            )
        },
        snackbarHost = {
            GolfSnackbarHost(snackbarHostState)
        },
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                // The content lambda writes the shown page back into selectedTab, so the saved
                // index follows what the tab control displays; pages 0 and 1 follow the order of
                // the two items, and any other index draws nothing.
                Tab.Text(
                    items = persistentListOf(
                        stringResource(R.string.settings_title),
                        stringResource(R.string.whats_included),
                    ),
                    selectedIndex = selectedTab.intValue,
                    content = { page ->
                        selectedTab.intValue = page
                        when (page) {
                            0 -> SettingsTabContent(
                                subscription,
                                onNavigateToNotifications,
                                onNavigateToFeedback,
                                showSubscriptionManagement,
                            )
                            1 -> WhatsIncludedTabContent(subscription)
                            else -> {}
                        }
                    },
                )
            }
        },
    )

    // Called outside the scaffold content, so it reacts to the flag whichever tab is selected.
    SubscriptionManagementLauncher(showSubscriptionManagement, subscription, viewModel)

    // Without a SavedStateHandle there is nowhere to read a feedback result from, so no feedback
    // snackbar is shown.
    if (savedStateHandle != null) {
        ShowFeedbackSnackbar(savedStateHandle, scope, snackbarHostState)
    }
}

/**
 * Scrollable settings page: a plan card, the manage subscription row, an explanatory text, an
 * optional notifications row and a feedback row.
 */
@Composable
fun SettingsTabContent(
    subscription: ActiveSubscription,
    onNavigateToNotifications: () -> Unit,
    onNavigateToFeedback: () -> Unit,
    showSubscriptionManagement: MutableState<Boolean>,
) {
    val spacing = Gds.defaultDimensions.spacing
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(top = spacing.medium, bottom = spacing.large),
    ) {
        Header(stringResource(R.string.your_plan))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Gds.colors.backgrounds.raised)
                .padding(spacing.large),
        ) {
            Text(
                getLongSubscriptionName(subscription),
                style = Gds.defaultType.titleMedium.withPrimaryColor().withMediumWeight(),
            )
            // The status line turns red when the subscription has a billing issue, and uses the
            // secondary color otherwise.
            Text(
                getLongStatus(subscription),
                modifier = Modifier.padding(top = spacing.small),
                style = if (subscription.hasBillingIssue) {
                    Gds.defaultType.bodyMedium.copy(color = colorResource(R.color.red_40))
                } else {
                    Gds.defaultType.bodyMedium.withSecondaryColor()
                },
            )
        }

        // Tapping only sets the shared flag to true; opening the management screen is left to
        // SubscriptionManagementLauncher.
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.manage_subscription),
            modifier = Modifier.padding(top = spacing.large),
            trailingContent = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A billing issue adds a red warning icon beside the external link icon, so
                    // the problem shows on this row too.
                    if (subscription.hasBillingIssue) {
                        Icon(
                            GdsIcons.warningIcon,
                            stringResource(R.string.error),
                            modifier = Modifier.size(Gds.defaultDimensions.icon.medium),
                            tint = colorResource(R.color.red_40),
                        )
                    }
                    Icon(
                        AppGroup.exteriorLink,
                        null,
                        modifier = Modifier.size(Gds.defaultDimensions.icon.medium),
                        tint = Gds.colors.icon.base,
                    )
                }
            },
            onClick = { showSubscriptionManagement.value = true },
        )

        Text(
            stringResource(R.string.learn_about_app_membership),
            modifier = Modifier.padding(horizontal = spacing.large, vertical = spacing.small),
            style = Gds.defaultType.bodyMedium.withSecondaryColor(),
        )

        // Notification settings are only offered for subscriptions not managed by an app store.
        when (subscription.subscriptionSource) {
            // The when has no else branch, so every source value must sit in one of these two
            // groups; the first group adds no row.
            SubscriptionProvider.SubscriptionSource.Unknown,
            SubscriptionProvider.SubscriptionSource.Google,
            SubscriptionProvider.SubscriptionSource.Apple -> {}

            SubscriptionProvider.SubscriptionSource.UAC,
            SubscriptionProvider.SubscriptionSource.Alipay,
            SubscriptionProvider.SubscriptionSource.OptimisticGrant,
            SubscriptionProvider.SubscriptionSource.Internal -> {
                ListRow.OneLineWithLabel(
                    headlineText = stringResource(R.string.notifications),
                    modifier = Modifier.padding(top = spacing.large),
                    onClick = { onNavigateToNotifications() },
                )
            }
        }

        // Shown for every subscription source, unlike the notifications row.
        ListRow.OneLineWithLabel(
            headlineText = stringResource(R.string.provide_feedback),
            modifier = Modifier.padding(top = spacing.large),
            onClick = { onNavigateToFeedback() },
        )
    }
}

/**
 * Puts the membership name into a monthly or annual template; the when covers both types, so no
 * fallback string is needed.
 */
@Composable
private fun getLongSubscriptionName(subscription: ActiveSubscription): String {
    val membership = stringResource(R.string.golf_lbl_garmin_golf_membership)
    return when (subscription.subscriptionType) {
        SubscriptionProvider.SubscriptionType.Monthly ->
            stringResource(R.string.app_monthly_subscription, membership)
        SubscriptionProvider.SubscriptionType.Annual ->
            stringResource(R.string.app_annual_subscription, membership)
    }
}

/**
 * Picks one status sentence, and falls back to an empty string when the date a branch needs is
 * null.
 */
@Composable
private fun getLongStatus(subscription: ActiveSubscription): String {
    // An optimistic grant returns before any date is read, so its status never depends on renewal
    // or expiration data.
    if (subscription.subscriptionSource == SubscriptionProvider.SubscriptionSource.OptimisticGrant) {
        return stringResource(R.string.activation_in_progress)
    }
    val context = LocalContext.current
    // Each date is computed by lazy only when first read, so the billing issue branch computes
    // just the expiration date and never the renewal date.
    val renewalDate by lazy(SubscriptionDateFunction(subscription, context, 0))
    val expirationDate by lazy(SubscriptionDateFunction(subscription, context, 1))
    // Branch order sets priority: a billing issue wins over a free trial, and a free trial wins
    // over plain auto-renew, so a trial with a billing issue shows the expiry warning.
    return when {
        subscription.hasBillingIssue ->
            expirationDate?.let { stringResource(R.string.your_subscription_will_expire_unless, it) } ?: ""

        subscription.isFreeTrial -> {
            // Uses the renewal date if present, else the expiration date; if both are null the
            // function returns an empty string at once.
            val date = renewalDate ?: expirationDate ?: return ""
            if (subscription.autoRenewEnabled) {
                stringResource(R.string.your_free_trial_ends_becomes_paid, date)
            } else {
                stringResource(R.string.your_free_trial_ends, date)
            }
        }

        // An auto-renewing subscription with no renewal date still states a date by using the
        // expiration date; without either, the result is empty.
        subscription.autoRenewEnabled ->
            (renewalDate ?: expirationDate)?.let { stringResource(R.string.your_subscription_renews, it) } ?: ""

        else ->
            expirationDate?.let { stringResource(R.string.your_subscription_expires, it) } ?: ""
    }
}
