/*
 * Receives each purchase outcome BillingClientManager reports as a BillingClientPurchaseResponse.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

interface BillingClientPurchaseInterface {
    fun onPurchaseUpdate(response: BillingClientPurchaseResponse)
}
