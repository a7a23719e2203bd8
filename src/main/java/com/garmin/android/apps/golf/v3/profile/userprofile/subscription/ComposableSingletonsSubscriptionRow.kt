/*
 * Builds two composable lambdas for the subscription row. The first draws the membership bitmap at
 * the large icon size, tinted with the on-surface colour from ScorecardShotsMapCallbacks. The
 * second is a preview of SubscriptionRow. It passes a fixed annual UAC subscription in a
 * MutableStateFlow, with every SubscriptionFeature active, no billing issue, no trial, auto-renew
 * off and no next billing date. The refresh flag is a false MutableStateFlow, and four no-argument
 * callbacks each invoke a distinct remembered ProfileLazyInitializer.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.imageResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.v3.profile.userprofile.privacy.ProfileLazyInitializer
import com.garmin.android.apps.ui.theme.Gds

import kotlinx.coroutines.flow.MutableStateFlow

import org.joda.time.DateTime

/**
 * SubscriptionRow receives these callbacks by named parameter. So the parameter name, not the
 * local variable name, decides which action each one fills.
 */
internal object `ComposableSingletons$SubscriptionRowKt` {

    // Tinted membership icon
    val membershipIcon: @Composable () -> Unit = {
        val bitmap = ImageBitmap.imageResource(id = R.drawable.icon_membership_black)
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = Modifier
                .size(Gds.defaultDimensions.icon.large),
            colorFilter = ColorFilter.tint(
                color = ScorecardShotsMapCallbacks.getOnSurfaceColor(),
            ),
        )
    }

    // Preview of the subscription row with a cancelled annual subscription
    val subscriptionRowPreview: @Composable () -> Unit = {
        val activeSubscription = remember {
            // Built once per composition because remember has no keys. Activation and expiration
            // each call DateTime.now() separately. For example, activation at noon today gives
            // expiration at about noon one year later.
            ActiveSubscription(
                subscriptionType = SubscriptionProvider.SubscriptionType.Annual,
                subscriptionSource = SubscriptionProvider.SubscriptionSource.UAC,
                activeFeatures = SubscriptionFeature.entries,
                hasBillingIssue = false,
                isFreeTrial = false,
                autoRenewEnabled = false,
                nextBillingDate = null,
                expirationDate = DateTime.now().plusYears(/* years = */ 1),
                activationDate = DateTime.now(),
            )
        }

        val subscription = MutableStateFlow(value = activeSubscription)
        val shouldShowMembership = MutableStateFlow(value = false)
        val createNewGolfMembership: () -> Unit = remember { { ProfileLazyInitializer(2)() } }
        val showDetailedSubscriptionStatus: () -> Unit = remember { { ProfileLazyInitializer(3)() } }
        val showLearnMore: () -> Unit = remember { { ProfileLazyInitializer(4)() } }
        val onClick: () -> Unit = remember { { ProfileLazyInitializer(5)() } }

        SubscriptionRow(
            subscriptionState = subscription,
            isRefreshing = shouldShowMembership,
            refreshSubscriptionInfo = createNewGolfMembership,
            navigateToSubscriptionPurchase = showDetailedSubscriptionStatus,
            navigateToMembershipDetails = showLearnMore,
            navigateToMembershipRegionError = onClick,
        )
    }
}
