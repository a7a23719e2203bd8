package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import android.net.Uri

import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.ServerUtil

internal object SubscriptionConstants {
    /**
     * This is the number of days before expiration to show a reminder.
     */
    const val expirationReminderDays = 15

    /**
     * This is used by dev to get the mock server url string for testing subscriptions.
     */
    fun getGarminMockSubscriptionUrlString(): String {
        // The host follows the selected Connect environment, so this URL changes when the
        // environment changes.
        return "https://" + ServerUtil.getOmtHost(AppAuthHelper.getConnectEnvironment()) + "/ui/mock-subscription"
    }

    /**
     * This is parsed once, when the object is first used.
     */
    val compatibilityLearnMoreUrl: Uri = Uri.parse("https://support.example/sas/golfapp/?productId=590068&contentId=URX9gMF99b3I5Cmw4lluJA")

}
