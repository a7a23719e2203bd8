package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import java.util.concurrent.atomic.AtomicBoolean

/**
 * This indicates if the billing client manager connection is open.
 */
var billingClientManagerConnectionOpen = AtomicBoolean(false)
