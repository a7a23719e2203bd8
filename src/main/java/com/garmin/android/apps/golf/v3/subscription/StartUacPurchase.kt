/*
 * Builds a purchase intent for the given subscription and starts it through the activity-result
 * launcher. A developer preference picks the activation flow, and the stylesheet URLs come from
 * the host of the current connect environment. Any exception while building or launching is
 * logged. It is then reported by setting purchaseError to true, and the function returns normally.
 */
package com.garmin.android.apps.golf.v3.subscription

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.logError
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.ServerUtil
import com.garmin.subscriptions.SubscriptionPurchaseHelper
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.purchase.GarminActivationFlow
import com.garmin.subscriptions.purchase.GarminStoreConfiguration
import com.garmin.subscriptions.purchase.InAppPurchaseViewConfig

internal fun startUacPurchase(
    dto: PurchasableSubscriptionDTO,
    activity: AppCompatActivity,
    config: InAppPurchaseViewConfig,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    purchaseError: MutableState<Boolean>,
) {
    val partNumber = dto.subscriptionPartNumber
    val metaPackageSku = dto.metaPackageSku
    // Reads the mockSubscriptionEnabled flag from the developer preferences and treats a missing
    // flag as false, so unless it is set the non-mock activation flow is used.
    val isMockSubscriptionEnabled = PreferencesCacheHelper.getPreferencesByName("developer").getBoolean("mockSubscriptionEnabled", false)
    val activationFlow = if (isMockSubscriptionEnabled) {
        GarminActivationFlow.DeviceLessOmtMockActivation(metaPackageSku, partNumber)
    } else {
        GarminActivationFlow.DeviceLessActivation(metaPackageSku, partNumber)
    }
    // The host lookup, intent creation and launch share one try, so a failure at any of these
    // steps leaves no intent launched.
    try {
        val connectHost = ServerUtil.getConnectHost(AppAuthHelper.getConnectEnvironment())
        val customerService = "https://$connectHost"
        val garminUacUrl = "$customerService/web-data/uac/styles/golf_uac.css"
        val garminUpcUrl = "$customerService/web-data/uac/styles/golf_upc.css"
        val storeConfig = GarminStoreConfiguration(
            cssUrl = garminUacUrl,
            upcCssUrl = garminUpcUrl
        )
        val purchaseIntent = SubscriptionPurchaseHelper.createPurchaseIntent(
            activity,
            mPurchaseDelegate,
            activationFlow,
            config,
            storeConfig
        )

        launcher.launch(purchaseIntent)
    } catch (e: Exception) {
        logError("Failed to launch UAC purchase flow: ", e.message, "SubscriptionSelectionScreen")
        // Sets the caller's compose state so the screen can react to the failure.
        purchaseError.value = true
    }
}
