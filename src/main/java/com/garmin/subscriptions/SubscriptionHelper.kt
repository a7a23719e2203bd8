package com.garmin.subscriptions

import com.garmin.subscriptions.dto.CustomerSubscriptionDTO
import com.garmin.subscriptions.dto.PremiumFeatureDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionsDTO
import com.garmin.subscriptions.managers.SubscriptionManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Shared holder for the manager. Every method except resetManager throws IllegalStateException
 * through checkNotNull while it is unset.
 */
internal object SubscriptionHelper {
    val logger: Logger = LoggerFactory.getLogger("SUB#Helper")
    /**
     * Read again on every call, so clearing it in resetManager takes effect on the next call.
     */
    internal var subscriptionManager: SubscriptionManager? = null

    /**
     * Gets all features belonging to an active subscription
     *
     * @return Result of all features belonging to an active subscription or null if none.
     */
    suspend fun getActiveFeatures(): SubscriptionResult<List<PremiumFeatureDTO>?> {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        val result = manager.getActiveSubscriptions(null, true)
        // Flattens the premium features of all active subscriptions into one list, so two
        // subscriptions with 2 and 3 features give 5 entries. A null result stays null rather than
        // an empty list, and the error is passed through unchanged.
        return SubscriptionResult(result.result?.flatMap { it.premiumFeatures }?.toList(), result.error)
    }

    /**
     * Gets all features belonging to an active subscription from local cache
     *
     * @return List of all features belonging to an active subscription or null if nothing is cached
     */
    fun getActiveFeaturesNow(): List<PremiumFeatureDTO>? {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        // Reads only the cached subscriptions, so it needs no coroutine. It returns null when
        // nothing is cached.
        return manager.getCachedActiveSubscriptions(null)?.flatMap { it.premiumFeatures }?.toList()
    }

    /**
     * Gets the purchasable subscriptions
     *
     * @param forceRefresh whether the subscriptions are fetched again
     * @param subscriptionFilter part numbers to filter the results by
     * @param purchaseVendor purchase vendor
     *
     * @return result of the purchasable subscriptions
     */
    suspend fun getPurchasableSubscriptions(
        forceRefresh: Boolean,
        subscriptionFilter: List<String>?,
        purchaseVendor: String?,
    ): SubscriptionResult<PurchasableSubscriptionsDTO?> {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        // The manager takes the filter, then the vendor, then whether to prefer the cache, so a
        // forced refresh passes false there.
        val result = manager.getPurchasableSubscriptions(subscriptionFilter, purchaseVendor, !forceRefresh)
        return SubscriptionResult(result.result?.purchasableSubscriptions, result.error)
    }

    /**
     * Gets all purchasable subscriptions without filter or vendor
     *
     * @return result of the purchasable subscriptions
     */
    suspend fun getPurchasableSubscriptionsForGroup(): SubscriptionResult<PurchasableSubscriptionsDTO?> {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        // Same call with no filter and no vendor, not preferring the cache.
        val result = manager.getPurchasableSubscriptions(null, null, false)
        return SubscriptionResult(result.result?.purchasableSubscriptions, result.error)
    }

    /**
     * Gets the purchasable (offered) subscriptions from local cache
     *
     * @param [subscriptionFilter] - part numbers to filter the results by
     *
     * @return Cached purchasable subscriptions or null if none from cache
     */
    fun getCachedPurchasableSubscriptions(subscriptionFilter: List<String>?): PurchasableSubscriptionsDTO? {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        manager.logger.debug(":: getCachedPurchasableSubscriptions ")
        // These lookups need a customer and throw IllegalArgumentException when there is none.
        val customer = manager.customer
            ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")
        val customerGuid = customer.customerGUID
        manager.logger.debug("Fetching cached purchasable subscriptions for $customerGuid")
        // The cache is keyed by customer GUID. A missing entry or missing purchasable
        // subscriptions gives null. Only the subscription list is filtered; the country, currency,
        // expiration and customer subscriptions are copied as cached.
        return manager.cacheManager.getAllEntries().let { cache ->
            cache[customerGuid]?.purchasableSubscriptions?.let { cachedSubs ->
                return@let PurchasableSubscriptionsDTO(
                    countryCode = cachedSubs.countryCode,
                    currencyCode = cachedSubs.currencyCode,
                    responseExpiration = cachedSubs.responseExpiration,
                    subscriptions = with(manager) { cachedSubs.subscriptions.filterPurchasableSubscriptions(subscriptionFilter) },
                    customerSubscriptions = cachedSubs.customerSubscriptions,
                )
            }
        }
    }

    /**
     * Fetches all expired (inactive) subscriptions
     *
     * @return result of all expired subscriptions
     */
    suspend fun getExpiredSubscriptions(): SubscriptionResult<List<CustomerSubscriptionDTO>?> {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        manager.logger.debug(":: getExpiredSubscriptions ")
        val customer = manager.customer
            ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")
        val customerGuid: String = customer.customerGUID
        manager.logger.debug("Fetching expired subscriptions for $customerGuid")
        val environment = customer.environment

        return manager.fetchExpiredSubscriptions(customerGuid, environment, null)
    }

    /**
     * Requests an optimistic grant for the current customer.
     *
     * @param [brand] - brand name
     *
     * @return Result of the requested grant
     */
    suspend fun requestOptimisticGrant(brand: String): Any? {
        val manager = checkNotNull(subscriptionManager) { "SubscriptionManager is not initialized" }

        manager.logger.debug(":: requestOptimisticGrant ")
        val customer = manager.customer
            ?: throw IllegalArgumentException("Minimum required parameters not set to make this call")
        manager.logger.debug("Requesting optimistic grant for ${customer.customerGUID}")
        val customerGuid: String = customer.customerGUID
        val environment = customer.environment

        return manager.requestOptimisticGrant(environment, customerGuid, null, partNumber = brand)
    }

    /**
     * Resets the single instance of [SubscriptionManager] and its cache
     */
    fun resetManager() {
        // The cache is invalidated whenever a manager exists. The manager is dropped only when it
        // has a customer; otherwise the same instance stays in place.
        subscriptionManager?.let {
            it.cacheManager.invalidate(null)
            if (it.customer != null) {
                subscriptionManager = null
            }
        } ?: logger.warn("SubscriptionManager is not initialized!")
    }
}
