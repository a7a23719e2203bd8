package com.garmin.android.apps.golf.util

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.lib.networking.oauth.OAuth1Credential
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getOAuth1ConnectCredentials
import com.garmin.android.library.mobileauth.getOAuth2DICredentials
import com.garmin.android.library.mobileauth.getOAuth2ITCredentials
import com.garmin.android.library.mobileauth.isOAuth1ConnectCredentialValid
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import com.garmin.android.library.mobileauth.model.toConnectEnvironment
import com.garmin.android.library.mobileauth.oauth2delegate.DIOAuth2Delegate
import com.garmin.android.library.mobileauth.oauth2delegate.ITOAuth2Delegate
import com.garmin.connectenvironment.ConnectEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object AppAuthHelper {
    /**
     * The ways to get access token and user secret:
     * 1. Suspend functions: In a suspending context, for example, inside a coroutine, use suspend functions.
     *   - val token = AppAuthHelper.getConnectUserTokenAsync()
     *   - val secret = AppAuthHelper.getConnectUserSecretAsync()
     * 2. Deprecated functions: Use these only if you cannot make a suspend call and you are in a
     *   situation where an asynchronous call is not possible. The blocking call behavior is
     *   signaled by the @Deprecated annotation to make it as a special case.
     *   - val token = AppAuthHelper.getConnectUserToken()
     *   - val secret = AppAuthHelper.getConnectUserSecret()
     * 3: Compatible Async call: When you need the result on a background thread then use a global
     *   or custom scoped coroutine with an async callback.
     *   - AppAuthHelper.getConnectUserTokenAsyncCompat {token ->
     *       // Token receiving callback
     *     }
     */

    private const val LOG_TAG = "AppAuthHelper"

    /**
     * Blocks the calling thread until the credential lookup finishes on the IO dispatcher. Calling
     * it from the main thread stalls the UI for that long.
     */
    @Deprecated(
        message = "Use the suspend function getConnectUserTokenAsync() instead",
        ReplaceWith("getConnectUserToken()")
    )
    @Suppress("DeferredResultUnused")
    fun getConnectUserToken() = runBlocking(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth1ConnectCredentials()
            // A successful response with no connectData still yields null. Callers get null both
            // for failure and for a missing token, and cannot tell them apart.
            if (authResponse.success) {
                authResponse.connectData?.userToken
            } else {
                error(LOG_TAG, "getConnectUserToken: Fail to acquire OAuth1 user token! ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getConnectUserToken: Fail to acquire OAuth1 user token due to exception: ${e.stackTrace}")
            null
        }
    }

    /**
     * Same lookup as getConnectUserToken, but it suspends instead of blocking. It returns null on
     * failure, on exception, or when connectData is missing.
     */
    suspend fun getConnectUserTokenAsync(): String? = withContext(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth1ConnectCredentials()
            if (authResponse.success) {
                authResponse.connectData?.userToken
            } else {
                error(LOG_TAG, "getConnectUserToken: Fail to acquire OAuth1 user token! ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getConnectUserToken: Fail to acquire OAuth1 user token due to exception: ${e.stackTrace}")
            null
        }
    }

    @Deprecated(
        message = "Use the suspend function getConnectUserTokenAsync() instead",
        ReplaceWith("getConnectUserTokenAsyncCompat { onToken(it) }")
    )
    fun getConnectUserTokenAsyncCompat(onToken: (String?) -> Unit) {
        // GlobalScope is not tied to any lifecycle, so the lookup runs even after the caller is
        // gone. onToken runs on a Default dispatcher thread, not on the main thread, so UI work
        // inside it must switch threads itself.
        GlobalScope.launch {
            val token = withContext(Dispatchers.IO) {
                try {
                    val authResponse = AuthenticationHelper.getOAuth1ConnectCredentials()
                    if (authResponse.success) {
                        authResponse.connectData?.userToken
                    } else {
                        error(
                            LOG_TAG,
                            "getConnectUserToken: Fail to acquire OAuth1 user token! ${authResponse.error}"
                        )
                        null
                    }
                } catch (e: Exception) {
                    error(
                        LOG_TAG,
                        "getConnectUserToken: Fail to acquire OAuth1 user token due to exception: ${e.stackTrace}"
                    )
                    null
                }
            }
            // Called exactly once, with null when the token could not be acquired.
            onToken(token)
        }
    }

    @Deprecated(
        message = "Use the suspend function getCurrentEnvironmentAsync() instead",
        ReplaceWith("getConnectEnvironment()")
    )
    /**
     * Reads the environment synchronously and maps it; every sign-in environment has its
     * ConnectEnvironment.
     */
    @Suppress("DeferredResultUnused")
    @JvmStatic
    fun getConnectEnvironment(): ConnectEnvironment {
        val es6GuidEnv = AuthenticationHelper.getEnvironment()
        return es6GuidEnv.toConnectEnvironment()
    }

    suspend fun getCurrentEnvironmentAsync(): ConnectEnvironment? {
        val environment = AuthenticationHelper.getEnvironment()
        return environment.toConnectEnvironment()
    }

    /**
     * Returns the signed-in user's Connect profile id, or -1 if it is not available.
     */
    suspend fun getSignedInUserConnectProfileId(): Long {
        val authAccount = AuthenticationHelper.getGarminAccount()
        // Returns -1 when there is no account, no connectData, or no profile id.
        return authAccount?.connectData?.userProfileID ?: -1L
    }

    /**
     * Returns the customer guid of the signed-in account, or null if there is none.
     */
    suspend fun getCustomerGUID(): String? {
        val authAccount = AuthenticationHelper.getGarminAccount()
        return authAccount?.customerGUID
    }
    /**
     * Determines whether or not connect features should be enabled.
     * A feature flag (see [RemoteConfigManager]) is used to disable connect,
     * and connect is never enabled in a Chinese environment.
     */
    fun isConnectEnabled(): Boolean {
        val remoteConfig = RemoteConfigManager.getInstance()
        // Both conditions must hold: the remote flag on and a non-China environment. The flag is
        // checked first.
        return remoteConfig.isCaEnabled() && !isChinaEnvironment()
    }

    @Deprecated(
        message = "Use the suspend function getOAuth2DIDataAsync() instead",
    )
    @Suppress("DeferredResultUnused")
    private fun getOAuth2DIData(): Any? = runBlocking(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth2DICredentials()
            if (authResponse.success) {
                authResponse.diData
            } else {
                error(LOG_TAG, "getOAuth2DIData: Fail to acquire OAuth2 DI data!")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getOAuth2DIData: Fail to acquire OAuth2 DI data due to exception: ${e.stackTrace}")
            null
        }
    }

    /**
     * The return type is inferred as the diData type, made nullable by the failure branches.
     */
    suspend fun getOAuth2DIDataAsync() = withContext(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth2DICredentials()
            if (authResponse.success) {
                authResponse.diData
            } else {
                error(LOG_TAG, "getOAuth2DIData: Fail to acquire OAuth2 DI data!")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getOAuth2DIData: Fail to acquire OAuth2 DI data due to exception: ${e.stackTrace}")
            null
        }
    }

    @Deprecated(
        message = "Use the suspend function getOAuth2ITDataAsync() instead",
    )
    @Suppress("DeferredResultUnused")
    private fun getOAuth2ITData(): Any? = runBlocking(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth2ITCredentials()
            if (authResponse.success) {
                authResponse.itData
            } else {
                error(LOG_TAG, "Failed to get OAuth2ITData: ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            // This path logs only the exception message, not the stack trace, and it goes through
            // ScorecardShotsMapCallbacks rather than error().
            ScorecardShotsMapCallbacks.logError("Failed to get OAuth2ITData: ", e.message, LOG_TAG)
            null
        }
    }

    suspend fun getOAuth2ITDataAsync(): OAuth2ITData? = withContext(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth2ITCredentials()
            if (authResponse.success) {
                authResponse.itData
            } else {
                error(LOG_TAG, "Failed to get OAuth2ITData: ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            ScorecardShotsMapCallbacks.logError("Failed to get OAuth2ITData: ", e.message, LOG_TAG)
            null
        }
    }

    /**
     * Each call returns a new anonymous instance. All behaviour comes from the default members of
     * OAuth2NetworkDelegate and DIOAuth2Delegate.
     */
    fun getDIAuth2Delegate(): OAuth2NetworkDelegate = object : OAuth2NetworkDelegate, DIOAuth2Delegate {}

    fun getITAuth2Delegate(): ITOAuth2Delegate = object : ITOAuth2Delegate {}

    /**
     * Checks if the currently connected environment is a Chinese environment
     *
     * This method determines whether the current connection is to either the production Chinese
     * environment ([ConnectEnvironment.CHINA]) or the test SSO China environment
     * ([ConnectEnvironment.TEST_SSO_CHINA]).
     */
    fun isChinaEnvironment() =
        listOf(ConnectEnvironment.CHINA, ConnectEnvironment.TEST_SSO_CHINA).contains(getConnectEnvironment())

    /**
     * @return OAuth1Credential, or null if the credentials could not be acquired
     * @throws InterruptedException if calling thread is interrupted while waiting for result
     */
    @Deprecated(
        message = "Use the suspend function getOAuth1CredentialAsync() instead",
    )
    /**
     * runBlocking itself throws InterruptedException when the waiting thread is interrupted. That
     * happens outside the inner try, so it reaches the caller instead of becoming null.
     */
    @Throws(InterruptedException::class)
    @Suppress("DeferredResultUnused")
    fun getOAuth1Credential(): OAuth1Credential? = runBlocking(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth1ConnectCredentials()
            if (authResponse.success) {
                val userToken = authResponse.connectData?.userToken
                val userSecret = authResponse.connectData?.userSecret
                val consumerKey = GarminGolfApplication.getOAuth1ConsumerKey()
                val consumerSecret = GarminGolfApplication.getOAuth1ConsumerSecret()
                // All four parts are required. If any is missing, the result is null and no error
                // is logged, unlike the failure branch below.
                if (userToken != null && userSecret != null && consumerKey != null && consumerSecret != null) {
                    OAuth1Credential(userToken, userSecret, consumerKey, consumerSecret)
                } else {
                    null
                }
            } else {
                error(LOG_TAG, "getOAuth1Credential: Failed to acquire OAuth1 user token and secret! ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getOAuth1Credential: Failed to acquire OAuth1 user token and secret due to exception: ${e.stackTrace}")
            null
        }
    }

    @Deprecated(
        message = "Use the suspend function getConnectUserSecretAsync() instead",
        ReplaceWith("getConnectUserSecret()")
    )
    @Suppress("DeferredResultUnused")
    fun getConnectUserSecret() = runBlocking(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth1ConnectCredentials()
            if (authResponse.success) {
                authResponse.connectData?.userSecret
            } else {
                error(LOG_TAG, "getConnectUserSecret: Fail to acquire OAuth1 user secret! ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getConnectUserSecret: Fail to acquire OAuth1 user secret due to exception: ${e.stackTrace}")
            null
        }
    }

    suspend fun getConnectUserSecretAsync(): String? = withContext(Dispatchers.IO) {
        try {
            val authResponse = AuthenticationHelper.getOAuth1ConnectCredentials()
            if (authResponse.success) {
                authResponse.connectData?.userSecret
            } else {
                error(LOG_TAG, "getConnectUserSecret: Fail to acquire OAuth1 user secret! ${authResponse.error}")
                null
            }
        } catch (e: Exception) {
            error(LOG_TAG, "getConnectUserSecret: Fail to acquire OAuth1 user secret due to exception: ${e.stackTrace}")
            null
        }
    }

    /**
     * Unregisters the device from Connect push notifications, if a push token is stored.
     */
    fun unregisterForPushNotifications() {
        // A no-op completion callback. Both branches invoke the same callback, so a caller-visible
        // completion path stays uniform whether or not a token exists.
        val pushNotificationsDisabled: () -> Unit = {}

        debug("PushNotificationUtil", "unregisterForPushNotifications : Attempting to Unregister from Connect.")
        val token = PushNotificationUtil.getStoredPushToken()
        if (token != null) {
            // Launched on PushNotificationUtil.scope, so this function returns before the Connect
            // unregister call completes.
            PushNotificationUtil.scope.launch {
                PushNotificationUtil.unregisterForPushNotifications(token, pushNotificationsDisabled)
            }
        } else {
            // No stored token, so there is nothing to unregister
            pushNotificationsDisabled()
        }
    }
    /**
     * Checks whether the current user's credentials are valid. If they aren't, unregisters
     * push notifications and logs an analytics event.
     */
    fun signOutIfAccountInvalid(){
        // Each call creates a new, unreferenced scope on Dispatchers.Default, so the check cannot
        // be cancelled by the caller. On invalid credentials it only unregisters push and logs the
        // analytics event.
        CoroutineScope(Dispatchers.Default).launch{
            try {
                val areCreds = isOAuth1ConnectCredentialValid()
                if(!areCreds) {
                    unregisterForPushNotifications()
                    val context = GarminGolfApplication.getAppContext()
                    FirebaseLogger.Companion.getInstance(context).logAnalyticsEvent(
                        context, FirebaseEvent.CustomFirebaseEventNames.INVALID_CREDENTIALS_INTERCEPTED, null)
                }
            }
            catch (ex: Exception){
                // Failures of the validity check are logged and otherwise ignored. Push stays
                // registered and no event is logged.
                ScorecardShotsMapCallbacks.logError("Unable to check if creds are valid: ", ex.message, LOG_TAG)
            }
        }
    }
}
