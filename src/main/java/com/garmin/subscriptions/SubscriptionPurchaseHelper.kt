package com.garmin.subscriptions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import com.garmin.android.lib.networking.exceptions.WebViewNotAvailableException
import com.garmin.subscriptions.purchase.GarminActivationFlow
import com.garmin.subscriptions.purchase.GarminStoreConfiguration
import com.garmin.subscriptions.purchase.InAppPurchaseViewConfig
import com.garmin.subscriptions.purchase.PurchaseDelegate
import com.garmin.subscriptions.ui.InAppPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.atomic.AtomicBoolean

object SubscriptionPurchaseHelper {
    private val logger: Logger = LoggerFactory.getLogger("SUB#PurchaseHelper")
    /**
     * Set by createPurchaseIntent to block parallel purchases and to gate canOpenReturnUrl.
     */
    internal val purchaseInProgress = AtomicBoolean(false)
    internal val returnUrlKeywords: Array<String> = arrayOf("purchaseReturn")

    /**
     * Checks whether the specified [Uri] is a purchase return URL while a purchase is in progress.
     *
     * @param uri [Uri] that webview wants to load
     * @return true if the URL host matches one of the return URL keywords, false otherwise
     */
    suspend fun canOpenReturnUrl(uri: Uri): Boolean = withContext(Dispatchers.Default) {
        if (!purchaseInProgress.get()) {
            logger.error("No purchase is in progress, cannot handle a redirect URL")
            return@withContext false
        }

        // The host is lowercased before matching, and a URI without a host is rejected.
        val urlKey = uri.host?.lowercase()
        if (urlKey == null) {
            logger.error("URL host is null or not usable by the library")
            return@withContext false
        }

        // The check is whether a keyword contains the host. For example, host "purchasereturn"
        // matches "purchaseReturn" once both are lowercased.
        return@withContext returnUrlKeywords.any { it.lowercase().contains(urlKey) }

    }

    /**
     * Start in app browser
     *
     * @param launchingActivity Activity that will launch in app purchase
     * @param delegate Delegate to handle purchase callbacks
     * @param activationFlow Activation flow of the purchase
     * @param webViewConfig Configuration of the purchase web view
     * @param garminStoreConfig Optional store configuration
     */
    fun createPurchaseIntent(
        launchingActivity: Activity,
        delegate: PurchaseDelegate,
        activationFlow: GarminActivationFlow,
        webViewConfig: InAppPurchaseViewConfig,
        garminStoreConfig: GarminStoreConfiguration?
    ): Intent {
        //Check SubscriptionManager
        val manager = checkNotNull(SubscriptionHelper.subscriptionManager) { "SubscriptionManager is not initialized" }
        val customer = manager.customer
        // The manager, customer and environment are checked before the in-progress flag is taken,
        // so failing here leaves the flag untouched.
        checkNotNull(customer) { "SubscriptionManager.singleUserCustomer is not initialized" }
        val environment = customer.environment
        //Check WebView
        try {
            // Throws when WebView is unavailable. It is probed before the flag is set, so a
            // failure does not leave a purchase marked as in progress.
            CookieManager.getInstance()
        } catch (ex: Exception) {
            val message = "Android WebView is disabled, not installed or being updated"
            logger.warn(message)
            throw WebViewNotAvailableException(message)
        }

        //Disable any potential parallel purchases
        if (!purchaseInProgress.compareAndSet(false, true)) {
            logger.warn("A purchase is already in progress! Doing nothing.")
            throw IllegalStateException("A purchase is already in progress")
        }

        //Clear PurchasableSubscriptions on the cache
        SubscriptionHelper.subscriptionManager?.let { currentManager ->
            currentManager.logger.debug(":: clearPurchasableSubscriptions ")
            currentManager.customer?.let { currentCustomer ->
                val cacheManager = currentManager.cacheManager
                val customerGuid = currentCustomer.customerGUID
                // Holding the cacheManager lock makes the load and the clear one step for any code
                // that synchronizes on the same object.
                synchronized(cacheManager) {
                    cacheManager.retainActiveSubscriptions(cacheManager.preferences, customerGuid)
                }
            }
        }

        //Create the intent
        return Intent(
            launchingActivity,
            InAppPurchaseActivity::class.java
        ).apply {
            // The activity receives these values under fixed keys, so renaming a key changes what
            // it gets.
            putExtra("GARMIN_ENVIRONMENT", environment)
            putExtra("PURCHASE_DELEGATE", delegate)
            putExtra("ACTIVATION_FLOW", activationFlow)
            putExtra("GARMIN_STORE_CONFIG", garminStoreConfig)
            putExtra("WEB_VIEW_CONFIG", webViewConfig)
        }
    }
}
