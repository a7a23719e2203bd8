/*
 * Tracks whether the user holds an active Google Play subscription and builds the terms, China
 * terms and manage-subscription URLs. The companion object keeps shared state that several paths
 * overwrite: the current BillingClientManager, a cached end time and a LegacySubscriptionState.
 * sync creates the billing manager and, on startup, reposts active local purchases that the
 * backend has not recorded; purchaseReceiptDataPost queues those receipt posts as unique
 * WorkManager requests. The status checks first look for pending receipt workers, then for the
 * billing library's purchases, and getActiveSubscription reads the state that those checks leave
 * behind to pick Annual or Monthly.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import androidx.preference.PreferenceManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.Purchase
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.enums.LegacySubscriptionState
import com.garmin.android.apps.golf.enums.LegacySubscriptionType
import com.garmin.android.apps.golf.enums.fromProductId
import com.garmin.android.apps.golf.enums.getSubscriptionState
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.subscriptions.dto.CustomerSubscriptionDTO
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Legacy manager of Google Play subscriptions. It checks the local purchase state, posts purchase receipts
 * through [SubscriptionReceiptPostWorker] and builds the subscription related URLs.
 *
 * Note - If the Google Play Services are not available, initializing and using this class is a no-op.
 */
@Deprecated("")
class LegacySubscriptionManager {
    companion object {
        const val TAG = "LegacySubscriptionManager"

        /**
         * Lazily returns the single instance created by Holder, so every caller shares one
         * coroutine scope and the companion's state.
         */
        val instance: LegacySubscriptionManager by lazy {
            Holder.INSTANCE
        }

        /**
         * Replaced with a new manager on each signed-in sync and set to null by clearSyncedInfo;
         * while it is null, the billing-library checks return null and the price lookup uses
         * fallbacks.
         */
        private var billingClientManager: BillingClientManager? = null
        /**
         * Cached subscription end time in epoch milliseconds. It is written by purchase posts, by
         * the billing-library check, by the worker check when empty and by the developer override.
         */
        private var endTime: Long? = null
        /**
         * Last known subscription kind; getActiveSubscription maps ANNUAL and MONTHLY to a result
         * and ignores other values.
         */
        private var state: LegacySubscriptionState = LegacySubscriptionState.UNKNOWN

        val termsUrlStringSubscription: String
            get() {
                val termsUrlString: String
                // The China flow uses a single host with the locale as a cultureCode query value;
                // the other flows put the locale in the path and pick the production or test host
                // by Connect environment.
                if (useChinaFlow()) {
                    termsUrlString =
                        "https://subscriptions.vendor.example/legal/TC_SUBSCRIPTION_SERVICES_GLOBAL?cultureCode=%s"
                } else {
                    termsUrlString =
                        if (AppAuthHelper.getConnectEnvironment() == ConnectEnvironment.PROD) "https://subscriptions.vendor.example/%s/legal/TC_SUBSCRIPTION_SERVICES_GLOBAL"
                        else "https://test.subscriptions.vendor.example/%s/legal/TC_SUBSCRIPTION_SERVICES_GLOBAL"
                }

                // The locale code of the default locale fills the one %s placeholder in whichever
                // template was chosen.
                return String.format(
                    termsUrlString,
                    AndroidUtil.getLocaleCode(Locale.getDefault())
                )
            }

        val termsUrlStringGolfMembership: String
            get() {
                val termsUrlString: String
                // Same selection as termsUrlStringSubscription, but for the golf membership terms
                // document.
                if (useChinaFlow()) {
                    termsUrlString =
                        "https://subscriptions.vendor.example/legal/TC_SUBSCRIPTION_SERVICES_GOLF_MBRSHP?cultureCode=%s"
                } else {
                    termsUrlString =
                        if (AppAuthHelper.getConnectEnvironment() == ConnectEnvironment.PROD) "https://subscriptions.vendor.example/%s/legal/TC_SUBSCRIPTION_SERVICES_GOLF_MBRSHP"
                        else "https://test.subscriptions.vendor.example/%s/legal/TC_SUBSCRIPTION_SERVICES_GOLF_MBRSHP"
                }

                return String.format(
                    termsUrlString,
                    AndroidUtil.getLocaleCode(Locale.getDefault())
                )
            }

        val chinaTermsUrlString: String
            get() = String.format("https://www.vendor.example/%s/TC-golf/", AndroidUtil.getLocaleCode(Locale.getDefault()))

        /**
         * Check to see if the app uses the China subscription flow. This method checks the product flavor, the
         * [ConnectEnvironment] and the cached verified location to decide which flow to use.
         *
         * @return true if using the China flow
         */
        fun useChinaFlow(): Boolean {
            val connectEnvironment = AppAuthHelper.getConnectEnvironment()
            when {
                "vanilla".equals("china", ignoreCase = true) -> return true
                // Either China Connect environment selects the China flow, even when no verified
                // location is cached.
                connectEnvironment == ConnectEnvironment.CHINA || connectEnvironment == ConnectEnvironment.CHINA_TEST -> return true
                // Otherwise the China flow is chosen only when the cached verified location equals
                // the country code of Locale.CHINA.
                ConsentLocationBizMgr().getCachedVerifiedLocation() == Locale.CHINA.country -> return true
                else -> return false
            }
        }

        /**
         * In the China flow a free trial is available only while there is no subscription purchase at all;
         * otherwise only while the user has no existing subscription.
         */
        fun freeTrialAvailable(): Boolean {
            when {
                useChinaFlow() -> {
                    // With no billing manager this returns false, so no trial is offered before a
                    // sync has created one.
                    return (billingClientManager?.subscriptionPurchases?.isEmpty() ?: return false)
                }
                else -> {
                    val hasExistingSubscription =
                        SubscriptionProvider.getHasExistingSubscription()

                    return !hasExistingSubscription
                }
            }
        }

        fun purchaseReceiptDataPost(context: Context, purchase: Purchase) {
            val appContext = GarminGolfApplication.getAppContext()
            // The full purchase JSON is logged as the analytics event's content value before the
            // post is queued.
            val bundle = Bundle(1)
            bundle.putString("content", purchase.originalJson)
            FirebaseLogger.getInstance(appContext)
                .logAnalyticsEvent(appContext, FirebaseEvent.CustomFirebaseEventNames.SUBSCRIPTION_RECEIPT_POST_EVENT, bundle)

            val backoffPolicy: BackoffPolicy
            val backoffDelay: Long

            // China retries grow linearly from a 12-hour step; other regions retry exponentially
            // from 10 seconds.
            if (useChinaFlow()) {
                backoffPolicy = BackoffPolicy.LINEAR
                backoffDelay = TimeUnit.HOURS.toMillis(12)
            } else {
                backoffPolicy = BackoffPolicy.EXPONENTIAL
                backoffDelay = 10 * DateUtils.SECOND_IN_MILLIS
            }

            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            // The state goes into the worker input so that it stays tied to the queued request.
            state = getSubscriptionState(purchase)

            // The receipt JSON, signature and state name are passed under job.* keys for
            // SubscriptionReceiptPostWorker.
            val receiptRequestData =
                Data.Builder()
                    .putString("job.receiptDataArg", purchase.originalJson)
                    .putString(
                        "job.signatureDataArg",
                        purchase.signature
                    )
                    .putString(
                        "job.stateDataArg",
                        state.name
                    )
                    .build()

            val receiptSendRequest =
                OneTimeWorkRequest.Builder(SubscriptionReceiptPostWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(receiptRequestData)
                    .addTag("SubscriptionReceiptPostWorker")
                    .setBackoffCriteria(backoffPolicy, backoffDelay, TimeUnit.MILLISECONDS)
                    .build()

            // The unique name is keyed by the purchase token. With KEEP, posting the same purchase again
            // while its request is still pending or running does not enqueue a second request.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "SubscriptionReceiptPostWorker${purchase.purchaseToken}",
                    ExistingWorkPolicy.KEEP,
                    receiptSendRequest
                )

            // Set after enqueueing, so the cached end time reflects the most recently posted
            // purchase; it stays null if no product id is recognized.
            endTime = purchase.purchaseEndTimeCalculate()
        }

        /**
         * Returns true at the first active purchase, false when there are purchases but none is
         * active, and null when there is no manager or no purchases. Each purchase it visits
         * overwrites endTime and state, so with no active purchase the cache holds the last one's
         * values.
         */
        private fun activePerBillingLibrary(): Boolean? {
            var atLeastOneSubscriptionPurchase = false

            billingClientManager?.subscriptionPurchases
                ?.forEach { subscription ->
                    val (isActive, subscriptionEndTime) =
                        subscription.activePerPurchase()

                    endTime = subscriptionEndTime
                    state = getSubscriptionState(subscription)

                    if (isActive) {
                        // forEach is inline, so this returns from activePerBillingLibrary itself
                        // and stops the loop.
                        return true
                    }

                    atLeastOneSubscriptionPurchase = true
                }

            if (atLeastOneSubscriptionPurchase) {
                return false
            }

            return null
        }

        /**
         * Returns true when any tagged receipt worker is blocked, enqueued or running, and null
         * otherwise; it never returns false, which lets hasActiveSubLocal fall through to the
         * billing library.
         */
        private fun activePerPurchasePostWorkers(context: Context): Boolean? {
            val workInfosFuture =
                WorkManager.getInstance(context)
                    .getWorkInfosByTag("SubscriptionReceiptPostWorker")

            val workInfos = try {
                // get() blocks the calling thread until WorkManager answers; any exception turns
                // into null, meaning no information.
                workInfosFuture.get()
            } catch (e: Exception) {
                return null
            }

            workInfos.forEach { workInfo ->
                if (workInfo.state == WorkInfo.State.BLOCKED ||
                    workInfo.state == WorkInfo.State.ENQUEUED ||
                    workInfo.state == WorkInfo.State.RUNNING) {
                    // We don't have end time/subscription type data saved in memory. Check the work request data.
                    if (endTime == null) {
                        // A placeholder end time one day ahead, used only when no end time is
                        // cached.
                        endTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)

                        val type =
                            workInfo.progress.getString("job.stateDataArg")?.let {
                                LegacySubscriptionState.valueOf(it)
                            } ?: LegacySubscriptionState.ANNUAL
                        state = type
                    }
                    return true
                }
            }

            return null
        }

        private fun activeStatusGet(context: Context, statusCallback: SubscriptionStatusCallBack) {
            // The developer setting skips every real check and reports an annual subscription that
            // ends 365 days from now.
            if (PreferencesCacheHelper.isPremiumSubscriber()) {
                warn(TAG, "subscriptionActiveStatusGet: active per developer settings.")

                endTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)
                state =
                    LegacySubscriptionState.ANNUAL

                logStatusKey(context, "true per developer override")

                statusCallback.success(true)

                return
            }

            // The callback gets success with the local result, or failure when neither the workers
            // nor the billing library gave any information.
            hasActiveSubLocal(context)?.let { subscriptionIsActive ->
                statusCallback.success(subscriptionIsActive)
            } ?: run {
                debug(TAG, " subscriptionActiveStatusGet: failed")

                logStatusKey(context, "false per failure to get any subscription information")

                statusCallback.failure()
            }
        }

        /**
         * The order matters: a pending receipt post wins over the billing library, so a fresh
         * purchase counts as active even before the billing data shows it.
         */
        private fun hasActiveSubLocal(context: Context): Boolean? {
            activePerPurchasePostWorkers(context)?.let { atLeastOneWorkerIsActive ->
                debug(TAG, "subscriptionActiveStatusGet: $atLeastOneWorkerIsActive per PurchasePostWorkers")

                logStatusKey(context,  "$atLeastOneWorkerIsActive per in progress receipt post worker")

                return atLeastOneWorkerIsActive
            }

            activePerBillingLibrary()?.let { atLeastOneSubscriptionIsActive ->
                debug(TAG, "subscriptionActiveStatusGet: $atLeastOneSubscriptionIsActive per BillingLibrary")

                logStatusKey(context,  "$atLeastOneSubscriptionIsActive per Google Billing Library")

                return atLeastOneSubscriptionIsActive
            }

            return null
        }

        private fun logStatusKey(context: Context, status: String) {
            // The status text is stored under the SubscriptionStatus Firebase custom key; each
            // call replaces the previous value.
            val premiumSubCustomKey = FirebaseLogger.CustomKey("SubscriptionStatus", status)
            FirebaseLogger.getInstance(context).setCustomKey(premiumSubCustomKey)
        }

        /**
         * Subscription Checker. The status found is also logged as a Firebase custom key.
         *
         * @return true if the user has an active subscription. False in any other condition.
         */
        fun activeGet(): Boolean {
            // activeStatusGet calls the callback on this thread before it returns, so isActive
            // already holds the result at the return; a failure gives false.
            var isActive = false
            val subscriptionStatusCallback = object : SubscriptionStatusCallBack {
                override fun success(subscriptionIsActive: Boolean) {
                    isActive = subscriptionIsActive
                }

                override fun failure() {
                    isActive = false
                }
            }
            activeStatusGet(GarminGolfApplication.getAppContext(), subscriptionStatusCallback)

            return isActive
        }

        fun clearSyncedInfo() {
            debug(TAG, "clearSyncedInfo")

            // After this the billing checks return null until sync creates a new manager.
            this.billingClientManager = null
            this.endTime = null
            this.state = LegacySubscriptionState.UNKNOWN
        }

        /*************************************************
         * Handy Extension Methods
         ************************************************/
        internal fun Purchase.activePerPurchase(): Pair<Boolean, Long?> {
            // Auto-renewing purchases count as active with no end time; otherwise a purchase is
            // active while now is before its calculated end time. A purchase whose products are
            // all unrecognized gives (false, null).
            if (this.isAutoRenewing) {
                return Pair(true, null)
            } else {
                this.purchaseEndTimeCalculate()?.let { subscriptionEndTimeMS ->
                    val currentTimeMS = System.currentTimeMillis()

                    return Pair(currentTimeMS < subscriptionEndTimeMS, subscriptionEndTimeMS)
                }
            }

            return Pair(false, null)
        }

        private fun Purchase.purchaseEndTimeCalculate(): Long? {
            // The first product id that fromProductId recognizes decides the period length; later
            // products are ignored.
            this.products.forEach { productId ->
                fromProductId(productId)?.let { productInfo ->
                    val millisToAddToEndTime = if (PreferenceManager.getDefaultSharedPreferences(GarminGolfApplication.getAppContext())
                            .getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_is_on_sandbox_account), false)) {
                        // A sandbox account, as flagged in the default shared preferences, uses
                        // the product's sandbox duration instead of whole days.
                        productInfo.sandboxDurationMillis
                    } else {
                        TimeUnit.DAYS.toMillis(productInfo.durationDays.toLong())
                    }
                    var subEndTimeMS = this.purchaseTime

                    val currentTimeMS = System.currentTimeMillis()

                    // Move the end time forward by whole subscription periods until it lies in the future.
                    do {
                        subEndTimeMS += millisToAddToEndTime
                    } while (subEndTimeMS < currentTimeMS)

                    return subEndTimeMS
                }
            }

            return null
        }
    }

    /**
     * Holds the instance created at class initialization; the companion's lazy instance reads it.
     */
    object Holder {
        val INSTANCE = LegacySubscriptionManager()
    }

    private val job: CompletableJob = Job()
    /**
     * Background work of sync runs here on the IO dispatcher under one shared parent job.
     */
    private val scopeOnIO = CoroutineScope(job + Dispatchers.IO)

    fun init(context: Context) {
        // Work queued under the InAppPurchaseGCWorker class name tag is cancelled on each init,
        // before the Play services check.
        WorkManager.getInstance(context)
            .cancelAllWorkByTag("com.garmin.android.apps.golf.biz.managers.inAppPurchase.InAppPurchaseGCWorker")

        // Without Play services, init stops here and the billing manager remains null.
        if (!DeviceUtil.isGooglePlayServicesAvailable(context)) {
            debug(TAG, "init: Google Play service not available; no in app purchases will be available")
            return
        }

        // Startup sync with an empty callback and the local-versus-remote check turned on.
        sync(context, { }, true)
    }

    /**
     * Syncs the subscription info from the Google Billing library. With [doStartupChecks], active local purchases
     * that are missing from the remote subscriptions are posted again.
     *
     * @param context The requesting context
     * @param finishedSyncCallback Called once the sync is done, or right away if no sync can happen
     * @param doStartupChecks Whether to compare local purchases with the remote subscriptions
     */
    fun sync(context: Context, finishedSyncCallback: () -> Unit, doStartupChecks: Boolean = false) {
        // When signed out or without Play services, nothing is synced and the callback runs at
        // once on the caller's thread.
        if (DeviceUtil.isGooglePlayServicesAvailable(context) &&
            AuthenticationHelper.isSignedIn()) {

            // A new manager replaces any earlier one, so the checks that follow see only this
            // sync's data.
            billingClientManager = BillingClientManager()
            val syncBillingLibraryJob = syncBillingLibrary()

            scopeOnIO.launch {
                // Wait for any async work to settle down
                syncBillingLibraryJob.join()

                // Without startup checks the manager disconnects right after its data arrives, and
                // pending purchases are not acknowledged.
                if (!doStartupChecks) {
                    billingClientManager?.disconnect()
                    finishedSyncCallback()
                    return@launch
                }

                // Fetches the active remote subscriptions; when null, the repost step is skipped.
                val remoteSubs = SubscriptionProvider.getActiveRemoteSubscriptions(false)

                val subscriptionPurchases = billingClientManager?.subscriptionPurchases

                // For an active local sub, check to see if it has been synced with the backend and resubmit if it has not.
                if (subscriptionPurchases != null && remoteSubs != null) {
                    // Only purchases that activePerPurchase reports active are compared; expired
                    // ones are never reposted.
                    subscriptionPurchases.forEach { purchase ->
                        if (purchase.activePerPurchase().first) {
                            // A purchase counts as synced when a Google-sourced remote
                            // subscription has a foreignSystemId equal to the purchase token. The &&
                            // means the cast runs only for Google-sourced entries.
                            val isSynced = remoteSubs.any {
                                it.source == SubscriptionProvider.SubscriptionSource.Google &&
                                    (it.dto as CustomerSubscriptionDTO).foreignSystemId == purchase.purchaseToken
                            }

                            if (!isSynced) {
                                // The repost goes through purchaseReceiptDataPost, whose KEEP
                                // policy stops duplicates of a purchase that is already queued.
                                debug(
                                    TAG,
                                    "subscriptionSync: Reposting purchase " + purchase
                                )

                                purchaseReceiptDataPost(
                                    context,
                                    purchase
                                )
                            }
                        }
                    }
                }

                // Acknowledging runs in a separate coroutine, so finishedSyncCallback below runs
                // without waiting for acknowledgement or disconnect.
                scopeOnIO.launch {
                    // Wait for any async work to settle down
                    syncBillingLibraryJob.join()

                    // Suspends until purchaseAcknowledgeAllPending calls its completion lambda; if
                    // the manager is null by then, that lambda is never invoked and this coroutine
                    // stays suspended.
                    suspendCoroutine<Unit> {
                        billingClientManager?.purchaseAcknowledgeAllPending {
                            it.resume(Unit)
                        }
                    }

                    // Disconnect happens only after acknowledging, so the connection is not closed
                    // while acknowledgements are pending.
                    billingClientManager?.disconnect()
                }

                finishedSyncCallback()
            }
        } else {
            finishedSyncCallback()
        }
    }

    /**
     * Always gives a Job that sync can join: the manager's wait job when a manager exists,
     * otherwise an empty coroutine that completes at once.
     */
    private fun syncBillingLibrary(): Job {
        return billingClientManager?.let {
            it.waitForSyncData(250L)
        } ?: scopeOnIO.launch {
            // noop
        }
    }

    private fun generateActiveSubscription(type: SubscriptionProvider.SubscriptionType): ActiveSubscription? {
        // Uses the first active purchase in list order; with none, or without a manager, there is
        // no subscription to build.
        val activePurchase = billingClientManager?.subscriptionPurchases?.firstOrNull {
            it.activePerPurchase().first
        } ?: return null

        // Prefers the purchase's own calculated end time and uses the cached endTime when no
        // product is recognized; auto-renewing purchases still get an end from their product
        // period.
        val periodExpires = (activePurchase.purchaseEndTimeCalculate() ?: endTime)?.let {
            DateTime(it)
        }

        // Built as a Google-sourced subscription with all features, keeping the purchase's
        // auto-renew flag and its purchase time as the start.
        return ActiveSubscription(
            type,
            SubscriptionProvider.SubscriptionSource.Google,
            SubscriptionFeature.allFeatures,
            false,
            false,
            activePurchase.isAutoRenewing,
            null,
            periodExpires,
            DateTime(activePurchase.purchaseTime)
        )
    }

    /**
     * Get the active Google Play subscription of the user.
     *
     * @return The active subscription, else null.
     */
    fun getActiveSubscription(): ActiveSubscription? {
        // hasActiveSubLocal may update state as a side effect, so the state read below reflects
        // that check.
        if (hasActiveSubLocal(GarminGolfApplication.getAppContext()) == true) {
            // Only ANNUAL and MONTHLY give a result; any other state, or a failed build, ends in
            // null.
            when (state) {
                LegacySubscriptionState.ANNUAL -> {
                    generateActiveSubscription(SubscriptionProvider.SubscriptionType.Annual)?.let {
                        info(TAG, "Found active annual platform subscription.")
                        return it
                    }
                }
                LegacySubscriptionState.MONTHLY -> {
                    generateActiveSubscription(SubscriptionProvider.SubscriptionType.Monthly)?.let {
                        info(TAG, "Found active monthly platform subscription.")
                        return it
                    }
                }
                else -> {
                    // noop
                }
            }
        }

        return null
    }

    /**
     * Get the URL string to launch for a user to manage a subscription.
     *
     * @return a URL string to be loaded, based on whether the [useChinaFlow] framework is in use.
     */
    fun getGarminManageSubscriptionUrlString(): String {
        val manageSubscriptionUrlString: String
        // The China flow points to a support article; the other flows point to the account
        // subscriptions page on the production or dev host.
        if (useChinaFlow()) {
            manageSubscriptionUrlString =
                "https://support.vendor.example/%s/?faq=LijJxxXJjp1t4EnPVxhhF9"
        } else {
            manageSubscriptionUrlString =
                if (AppAuthHelper.getConnectEnvironment() == ConnectEnvironment.PROD) "https://www.vendor.example/%s/account/subscriptions"
                else "https://www.dev.vendor.example/%s/account/subscriptions"
        }

        return String.format(
            manageSubscriptionUrlString,
            AndroidUtil.getLocaleCode(Locale.getDefault())
        )
    }

    /**
     * Get the formatted subscription price of a given [LegacySubscriptionType] directly from the Google Billing Library data.
     *
     * @param sub The desired subscription type
     * @return The formatted price of the first paid pricing phase, else the fallback price of the subscription type
     */
    fun formattedPriceGet(sub: LegacySubscriptionType): String {
        // Only the first offer of the matching product is looked at; a missing manager, product,
        // offer or phase list leaves this null.
        val subscriptionPricingPhases = billingClientManager?.subscriptionProductDetails?.find {
            it.productId == sub.productId
        }?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList

        // Skips free phases and takes the first paid one. Example: a trial at 0 micros followed by
        // a phase at 9990000 micros gives index 1.
        val index = subscriptionPricingPhases?.indexOfFirst { subscriptionPricingPhase ->
            subscriptionPricingPhase.priceAmountMicros > 0
        }

        val formattedPrice = index?.let {
            subscriptionPricingPhases[it]
        }?.formattedPrice

        // A null price from any missing step gives the type's fallback price.
        return formattedPrice ?: sub.fallbackPrice
    }
}
