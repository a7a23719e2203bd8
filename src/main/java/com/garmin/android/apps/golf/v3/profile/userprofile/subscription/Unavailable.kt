/*
 * Status with no subtitle; its null makes SubscriptionRow show one line.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable

data object Unavailable: SubscriptionStatus {
    @Composable
    override fun getShortStatus(): String? {
        return null
    }
}
