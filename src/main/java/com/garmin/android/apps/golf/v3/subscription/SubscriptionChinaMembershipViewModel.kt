package com.garmin.android.apps.golf.v3.subscription

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.util.warn
import com.garmin.subscriptions.error.PurchaseUrlApiErrorType
import com.garmin.subscriptions.error.SubscriptionPurchaseUrlError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The China membership plan's purchase, for SubscriptionConfirmScreenContent: [apiError] carries a
 * failed purchase-URL request, [alipaySdkResponse] the payment's outcome, and [isProcessing] is true
 * while a purchase runs. The screen clears both flows once it has handled a value.
 */
class SubscriptionChinaMembershipViewModel : ViewModel() {

    /** Outcomes of the Alipay payment that the confirm screen tells apart. */
    enum class AlipaySDKResponse {
        ALIPAY_PURCHASE_SUCCESS,
        ALIPAY_PURCHASE_FAILED,
        ALIPAY_OTHERS_ERROR,
        ALIPAY_VERSION_NOT_SUPPORT,
        ALIPAY_USER_CANCEL,
    }

    val apiError = MutableStateFlow<PurchaseUrlApiErrorType?>(null)

    val alipaySdkResponse = MutableStateFlow<AlipaySDKResponse?>(null)

    var isProcessing: Boolean = false
        private set

    /**
     * Requests the purchase URL of the plan's monthly subscription in [scope]. A failed request
     * reports its API error type (OTHER_ERROR when the error carries none). The payment itself goes
     * through the Alipay SDK on [activity], which the build does not hold: the payment answers
     * unpaid (ALIPAY_PURCHASE_FAILED).
     */
    fun subscribePlan(plan: SubscriptionChinaPlanData, scope: CoroutineScope, activity: Activity?) {
        isProcessing = true
        scope.launch {
            val result = try {
                SubscriptionProvider.getSubscriptionPurchaseUrl(plan.monthlySubscription?.dto?.subscriptionPartNumber)
            } catch (e: Exception) {
                SubscriptionProvider.SubscriptionResult(null, e)
            }
            val error = result.error
            if (error != null || result.result == null) {
                warn(TAG, "subscribePlan: no purchase URL: $error")
                apiError.value = (error as? SubscriptionPurchaseUrlError)?.apiErrorType ?: PurchaseUrlApiErrorType.OTHER_ERROR
            } else {
                alipaySdkResponse.value = AlipaySDKResponse.ALIPAY_PURCHASE_FAILED
            }
            isProcessing = false
        }
    }

    private companion object {
        const val TAG = "SubscriptionChinaMembershipViewModel"
    }
}
