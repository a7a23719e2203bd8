/*
 * Lists the outcomes BillingClientManager reports to its BillingClientPurchaseInterface, each with
 * a short text for debug logs.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

enum class BillingClientPurchaseResponse {
    GOOGLE_PLAY_SERVICE_UNAVAILABLE,
    BILLING_SERVICE_DISCONNECTED,
    BILLING_UNAVAILABLE,
    BILLING_ERROR,
    PURCHASE_SUCCEEDED,
    PURCHASE_PENDING,
    USER_CANCELLED,
    LAUNCH_ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_AVAILABLE,
    PURCHASE_ERROR,
    UNKNOWN_ERROR;

    /**
     * BILLING_ERROR and LAUNCH_ERROR share one text, while PURCHASE_SUCCEEDED and PURCHASE_PENDING
     * fall to the else branch and both read "Success".
     */
    fun getDebugDescription(): String =
        when (this) {
            GOOGLE_PLAY_SERVICE_UNAVAILABLE -> "Google Play service unavailable."
            BILLING_SERVICE_DISCONNECTED -> "Google Play Billing Service Disconnected."
            BILLING_UNAVAILABLE -> "Google play billing unavailable."
            BILLING_ERROR -> "Google play billing/launch error."
            ITEM_NOT_AVAILABLE -> "Item is not available for purchase."
            ITEM_ALREADY_OWNED -> "User already owns the In App Purchase Item."
            USER_CANCELLED -> "Purchase cancelled by the user."
            LAUNCH_ERROR -> "Google play billing/launch error."
            UNKNOWN_ERROR -> "In app Purchase/Billing ran into an unknown error."
            PURCHASE_ERROR -> "Error encountered while purchasing golf item."
            else -> "Success"
        }
}
