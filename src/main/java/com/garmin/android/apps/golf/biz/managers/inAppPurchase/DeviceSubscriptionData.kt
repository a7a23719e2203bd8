package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import com.garmin.proto.generated.GDIInternationalGolf

/**
 * Represents data taken from the device about the status of a user's subscription
 *
 * @param endTime the time of expiry of the subscription in Milliseconds -
 * relative to UTC 00:00:00 Thursday 1970 January 1
 *
 * @param subscriptionType the type of subscription
 *
 */
data class DeviceSubscriptionData(
    val endTime: Long?,
    val subscriptionType: GDIInternationalGolf.GolfSubscriptionType
) {

    // End time in seconds since 1989-12-31 00:00:00 UTC
    val garminSubscriptionEndTime : Long?
        get() = endTime?.let { it / 1000L - 631065600L }
}
