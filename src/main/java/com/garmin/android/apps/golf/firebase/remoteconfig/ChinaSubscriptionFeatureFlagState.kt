package com.garmin.android.apps.golf.firebase.remoteconfig

/**
 * The remote ENABLE_CS_SCOPE flag for China subscriptions; the remote value is the constant's name.
 */
enum class ChinaSubscriptionFeatureFlagState {
    DISABLED,
    ENABLED,
    KILLSWITCH
}
