package com.garmin.subscriptions.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.WorkerThread
import com.garmin.subscriptions.dto.CustomerSubscriptionDTO
import com.garmin.subscriptions.dto.PurchasableSubscriptionsDTO
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Manages the caching of customer subscription data in shared preferences.
 */
class SubscriptionCacheManager(context: Context, singleUser: Boolean) {
    internal val sharedPrefFunction = sharedPreferences(context)

    private val lazyPreferences = lazy { sharedPrefFunction() }
    val preferences: SharedPreferences
        get() = lazyPreferences.value

    init {
        //If the shared preferences haven't been set with the user type defined yet, set it
        if (!preferences.contains(SINGLE_USER_PROPERTY)) {
            val prefs = preferences
            // This locks the same monitor as the @Synchronized methods.
            synchronized(this) {
                val editor = prefs.edit()
                editor.putBoolean(
                    SINGLE_USER_PROPERTY,
                    singleUser
                )
                // commit writes synchronously, so the flag is stored before any later read.
                editor.commit()
            }
        } else {
            //If the singleUser values do not match, reset the preferences and set the value again.
            if (preferences.getBoolean(SINGLE_USER_PROPERTY, true) != singleUser) {
                preferences.resetPreferences()
                val prefs = preferences
                synchronized(this) {
                    val editor = prefs.edit()
                    editor.putBoolean(
                        SINGLE_USER_PROPERTY,
                        singleUser
                    )
                    editor.commit()
                }
            }
        }
    }

    /**
     * A missing expiration reads as 0, so a cache that was never stamped always counts as expired.
     */
    @WorkerThread
    @Synchronized
    fun isCacheExpired(): Boolean = preferences.getLong(
        CACHE_EXPIRATION_PROPERTY,
        0
    ) <= System.currentTimeMillis()

    /**
     * Keeps only the active subscriptions of a customer's cached entry, dropping the purchasable ones.
     */
    @SuppressLint("ApplySharedPref")
    @WorkerThread
    @Synchronized
    fun retainActiveSubscriptions(prefs: SharedPreferences, customerId: String) {
        // If there is no entry for this customer, nothing is written. The expiration is left
        // unchanged.
        prefs.getString(customerId, null)?.let {
            val prevEntry = Json.decodeFromString<CustomerSubscriptionCacheEntry>(it)
            val activeCustomerJson =
                Json.encodeToString(CustomerSubscriptionCacheEntry(prevEntry.activeSubscriptions, null))
            val editor = prefs.edit()
            editor.putString(customerId, activeCustomerJson)
            editor.commit()
        }
    }

    @SuppressLint("ApplySharedPref")
    @WorkerThread
    @Synchronized
    fun invalidate(customerId: String?) {
        preferences.setCacheExpiration()
        customerId?.let {
            preferences.removeEntry(customerId)
        } ?: run {
            preferences.resetPreferences()
        }
    }

    @SuppressLint("ApplySharedPref")
    @WorkerThread
    @Synchronized
    fun putActiveSubscriptions(prefs: SharedPreferences, customerId: String, activeSubscriptions: List<CustomerSubscriptionDTO>?) {
        // The entry is merged rather than replaced, so the cached purchasable subscriptions
        // survive. A malformed entry throws SerializationException to the caller.
        val purchasableSubscriptions = prefs.getString(customerId, null)?.run{
            Json.decodeFromString<CustomerSubscriptionCacheEntry>(this).purchasableSubscriptions
        }
        val activeCustomerJson =
            Json.encodeToString(CustomerSubscriptionCacheEntry(activeSubscriptions, purchasableSubscriptions))
        val editor = prefs.edit()
        editor.putString(customerId, activeCustomerJson)
        editor.commit()
    }

    @SuppressLint("ApplySharedPref")
    @WorkerThread
    @Synchronized
    fun putPurchasableSubscriptions(prefs: SharedPreferences, customerId: String, purchasableSubscriptions: PurchasableSubscriptionsDTO) {
        // The entry is merged rather than replaced, so the cached active subscriptions survive. A
        // malformed entry throws SerializationException to the caller.
        val activeSubscriptions = prefs.getString(customerId, null)?.run{
            return@run Json.decodeFromString<CustomerSubscriptionCacheEntry>(this).activeSubscriptions
        }
        val purchasableCustomerJson = Json.encodeToString(CustomerSubscriptionCacheEntry(activeSubscriptions, purchasableSubscriptions))
        val editor = prefs.edit()
        editor.putString(customerId, purchasableCustomerJson)
        editor.commit()
    }

    /**
     * Will get all customer entries in the Shared Prefs - EXPENSIVE, reads every stored entry
     */
    @WorkerThread
    @Synchronized
    fun getAllEntries(): Map<String, CustomerSubscriptionCacheEntry> {
        // Every key except the two bookkeeping keys is read as a customer id, so customer ids must
        // never equal those names.
        return preferences.all.keys.filter { !prefKeys.contains(it) }.mapNotNull customerEntries@{
            try {
                preferences.getString(
                    it,
                    null
                )?.let { cacheString ->
                    return@customerEntries it to Json.decodeFromString<CustomerSubscriptionCacheEntry>(cacheString)
                }
                // A key that holds no string value is left out of the result.
                return@customerEntries null
            } catch (e: SerializationException) {
                /**
                 * Cache entry isn't in the format we expect - delete the cached response
                 * so it doesn't throw in the future and keep retrying.
                 */
                preferences.removeEntry(it)
                return@customerEntries null
            }
        }.toMap()
    }

    /**
     * This clear method will remove the customer subscription data but will retain the "single user" preference.
     */
    @SuppressLint("ApplySharedPref")
    @WorkerThread
    @Synchronized
    private fun SharedPreferences.resetPreferences() {
        // clear() removes every key, so the flag is read first and written back in the same edit.
        val singleUserPreference = getBoolean(SINGLE_USER_PROPERTY, true)
        val editor = edit()
        editor.clear().putBoolean(
            SINGLE_USER_PROPERTY,
            singleUserPreference
        )
        editor.commit()
    }

    @SuppressLint("ApplySharedPref") // This should be a synchronous operation
    @WorkerThread
    @Synchronized
    private fun SharedPreferences.removeEntry(key: String) {
        val editor = edit()
        editor.remove(key)
        editor.commit()
    }

    @SuppressLint("ApplySharedPref") // This should be a synchronous operation
    @WorkerThread
    @Synchronized
    internal fun SharedPreferences.setCacheExpiration() {
        // One day is 86,400,000 ms. The jitter is a whole number of minutes from -10 to 10 (the
        // upper bound 11 is exclusive), so expiry falls between 23h50m and 24h10m from now.
        val delay = TimeUnit.DAYS.toMillis(1)
        // random jitter of -10 to 10 minutes
        val jitter = TimeUnit.MINUTES.toMillis(Random.nextLong(-10, 11))
        // set the cache to expire a day from now
        val editor = edit()
        editor.putLong(
            CACHE_EXPIRATION_PROPERTY,
            System.currentTimeMillis() + delay + jitter
        )
        editor.commit()
    }

    companion object {
        private const val SINGLE_USER_PROPERTY = "single_user"
        private const val CACHE_EXPIRATION_PROPERTY = "cache_expiration"
        private val prefKeys = listOf(SINGLE_USER_PROPERTY, CACHE_EXPIRATION_PROPERTY)
    }
}
