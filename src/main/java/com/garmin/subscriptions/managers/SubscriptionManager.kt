package com.garmin.subscriptions.managers

import com.garmin.android.lib.networking.core.Result
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.subscriptions.SubscriptionResult
import com.garmin.subscriptions.dto.CustomerDTO
import com.garmin.subscriptions.dto.CustomerSubscriptionDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionsDTO
import com.garmin.subscriptions.dto.SubscriptionPurchaseUrl
import com.garmin.subscriptions.dto.SubscriptionsDTO
import com.garmin.subscriptions.error.PurchaseUrlApiErrorType
import com.garmin.subscriptions.error.SubscriptionPurchaseUrlError
import com.garmin.subscriptions.repository.SubscriptionCacheManager
import com.garmin.subscriptions.retrofit.RateLimitManager
import com.garmin.subscriptions.retrofit.SubscriptionGatewayRetrofitManager
import com.garmin.subscriptions.retrofit.isServerError
import com.garmin.subscriptions.retrofit.isTooManyRequests
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fetches subscription offers and customer purchases from the subscription services for a
 * single customer.
 */
class SubscriptionManager(delegate: NetworkDelegate,
                          val customer: CustomerDTO?) {

    /**
     * Building the cache manager is deferred so that it only happens when cacheManager is first
     * read through the lazy delegate.
     */
    val cacheManagerFun: () -> SubscriptionCacheManager = {
        SubscriptionCacheManager(delegate.context, true)
    }

    val logger: Logger = LoggerFactory.getLogger("SUB#Manager")

    /**
     * Communications gateway to our subscription servers
     */
    private val retrofitManager: SubscriptionGatewayRetrofitManager =
            SubscriptionGatewayRetrofitManager(delegate)

    /**
     * Cache of subscription information, created on first use
     */
    val cacheManager: SubscriptionCacheManager by lazy { cacheManagerFun() }

    init {
        logger.debug("Initialized as single user instance for {}", customer)
    }

    /**
     * Return a list of subscription offers that are available to purchase.
     *
     * @param customerGuid  User GUID
     * @param environment   Environment of the calling app
     * @param skusToFilter  Subscription SKUs to filter the result by if not empty
     * @param accessToken   A GC access token for the customer if one exists
     * @param preferCache   True if we should use the last cached result whenever possible, false if
     * we should always attempt a new network call. If it's ok to return the
     * currently-cached value and a new value immediately then set preferCache to TRUE.
     * If every client would prefer waiting on fresh data, always call this with FALSE
     * @param countryCode   Country code passed on to the subscription gateway
     */
    suspend fun fetchCachedOrNewPurchasableSubscriptions(customerGuid: String,
                                                         environment: GarminEnvironment,
                                                         skusToFilter: List<String>?,
                                                         accessToken: String?,
                                                         preferCache: Boolean,
                                                         countryCode: String?): SubscriptionResult<SubscriptionsDTO> {
        // Fetch any cached PurchasableSubscriptionsDTO
        val cacheEntry = cacheManager.getAllEntries()[customerGuid]
        val cachedPurchasableSubscriptions = cacheEntry?.purchasableSubscriptions
        val cachedActiveSubscriptions = cacheEntry?.activeSubscriptions

        // Fetch again unless a cached response exists that has not expired yet
        val responseExpiredOrNullPurchasableCache = !(cachedPurchasableSubscriptions != null &&
                DateTime.parse(cachedPurchasableSubscriptions.responseExpiration, ISODateTimeFormat.dateTimeParser()).millis
                > System.currentTimeMillis())
        val shouldBackOff =
                RateLimitManager.isRateLimited() != null
        // With preferCache set, the cache is returned when back-off is active or when the cached
        // responseExpiration is still in the future. Without preferCache the gateway is always
        // called, even during back-off. On this path both cached values may be null when nothing
        // is cached for this customer.
        if (preferCache && (shouldBackOff || !responseExpiredOrNullPurchasableCache)) {
            logger.debug(
                    "fetchCachedOrNewPurchasableSubscriptions: Using cached purchasable subscriptions due to preferCache == true, shouldBackOff == $shouldBackOff, and shouldFetchAgain == $responseExpiredOrNullPurchasableCache"
            )
            return SubscriptionResult(
                    SubscriptionsDTO(cachedActiveSubscriptions, cachedPurchasableSubscriptions),
                    null
            )
        }

        // Use OMT subscription service
        logger.debug("fetchCachedOrNewPurchasableSubscriptions: Using OMT subscription gateway to fetch purchasable subscription information.")
        // Passing !preferCache means a caller that prefers the cache sends false, and a caller
        // demanding fresh data sends true.
        val result = retrofitManager.getPurchasableSubscriptions(customerGuid,
                environment,
                accessToken,
                groupCode = null,
                countryCode = countryCode,
                localeCode = null,
                bypassCache = !preferCache, unitId = null)
        return when (result) {
            is Result.Success -> {
                // Cache new PurchasableSubscriptionsDTO and return it
                logger.debug("fetchCachedOrNewPurchasableSubscriptions: Caching and returning new purchasable subscriptions.")
                // Any successful response clears back-off, including one made while back-off was
                // active because preferCache was false.
                RateLimitManager.disable()

                // Cache the new object
                val newSubsData = PurchasableSubscriptionsDTO(result.data.subscriptions, result.data.countryCode, result.data.currencyCode, result.data.responseExpiration, result.data.customerSubscriptions)
                synchronized(cacheManager) {
                    cacheManager.putPurchasableSubscriptions(
                            cacheManager.preferences,
                            customerGuid,
                            newSubsData
                    )
                }

                // The customer subscriptions are placed both in the outer DTO and inside the
                // purchasable DTO, mirroring what was cached.
                SubscriptionResult(
                        SubscriptionsDTO(
                                result.data.customerSubscriptions,
                                PurchasableSubscriptionsDTO(
                                        result.data.subscriptions.filterPurchasableSubscriptions(skusToFilter),
                                        result.data.countryCode,
                                        result.data.currencyCode,
                                        result.data.responseExpiration,
                                        result.data.customerSubscriptions
                                )
                        ),
                        null
                )
            }
            is Result.Error -> {
                logger.debug("fetchCachedOrNewPurchasableSubscriptions: Didn't get purchasable subscriptions correctly. Using cached purchasable subscriptions along with the network error that was thrown.")

                // If the error indicates a backoff, register that backoff. Otherwise, ensure that backoff is disabled
                if (result.responseCode != null && (result.isTooManyRequests() || result.isServerError())) {
                    logger.debug("fetchCachedOrNewPurchasableSubscriptions: Got a 429 or 500-599 response code. Setting back off.")
                    // The non-null assertion relies on the responseCode check just above. A 429 or
                    // a 5xx starts back-off, using the server's retryAfter. Any other failure,
                    // including one with no response code, clears back-off instead.
                    RateLimitManager.enable(result.responseCode!!, result.retryAfter)
                } else {
                    logger.debug("fetchCachedOrNewPurchasableSubscriptions: Got an error response code " + result.responseCode + ". Disabling back off.")
                    RateLimitManager.disable()
                }

                // A failure still returns whatever was cached, which may be null, together with
                // the exception. The caller gets both.
                SubscriptionResult(
                        SubscriptionsDTO(cachedActiveSubscriptions, cachedPurchasableSubscriptions),
                        result.exception)
            }
        }
    }

    /**
     * Fetch a list of customer's subscriptions either from cache or freshly from the network.
     *
     * @param customerGuid  User GUID
     * @param environment   Who is the client? What is the design environment?
     * @param skusToFilter  Subscription SKUs to filter the result by if not empty
     * @param accessToken   A GC access token for the customer if one exists
     * @param preferCache   Should we prefer to relying on cached subs unless something is broken?
     */
    suspend fun fetchCachedOrNewSubscription(
            customerGuid: String,
            environment: GarminEnvironment,
            skusToFilter: List<String>?,
            accessToken: String?,
            preferCache: Boolean
    ): SubscriptionResult<List<CustomerSubscriptionDTO>?> {
        val cachedActiveSubscriptions = cacheManager.getAllEntries()[customerGuid]?.activeSubscriptions

        // Decide whether or not to use a cached active sub or not
        var responseExpired = false
        // A cached list with even one entry that is not active now is treated as stale. A null
        // list also forces a fetch. An empty list does not, so an empty cache that has not expired
        // is served as is.
        if (!cachedActiveSubscriptions.isNullOrEmpty()) {
            for (sub in cachedActiveSubscriptions) {
                if (!sub.isActiveNow()) {
                    responseExpired = true
                    break
                }
            }
        }

        // The shared cache expiration check applies here on top of the per-entry activity check
        // above.
        val shouldFetchAgain =
                ((cachedActiveSubscriptions == null) || cacheManager.isCacheExpired() || responseExpired)
        val shouldBackOff =
                RateLimitManager.isRateLimited() != null

        // If we shouldn't fetch again ever or we're not willing to wait for new data when
        // we should fetch again, deliver cached results
        if (preferCache && (shouldBackOff || !shouldFetchAgain)) {
            logger.debug(
                    "fetchCachedOrNewSubscription: Using cached active subscriptions due to preferCache == true, shouldBackOff == "
                            + shouldBackOff + ", and shouldFetchAgain == " + shouldFetchAgain
            )

            // With preferCache and back-off active but nothing cached, null is returned with no
            // error.
            val cachedList = if (cachedActiveSubscriptions != null) {
                cachedActiveSubscriptions.filterActiveSubscriptions(skusToFilter)
            } else null

            return SubscriptionResult(
                    cachedList, null
            )
        }

        // Use OMT subscription service
        logger.debug("fetchCachedOrNewSubscription: Using OMT subscription gateway to fetch active subscription information.")
        val result = retrofitManager.getSubscriptions(customerGuid, environment, accessToken, !preferCache, false)
        return when (result) {
            is Result.Success -> {
                // Cache new array of customer subscriptions and return them
                logger.debug("fetchCachedOrNewSubscription: Caching and returning new active subscriptions.")
                RateLimitManager.disable()
                // Locking on cacheManager puts this write in the same lock as the purchasable
                // write in fetchCachedOrNewPurchasableSubscriptions. If the cache has expired, the
                // stored active list is cleared before the expiration is reset and the fresh list
                // is written.
                synchronized(cacheManager) {
                    if (cacheManager.isCacheExpired()) {
                        cacheManager.putActiveSubscriptions(
                                cacheManager.preferences, customerGuid, null
                        )
                    }
                    with(cacheManager) { preferences.setCacheExpiration() }

                    // The user actually has some subscription permissions, cache them
                    cacheManager.putActiveSubscriptions(
                            cacheManager.preferences, customerGuid, result.data
                    )
                }

                // Fresh data is filtered only by SKU. Unlike the cached fallback, entries are not
                // narrowed to those active now.
                SubscriptionResult(
                        result.data.filterActiveSubscriptions(skusToFilter),
                        null
                )
            }
            is Result.Error -> {
                logger.debug("fetchCachedOrNewSubscription: Didn't get active subscriptions correctly. Using cached subscriptions along with the network error that was thrown.")

                // If the error indicates a backoff, register that backoff. Otherwise, ensure that backoff is disabled
                if (result.responseCode != null && (result.isTooManyRequests() || result.isServerError())) {
                    logger.debug("fetchCachedOrNewSubscription: Got a 429 or 500-599 response code. Setting back off.")
                    RateLimitManager.enable(result.responseCode!!, result.retryAfter)
                } else {
                    logger.debug("fetchCachedOrNewSubscription: Got an error response code " + result.responseCode + ". Disabling back off.")
                    RateLimitManager.disable()
                }

                // The cached fallback is narrowed to entries that are active now, because the
                // cache can hold entries that have lapsed since they were stored. The result is
                // null when nothing was cached.
                val cachedList = if (cachedActiveSubscriptions != null) {
                    cachedActiveSubscriptions.filterActiveSubscriptions(skusToFilter)
                            .filterCurrentlyActive()
                } else null
                SubscriptionResult(
                        cachedList,
                        result.exception)
            }
        }
    }

    /**
     * Fetch the customer's subscriptions from the network and return only the expired ones.
     *
     * @param customerGuid  User GUID
     * @param environment   Who is the client? What is the design environment?
     * @param accessToken   A GC access token for the customer if one exists
     */
    suspend fun fetchExpiredSubscriptions(
            customerGuid: String,
            environment: GarminEnvironment,
            accessToken: String?
    ): SubscriptionResult<List<CustomerSubscriptionDTO>?> {
        logger.debug("fetchExpiredSubscriptions: Using OMT subscription gateway to fetch expired subscription information.")

        // short circuit: if we're backing off, report an error
        if (RateLimitManager.isRateLimited() != null) {
            // Here back-off fails at once with an IllegalStateException and no network call. This
            // differs from the fetch methods above, which fall back to the cache.
            logger.debug("fetchExpiredSubscriptions: Returning an IllegalStateException because we are in back off mode.")
            return SubscriptionResult(
                    null,
                    IllegalStateException("Previous errors when fetching subscriptions caused the library to prevent further network calls.")
            )
        }

        val result = retrofitManager.getSubscriptions(customerGuid, environment, accessToken, false, true)
        return when (result) {
            is Result.Success -> {
                // disable backing-off and return only the expired subscriptions
                RateLimitManager.disable()

                val activeSubscriptions = result.data
                logger.debug("Filtering subscriptions to only expired ones")
                val expiredSubs: MutableList<CustomerSubscriptionDTO> =
                        ArrayList<CustomerSubscriptionDTO>()
                // An entry counts as expired exactly when isActiveNow is false. If there are no
                // such entries, an empty list is returned rather than null.
                for (subscription in activeSubscriptions) {
                    if (!subscription.isActiveNow()) {
                        expiredSubs.add(subscription)
                    }
                }
                // The same gateway call as fetchCachedOrNewSubscription is used, but with
                // preferCache-style freshness fixed to false and a final argument of true.
                SubscriptionResult(expiredSubs, null)
            }
            is Result.Error -> {
                logger.debug("fetchExpiredSubscriptions: Didn't get expired subscriptions for SubscriptionGateway. Return exception")
                // If the error indicates a backoff, register that backoff. Otherwise, ensure that backoff is disabled
                if (result.responseCode != null && (result.isTooManyRequests() || result.isServerError())) {
                    logger.debug("fetchExpiredSubscriptions: Got a 429 or 500-599 response code. Setting back off.")
                    RateLimitManager.enable(result.responseCode!!, result.retryAfter)
                } else {
                    logger.debug("fetchExpiredSubscriptions: Got an error response code " + result.responseCode + ". Disabling back off.")
                    RateLimitManager.disable()
                }
                SubscriptionResult(null, result.exception)
            }
        }
    }

    // Filter out any active subscriptions that aren't expressly in the "skusToFilter" list if
    // the list is not empty
    private fun List<CustomerSubscriptionDTO>.filterActiveSubscriptions(skusToFilter: List<String>?): List<CustomerSubscriptionDTO> {
        // Don't filter if there's no reason to do so
        if (skusToFilter.isNullOrEmpty()) {
            // A null or empty filter means no filtering, and the same list instance is returned.
            // Otherwise order is kept. For example, SKUs ["A"] applied to entries with part
            // numbers A, B, A gives A, A.
            return this
        }

        logger.debug("Filtering active subscriptions by {}", skusToFilter)
        val filteredAll: MutableList<CustomerSubscriptionDTO> = ArrayList<CustomerSubscriptionDTO>()
        for (sub in this) {
            if (skusToFilter.contains(sub.subscriptionPartNumber)) {
                filteredAll.add(sub)
            }
        }
        return filteredAll
    }

    // Filter out any purchasable subscriptions that aren't expressly in the "skusToFilter" list if
    // the list is not empty
    internal fun List<PurchasableSubscriptionDTO>.filterPurchasableSubscriptions(skusToFilter: List<String>?): List<PurchasableSubscriptionDTO> {
        // Don't filter if there's no reason to do so
        if (skusToFilter.isNullOrEmpty()) {
            return this
        }

        // Create and return a list of purchasable subscriptions where you explicitly have
        // an element in a list telling you the part number to filter.
        logger.debug("Filtering purchasable subscriptions by {}", skusToFilter)
        // Order is kept, and only entries whose partNumber appears in skusToFilter survive.
        val filteredAll: MutableList<PurchasableSubscriptionDTO> = ArrayList<PurchasableSubscriptionDTO>()
        for (sub in this) {
            if (skusToFilter.contains(sub.subscriptionPartNumber)) {
                filteredAll.add(sub)
            }
        }
        return filteredAll
    }

    // Fetch the active subscriptions of the configured customer, optionally filtered by SKU
    @Throws(IllegalArgumentException::class)
    suspend fun getActiveSubscriptions(skusToFilter: List<String>?, preferCache: Boolean): SubscriptionResult<List<CustomerSubscriptionDTO>?> {
        logger.debug(":: getActiveSubscriptions ")

        // The customer comes from the constructor and may be null. In that case this throws before
        // any cache or network access. No access token is sent.
        val finalCustomer = customer
                ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")

        logger.debug("Fetching active subscriptions for " + finalCustomer.customerGUID)

        return fetchCachedOrNewSubscription(
                finalCustomer.customerGUID,
                finalCustomer.environment,
                skusToFilter,
                null,
                preferCache
        )
    }

    /**
     * @return  Return a list of cached subscriptions that are currently active, or
     * return null if there are no subscriptions in the cache
     */
    @Throws(IllegalArgumentException::class)
    fun getCachedActiveSubscriptions(
            skusToFilter: List<String>?
    ): ArrayList<CustomerSubscriptionDTO>? {
        logger.debug(":: getCachedActiveSubscriptions ")

        val finalCustomer = customer
                ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")

        val customerGuid = finalCustomer.customerGUID
        logger.debug("Fetching cached active subscriptions for " + customerGuid)

        val cachedActiveSubscriptions =
                cacheManager.getAllEntries()[customerGuid]?.activeSubscriptions
        // Returns null when no active list is cached. When every cached entry has lapsed, the
        // result is an empty list instead.
        return cachedActiveSubscriptions?.filterActiveSubscriptions(skusToFilter)
                ?.filterCurrentlyActive()
    }

    // If the skuIdentifierList is empty, fetch all purchasable subscriptions.  Otherwise, filter the list
    @Throws(IllegalArgumentException::class)
    suspend fun getPurchasableSubscriptions(
            skusToFilter: List<String>?,
            countryCode: String?,
            preferCache: Boolean
    ): SubscriptionResult<SubscriptionsDTO> {
        logger.debug(":: getPurchasableSubscriptions ")

        val finalCustomer = customer
                ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")

        logger.debug("Fetching purchasable subscriptions for null and " + finalCustomer.customerGUID)

        return fetchCachedOrNewPurchasableSubscriptions(
                finalCustomer.customerGUID,
                finalCustomer.environment,
                skusToFilter,
                null,
                preferCache,
                countryCode
        )
    }

    /**
     * Request a subscription purchase url from the subscription gateway and translate the
     * network Result into a SubscriptionResult<SubscriptionPurchaseUrl?>
     *
     * @param environment   Design app name, stage, and version of calling app
     * @param customerGuid  User GUID
     * @param accessToken   GC access token
     * @param partNumber    Passed on to the subscription gateway
     */
    suspend fun getSubscriptionPurchaseUrl(
            environment: GarminEnvironment,
            customerGuid: String,
            accessToken: String?,
            partNumber: String
    ): SubscriptionResult<SubscriptionPurchaseUrl?> {
        logger.debug("getSubscriptionPurchaseUrl: Using OMT subscription gateway to get subscription purchase url")
        // Purchase URL requests neither check nor change RateLimitManager, so they proceed even
        // during back-off.
        return when (val result = retrofitManager.getSubscriptionPurchaseUrl(environment, customerGuid, partNumber, accessToken)) {
            is Result.Success -> {
                SubscriptionResult(result.data, null)
            }

            is Result.Error -> {
                val responseCode = result.responseCode
                // The first error type whose code equals the response code wins. A missing
                // response code, or one that matches no type, maps to OTHER_ERROR.
                val purchaseUrlApiErrorType: PurchaseUrlApiErrorType = PurchaseUrlApiErrorType.getApiErrorTypes().firstOrNull { error ->
                    return@firstOrNull responseCode?.equals(error.code) ?: false
                } ?: PurchaseUrlApiErrorType.OTHER_ERROR

                logger.debug("getSubscriptionPurchaseUrl: get subscription purchase url for SubscriptionGateway error = ${purchaseUrlApiErrorType.name}")
                // This error carries the server's errorResponse rather than result.exception,
                // unlike the other failure paths.
                val subscriptionPurchaseUrlError = SubscriptionPurchaseUrlError(purchaseUrlApiErrorType, result.errorResponse)

                SubscriptionResult(
                        null,
                        (subscriptionPurchaseUrlError)
                )
            }
        }
    }

    /**
     * Returns a new list and never modifies the receiver. An empty input gives an empty list.
     */
    private fun List<CustomerSubscriptionDTO>.filterCurrentlyActive(): ArrayList<CustomerSubscriptionDTO> {
        logger.debug("Filtering subscriptions to only those currently active")
        val filteredList = ArrayList<CustomerSubscriptionDTO>()
        for (sub in this) {
            if (sub.isActiveNow()) {
                filteredList.add(sub)
            }
        }
        return filteredList
    }

    /**
     *
     * requestOptimisticGrant is a suspend func; it makes a network call and waits for the response in suspension
     * until it returns, which way it got a success or error Result that it can translate to a
     * SubscriptionResult
     *
     * @param environment                       Design app name, stage, and version of calling app
     * @param customerGuid                      User GUID
     * @param accessToken                       GC access token
     * @param partNumber                        Passed on to the subscription gateway
     * @return subscriptionResult      granted subscription details?
     */
    suspend fun requestOptimisticGrant(
            environment: GarminEnvironment,
            customerGuid: String,
            accessToken: String?,
            partNumber: String
    ): SubscriptionResult<CustomerSubscriptionDTO?> {
        logger.debug("requestOptimisticGrant: Using OMT subscription gateway to request optimistic grant.")
        // Like the purchase URL call, this request ignores back-off and never enables or clears
        // it.
        return when (val result =
                retrofitManager.requestOptimisticSubscription(environment, customerGuid, accessToken, partNumber)) {
            is Result.Success -> {
                // Invalidate the cached entry for this customer once a subscription was granted
                if (result.data.customerSubscription != null) {
                    // Only a grant that returns a subscription drops this customer's cache entry.
                    // A success with a null subscription leaves the cache untouched.
                    cacheManager.invalidate(customerGuid)
                }
                SubscriptionResult(result.data.customerSubscription, null)
            }
            is Result.Error -> {
                logger.debug("requestOptimisticGrant: Didn't get optimistic grant for SubscriptionGateway. Return exception")
                SubscriptionResult(null, result.exception)
            }
        }
    }
}
