/*
 * Builds three composable lambda instances once, as properties of a single object, each wrapping a
 * block from the smart-notifications screen under a fixed key so callers reuse the same instances.
 */
package com.garmin.android.apps.golf.v3.profile.settings.notifications

import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    val lambda1 =
        composableLambdaInstance(
            key = 1004633412,
            tracked = false,
            block = SmartNotificationsScreenKt1
        )
    /**
     * SmartNotificationsScreenKt3 reads this property when it runs, so it must stay a plain
     * composable with no parameters.
     */
    val lambda2 =
        composableLambdaInstance(
            key = 268112349,
            tracked = false,
            block = SmartNotificationsScreenKt2
        )
    val lambda3 =
        composableLambdaInstance(
            key = -1195401576,
            tracked = false,
            block = SmartNotificationsScreenKt3
        )
}
