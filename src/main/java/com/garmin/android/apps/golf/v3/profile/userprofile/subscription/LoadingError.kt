/*
 * Singleton subscription status for a failed load, whose composable short status is always null.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

data object LoadingError : com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus {
        @androidx.compose.runtime.Composable
        override fun getShortStatus(): String? {
                        return null
                }
}
