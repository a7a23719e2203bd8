package com.garmin.android.apps.golf.v3.subscription

import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO

/** What the China confirm screen does once the plan is paid for, or was already active. */
object SubscriptionSuccess {

    /**
     * Hands the plan's monthly subscription to [onResult] (the completion screen); a plan with no
     * monthly subscription does nothing, as SubscriptionConfirmPlanResultHandler does.
     */
    fun onSubscriptionSuccess(
        plan: SubscriptionChinaPlanData,
        onResult: (SubscriptionProvider.GolfSubscription<PurchasableSubscriptionDTO>) -> Unit
    ) {
        plan.monthlySubscription?.let { onResult(it) }
    }
}
