package com.garmin.android.library.mobileauth.biz

import android.accounts.AccountManager
import androidx.annotation.WorkerThread
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.getOAuth2ITCredentials
import com.garmin.android.library.mobileauth.refreshOAuth2ITCredentials
import com.garmin.android.library.mobileauth.exception.Http401ResponseCodeException
import com.garmin.android.library.mobileauth.http.it.ITGetAgeStatusRequest
import com.garmin.android.library.mobileauth.model.customerage.AgeStatusResponse
import com.garmin.android.library.mobileauth.model.customerage.GsonIso8601LongAgeDateDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Manager for handling the customer's age status
 */
class CustomerAgeManager {

    private val logger = MobileAuthUtil.createLogger("CustomerAgeMgr")

    /**
     * Parse age status response from JSON string.
     */
    private fun parseForAgeStatusResponse(jsonResponse: String): AgeStatusResponse {
        AuthenticationHelper.checkState("parseForAgeStatusResponse")

        val gsonIso8601LongAgeDateDeserializer = GsonIso8601LongAgeDateDeserializer()
        // Both the Long and the nullable Long types are registered, so age-date fields of either
        // kind are parsed by GsonIso8601LongAgeDateDeserializer.
        val gson = GsonBuilder()
            .registerTypeAdapter(Long::class.java, gsonIso8601LongAgeDateDeserializer)
            .registerTypeAdapter(object : TypeToken<Long?>() {}.type,
                GsonIso8601LongAgeDateDeserializer()
            )
            .serializeNulls()
            .create()
        return gson.fromJson(jsonResponse, AgeStatusResponse::class.java)
    }

    private suspend fun preCheckForNetworkCall(): String {
        AuthenticationHelper.checkState("preCheckForNetworkCall")
        val result = AuthenticationHelper.getOAuth2ITCredentials()
        if (result.success) {
            return result.itData!!.accessToken
        }
        // Rethrows the original failure when there is one; otherwise wraps the error text, or an
        // empty message.
        throw result.throwable ?: Exception(result.error ?: "")
    }

    private fun readCachedAgeStatusResponse(): String? {
        val context = AuthenticationHelper.appContext
        val account = SystemAcctMgr.getSystemAccount(context)
        account?.let {
            // Account user data takes precedence. Preferences are read only when there is no
            // account or it holds no value.
            AccountManager.get(context).getUserData(it, "CUST_AGE_STATUS_RESPONSE")?.let { return it }
        }

        // Fall back to the copy kept in shared preferences
        return MobileAuthSharedPrefsMgr.prefs.getString("user.age.status.response", null)
    }

    /**
     * Get the age status response specific to the customer who is currently signed-in; throws
     * exception if any error occurs.
     *
     * NOTE 1: You can only call this in a coroutine. Example:
     *
     * ```kotlin
     * CoroutineScope(Dispatchers.Main).launch {
     *     try {
     *         val result = fetchAgeStatus()
     *     } catch (throwable: Throwable) {
     *     }
     * }
     * ```
     *
     * NOTE 2: This call puts the actual network call off the main thread.
     */
    @WorkerThread
    suspend fun fetchAgeStatus(): AgeStatusResponse = withContext(Dispatchers.IO) {
        AuthenticationHelper.trackCall("CustomerAgeMgr.fetchAgeStatus")

        val accessToken = preCheckForNetworkCall()
        // Throws if no account is signed in.
        val account = AuthenticationHelper.getGarminAccount()!!
        val acctId = account.customerGUID
        val env = account.environment
        suspend fun requestAgeStatus(token: String): AgeStatusResponse {
            val response = ITGetAgeStatusRequest(env, acctId, token).await() as String
            val result = parseForAgeStatusResponse(response)
            val context = AuthenticationHelper.appContext
            // The raw body is stored only after it parsed, so an unparseable response never
            // replaces the cached copy.
            SystemAcctMgr.saveAgeStatusResponse(context, response)
            return result
        }
        try {
            requestAgeStatus(accessToken)
        }
        catch (e: Http401ResponseCodeException) {
            val refreshResult = AuthenticationHelper.refreshOAuth2ITCredentials()
            if (refreshResult.success) {
                // After a successful refresh, the request runs once more with new credentials. A
                // further 401 is passed on to the caller.
                requestAgeStatus(preCheckForNetworkCall())
            }
            else {
                throw Exception("CustomerAgeMgr.fetchAgeStatus(): refresh IT2 credential failed after 401")
            }
        }
    }

    /**
     * Get age status response for the signed-in user. This will return the cached value if
     * available. Otherwise, it will fetch the age status response from network; throws exception
     * if any error occurs.
     */
    @WorkerThread
    suspend fun getCachedAgeStatusResponse(): AgeStatusResponse = withContext(Dispatchers.IO) {
        val responseString = readCachedAgeStatusResponse()
        responseString?.let {
            val response = parseForAgeStatusResponse(it)
            // Gson returns null for empty JSON input even though the declared type is non-null.
            // That case falls through to the network fetch.
            if (response != null) {
                return@withContext response
            }
        }

        // If not found, call fetchAgeStatus
        logger.warn("getCachedAgeStatusResponse: no cached age status response found, calling endpoint...")
        fetchAgeStatus()
    }

    /**
     * Check if the app currently has the [AgeStatusResponse] cached.
     */
    @WorkerThread
    suspend fun hasCachedAgeStatusResponse(): Boolean = withContext(Dispatchers.IO) {
        // Only checks that a string is present; a cached string that fails to parse still counts
        // as cached.
        readCachedAgeStatusResponse() != null
    }


}
