package com.garmin.android.apps.golf.v3.subscription

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionConstants
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalytics
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsEventType
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageName
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsPageType
import com.garmin.android.apps.golf.v3.subscription.analytics.SubscriptionAnalyticsSelection
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.purchase.InAppPurchaseViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubscriptionSelectionHandler(
    private val analytics: SubscriptionAnalytics,
    private val subscriptions: SelectableSubscriptions,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val pendingSelection: MutableState<SelectableSubscriptions?>,
    private val activity: AppCompatActivity,
    private val viewConfig: InAppPurchaseViewConfig,
    private val purchaseLauncher: ManagedActivityResultLauncher<*, *>,
    private val showFallback: MutableState<Boolean>,
    private val viewModel: SubscriptionSelectionViewModel
) : (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit {
    override fun invoke(selectedSubscription: SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) {
        // Logged for every source before dispatch, even ones that only show the fallback. A null
        // dto logs an empty part number.
        analytics.logEvent(
            eventType = SubscriptionAnalyticsEventType.PROCEED,
            pageType = SubscriptionAnalyticsPageType.CONFIGURATION,
            pageName = SubscriptionAnalyticsPageName.PLAN_SELECTION,
            selections = listOf(
                SubscriptionAnalyticsSelection(selectionValue = selectedSubscription.dto?.subscriptionPartNumber.orEmpty())
            ),
        )
        when (selectedSubscription.source) {
            SubscriptionProvider.SubscriptionSource.Mock -> {
                // With a null dto nothing is launched and pendingSelection is left unchanged.
                selectedSubscription.dto?.let { selectedSubscriptionDTO ->
                    pendingSelection.value = subscriptions // Cleared again if the purchase flow is cancelled or fails
                    coroutineScope.launch {
                        launchPurchase(
                            context = activity,
                            subscription = selectedSubscriptionDTO,
                            viewConfig = viewConfig,
                            activityLauncher = purchaseLauncher,
                            showFallbackMessage = showFallback
                        )
                    }
                }
            }

            SubscriptionProvider.SubscriptionSource.Google,
            SubscriptionProvider.SubscriptionSource.Debug -> {
                pendingSelection.value = subscriptions // Cleared again if the purchase flow is cancelled or fails
                coroutineScope.launch {
                    openSubscriptionPurchase(viewModel, context, selectedSubscription)
                }
            }

            // Only opens a web page. pendingSelection is not set, so no purchase result is
            // expected here.
            SubscriptionProvider.SubscriptionSource.GarminMock -> {
                WebUtil.openUrl(context, SubscriptionConstants.getGarminMockSubscriptionUrlString())
            }

            // These sources never start a purchase; they only show the fallback message.
            SubscriptionProvider.SubscriptionSource.Debug_AlreadySubscribed,
            SubscriptionProvider.SubscriptionSource.Debug_AlreadyPurchased,
            SubscriptionProvider.SubscriptionSource.Debug_Subscription_Ended -> {
                showFallback.value = true
            }
        }
    }
}
