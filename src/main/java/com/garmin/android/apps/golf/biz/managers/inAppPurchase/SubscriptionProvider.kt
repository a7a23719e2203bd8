/*
 * Keeps the signed-in user's subscription state and turns it into one SubscriptionStatus. Four
 * MutableStateFlows hold the active remote subscription, the legacy subscription, the purchasable
 * offers and the active features. They are combined with a remote-config flag into
 * subscriptionStatus, which recomputes whenever any of them changes. Startup or sign-in calls
 * initialize, which installs the shared SubscriptionManager, fills the flows from cached data on
 * the caller's thread and then launches network refreshes that overwrite them through
 * handleActiveSubscriptions and handlePurchasableSubscriptions. Refreshes run in a per-customer
 * coroutine scope that sign-out cancels and replaces, and a premium-subscriber preference
 * short-circuits them with a synthetic annual subscription.
 */
package com.garmin.android.apps.golf.biz.managers.inAppPurchase

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.enums.LegacySubscriptionType
import com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.network.common.HttpClientManager
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.ActiveSubscription
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.LoadingError
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.PurchaseAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionFeature
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.SubscriptionStatus
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.TrialAvailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.Unavailable
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.toSubscriptionFeatures
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.subscriptions.SubscriptionHelper
import com.garmin.subscriptions.dto.CustomerDTO
import com.garmin.subscriptions.dto.CustomerSubscriptionDTO
import com.garmin.subscriptions.dto.PremiumFeatureDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionsDTO
import com.garmin.subscriptions.dto.SubscriptionPurchaseUrl
import com.garmin.subscriptions.enums.SubscriptionPlatform
import com.garmin.subscriptions.managers.NetworkDelegate
import com.garmin.subscriptions.managers.SubscriptionManager
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

object SubscriptionProvider {
    private const val TAG = "SubscriptionProvider"

    /**
     * Hands the subscription library the authenticated HTTP client and the application context,
     * both looked up on each call rather than captured once.
     */
    private val mNetworkDelegate = object : NetworkDelegate {
        override fun getOkHttpClient(): OkHttpClient {
            return HttpClientManager.getItAuth2HttpClient()
        }

        override val context: Context
            get() = GarminGolfApplication.getAppContext()
    }

    /**
     * This object never replaces or cancels this scope, so the combined status flow started in it
     * keeps running across sign-out and sign-in.
     */
    private val mRootScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // SupervisorJob ensures that even if we have a job fail, it won't crash anything
    private var mCustomerScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Guards only the check-and-launch of the three refresh jobs. Each refresh releases the lock
     * before join, so a caller waiting on a slow network job does not block other callers from
     * reaching the lock.
     */
    private val mJobLock = ReentrantLock()

    /**
     * Most recent job for each refresh kind; a caller that finds one still active joins it instead
     * of starting a duplicate request.
     */
    private var mActiveSubscriptionsJob: Job? = null
    private var mActiveFeaturesJob: Job? = null
    private var mPurchasableSubscriptionsJob: Job? = null
    /**
     * Every recognised active remote subscription from the last handled response, while
     * mActiveSubscription holds only the one chosen from them; null before any response and after
     * a failed fetch.
     */
    private var mActiveRemoteSubscriptions: List<GolfSubscription<CustomerSubscriptionDTO>>? = null

    /**
     * A null value means not loaded yet; generateSubscriptionStatus returns null while this is
     * null, whatever the other flows hold.
     */
    val mActiveSubscription =
        MutableStateFlow<SubscriptionResult<GolfSubscription<CustomerSubscriptionDTO>>?>(null)
    /**
     * Set from LegacySubscriptionManager during initializeMpfSubscriptionStatus and cleared on
     * sign-out.
     */
    val mActiveLegacySubscription = MutableStateFlow<ActiveSubscription?>(null)
    val mPurchasableSubscriptions =
        MutableStateFlow<SubscriptionResult<PurchasableSubscriptions>?>(null)
    val mActiveFeatures = MutableStateFlow<SubscriptionResult<List<SubscriptionFeature>>?>(null)
    /**
     * Starts as DISABLED until getChinaSubscriptionFeatureFlag reads remote config; DISABLED still
     * lets users with the tester role through isChinaSubscriptionAvailable.
     */
    private val chinaSubscriptionRemoteConfig = MutableStateFlow(ChinaSubscriptionFeatureFlagState.DISABLED)

    /**
     * Null before anything is known, true once handleActiveSubscriptions picks an active
     * subscription, false after sign-out; a later response with no subscriptions leaves it
     * unchanged, and getHasExistingSubscription reads null as false.
     */
    var mHasExistingSubscription: Boolean? = null

    /**
     * combine emits once every source has a value, which these StateFlows always have, and again
     * on each change. Eagerly starts collection in mRootScope at once, so the null initial value
     * lasts only until the first computation.
     */
    private val mSubscriptionStatus: StateFlow<SubscriptionStatus?> = combine(
        mActiveSubscription,
        mActiveLegacySubscription,
        mPurchasableSubscriptions,
        mActiveFeatures,
        chinaSubscriptionRemoteConfig
    ) { active, activeLegacy, purchasable, features, remoteConfig ->
        generateSubscriptionStatus(active, activeLegacy, purchasable, features, remoteConfig).also { status ->
            debug(TAG, "Subscription status updated: ${status?.javaClass?.simpleName ?: "none"}")
        }
    }.stateIn(
        mRootScope,
        SharingStarted.Eagerly, null
    )

    val subscriptionStatus: StateFlow<SubscriptionStatus?>
        get() = mSubscriptionStatus

    /**
     * Premium subscribers get every feature without a network call. Otherwise a features job that
     * is still running is reused, or a new one is launched in the customer scope, and the caller
     * suspends until that job ends. With no forceRefresh here, a finished job always leads to a
     * new fetch.
     */
    private suspend fun refreshActiveFeatures() {
        if (PreferencesCacheHelper.isPremiumSubscriber()) {
            mActiveFeatures.value = SubscriptionResult(SubscriptionFeature.allFeatures)
            return
        }

        mJobLock.withLock {
            if (mActiveFeaturesJob == null || mActiveFeaturesJob?.isActive == false) {
                mActiveFeaturesJob = mCustomerScope.launch {
                    refreshActiveFeaturesJob()
                }
            }

            // The non-null assertion holds because the block above assigns a job whenever none is
            // active.
            mActiveFeaturesJob!!
        }.join()
    }

    /**
     * Same reuse pattern as refreshActiveFeatures, except that forceRefresh launches a new job
     * even while one runs. The older job keeps running and its callers keep joining it, while this
     * caller joins only the new one.
     */
    private suspend fun refreshActiveSubscription(forceRefresh: Boolean) {
        if (PreferencesCacheHelper.isPremiumSubscriber()) {
            setPremiumActiveSubscription()
            return
        }

        mJobLock.withLock {
            if (forceRefresh || mActiveSubscriptionsJob == null || mActiveSubscriptionsJob?.isActive == false) {
                mActiveSubscriptionsJob =
                    mCustomerScope.launch {
                        refreshActiveSubscriptionJob(forceRefresh)
                    }
            }

            mActiveSubscriptionsJob!!
        }.join()
    }

    /**
     * Each step is awaited before the next starts, so the active subscription is settled before
     * offers, and offers before features.
     */
    internal suspend fun refreshMpfSubscriptionStatus(forceRefresh: Boolean) {
        refreshActiveSubscription(forceRefresh)
        refreshPurchasableSubscriptions(forceRefresh)
        refreshActiveFeatures()
    }

    /**
     * Premium subscribers get a result with no payload. generateSubscriptionStatus does not reach
     * it while the synthetic active subscription is set, because that returns first.
     */
    private suspend fun refreshPurchasableSubscriptions(forceRefresh: Boolean) {
        if (PreferencesCacheHelper.isPremiumSubscriber()) {
            mPurchasableSubscriptions.value = SubscriptionResult(null)
            return
        }

        mJobLock.withLock {
            if (forceRefresh || mPurchasableSubscriptionsJob == null || mPurchasableSubscriptionsJob?.isActive == false) {
                mPurchasableSubscriptionsJob =
                    mCustomerScope.launch { refreshPurchasableSubscriptionsJob(forceRefresh) }
            }

            mPurchasableSubscriptionsJob!!
        }.join()
    }

    /**
     * Builds a synthetic annual subscription from the first annual part number, granting all
     * features. Its dates are relative to now: one year ahead, now, and thirty days ahead, in that
     * argument order.
     */
    private fun setPremiumActiveSubscription() {
        val dto = CustomerSubscriptionDTO(
            SubscriptionType.annualSubscriptions.first(),
            DateTime.now().plusYears(1).toString(ISODateTimeFormat.dateTime()),
            DateTime.now().toString(ISODateTimeFormat.dateTime()),
            SubscriptionFeature.allFeatures.mapTo(ArrayList()) {
                PremiumFeatureDTO(
                    it.code
                )
            },
            DateTime.now().plusDays(30).toString(ISODateTimeFormat.dateTime())
        )

        mActiveSubscription.value = SubscriptionResult(
            result = GolfSubscription(
                SubscriptionType.Annual,
                SubscriptionSource.Internal,
                dto
            ),
            error = null
        )
    }

    // --------------------------------------------------------------------------------------------
    // region -> Public API

    internal fun handleActiveSubscriptions(
        activeSubs: List<CustomerSubscriptionDTO>?,
        error: Exception? = null
    ): GolfSubscription<CustomerSubscriptionDTO>? {
        // Entries whose part number is in neither SubscriptionType list are dropped; a null input
        // gives a null list and an empty input an empty one.
        val result = activeSubs?.mapNotNull {
            val subscriptionType = SubscriptionType.fromPartNumber(it.subscriptionPartNumber) ?: return@mapNotNull null
            val subscriptionSource =
                SubscriptionSource.fromPlatform(SubscriptionPlatform.fromKey(it.platformKey), it.source)

            GolfSubscription(subscriptionType, subscriptionSource, it)
        }
        // Stored before choosing, so getActiveRemoteSubscriptions can return all of them.
        mActiveRemoteSubscriptions = result
        // Latest next billing date wins, falling back to the expiration date
        val mostRecentSubscription = result?.maxByOrNull { subscription ->
            subscription.dto.nextBillingString?.let {
                // Parsed as UTC. For example, take one subscription billing again in 10 days and
                // another with no billing date that expires in 40 days: the second has the later
                // instant and is chosen.
                DateTime.parse(
                    it,
                    ISODateTimeFormat.dateTimeParser().withZoneUTC()
                )
            } ?: subscription.dto.parseExpirationDate()
        }

        // The error is kept alongside whichever subscription was chosen. A failed fetch gives a
        // null result with the exception, which generateSubscriptionStatus can turn into
        // LoadingError.
        mActiveSubscription.value = SubscriptionResult(mostRecentSubscription, error)

        // A response with no usable subscription leaves the flag as it was.
        if (mostRecentSubscription != null) {
            mHasExistingSubscription = true
        }
        return mostRecentSubscription
    }

    internal fun handlePurchasableSubscriptions(
        purchasableSubs: PurchasableSubscriptionsDTO?,
        error: Exception? = null
    ) {
        // Keeps an offer only when its part number is known, its source maps to a non-null value
        // and it has an optimistic grant duration; offer details are cleared on the copy that is
        // kept.
        val optimistic = purchasableSubs?.subscriptions?.mapNotNull {
            val subscriptionType = SubscriptionType.fromPartNumber(it.subscriptionPartNumber) ?: return@mapNotNull null
            val subscriptionSource =
                SubscriptionSource.fromPlatform(SubscriptionPlatform.fromKey(it.platformKey), null).let { source ->
                    when (source) {
                        // Mapping this source to null makes the elvis below drop the offer.
                        SubscriptionSource.Apple -> null
                        else -> source
                    }
                } ?: return@mapNotNull null
            if (it.optimisticGrantDuration == null) {
                return@mapNotNull null
            }
            val newDTO = it.copy(offerDetails = null)

            GolfSubscription(subscriptionType, subscriptionSource, newDTO)
        }

        // Only offer subscriptions from the source of the first one in sort order
        val paid = optimistic
            ?.sortedByDescending { it.source == SubscriptionSource.UAC }
            ?.let { paidSubs ->
                if (paidSubs.isNotEmpty()) {
                    // sortedBy is stable, so after the UAC-first sort, UAC offers stay ahead of
                    // others with the same sortOrder. Example: [Monthly/Internal, Annual/UAC,
                    // Annual/Internal] becomes [Annual/UAC, Annual/Internal, Monthly/Internal],
                    // the source is UAC, and only Annual/UAC remains.
                    val sorted = paidSubs.sortedBy { it.type.sortOrder }
                    val source = sorted.first().source
                    sorted.filter { it.source == source }
                } else {
                    // An empty list stays empty; generateSubscriptionStatus reports it as
                    // Unavailable, or as LoadingError when an error is present.
                    paidSubs
                }
            }

        // A null input still produces a SubscriptionResult, with a null payload and the error, so
        // generateSubscriptionStatus treats the offers as loaded.
        mPurchasableSubscriptions.value = SubscriptionResult(
            paid?.let {
                PurchasableSubscriptions(
                    it,
                    purchasableSubs?.currencyCode
                )
            },
            error
        )
    }

    /**
     * Refreshes the Mpf flows, then the remote-config flag, then, on a forced refresh only, the
     * legacy sync. It computes the status from the flow values at that point, and doASLUploads
     * defaults to the value of forceRefresh.
     */
    suspend fun refreshSubscriptionStatus(
        forceRefresh: Boolean,
        doASLUploads: Boolean = forceRefresh
    ): SubscriptionStatus? {
        refreshMpfSubscriptionStatus(forceRefresh)
        getChinaSubscriptionFeatureFlag()

        // Get some legacy stuff if necessary
        if (forceRefresh) {
            // The completion callback passed here does nothing.
            LegacySubscriptionManager.instance.sync(GarminGolfApplication.getAppContext(), {}, doASLUploads)
        }

        return generateSubscriptionStatus()
    }

    /**
     * The status is generated inside refreshSubscriptionStatus and again here from the flow values
     * at return.
     */
    suspend fun getSubscriptionStatus(forceRefresh: Boolean): SubscriptionStatus? {
        refreshSubscriptionStatus(forceRefresh)
        return generateSubscriptionStatus()
    }

    private fun getChinaSubscriptionFeatureFlag() {
        chinaSubscriptionRemoteConfig.value = RemoteConfigManager.getInstance().getChinaSubscriptionFeatureFlagState()
    }

    /**
     * Returns the live flow, so callers also see later updates, not just the value after this
     * refresh.
     */
    suspend fun getActiveRemoteSubscription(
        forceRefresh: Boolean = false
    ): StateFlow<SubscriptionResult<GolfSubscription<CustomerSubscriptionDTO>>?> {
        refreshActiveSubscription(forceRefresh)
        return mActiveSubscription
    }

    /**
     * Null until a response has been handled, and after a failed fetch.
     */
    suspend fun getActiveRemoteSubscriptions(
        forceRefresh: Boolean = false
    ): List<GolfSubscription<CustomerSubscriptionDTO>>? {
        refreshActiveSubscription(forceRefresh)

        return mActiveRemoteSubscriptions
    }

    /**
     * A source is returned only for an active status, and a legacy ActiveSubscription counts as
     * active.
     */
    suspend fun getActiveSubscriptionSource(): SubscriptionSource? {
        refreshActiveSubscription(false)
        return (generateSubscriptionStatus() as? ActiveSubscription)?.subscriptionSource
    }

    fun getHasExistingSubscription() : Boolean = mHasExistingSubscription ?: false

    /**
     * Throws IllegalStateException without a manager, and IllegalArgumentException without a
     * customer or with a null part number. The library's result is re-wrapped in this object's
     * SubscriptionResult with the same result and error.
     */
    suspend fun getSubscriptionPurchaseUrl(subscriptionPartNumber: String?): SubscriptionResult<SubscriptionPurchaseUrl> {
        val subscriptionManager = SubscriptionHelper.subscriptionManager
            ?: throw IllegalStateException("SubscriptionManager is not initialized")
        val logger = subscriptionManager.logger
        logger.debug(":: getSubscriptionPurchaseUrl ")
        val customer = subscriptionManager.customer
            ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")
        logger.debug("getSubscriptionPurchaseUrl for " + customer.customerGUID)
        return subscriptionManager.getSubscriptionPurchaseUrl(
            customer.environment,
            customer.customerGUID,
            customer.oAuth2AccessToken,
            requireNotNull(subscriptionPartNumber)
        ).let {
            SubscriptionResult(
                it.result,
                it.error
            )
        }
    }

    /**
     * The tester role skips all checks and reports a lifetime subscription ending one year from
     * now. Otherwise an active status maps to RENEWABLE with its expiration in epoch millis, null
     * if it has none. Every other status, including null, maps to NONE with no end time.
     */
    suspend fun getDeviceSubscriptionData(): DeviceSubscriptionData {
        if (UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")) {
            warn(TAG, "getDeviceSubscriptionData: NOTICE - MBTester roles bypass normal subscription checks.")
            return DeviceSubscriptionData(endTime = DateTime.now().plusYears(1).millis, subscriptionType = GDIInternationalGolf.GolfSubscriptionType.LIFETIME)
        }

        refreshActiveSubscription(false)
        return (generateSubscriptionStatus() as? ActiveSubscription)?.let {
            DeviceSubscriptionData(
                endTime = it.expirationDate?.millis,
                subscriptionType = GDIInternationalGolf.GolfSubscriptionType.RENEWABLE
            )
        } ?: DeviceSubscriptionData(
            endTime = null,
            subscriptionType = GDIInternationalGolf.GolfSubscriptionType.NONE
        )
    }

    /**
     * Uses the China status page whenever useChinaFlow is true. Otherwise the production page is
     * used only for PROD and the test page for every other environment.
     */
    fun getGarminServiceStatusUrl(): String {
        return if (useChinaFlow()) "https://connect-cn.example/status/" else {
            when (AppAuthHelper.getConnectEnvironment()) {
                ConnectEnvironment.PROD -> "https://connect.example/status/"
                else -> "https://connect-test.example/status/"
            }
        }
    }

    /**
     * A legacy subscription also counts as active here.
     */
    suspend fun hasActiveSubscription(): Boolean {
        refreshActiveSubscription(false)
        return (generateSubscriptionStatus() as? ActiveSubscription) != null
    }

    /**
     * The defaults read the current flow values, so callers can compute a status outside the
     * combine. Checks run in order: an active subscription not yet loaded gives null, a remote
     * active subscription wins over a legacy one, and a legacy one wins over offers.
     */
    fun generateSubscriptionStatus(
        active: SubscriptionResult<GolfSubscription<CustomerSubscriptionDTO>>? = mActiveSubscription.value,
        activeLegacy: ActiveSubscription? = mActiveLegacySubscription.value,
        purchasable: SubscriptionResult<PurchasableSubscriptions>? = mPurchasableSubscriptions.value,
        features: SubscriptionResult<List<SubscriptionFeature>>? = mActiveFeatures.value,
        remoteConfigChinaSubscription: ChinaSubscriptionFeatureFlagState = chinaSubscriptionRemoteConfig.value
    ): SubscriptionStatus? {
        // Read before the null check so it can be logged.
        val purchasableSubscriptions = purchasable?.result?.subscriptions

        debug(TAG, "generateSubscriptionStatus purchasableSubs = $purchasableSubscriptions")

        // Null means not loaded, which differs from a loaded result that holds no subscription.
        if (active == null) {
            return null
        }

        // Features from the features flow take precedence; when that flow has no result, the
        // subscription's own premium features are used.
        active.result?.let { activeSub ->
            // We have an active subscription
            return ActiveSubscription(
                subscriptionType = activeSub.type,
                subscriptionSource = activeSub.source,
                activeFeatures = features?.result ?: activeSub.dto.premiumFeatures.toSubscriptionFeatures(),
                hasBillingIssue = activeSub.dto.billingIssue,
                isFreeTrial = activeSub.dto.isTrial,
                autoRenewEnabled = activeSub.dto.autoRenew,
                nextBillingDate = activeSub.dto.nextBillingString?.let {
                    // Parsed as UTC; null when the DTO has no next billing string.
                    DateTime.parse(
                        it,
                        ISODateTimeFormat.dateTimeParser().withZoneUTC()
                    )
                },
                expirationDate = activeSub.dto.parseExpirationDate(),
                activationDate = DateTime.parse(
                    activeSub.dto.activationString,
                    ISODateTimeFormat.dateTimeParser()
                )
            )
        } ?: activeLegacy?.let {
            // Legacy sub
            return activeLegacy
        } ?: run {
            if (purchasable == null) {
                // If we don't have a sub already, this means we can't get one right now
                return null
            }

            // When offers are missing or empty, any error among the three results gives
            // LoadingError, so a failed fetch is reported differently from having nothing to sell.
            // For example, an active fetch that threw, with offers that came back empty, gives
            // LoadingError.
            if (purchasableSubscriptions.isNullOrEmpty()) {
                if (active.error != null || purchasable.error != null || features?.error != null) {
                    return LoadingError
                } else {
                    // We don't have any available subs... this means we can't purchase a sub right now
                    return Unavailable
                }
            }

            // In the China flow, the remote-config flag can still hide offers that did load.
            if (useChinaFlow() && !isChinaSubscriptionAvailable(remoteConfigChinaSubscription)) {
                return Unavailable
            } else {
                return PurchasableSubscriptions(
                    subscriptions = purchasableSubscriptions,
                    currencyCode = purchasable.result?.currencyCode
                ).let {
                    // Only the first offer decides between trial and purchase; after the sort in
                    // handlePurchasableSubscriptions, that offer is an Annual one whenever any
                    // Annual offer was kept.
                    if (isFreeTrialAvailable(purchasableSubscriptions.first())) {
                        TrialAvailable(it)
                    } else {
                        PurchaseAvailable(it)
                    }
                }
            }
        }
    }

    /**
     * DISABLED still admits users with the tester role. The when covers every state, so a new
     * state must be handled here before this compiles.
     */
    fun isChinaSubscriptionAvailable(remoteConfig: ChinaSubscriptionFeatureFlagState): Boolean {
        debug(TAG, "isChinaSubscriptionAvailable remoteConfig = $remoteConfig")
        return when (remoteConfig) {
            ChinaSubscriptionFeatureFlagState.DISABLED -> UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")
            ChinaSubscriptionFeatureFlagState.ENABLED -> true
            ChinaSubscriptionFeatureFlagState.KILLSWITCH -> false
        }
    }

    /**
     * For the two legacy sources, trial eligibility comes from LegacySubscriptionManager rather
     * than from the offer. Other sources use the offer's flag, which is false when the DTO is
     * null.
     */
    private fun isFreeTrialAvailable(subscription: GolfSubscription<PurchasableSubscriptionDTO>): Boolean =
        when (subscription.source) {
            SubscriptionSource.UAC,
            SubscriptionSource.OptimisticGrant,
            SubscriptionSource.Internal,
            SubscriptionSource.Alipay,
            SubscriptionSource.Unknown -> {
                subscription.dto?.isTrialAvailable ?: false
            }

            SubscriptionSource.Apple,
            SubscriptionSource.Google -> {
                LegacySubscriptionManager.freeTrialAvailable()
            }
        }


    /**
     * Refreshes only features, then reads them through generateSubscriptionStatus, so a feature
     * counts only when the status is active. A remote subscription uses the features flow, a
     * legacy one its own list.
     */
    suspend fun isFeatureActive(feature: SubscriptionFeature?): Boolean {
        refreshActiveFeatures()

        return (generateSubscriptionStatus() as? ActiveSubscription)?.activeFeatures?.contains(feature) ?: false
    }

    /**
     * Running in the customer scope ties the work to the signed-in customer: sign-out cancels it,
     * and join then returns.
     */
    suspend fun onLegacySubscriptionPurchased() {
        mCustomerScope.launch {
            onLegacySubscriptionPurchasedJob()
        }.join()
    }

    /**
     * Runs a forced legacy sync with uploads before initialize, which blocks the calling thread
     * while it resolves the GUID.
     */
    @Throws(InterruptedException::class)
    fun onSignIn(customerGuid: String?) {
        LegacySubscriptionManager.instance.sync(GarminGolfApplication.getAppContext(), {}, true)
        initialize(customerGuid)
    }

    /**
     * The new scope is installed before the old one is cancelled, so code reading mCustomerScope
     * after this point gets a live scope. The flows return to null, which
     * generateSubscriptionStatus reports as null.
     */
    fun onSignOut() {
        SubscriptionHelper.resetManager()
        LegacySubscriptionManager.clearSyncedInfo()
        val oldCustomerScope = mCustomerScope
        mCustomerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Cancelling ends running refresh jobs, whose CancellationException handlers rethrow
        // instead of writing an error result.
        oldCustomerScope.cancel()
        mActiveSubscription.value = null
        mActiveLegacySubscription.value = null
        mPurchasableSubscriptions.value = null
        mActiveFeatures.value = null
        mHasExistingSubscription = false
    }

    /**
     * Only a signed-in user triggers initialize here; otherwise nothing is set up until onSignIn.
     */
    @Throws(InterruptedException::class)
    fun onStartup(context: Context) {
        LegacySubscriptionManager.instance.init(context)

        // Attempt to initialize the manager
        if (AuthenticationHelper.isSignedIn()) {
            initialize(null)
        }
    }

    /**
     * The grant request runs in the customer scope and is awaited; its failures are logged by the
     * job, not thrown to the caller.
     */
    suspend fun requestOptimisticGrant(subscriptionPartNumber: String?) {
        mCustomerScope.launch {
            requestOptimisticGrantJob(subscriptionPartNumber)
        }.join()
    }

    /**
     * The China flow applies for either China environment; in other environments it applies when
     * the cached verified location equals China's country code.
     */
    fun useChinaFlow(): Boolean {
        // Build flavor check
        return "vanilla".equals("china", ignoreCase = true) || when (AppAuthHelper.getConnectEnvironment()) {
            ConnectEnvironment.CHINA, ConnectEnvironment.CHINA_TEST -> true
            else -> Locale.CHINA.country == ConsentLocationBizMgr().getCachedVerifiedLocation()
        }
    }

    // --------------------------------------------------------------------------------------------
    // region -> Private helpers

    @Throws(InterruptedException::class)
    private fun initialize(customerGuid: String?) {
        // runBlocking blocks the calling thread, hence the InterruptedException declarations on
        // this method and its callers.
        runBlocking {
            initializeGuid(customerGuid)
        }.let {
            val customer = CustomerDTO(
                it,
                AuthenticationHelper.getEnvironment(),
                null
            )
            // An existing manager that already has a customer is kept as it is, and the
            // CustomerDTO built above goes unused; a manager without a customer is reset and
            // replaced.
            val subscriptionManager = SubscriptionHelper.subscriptionManager
            if (subscriptionManager != null && subscriptionManager.customer != null) {
                SubscriptionHelper.logger.warn("Single user subscription manager already exists")
            } else {
                if (subscriptionManager != null) {
                    SubscriptionHelper.resetManager()
                }
                SubscriptionHelper.subscriptionManager = SubscriptionManager(mNetworkDelegate, customer)
            }
        }

        // Runs on the caller's thread, so the flows hold cached values before initialize returns;
        // the refresh launched next then overwrites them.
        initializeMpfSubscriptionStatus()

        // Anything that requires the manager to be initialized should be done after this point. These run not on the caller's thread.
        mCustomerScope.launch {
            initializeJob()
        }
    }

    private suspend fun initializeGuid(customerGuid: String?): String {
        return customerGuidFor(customerGuid)
    }

    /** The GUID given at sign-in, else the signed-in account's; empty when neither is known. */
    private suspend fun customerGuidFor(customerGuid: String?): String =
        customerGuid ?: AppAuthHelper.getCustomerGUID() ?: ""

    private suspend fun initializeJob() {
        refreshMpfSubscriptionStatus(false)
    }

    /**
     * Premium subscribers get the synthetic subscription, no offers and all features. Otherwise
     * each cached source is read in its own try, so a failure in one still leaves the others
     * loaded, and a null cached value leaves that flow as it was.
     */
    private fun initializeMpfSubscriptionStatus() {
        if (PreferencesCacheHelper.isPremiumSubscriber()) {
            setPremiumActiveSubscription()
            mPurchasableSubscriptions.value = SubscriptionResult(null)
            mActiveFeatures.value = SubscriptionResult(SubscriptionFeature.allFeatures)
            return
        }

        // Monthly and annual part numbers together limit the cached query for active subscriptions
        // and the cached query for offers.
        val subscriptionPartNumbers = SubscriptionType.monthlySubscriptions + SubscriptionType.annualSubscriptions

        try {
            val subscriptionManager = SubscriptionHelper.subscriptionManager
                ?: throw IllegalStateException("SubscriptionManager is not initialized")
            subscriptionManager.getCachedActiveSubscriptions(subscriptionPartNumbers)?.let { activeSubscriptions ->
                handleActiveSubscriptions(activeSubscriptions, null)
            }
        } catch (e: Exception) {
            warn(TAG, "Exception when initializing active subscriptions: ${e.message}")
        }

        // Legacy subscription status
        mActiveLegacySubscription.value = LegacySubscriptionManager.instance.getActiveSubscription()

        try {
            SubscriptionHelper.getCachedPurchasableSubscriptions(
                subscriptionPartNumbers
            )?.let {
                handlePurchasableSubscriptions(it)
            }
        } catch (e: Exception) {
            warn(TAG, "Exception when initializing purchasable subscriptions: ${e.message}")
        }
        try {
            SubscriptionHelper.getActiveFeaturesNow()?.let { activeFeatures ->
                mActiveFeatures.value = SubscriptionResult(activeFeatures.toSubscriptionFeatures(), null)
            }
        } catch (e: Exception) {
            warn(TAG, "Exception when initializing active features: ${e.message}")
        }
    }

    private suspend fun onLegacySubscriptionPurchasedJob() {
        refreshMpfSubscriptionStatus(false)
    }

    /**
     * An error reported by the library is kept in the result, and a thrown exception becomes a
     * result with no features plus the exception. CancellationException is rethrown so the
     * coroutine ends as cancelled.
     */
    private suspend fun refreshActiveFeaturesJob() {
        try {
            mActiveFeatures.value = SubscriptionHelper.getActiveFeatures().let { SubscriptionResult(it.result?.toSubscriptionFeatures(), it.error) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            warn(TAG, "Exception when refreshing active features: ${e.message}")
            mActiveFeatures.value = SubscriptionResult(null, e)
        }
    }

    /**
     * checkNotNull throws IllegalStateException when there is no manager; the catch below turns
     * that into an error result through handleActiveSubscriptions.
     */
    private suspend fun refreshActiveSubscriptionJob(forceRefresh: Boolean) {
        try {
            checkNotNull(SubscriptionHelper.subscriptionManager).getActiveSubscriptions(null, !forceRefresh).let { handleActiveSubscriptions(it.result, it.error) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            warn(TAG, "Exception when refreshing active subscriptions: ${e.message}")
            handleActiveSubscriptions(null, e)
        }
    }

    private suspend fun refreshPurchasableSubscriptionsJob(forceRefresh: Boolean) {
        try {
            // A thrown exception is handled like a failed response, giving offers with a null
            // payload and the error.
            SubscriptionHelper.getPurchasableSubscriptions(forceRefresh, null, null).let { handlePurchasableSubscriptions(it.result, it.error) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            warn(TAG, "Exception when refreshing purchasable subscriptions: ${e.message}")
            handlePurchasableSubscriptions(null, e)
        }
    }

    /**
     * A successful grant is followed by a forced refresh of all three flows; a null part number
     * fails requireNotNull and is only logged.
     */
    private suspend fun requestOptimisticGrantJob(subscriptionPartNumber: String?) {
        try {
            SubscriptionHelper.requestOptimisticGrant(requireNotNull(subscriptionPartNumber))
            refreshMpfSubscriptionStatus(true)
        } catch (e: Exception) {
            warn(TAG, "Exception when refreshing optimistically granted subscriptions: ${e.message}")
        }
    }

    /**
     * Both fields can be null together, meaning loaded with nothing found, as with the premium
     * user's offers.
     */
    data class SubscriptionResult<out T>(
        val result: T?,
        val error: Exception? = null
    )

    /**
     * Hard-coded to ensure the parts the client actually supports
     */
    @Keep
    enum class SubscriptionType {
        Monthly,
        Annual;

        fun toLegacyType(): LegacySubscriptionType {
            return when (this) {
                Monthly -> LegacySubscriptionType.GOLF_MEMBERSHIP_MONTHLY
                Annual -> LegacySubscriptionType.GOLF_MEMBERSHIP_YEARLY
            }
        }

        /**
         * Lower values sort first, so Annual offers come before Monthly ones in
         * handlePurchasableSubscriptions.
         */
        val sortOrder: Int
            get() = when (this) {
                Monthly -> 2
                Annual -> 1
            }

        companion object {
            val monthlySubscriptions = listOf(
                "010-13321-SU",
                "010-D1812-02",
                "010-D1812-00",
                "010-D1812-04",
                "GOLF_WEEKLY_PARTNUMER" // sic
            )

            val annualSubscriptions = listOf(
                "010-13322-SU",
                "010-D1812-03",
                "010-D1812-01"
            )

            /**
             * Uppercasing with Locale.ROOT lets a lowercase part number match and keeps the result
             * independent of the device locale. The annual list is checked first, and an unknown
             * part number returns null, which callers drop.
             */
            fun fromPartNumber(partNumber: String): SubscriptionType? {
                return partNumber.uppercase(Locale.ROOT).let {
                    when {
                        annualSubscriptions.contains(it) -> Annual
                        monthlySubscriptions.contains(it) -> Monthly
                        else -> null
                    }
                }
            }
        }
    }

    @Keep
    enum class SubscriptionSource {
        UAC,

        /**
         * Legacy subscription
         */
        Google,

        /**
         * Legacy subscription
         */
        Apple,

        Alipay,

        OptimisticGrant,

        Internal,

        Unknown;

        /**
         * True only for the two store sources documented as legacy.
         */
        val isLegacy: Boolean
            get() {
                return when (this) {
                    Google, Apple -> true
                    else -> false
                }
            }

        companion object {
            /**
             * A source string of OptimisticGrant overrides the platform; otherwise each platform
             * maps to the source of the same name.
             */
            fun fromPlatform(subscriptionPlatform: SubscriptionPlatform, source: String?) = when {
                source == "OptimisticGrant" -> OptimisticGrant
                else -> when (subscriptionPlatform) {
                    SubscriptionPlatform.Unknown -> Unknown
                    SubscriptionPlatform.Internal -> Internal
                    SubscriptionPlatform.UAC -> UAC
                    SubscriptionPlatform.Google -> Google
                    SubscriptionPlatform.Apple -> Apple
                    SubscriptionPlatform.Alipay -> Alipay
                }
            }
        }
    }

    // endregion

    // --------------------------------------------------------------------------------------------
    // region -> Data types

    data class PurchasableSubscriptions(
        val subscriptions: List<GolfSubscription<PurchasableSubscriptionDTO>>,
        val currencyCode: String?
    )

    // Wrapped for parcelability
    data class GolfSubscription<T: Parcelable?>(
        val type: SubscriptionType,
        val source: SubscriptionSource,
        val dto: T
    ): Parcelable {
        /**
         * Writes the type name, the source name and then the DTO; createFromParcel reads them in
         * the same order, so any change must be made in both.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
            dest.writeString(source.name)
            dest.writeParcelable(dto, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<GolfSubscription<*>> {
            override fun createFromParcel(parcel: Parcel): GolfSubscription<*> {
                // valueOf throws on a name that is not in the enum and readString!! throws on
                // null, so such a parcel fails here. The DTO is loaded with this class's class
                // loader.
                return GolfSubscription(
                    SubscriptionType.valueOf(parcel.readString()!!),
                    SubscriptionSource.valueOf(parcel.readString()!!),
                    parcel.readParcelable<Parcelable>(
                        GolfSubscription::class.java.classLoader
                    )
                )
            }

            override fun newArray(size: Int): Array<GolfSubscription<*>?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GolfSubscription<*>> = Creator()
        }
    }

    // endregion
}
