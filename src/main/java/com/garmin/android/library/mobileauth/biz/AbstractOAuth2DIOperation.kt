/*
 * Produces DI OAuth2 credentials as an RxJava Single by trying sources in a fixed order until one
 * succeeds. The order is the subclass's own DI fetch, this app's OAuth1 Connect data, this app's
 * IT token, and then, in DEFAULT mode unless skipped, every DI, IT and OAuth1 entry in the system
 * account store. Exchange helpers return a success response, or null on ordinary failure, and
 * rethrow rate-limit and unknown-host causes, which subscribeActual turns into onError, ending the
 * chain. Successful exchanges in DEFAULT mode write the new tokens back to the system account
 * store.
 */
package com.garmin.android.library.mobileauth.biz

import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.CredentialExchangesExhaustedException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.http.di.DI2UsingThisAppIT2Request
import com.garmin.android.library.mobileauth.http.di.DIOAuth2TokenExchanger
import com.garmin.android.library.mobileauth.http.di.DIRefreshAuth2Request
import com.garmin.android.library.mobileauth.http.gc.DIOAuth2UsingThisAppGCOAuth1Request
import com.garmin.android.library.mobileauth.model.Credentials
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import io.reactivex.Single
import io.reactivex.SingleObserver
import org.json.JSONException
import org.slf4j.Logger
import java.io.IOException
import java.net.UnknownHostException

/**
 * Subclasses supply only fetchDICredentials, while the fallback order lives here. propagateErrors
 * decides whether exhaustion ends in onError or in an unsuccessful response. skipSystemAccounts
 * and mode decide whether the system account store is read at all.
 */
abstract class AbstractOAuth2DIOperation(
    logTag: String,
    private val propagateErrors: Boolean,
    private val appContext: Context,
    private val credentials: Credentials,
    val mobileAuthConfig: MobileAuthConfig,
    private val environment: GarminEnvironment,
    private val customerGUID: String,
    private val skipSystemAccounts: Boolean,
    private val clientSource: String?,
    private val mode: AuthenticationHelper.Mode
) : Single<OAuth2DICredentialsResponse>() {

    /**
     * Protected so that subclasses log under the same tag passed in as logTag.
     */
    protected val logger: Logger = MobileAuthUtil.createLogger(logTag)

    /** Runs the operation on the calling thread. */
    fun execute(): OAuth2DICredentialsResponse = blockingGet()

    /**
     * A stage falls through to the next stage on a null result, on an unsuccessful response, or on
     * an exception that is neither rate limit nor unknown host. Either of those two causes ends
     * the whole chain with onError, so no later source is tried.
     */
    override fun subscribeActual(observer: SingleObserver<in OAuth2DICredentialsResponse>) {
        try {
            // The stored DI data may be null, and the subclass decides what that means.
            val response = fetchDICredentials(credentials.oAuth2DIData)
            if (response != null && response.success) {
                observer.onSuccess(response)
                return
            }
        } catch (e: Exception) {
            // The rate-limit check runs first, so that cause is reported when handleRateLimit and
            // handleUnknownHost would both match the same exception.
            if (handleRateLimit(observer, e)) return
            if (handleUnknownHost(observer, e)) return
        }

        val moAuth1ConnectData = credentials.oAuth1ConnectData
        if (moAuth1ConnectData != null) {
            try {
                val response = exchangeThisAppOAuth1GC(moAuth1ConnectData)
                if (response != null && response.success) {
                    observer.onSuccess(response)
                    return
                }
            } catch (e: Exception) {
                if (handleRateLimit(observer, e)) return
                if (handleUnknownHost(observer, e)) return
            }
        }

        val oAuth2ITData = credentials.oAuth2ITData
        if (oAuth2ITData != null) {
            try {
                // If no DI client is configured for the environment, this assertion throws
                // NullPointerException. The catch below swallows it and moves on to the system
                // accounts.
                val diOAuth2ClientGUID = mobileAuthConfig.getDiOAuth2Client(environment)!!
                val itResp = DI2UsingThisAppIT2Request(
                    environment, diOAuth2ClientGUID, oAuth2ITData.accessToken,
                    mobileAuthConfig.integrityTokenProvider, false
                )
                    .postForData()
                val oAuth2DIData = itResp.diData
                // This stage reports success without checking a success flag and without writing
                // to the system account store, unlike getOAuth2DIFromOAuth2IT.
                observer.onSuccess(OAuth2DICredentialsResponse(true, oAuth2DIData, null, null))
                return
            } catch (e: Exception) {
                if (handleRateLimit(observer, e)) return
                if (handleUnknownHost(observer, e)) return
            }
        }

        // getSystemAccountManager is null outside DEFAULT mode, so this gate also skips every
        // system-account fallback in other modes.
        if (!skipSystemAccounts && getSystemAccountManager() != null) {
            // The map key is the package name of the app that stored each entry, as the OAuth1
            // loop below shows.
            val accountCredentials = SystemAcctMgr.getAccountCredentials(appContext)
            if (accountCredentials != null) {

                // Get all OAuth2DI tokens from the system account and attempt to exchange
                // each set of tokens for a set of DI tokens.
                accountCredentials.filter { it.value.oAuth2DIData != null }
                    .forEach { (_, value) ->
                        try {
                            // Because forEach is inline, this return exits subscribeActual itself.
                            // The first successful entry ends the operation, and later entries of
                            // every loop are skipped.
                            getOAuth2DIFromOtherAppOAuth2DI(value.oAuth2DIData)?.let { diCreds ->
                                observer.onSuccess(diCreds)
                                return
                            }
                        } catch (e: Exception) {
                            if (handleRateLimit(observer, e)) return
                            if (handleUnknownHost(observer, e)) return
                        }
                    }

                // Get all OAuth2IT tokens from the system account and attempt to exchange
                // each set of tokens for a set of DI tokens.
                accountCredentials.filter { it.value.oAuth2ITData != null }
                    .forEach { (_, value) ->
                        try {
                            getOAuth2DIFromOAuth2IT(value.oAuth2ITData)?.let { diCreds ->
                                observer.onSuccess(diCreds)
                                return
                            }
                        } catch (e: Exception) {
                            if (handleRateLimit(observer, e)) return
                            if (handleUnknownHost(observer, e)) return
                        }
                    }

                // Get all OAuth1Connect tokens from the system account and attempt to exchange
                // each set of tokens for a set of DI tokens.
                accountCredentials.filter { it.value.oAuth1ConnectData != null }
                    .forEach { (packageName, value) ->
                        try {
                            // The package name identifies the app that stored the OAuth1 data for
                            // the exchange request.
                            getOAuth2DIFromOtherAppOAuth1GC(value.oAuth1ConnectData, packageName)
                                ?.let { diCreds ->
                                    observer.onSuccess(diCreds)
                                    return
                                }
                        } catch (e: Exception) {
                            if (handleRateLimit(observer, e)) return
                            if (handleUnknownHost(observer, e)) return
                        }
                    }
            }
        }

        // Couldn't obtain credentials or failed to establish a new GarminConnect session
        val e = CredentialExchangesExhaustedException(customerGUID)
        // With propagateErrors false, failure arrives as a normal value with success=false plus
        // the message and exception, so execute() returns rather than throwing.
        if (propagateErrors) {
            observer.onError(e)
        } else {
            observer.onSuccess(OAuth2DICredentialsResponse(false, null, e.message, e))
        }
    }

    /**
     * Returns true only after it has already called onError, so callers must return at once and
     * not touch the terminated observer again.
     */
    fun handleRateLimit(
        observer: SingleObserver<in OAuth2DICredentialsResponse>, e: java.lang.Exception
    ): Boolean {
        MobileAuthUtil.findRateLimitException(e)?.let { rateLimitException ->
            observer.onError(rateLimitException)
            return true
        }
        return false
    }

    /**
     * Mirrors handleRateLimit for an unknown-host cause found by
     * MobileAuthUtil.findUnknownHostException.
     */
    fun handleUnknownHost(
        observer: SingleObserver<in OAuth2DICredentialsResponse>, e: java.lang.Exception
    ): Boolean {
        MobileAuthUtil.findUnknownHostException(e)?.let { unknownHostException ->
            observer.onError(unknownHostException)
            return true
        }
        return false
    }

    /** Attempt to connect a Garmin Connect session using the supplied [OAuth2DIData]. */
    @Throws(RateLimitException::class, IOException::class, JSONException::class)
    abstract fun fetchDICredentials(oAuth2DIData: OAuth2DIData?): OAuth2DICredentialsResponse?

    /** Get a DI OAuth token for the device using the supplied [OAuth2ITData]. */
    @Throws(RateLimitException::class, UnknownHostException::class)
    fun getOAuth2DIFromOAuth2IT(oAuth2ITData: OAuth2ITData?): OAuth2DICredentialsResponse? {
        // A null input skips the request entirely and returns null.
        if (oAuth2ITData != null) {
            try {
                logger.debug("getOAuth2DIFromOAuth2IT: calling 'DIOAuth2UsingITOAuth2'...")
                // blockingGet waits on the calling thread, and an error from the Single arrives
                // here as a thrown Throwable.
                val newDiOAuth2Data = DIOAuth2UsingITOAuth2(
                    environment, oAuth2ITData, mobileAuthConfig, false
                )
                    .blockingGet()
                // The new DI data is persisted only in DEFAULT mode.
                getSystemAccountManager()?.let {
                    SystemAcctMgr.updateOAuth2DIData(appContext, newDiOAuth2Data)
                }
                return OAuth2DICredentialsResponse(true, newDiOAuth2Data, null, null)
            } catch (e: Throwable) {
                // Rate-limit and unknown-host causes propagate. Any other failure is logged and
                // falls through to return null, so the caller tries its next source.
                when {
                    MobileAuthUtil.hasRateLimitCause(e) -> {
                        logger.warn("getOAuth2DIFromOAuth2IT: {}", e.message ?: "")
                        throw e
                    }

                    MobileAuthUtil.hasUnknownHostCause(e) -> {
                        logger.warn("getOAuth2DIFromOAuth2IT: {}", e.message ?: "")
                        throw e
                    }

                    else -> logger.error("getOAuth2DIFromOAuth2IT", e)
                }
            }
        }
        return null
    }

    /**
     * Attempt to obtain a DI OAuth2 token, using the supplied [OAuth1ConnectData] stored
     * by another app.
     */
    @Throws(RateLimitException::class, UnknownHostException::class)
    fun getOAuth2DIFromOtherAppOAuth1GC(
        otherAppOAuth1ConnectData: OAuth1ConnectData?, packageName: String
    ): OAuth2DICredentialsResponse? {
        if (otherAppOAuth1ConnectData != null) {
            logger.debug("getOAuth2DIFromOtherAppOAuth1GC: calling 'DIOAuth2UsingOtherAppGCOAuth1'...")
            try {
                // The MFA token is null when there is no signed-in account or when it holds no MFA
                // data.
                val mfaToken = MobileAuthSharedPrefsMgr.getSignedInAccount()?.mfaTokenData
                val newDiOAuth2Data = DIOAuth2UsingOtherAppGCOAuth1(
                    environment, otherAppOAuth1ConnectData, packageName, mobileAuthConfig, mfaToken
                ).blockingGet()
                return OAuth2DICredentialsResponse(true, newDiOAuth2Data, null, null)
            } catch (t: Throwable) {
                when {
                    MobileAuthUtil.hasRateLimitCause(t) -> {
                        logger.warn("getOAuth2DIFromOtherAppOAuth1GC: {}", t.message ?: "")
                        throw t
                    }

                    MobileAuthUtil.hasUnknownHostCause(t) -> {
                        logger.warn("getOAuth2DIFromOtherAppOAuth1GC: {}", t.message ?: "")
                        throw t
                    }

                    else -> {
                        logger.error("getOAuth2DIFromOtherAppOAuth1GC", t)
                        // This null is only the value of the discarded when expression, and
                        // execution continues to the final return null.
                        null
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns the SystemAcctMgr object only in DEFAULT mode. Callers treat null as the signal to
     * skip both system-account reads and writes.
     */
    fun getSystemAccountManager(): SystemAcctMgr? =
        if (AuthenticationHelper.Mode.DEFAULT == mode) {
            SystemAcctMgr
        } else null

    /** Try refreshing the token(s) associated with the supplied DI credentials. */
    @Throws(RateLimitException::class, UnknownHostException::class, IOException::class, JSONException::class)
    fun refreshOAuth2DITokens(
        oAuth2DI: OAuth2DIData, shouldThrowIfNoNewTokens: Boolean
    ): OAuth2DICredentialsResponse? {
        logger.debug("refreshOAuth2DITokens")
        return try {
            // A missing DI client makes this assertion throw inside the try, so it ends in the
            // catch block below.
            val diOAuth2ClientGUID = mobileAuthConfig.getDiOAuth2Client(environment)!!
            val refreshToken = oAuth2DI.refreshToken
            val refreshRequest = DIRefreshAuth2Request(
                environment, diOAuth2ClientGUID, refreshToken, mobileAuthConfig.integrityTokenProvider
            )
            val newAuth2DITokens = refreshRequest.postForData()
            // In DEFAULT mode the refreshed DI data is stored, and the MFA token is stored too
            // when the response carries one.
            getSystemAccountManager()?.let {
                SystemAcctMgr.updateOAuth2DIData(appContext, newAuth2DITokens.diData)
                val mfaToken = newAuth2DITokens.mfaToken
                if (mfaToken != null) {
                    SystemAcctMgr.updateMFATokenData(appContext, mfaToken, true)
                }
            }
            OAuth2DICredentialsResponse(true, newAuth2DITokens.diData, null, null)
        } catch (t: Throwable) {
            // On rate limit, the old tokens are still returned as success when the caller allows
            // it and the access token has not expired. For example, shouldThrowIfNoNewTokens=false
            // with an expiry still in the future returns the unchanged oAuth2DI. If the flag is
            // true or the expiry has passed, the exception is rethrown.
            if (MobileAuthUtil.hasRateLimitCause(t)) {
                if (shouldThrowIfNoNewTokens || MobileAuthUtil.isBeforeUtcNow(oAuth2DI.accessTokenExpireDateUTC)) {
                    logger.warn("refreshOAuth2DITokens: " + t.message)
                    throw t
                }
                logger.warn(
                    "refreshOAuth2DITokens: " + t.message +
                        ", but access token not yet expired, returning access token"
                )
                return OAuth2DICredentialsResponse(true, oAuth2DI, null, null)
            }
            if (MobileAuthUtil.hasUnknownHostCause(t)) {
                logger.warn("refreshOAuth2DITokens: {}", t.message ?: "")
                throw t
            }
            // An exhausted-exchanges exception is rethrown, so callers see it and not a plain
            // failed response.
            if (MobileAuthUtil.findCredentialExchangesExhaustedException(t) != null) {
                logger.warn("refreshOAuth2DITokens", t)
                throw t
            }
            // Other failures give an unsuccessful response carrying the message and throwable, not
            // null as in the exchange helpers.
            logger.error("refreshOAuth2DITokens", t)
            OAuth2DICredentialsResponse(false, null, t.message, t)
        }
    }

    /** Attempt to obtain a DI OAuth2 token, using the supplied [OAuth2DIData]. */
    @Throws(RateLimitException::class, UnknownHostException::class, IOException::class, JSONException::class)
    fun getOAuth2DIFromOtherAppOAuth2DI(
        otherAppOAuth2DIData: OAuth2DIData?
    ): OAuth2DICredentialsResponse? {
        if (otherAppOAuth2DIData != null) {
            return try {
                logger.debug("getOAuth2DIFromOtherAppOAuth2DI: calling 'DIOAuth2TokenExchanger'...")
                // A missing DI client makes this assertion throw, which the catch below logs
                // before returning null.
                val diOAuth2ClientGUID = mobileAuthConfig.getDiOAuth2Client(environment)!!
                // Only the other app's access token is sent; its refresh token is not used.
                val diOAuthResp = DIOAuth2TokenExchanger(
                    mobileAuthConfig.integrityTokenProvider, environment, diOAuth2ClientGUID,
                    otherAppOAuth2DIData.accessToken,
                    clientSource
                ).postForData()
                val newDiOAuth2Data = diOAuthResp.diData
                // As in the refresh, the DI data and any MFA token are stored only in DEFAULT
                // mode.
                getSystemAccountManager()?.let {
                    SystemAcctMgr.updateOAuth2DIData(appContext, newDiOAuth2Data)
                    val mfaToken = diOAuthResp.mfaToken
                    if (mfaToken != null) {
                        SystemAcctMgr.updateMFATokenData(appContext, mfaToken, true)
                    }
                }
                OAuth2DICredentialsResponse(true, newDiOAuth2Data, null, null)
            } catch (t: Throwable) {
                when {
                    MobileAuthUtil.hasRateLimitCause(t) -> {
                        logger.warn("getOAuth2DIFromOtherAppOAuth2DI: {}", t.message ?: "")
                        throw t
                    }

                    MobileAuthUtil.hasUnknownHostCause(t) -> {
                        logger.warn("getOAuth2DIFromOtherAppOAuth2DI: {}", t.message ?: "")
                        throw t
                    }

                    else -> {
                        logger.error("getOAuth2DIFromOtherAppOAuth2DI", t)
                        null
                    }
                }
            }
        }
        return null
    }

    /**
     * Attempt to obtain a DI OAuth2 token, using the supplied [OAuth1ConnectData] from the
     * calling app.
     */
    @Throws(RateLimitException::class, UnknownHostException::class)
    fun exchangeThisAppOAuth1GC(
        oAuth1ConnectData: OAuth1ConnectData?
    ): OAuth2DICredentialsResponse? {
        if (oAuth1ConnectData != null) {
            logger.debug("getOAuth2DIFromThisAppOAuth1GC: calling 'DIOAuth2UsingThisAppGCOAuth1Request'...")
            try {
                // A missing OAuth1 consumer for the environment throws here and ends as a logged
                // failure returning null.
                val oAuth1ConnectConsumer = mobileAuthConfig.getOAuth1ConnectConsumer(environment)!!
                val request = DIOAuth2UsingThisAppGCOAuth1Request(
                    environment, oAuth1ConnectData, oAuth1ConnectConsumer,
                    clientSource, mobileAuthConfig.integrityTokenProvider
                )
                // The emitter is attached before execute() is called, and blockingGet below waits
                // until the Single is signalled through it.
                val oAuth2DIGCOAuth1Req = Single.create<OAuth2DIData> { emitter ->
                    request.emitter = emitter
                    request.execute()
                }
                val newDiOAuth2Data = oAuth2DIGCOAuth1Req.blockingGet()
                // The new DI data is persisted only in DEFAULT mode, and no MFA token is stored on
                // this path.
                getSystemAccountManager()?.let {
                    SystemAcctMgr.updateOAuth2DIData(appContext, newDiOAuth2Data)
                }
                return OAuth2DICredentialsResponse(true, newDiOAuth2Data, null, null)
            } catch (t: Throwable) {
                // Log lines here use the name getOAuth2DIFromThisAppOAuth1GC, not
                // exchangeThisAppOAuth1GC.
                when {
                    MobileAuthUtil.hasRateLimitCause(t) -> {
                        logger.warn("getOAuth2DIFromThisAppOAuth1GC: {}", t.message ?: "")
                        throw t
                    }

                    MobileAuthUtil.hasUnknownHostCause(t) -> {
                        logger.warn("getOAuth2DIFromThisAppOAuth1GC: {}", t.message ?: "")
                        throw t
                    }

                    else -> {
                        logger.error("getOAuth2DIFromThisAppOAuth1GC", t)
                        // As in the other helpers, this null is discarded and the method reaches
                        // return null below.
                        null
                    }
                }
            }
        }
        return null
    }
}
