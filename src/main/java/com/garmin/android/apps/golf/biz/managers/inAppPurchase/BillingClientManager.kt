/*
 * Wraps one Google Play BillingClient connection for subscription products: construction connects,
 * the first successful setup queries product details and existing purchases, and later purchase
 * updates are acknowledged, posted as receipts and reported through
 * BillingClientPurchaseInterface. A module-level AtomicBoolean lets only one instance build a
 * client until disconnect() clears it. Two synced flags are set when the initial queries answer or
 * setup fails, and waitForSyncData polls them so purchaseStart can wait before looking up
 * ProductDetails. Purchase processing runs on externalScope, and acknowledgements are counted so
 * purchaseAcknowledgeAllPending can fire its callback after the last response.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.enums.LegacySubscriptionType
import com.garmin.android.apps.golf.enums.fromProductId
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Set while a BillingClientManager holds the billing connection. */
val billingClientManagerConnectionOpen = AtomicBoolean(false)

/**
 * Manage Google Play Billing Client connection and call Billing Library APIs.
 *
 * Note: Only one instance may hold the billing connection at a time.
 * To end its service, call disconnect().
 */
class BillingClientManager(
    billingInterface: BillingClientPurchaseInterface? = null,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : AcknowledgePurchaseResponseListener,
    PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {
    companion object {
        private const val TAG = "BillingClientManager"
    }

    // Stays null when another instance already holds the connection or Google Play Services is
    // missing, so every use below goes through a null check.
    private var billingClient: BillingClient? = null

    // Set when a product details response arrives or setup fails; no code here sets it back to
    // false.
    private val subscriptionProductDetailsSynced = AtomicBoolean(false)

    // Until this is set, purchasesSameAsCurrent treats every list as unchanged, so purchases seen
    // before the first purchase query finishes are only stored, not processed.
    private val subscriptionPurchasesSynced = AtomicBoolean(false)

    // Null until a successful product details response, which may store an empty list.
    private var _subscriptionProductDetails: List<ProductDetails>? = null
    val subscriptionProductDetails: List<ProductDetails>?
        get() = _subscriptionProductDetails

    // Last purchase list seen by purchasesSameAsCurrent; replaced whenever a different list
    // arrives, even before the sync flag is set.
    private var _subscriptionPurchases: List<Purchase>? = null
    val subscriptionPurchases: List<Purchase>?
        get() = _subscriptionPurchases

    // Set by onBillingServiceDisconnected so the next successful setup skips re-querying product
    // details and purchases.
    private val billingClientReconnecting = AtomicBoolean(false)

    private var purchaseInterface: BillingClientPurchaseInterface? = billingInterface

    // Run by onAcknowledgePurchaseResponse when purchaseAcknowledgeCnt reaches zero; assigned in
    // purchaseAcknowledgeAllPending.
    private lateinit var purchaseAcknowledgeFinishedCallback: () -> Unit

    // Only these setup failure codes reach the purchase interface; any other non-OK setup code is
    // logged and nothing else.
    private val billingResponseCodeToPurchaseResponse = mapOf(
        BillingResponseCode.ITEM_UNAVAILABLE to BillingClientPurchaseResponse.ITEM_NOT_AVAILABLE,
        BillingResponseCode.SERVICE_UNAVAILABLE to BillingClientPurchaseResponse.GOOGLE_PLAY_SERVICE_UNAVAILABLE,
        BillingResponseCode.BILLING_UNAVAILABLE to BillingClientPurchaseResponse.BILLING_UNAVAILABLE,
        BillingResponseCode.ERROR to BillingClientPurchaseResponse.BILLING_ERROR
    )

    // Number of acknowledgement responses still awaited; each response decrements it.
    private val purchaseAcknowledgeCnt = AtomicInteger(0)

    init {
        /** Check BillingClientManager instance uniqueness */
        if (billingClientManagerConnectionOpen.getAndSet(true)) {
            // The flag stays set for the instance holding the connection, and this instance keeps
            // billingClient null.
            error(TAG, "init: a billing client manager already exists")
        } else {
            val context = GarminGolfApplication.getAppContext()

            // The billing client needs Google Play Services.
            if (!DeviceUtil.isGooglePlayServicesAvailable(context)) {
                // Reported to the listener given to the constructor; no client is built and no
                // connection is attempted.
                purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.GOOGLE_PLAY_SERVICE_UNAVAILABLE)
            } else {
                // This instance is the PurchasesUpdatedListener, and pending purchases are enabled
                // for one-time products.
                billingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build()
                billingClientStart()
            }
        }
    }

    /** Connect the BillingClient */
    private fun billingClientStart() {
        // Starts only a client that is not already ready; the result arrives in
        // onBillingSetupFinished.
        if (billingClient != null && billingClient!!.isReady.not()) {
            debug(TAG, "billingClientStart: Start connection...")
            billingClient!!.startConnection(this)
        }
    }

    /** Acknowledge a purchase. */
    private fun purchaseAcknowledge(purchase: Purchase) {
        // Callers pass only unacknowledged purchases; anything else throws
        // IllegalArgumentException.
        if (purchase.isAcknowledged) {
            throw IllegalArgumentException("Called purchaseAcknowledge for already acknowledged purchase")
        }

        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)

        debug(TAG, "purchaseAcknowledge: Begin acknowledging purchased subscription w/ token ${purchase.purchaseToken}.")

        // The result arrives in onAcknowledgePurchaseResponse; with a null client nothing is sent
        // and no response follows.
        billingClient?.acknowledgePurchase(
            params.build(),
            this
        )
    }

    /**
     * Handle a purchase from purchase update/restore.
     * Acknowledge the purchase if required and post its receipt.
     */
    private fun purchaseProcess(purchase: Purchase) {
        val purchaseState = purchase.purchaseState

        // Any non-pending state is acknowledged if needed, posted through
        // LegacySubscriptionManager and reported as PURCHASE_SUCCEEDED; a pending purchase is
        // reported as UNKNOWN_ERROR.
        if (purchaseState != Purchase.PurchaseState.PENDING) {
            if (purchase.isAcknowledged.not()) {
                // The receipt post and success report below do not wait for the acknowledgement
                // response.
                purchaseAcknowledge(purchase)
            }

            debug(TAG, "purchaseHandle: Posting purchase w/ token ${purchase.purchaseToken}")

            LegacySubscriptionManager.purchaseReceiptDataPost(GarminGolfApplication.getAppContext(), purchase)
            purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.PURCHASE_SUCCEEDED)
            SolriNoSessionManager.getInstance().reloadSessions(GarminGolfApplication.getAppContext())

        } else {
            purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.UNKNOWN_ERROR)
            debug(
                TAG,
                "purchaseHandle: Something went wrong trying to purchase all products for purchase w/ token ${purchase.purchaseToken}"
            )
        }
    }

    /**
     * Process active purchases.
     */
    private fun purchasesProcess(purchasesList: MutableList<Purchase>?) {
        debug(TAG, "processPurchases: purchases: $purchasesList")

        // A null list is neither processed nor stored for later comparison.
        if (purchasesList == null) {
            return
        }

        // Also true before the first purchase query has synced, so early lists are recorded
        // without processing.
        if (purchasesSameAsCurrent(purchasesList)) {
            debug(TAG, "processPurchases: Purchase list has not changed")
            return
        }

        // Each purchase gets its own coroutine on externalScope; once started, NonCancellable
        // keeps the processing running if the scope is cancelled.
        for (purchase in purchasesList) {
            externalScope.launch {
                withContext(NonCancellable){
                    purchaseProcess(purchase)
                }
            }
        }
    }

    /**
     * Check if the passed in purchases list is the same as what was previously saved locally.
     * If the list is different, save passed in list for later comparison.
     */
    private fun purchasesSameAsCurrent(purchasesList: MutableList<Purchase>): Boolean {
        // Compared with List equality, element by element and in order.
        val sameAsCurrent = purchasesList == _subscriptionPurchases
        if (!sameAsCurrent) {
            _subscriptionPurchases = purchasesList
        }
        // Example: synced false and a new list, so the list is saved and true is returned; synced
        // true and a different list, so it is saved and false lets processing go ahead.
        return subscriptionPurchasesSynced.get().not() || sameAsCurrent
    }

    /**
     * Called to fetch subscription product details from the BillingClient library.
     */
    private fun queryProductDetails() {
        var productList = mutableListOf<QueryProductDetailsParams.Product>()

        // One SUBS product is requested per LegacySubscriptionType, keyed by its clientKey.
        LegacySubscriptionType.values().forEach { subscriptionType ->
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(subscriptionType.clientKey)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(productList)

        // The answer arrives in onProductDetailsResponse.
        billingClient?.queryProductDetailsAsync( queryProductDetailsParams.build(), this)
    }

    /* Called to retrieve subscriptions already bought by the user.
     * During startup this method is called so as to check for pending purchases
     */
    private fun queryPurchases() {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
        // The answer arrives in onQueryPurchasesResponse.
        billingClient?.queryPurchasesAsync(queryPurchasesParams.build(), this)
    }

    /** Disconnect from Google Billing Client*/
    fun disconnect() {
        debug(TAG, "disconnect")
        // Only a ready client is ended, but the shared flag below is cleared in every case so a
        // new instance can connect.
        if (billingClient != null && billingClient!!.isReady) {
            debug(TAG, "disconnect: endConnection")
            billingClient!!.endConnection()
        }
        billingClientManagerConnectionOpen.set(false)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        debug(TAG, "onPurchasesUpdated: $responseCode $debugMessage")

        // The callback runs only when the count reaches exactly zero, once per batch.
        if (purchaseAcknowledgeCnt.decrementAndGet() == 0) {
            purchaseAcknowledgeFinishedCallback()
        }
    }

    /** Called to signal that we have lost connection to Google Play Billing. */
    override fun onBillingServiceDisconnected() {
        debug(TAG, "onBillingServiceDisconnected: reconnecting...")
        // The flag makes the next successful setup skip the initial queries; the same listener
        // receives the new setup result.
        billingClientReconnecting.set(true)
        billingClientStart()
    }

    /** Called to receive connection result. */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        debug(TAG, "onBillingSetupFinished: $responseCode $debugMessage")

        if (responseCode == BillingResponseCode.OK) {
            // getAndSet clears the flag, so only this one setup is treated as a reconnect.
            if (billingClientReconnecting.getAndSet(false)) {
                debug(TAG, "onBillingSetupFinished: reconnected!")
            } else {
                queryProductDetails()
                queryPurchases()
            }
        } else {
            try {
                // Codes without a mapping, such as DEVELOPER_ERROR, give a null response and no
                // report.
                val purchaseResponse = billingResponseCodeToPurchaseResponse[responseCode]
                if (purchaseInterface != null && purchaseResponse != null) {
                    purchaseInterface!!.onPurchaseUpdate(purchaseResponse)
                }
            } catch (e: NullPointerException) {
                // Ignore
            }
            // Marking both synced on failure lets waitForSyncData finish; purchaseStart then finds
            // no product details and reports LAUNCH_ERROR.
            subscriptionProductDetailsSynced.set(true)
            subscriptionPurchasesSynced.set(true)
        }
    }

    /** Called to receive subscription product details. */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult) {
        var productDetailsList = productDetailsResult.productDetailsList
        val unfetchedProductList = productDetailsResult.unfetchedProductList

        val responseCode = billingResult.responseCode
        val billingResponse = BillingResponse(responseCode)
        val debugMessage = billingResult.debugMessage

        when {
            billingResponse.isOk -> {
                // An OK response with no details stores an empty list, which purchaseStart later
                // treats as a launch failure.
                if (productDetailsList.isEmpty()) {
                    error(
                        TAG,
                        "onProductDetailsResponse: Expected ${LegacySubscriptionType.entries.size}, Found null ProductDetails. " +
                            "Check to see if the products you requested are correctly published in the Google Play Console.",
                    )
                    productDetailsList = emptyList()
                } else {
                    debug(TAG, "onProductDetailsResponse: success! Details: $productDetailsList")
                }
                // Returned products are stored even when some requested ones are missing; the
                // missing ones are only logged.
                _subscriptionProductDetails = productDetailsList
                if (unfetchedProductList.isNotEmpty()) {
                    unfetchedProductList.forEach {
                        val productId = it.productId
                        val productType = it.productType
                        val statusCode = it.statusCode
                        debug(TAG, "onProductDetailsResponse: UnFetched Product, Product Id: $productId, type: $productType, status code: $statusCode")
                    }
                }
            }
            // Codes in BillingResponse.isTerribleFailure get a warning and every other non-OK code
            // an error log; neither branch changes the stored details.
            billingResponse.isTerribleFailure -> {
                // These response codes are not expected.
                warn(TAG, "onProductDetailsResponse: Unexpected error: $responseCode $debugMessage")
            }
            else -> {
                error(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
        // Set for every response, success or failure, so waiting callers are not held by the
        // details query.
        subscriptionProductDetailsSynced.set(true)
    }

    /** Called when purchase updates are posted. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val subResponseCode = billingResult.onPurchasesUpdatedSubResponseCode
        val debugMessage = billingResult.debugMessage
        debug(TAG, "onPurchasesUpdated: $responseCode $debugMessage")
        // OK responses go to purchasesProcess, including a null list; every other code is only
        // reported to the interface.
        when (responseCode) {
            BillingResponseCode.OK -> {
                if (purchases == null) {
                    debug(TAG, "onPurchasesUpdated: null purchase list")
                    purchasesProcess(null)
                } else {
                    purchasesProcess(purchases)
                }
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                info(TAG, "onPurchasesUpdated: The user already owns this item")
                purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.ITEM_ALREADY_OWNED)

            }
            BillingResponseCode.USER_CANCELED -> {
                info(TAG, "onPurchasesUpdated: User canceled the purchase")
                purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.USER_CANCELLED)
            }
            else -> {
                error(
                    TAG,
                    "onPurchasesUpdated: Product purchase failed with Billing Response Code: $responseCode" +
                        ". Sub response code: $subResponseCode"
                )
                purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.PURCHASE_ERROR)
            }
        }
    }

    /** Called in response to querying current purchases */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: MutableList<Purchase>) {
        // The response code is not checked; the list is processed before the flag is set, so this
        // first list is only recorded by purchasesSameAsCurrent.
        purchasesProcess(purchasesList)
        subscriptionPurchasesSynced.set(true)
    }

    /**
     * Acknowledges any pending purchases.
     */
    fun purchaseAcknowledgeAllPending(finishedCallback: () -> Unit) {

        // Without a ready client the callback runs at once, so callers are still called back.
        if (billingClient == null || billingClient!!.isReady.not()) {
            debug(TAG, "purchaseAcknowledgeAllPending: BillingClient is not ready")
            finishedCallback()
            return
        }

        purchaseAcknowledgeFinishedCallback = finishedCallback

        // Only acknowledge purchases that not already acknowledged
        val purchases = subscriptionPurchases?.filter {
            // Pending purchases cannot be acknowledged yet, and already acknowledged ones would
            // throw in purchaseAcknowledge.
            it.purchaseState != Purchase.PurchaseState.PENDING &&
                it.isAcknowledged.not()
        } ?: emptyList()

        if (purchases.isEmpty()) {
            debug(TAG, "purchaseAcknowledgePending: No purchases to acknowledge.")
            purchaseAcknowledgeFinishedCallback()
        } else {
            // Adds to any count still left; e.g. two unacknowledged purchases set it to 2, and the
            // second response brings it to 0 and runs the callback.
            purchaseAcknowledgeCnt.addAndGet(purchases.size) // Increase purchase acknowledge count

            purchases.forEach {
                purchaseAcknowledge(it)
            }
        }
    }

    suspend fun purchaseStart(context: Context, subscriptionType: LegacySubscriptionType) {
        if (purchaseInterface == null) {
            // A missing interface throws before any waiting, since every outcome below is reported
            // through it.
            throw IllegalArgumentException("Missing BillingClientPurchaseInterface.")
        }
        // join suspends this caller until the polling job started by waitForSyncData ends, i.e.
        // until both synced flags are set.
        waitForSyncData().join()
        if (!subscriptionProductDetails.isNullOrEmpty()) {
            // get the specified ProductDetails object
            val productDetails =
                subscriptionProductDetails?.firstOrNull { fromProductId(it.productId) == subscriptionType }
                // if the subscription type was not found stop here
            if (productDetails == null) {
                error(TAG, "purchaseStart: failure; no product details found for subscription type")
                purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.LAUNCH_ERROR)
                return
            }
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .also {
                            // Uses the first subscription offer's token when offers exist;
                            // otherwise no offer token is set.
                            productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let { offerToken ->
                                it.setOfferToken(offerToken)
                            }
                        }
                        .build()
                )

            val launchFlowParameters = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Only an Activity can launch the billing flow; any other Context is reported as
            // LAUNCH_ERROR.
            if (context is Activity) {
                // launch update flow, only android activities have this capability
                val billingResult =
                    billingClient?.launchBillingFlow(context, launchFlowParameters)

                // The launch result is only logged; the purchase outcome comes later through
                // onPurchasesUpdated.
                val billingResponseCode: Int? = billingResult?.responseCode

                debug(
                    TAG,
                    "purchaseStart: BillingResponse: $billingResponseCode," +
                        " Sub Response Code: ${billingResult?.onPurchasesUpdatedSubResponseCode}," +
                        " ${billingResult?.debugMessage}"
                )
            } else {
                purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.LAUNCH_ERROR)
                debug(TAG, "purchaseStart: failure; context is not an activity")
            }
        } else {
            error(TAG, "purchaseStart: failure; subscriptionProductDetails is null or empty")
            purchaseInterface?.onPurchaseUpdate(BillingClientPurchaseResponse.LAUNCH_ERROR)
        }
    }

    /**
     * Waits for synced data to become available.
     * This method is non-blocking and runs in a separate coroutine.
     */

    fun waitForSyncData(checkIntervalMs: Long = 50): Job {
        // Polls both flags every checkIntervalMs on externalScope; with the default 50 ms, flags
        // set at 120 ms are seen at the check near 150 ms and the job ends.
        return externalScope.launch {
            while (!(subscriptionProductDetailsSynced.get() && subscriptionPurchasesSynced.get())) {
                withContext(Dispatchers.IO) {
                    delay(checkIntervalMs)
                }
            }
        }
    }
}
