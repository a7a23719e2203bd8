package com.garmin.android.apps.golf.biz.managers.inAppPurchase

@JvmInline
internal value class BillingResponse(val code: Int) {
    /**
     * Only code 0 counts as OK. Any other code is not OK.
     */
    val isOk get() = code == 0

    // Response codes treated as terminal failures
    val isTerribleFailure get() = code in setOf(4, -2, 8, 1)
}
