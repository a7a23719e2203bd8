/*
 * Keeps the billing manager and stores the latest purchase response in a MutableStateFlow for the
 * screen to observe. The purchaseInterface callback receives each response. It logs the error and
 * cancellation cases to Firebase as an in-app purchase error event, then stores every response in
 * purchaseResponse, including errors. Clearing the view model disconnects the manager and drops
 * the reference.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.BillingClientManager
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.BillingClientPurchaseInterface
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.BillingClientPurchaseResponse
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import kotlinx.coroutines.flow.MutableStateFlow

class SubscriptionSelectionViewModel : ViewModel() {

    var billingClientManager: BillingClientManager? = null

    /**
     * Null until the first purchase update arrives.
     */
    val purchaseResponse = MutableStateFlow<BillingClientPurchaseResponse?>(null)

    val purchaseInterface = object : BillingClientPurchaseInterface {
        override fun onPurchaseUpdate(response: BillingClientPurchaseResponse) {
            // User cancellation is in this list, so a cancelled purchase is logged as an error
            // event too.
            if (
                response == BillingClientPurchaseResponse.BILLING_ERROR ||
                response == BillingClientPurchaseResponse.BILLING_SERVICE_DISCONNECTED ||
                response == BillingClientPurchaseResponse.PURCHASE_ERROR ||
                response == BillingClientPurchaseResponse.ITEM_NOT_AVAILABLE ||
                response == BillingClientPurchaseResponse.LAUNCH_ERROR ||
                response == BillingClientPurchaseResponse.UNKNOWN_ERROR ||
                response == BillingClientPurchaseResponse.USER_CANCELLED
            ) {
                val context = GarminGolfApplication.getAppContext()
                val bundle = Bundle(2)
                bundle.putString("content_type", "In App Purchase Error")
                bundle.putString("failureReason", response.getDebugDescription())
                FirebaseLogger.getInstance(context)
                    .logEvent(FirebaseEvent.CustomFirebaseEventNames.IN_APP_PURCHASE_ERROR, *bundle.keySet().map { it to bundle.get(it)!! }.toTypedArray())
            }
            purchaseResponse.value = response
        }
    }

    override fun onCleared() {
        billingClientManager?.disconnect()
        billingClientManager = null
        super.onCleared()
    }
}
