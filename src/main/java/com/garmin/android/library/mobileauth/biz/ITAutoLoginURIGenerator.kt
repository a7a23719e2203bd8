package com.garmin.android.library.mobileauth.biz

import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.getMFATokenAsync
import com.garmin.android.library.mobileauth.getOAuth2ITCredentials
import com.garmin.android.library.mobileauth.isMFAEnabled
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.exception.IllegalAccountStateException
import com.garmin.android.library.mobileauth.exception.MFATokenExpiredException
import com.garmin.android.library.mobileauth.exception.NoMFATokenException
import com.garmin.android.lib.networking.exceptions.NoNetworkException
import com.garmin.android.library.mobileauth.exception.RateLimitException
import com.garmin.android.library.mobileauth.http.it.ITLoginTokenRequest
import com.garmin.android.library.mobileauth.model.CredentialType
import com.garmin.android.library.mobileauth.model.CredentialWrapper
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.model.ITLoginToken
import com.garmin.android.library.mobileauth.model.MFAAutoLoginType
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger

/**
 * Builds one-time login links for CAS and the Portal. Each link comes from an IT login token
 * obtained with the account's OAuth2 IT credentials.
 */
class ITAutoLoginURIGenerator {

    val logger: Logger = MobileAuthUtil.createLogger("ITAutoLoginURIGenerator")

    @Throws(
        IllegalAccountStateException::class,
        IllegalAccessException::class,
        NoNetworkException::class,
        NoMFATokenException::class
    )
    suspend fun generateCasUri(
        endpoint: URI, mfaAutoLoginType: MFAAutoLoginType
    ): URI {
        // The account state and the network are checked before switching to Dispatchers.IO, so
        // these failures are thrown without any credential call being made.
        AuthenticationHelper.verifyAccountState("cas", logger)
        AuthenticationHelper.ensureNetworkAvailable()
        return withContext(Dispatchers.IO) {
            val credentialsResponse = AuthenticationHelper.getOAuth2ITCredentials()
            // A failed credential fetch becomes a plain Exception. A null message becomes an empty
            // string, and the cause is kept only when one was reported.
            if (!credentialsResponse.success) {
                val message = credentialsResponse.error
                val cause = credentialsResponse.throwable
                if (cause != null) {
                    throw Exception(message ?: "", cause)
                }
                throw Exception(message ?: "")
            }

            // The !! throws NullPointerException if no account is stored.
            val account = AuthenticationHelper.getGarminAccount()!!
            // The MFA token is resolved only after credentials succeed, so a failed credential
            // fetch never triggers an MFA token request.
            val mfaToken = resolveMFAToken(mfaAutoLoginType, account)
            val credWrapper = CredentialWrapper(
                CredentialType.OAUTH2_IT, oAuth2ITData = credentialsResponse.itData!!)
            buildCasUri(
                account.customerGUID,
                credWrapper,
                account.environment,
                endpoint,
                mfaToken
            )
        }
    }

    /**
     * Build a CAS URI using the provided credentials.
     *
     * @param email The account identifier taken from the GarminAccount
     * @param credentialWrapper The CredentialWrapper to send in the call
     * @param environment The GarminEnvironment for the account
     * @param serviceURI The service URI to use
     * @param mfaToken The MFA token
     * @return The CAS URI based on the provided inputs
     * @throws Exception Thrown if an error occurs while building the CAS URI
     */
    @Throws(NoNetworkException::class)
    suspend fun buildCasUri(
        email: String, credentialWrapper: CredentialWrapper,
        environment: GarminEnvironment, serviceURI: URI, mfaToken: String?
    ): URI {
        // Network availability is checked again because the credential and MFA calls have already
        // taken time since the caller's check.
        AuthenticationHelper.ensureNetworkAvailable()
        return withContext(Dispatchers.IO) {
            logger.debug("cas: service={}", serviceURI)
            val itLoginToken =
                ITLoginTokenRequest(
                    environment,
                    email,
                    credentialWrapper,
                    serviceURI.toString(),
                    mfaToken,
                    "none_for_cas"
                ).blockingGet() as ITLoginToken
            // The service value comes from the token response, not from the input URI, and it is
            // URL-encoded because it is itself a URL placed inside a query value. URLEncoder uses
            // form encoding, so a space becomes "+" rather than "%20".
            val encodedService = URLEncoder.encode(itLoginToken.service, "UTF-8")
            val casUriString =
                "${environment.url}/sso/login?logintoken=${itLoginToken.logintoken}&service=$encodedService"
            // Going through URL before toURI rejects a string with no recognised protocol by
            // throwing MalformedURLException.
            return@withContext URL(casUriString).toURI()
        }
    }

    /**
     * Generate a `URI` to the Portal
     *
     * @param endpoint The destination to open in the Portal
     * @param clientId Client ID for the Portal service
     * @param mfaAutoLoginType Whether the link carries an MFA token
     * @return Portal URI
     */
    @Throws(
        IllegalAccountStateException::class,
        IllegalAccessException::class,
        NoNetworkException::class,
        NoMFATokenException::class
    )
    suspend fun generatePortalUri(
        endpoint: URI,
        clientId: String,
        mfaAutoLoginType: MFAAutoLoginType = MFAAutoLoginType.USE_IF_ENABLED
    ): URI {
        AuthenticationHelper.verifyAccountState("portal", logger)
        AuthenticationHelper.ensureNetworkAvailable()
        return withContext(Dispatchers.IO) {
            val credentialsResponse = AuthenticationHelper.getOAuth2ITCredentials()
            if (!credentialsResponse.success) {
                val message = credentialsResponse.error
                val cause = credentialsResponse.throwable
                if (cause != null) {
                    throw Exception(message ?: "", cause)
                }
                throw Exception(message ?: "")
            }

            val account = AuthenticationHelper.getGarminAccount()!!
            // By default a token is sent only when the account has MFA enabled.
            val mfaToken = resolveMFAToken(mfaAutoLoginType, account)
            val credWrapper = CredentialWrapper(
                CredentialType.OAUTH2_IT, oAuth2ITData = credentialsResponse.itData!!)
            buildPortalUri(
                account.customerGUID,
                credWrapper,
                account.environment,
                endpoint,
                clientId,
                mfaToken
            )
        }
    }

    /**
     * Build a Portal URI using the provided credentials.
     *
     * @param email The account identifier taken from the GarminAccount
     * @param credentialWrapper The CredentialWrapper to send in the call
     * @param environment The GarminEnvironment for the account
     * @param destination The destination to use
     * @param clientId Client ID for the Portal service
     * @param mfaToken The MFA token
     * @return The Portal URI based on the provided inputs
     * @throws Exception Thrown if an error occurs while building the Portal URI
     */
    @Throws(NoNetworkException::class)
    private suspend fun buildPortalUri(
        email: String, credentialWrapper: CredentialWrapper,
        environment: GarminEnvironment, destination: URI,
        clientId: String, mfaToken: String?
    ): URI {
        AuthenticationHelper.ensureNetworkAvailable()
        return withContext(Dispatchers.IO) {
            logger.debug("portal: destination={}", destination)
            val itLoginToken =
                ITLoginTokenRequest(
                    environment,
                    email,
                    credentialWrapper,
                    destination.toString(),
                    mfaToken,
                    clientId
                ).blockingGet() as ITLoginToken
            // This mirrors buildCasUri. Only the destination from the response is encoded, while
            // clientId and loginToken go into the query exactly as they are.
            val encodedDestination = URLEncoder.encode(itLoginToken.service, "UTF-8")
            val portalUriString =
                "${environment.url}/mobile/gateway/login?clientId=$clientId&loginToken=${itLoginToken.logintoken}&destination=$encodedDestination"
            return@withContext URL(portalUriString).toURI()
        }
    }

    @Throws(
        IllegalAccountStateException::class,
        NoMFATokenException::class,
        NoNetworkException::class,
        RateLimitException::class,
        MalformedURLException::class
    )
    /**
     * A null result means no MFA token is sent with the login-token request.
     */
    private suspend fun resolveMFAToken(
        mfaAutoLoginType: MFAAutoLoginType,
        account: GarminAccount
    ): String? =
        when (mfaAutoLoginType) {
            MFAAutoLoginType.FORCE -> getMFATokenForAutoLogin()
            MFAAutoLoginType.USE_IF_ENABLED -> {
                if (AuthenticationHelper.isMFAEnabled(account)) {
                    getMFATokenForAutoLogin()
                } else {
                    null
                }
            }
            MFAAutoLoginType.SKIP -> null
        }

    @Throws(NoMFATokenException::class)
    private suspend fun getMFATokenForAutoLogin(): String =
        try {
            // An expired MFA token and a missing one both surface as NoMFATokenException, so
            // callers only have to handle one exception.
            AuthenticationHelper.getMFATokenAsync() ?: throw NoMFATokenException()
        } catch (mfaTokenExpiredException: MFATokenExpiredException) {
            throw NoMFATokenException()
        }
}
