package com.garmin.android.library.mobileauth.biz

import android.content.Context
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.http.it.ITRefreshAuth2Request
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITAuth2Response
import com.garmin.android.library.mobileauth.model.MobileAuthConfig
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2ITData
import org.slf4j.Logger
import java.net.UnknownHostException

/**
 * Serves the [OAuth2ITData] of [account]: subclasses decide from the stored tokens whether to
 * return them or refresh them through [refreshOAuth2ITTokens]. [execute] runs it on the calling thread.
 */
abstract class AbstractOAuth2ITOperation(
    logTag: String?,
    private val throwOnError: Boolean,
    private val appContext: Context,
    private val account: GarminAccount,
    val mobileAuthConfig: MobileAuthConfig,
    protected val garminEnvironment: GarminEnvironment,
    private val mode: AuthenticationHelper.Mode
) {

    protected val logger: Logger = MobileAuthUtil.createLogger(logTag ?: "OAuth2ITOperation")

    /** The response for [oAuth2ITData], null when there is nothing to serve. */
    abstract fun getOAuth2ITFromTokens(oAuth2ITData: OAuth2ITData?): OAuth2ITCredentialsResponse?

    /** A failure is returned as an unsuccessful response, or thrown when the operation was made with throwOnError. */
    fun execute(): OAuth2ITCredentialsResponse = try {
        getOAuth2ITFromTokens(account.credentials?.oAuth2ITData)
            ?: OAuth2ITCredentialsResponse(false, null, "no OAuth2IT credentials on this account", null)
    } catch (t: Throwable) {
        if (throwOnError) throw t
        OAuth2ITCredentialsResponse(false, null, t.message, t)
    }

    /**
     * Refreshes [oAuth2ITData] with its refresh token and stores the new tokens (and any MFA token
     * that comes with them) in DEFAULT mode. Rate-limit and unknown-host errors are thrown.
     */
    @Throws(RateLimitException::class, UnknownHostException::class)
    fun refreshOAuth2ITTokens(oAuth2ITData: OAuth2ITData): OAuth2ITCredentialsResponse {
        logger.debug("refreshOAuth2ITTokens")
        return try {
            val client = mobileAuthConfig.getItOAuth2Client(garminEnvironment)!!
            val response = ITRefreshAuth2Request(garminEnvironment, client.id, oAuth2ITData.refreshToken)
                .blockingGet() as ITAuth2Response
            val newData = response.oAuth2ITData
                ?: return OAuth2ITCredentialsResponse(false, null, response.error, null)
            if (AuthenticationHelper.Mode.DEFAULT == mode) {
                SystemAcctMgr.updateOAuth2ITData(appContext, newData)
                response.mfaTokenData?.let { SystemAcctMgr.updateMFATokenData(appContext, it, true) }
            }
            OAuth2ITCredentialsResponse(true, newData, null, null)
        } catch (t: Throwable) {
            if (MobileAuthUtil.hasRateLimitCause(t) || MobileAuthUtil.hasUnknownHostCause(t)) {
                logger.warn("refreshOAuth2ITTokens: " + t.message)
                throw t
            }
            logger.error("refreshOAuth2ITTokens", t)
            OAuth2ITCredentialsResponse(false, null, t.message, t)
        }
    }
}
