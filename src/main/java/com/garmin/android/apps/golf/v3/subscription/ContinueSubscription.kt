/*
 * Invokes the given selection callback directly, with no other work.
 */
package com.garmin.android.apps.golf.v3.subscription

internal fun continueSubscription(
    onSubscriptionSelected: () -> Unit,
) {
    onSubscriptionSelected()
}
