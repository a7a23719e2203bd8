package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

/**
 * A status with no short text: shortStatus always returns null.
 */
data object LoadingError : com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus {
        override val shortStatus: String?
                @androidx.compose.runtime.Composable get() {
                        return null
                }
}
