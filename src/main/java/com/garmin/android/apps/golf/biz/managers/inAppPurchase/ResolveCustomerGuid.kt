/*
 * Returns the given GUID, else the one from AppAuthHelper, and throws IllegalStateException when
 * neither exists.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import com.garmin.android.apps.golf.util.AppAuthHelper

internal suspend fun resolveCustomerGuid(customerGuid: String?): String =
    customerGuid ?: AppAuthHelper.getCustomerGUID() ?: throw IllegalStateException("Attempting to initialize subscription lib without a user.")
