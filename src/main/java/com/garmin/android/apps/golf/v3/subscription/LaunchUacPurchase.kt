/*
 * Wraps startUacPurchase in a supervisorScope so a coroutine can call it. The scope suspends until
 * its block and any children finish, and the result is Unit.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.purchase.InAppPurchaseViewConfig
import kotlinx.coroutines.supervisorScope

internal suspend fun launchUacPurchase(
    dto: PurchasableSubscriptionDTO,
    activity: AppCompatActivity,
    config: InAppPurchaseViewConfig,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    purchaseError: MutableState<Boolean>,
) = supervisorScope {
    // Exceptions from building or launching the intent are caught inside startUacPurchase, so they
    // do not reach this scope.
    startUacPurchase(dto, activity, config, launcher, purchaseError)
}
