/*
 * Common type for membership states, each giving an optional composable subtitle.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import androidx.compose.runtime.Composable

sealed interface SubscriptionStatus {
    @Composable
    fun getShortStatus(): String?
}
